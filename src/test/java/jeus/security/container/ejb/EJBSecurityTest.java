/*
 * EJB security runs here against the default application domain, installed fresh by each test and
 * uninstalled after it. The first test loads two users from an accounts.xml into a memory
 * repository, builds a module's method permissions, exclude list and role-to-group mapping, turns
 * them into policy, and then logs in each user as an EJB caller to check what they may call. The
 * second makes a role check against a domain that does not exist and checks that the caller
 * already logged in is still the current subject.
 */
package jeus.security.container.ejb;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.security.jacc.EJBMethodPermission;

import jeus.ejb.metadata.ModuleInfo;
import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.impl.atnrep.MemoryAuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.xml.binding.j2ee.EjbNameType;
import jeus.xml.binding.j2ee.ExcludeListType;
import jeus.xml.binding.j2ee.MethodIntfType;
import jeus.xml.binding.j2ee.MethodNameType;
import jeus.xml.binding.j2ee.MethodPermissionType;
import jeus.xml.binding.j2ee.MethodType;
import jeus.xml.binding.j2ee.RoleNameType;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.EjbModuleInfoType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.RolePermissionType;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EJBSecurityTest {
    /**
     * The one domain both tests install and the policy is added to.
     */
    private static final String DOMAIN = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;

    @TempDir
    Path dir;

    /**
     * installSecurity is static, so each test's installation is undone here before the next test
     * installs again.
     */
    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    /**
     * Sets the text of any j2ee String binding and hands it back as its own type, so it can be
     * nested straight in a setter call.
     */
    private static <T extends jeus.xml.binding.j2ee.String> T value(T type, String value) {
        type.setValue(value);
        return type;
    }

    /**
     * Both hello and delete differ only in name; bean, interface and the missing parameters match
     * the EJBMethodPermission objects checked later.
     */
    private static MethodType method(String name) {
        MethodType method = new MethodType();
        method.setEjbName(value(new EjbNameType(), "HelloBean"));
        method.setMethodName(value(new MethodNameType(), name));
        method.setMethodIntf(value(new MethodIntfType(), "Remote"));
        return method;
    }

    /**
     * A null group leaves the user in none, as with guest.
     */
    private static UserType user(String name, String password, String group) {
        UserType user = new UserType();
        user.setName(name);
        user.setPassword(password);
        if (group != null) {
            user.getGroup().add(group);
        }
        return user;
    }

    /** ejb-jar.xml: hello needs the role manager, delete is excluded; jeus-ejb-dd: manager is the group staff */
    @Test
    void moduleMethodPermissionsGrantByRoleAndExclude() throws Exception {
        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        SecurityInstaller.installSecurity(env);
        MemoryAuthenticationRepositoryService repository = new MemoryAuthenticationRepositoryService();
        Domain.getDomain(DOMAIN).addService(repository);
        // The repository is in the domain before the accounts are read, so the users have
        // somewhere to go.
        repository.create(true);
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        users.getUser().add(user("scott", "tiger", "staff"));
        users.getUser().add(user("guest", "welcome", null));
        accounts.setUsers(users);
        // The accounts go to accounts.xml in the temporary directory, and that directory is what
        // addEJBSubjectsToApp is given.
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), new File(dir.toFile(), "accounts.xml"));
        EJBSecurity.addEJBSubjectsToApp(null, "ejb1", dir.toString());

        MethodPermissionType managers = new MethodPermissionType();
        managers.getRoleName().add(value(new RoleNameType(), "manager"));
        managers.getMethod().add(method("hello"));
        List<MethodPermissionType> permissions = new ArrayList<MethodPermissionType>();
        permissions.add(managers);
        ExcludeListType excludes = new ExcludeListType();
        excludes.getMethod().add(method("delete"));
        // Maps the role manager to the principal staff, which is scott's group, so scott holds
        // manager and guest does not.
        RolePermissionType staff = new RolePermissionType();
        staff.setRole("manager");
        staff.getPrincipal().add("staff");
        EjbModuleInfoType moduleDD = new EjbModuleInfoType();
        moduleDD.getRolePermission().add(staff);
        JeusEjbDdType jeusDD = new JeusEjbDdType();
        jeusDD.setModuleInfo(moduleDD);
        // An anonymous subclass fills the module's descriptor, an empty bean list and a class
        // loader in its initializer, since no module is deployed.
        ModuleInfo module = new ModuleInfo("ejb1") {
            {
                ejbDD = jeusDD;
                beanList = new Vector();
                loader = getClass().getClassLoader();
            }
        };
        module.setMethodPermissions(permissions);
        module.setExcludeList(excludes);
        EJBSecurity.addEJBPolicy(module, DOMAIN);

        EJBMethodPermission hello = new EJBMethodPermission("HelloBean", "hello", "Remote", new String[0]);
        EJBMethodPermission delete = new EJBMethodPermission("HelloBean", "delete", "Remote", new String[0]);
        // Context is cleared and the subject logged out in finally so a failed assertion does not
        // leave scott as caller for the guest part.
        EJBSecurity.loginEJBCaller("scott", "tiger");
        EJBSecurity.setEJBSecurityContext("ejb1", null, new Object[0], null);
        try {
            assertEquals("scott", EJBSecurity.getEJBCallerPrincipal().getName());
            // Passes without throwing: staff gives scott the role manager, which hello needs;
            // delete is excluded, so it is refused even to him.
            EJBSecurity.checkEJBMethodPermission(hello);
            assertThrows(SecurityException.class, () -> EJBSecurity.checkEJBMethodPermission(delete));
        } finally {
            EJBSecurity.clearEJBSecurityContext();
            EJBSecurity.logoutEJBSubject();
        }

        EJBSecurity.loginEJBCaller("guest", "welcome");
        EJBSecurity.setEJBSecurityContext("ejb1", null, new Object[0], null);
        try {
            // guest has no group, so no role manager, and hello is refused.
            assertThrows(SecurityException.class, () -> EJBSecurity.checkEJBMethodPermission(hello));
        } finally {
            EJBSecurity.clearEJBSecurityContext();
            EJBSecurity.logoutEJBSubject();
        }
    }

    /** a role check whose own login fails leaves the caller's subject in place */
    @Test
    void roleCheckOfAnUnknownDomainKeepsTheCaller() throws Exception {
        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        SecurityInstaller.installSecurity(env);
        // The code subject is the caller whose place the failed check must not take.
        LoginService.loginCodeSubject();
        try {
            assertThrows(SecurityException.class,
                    () -> EJBSecurity.checkEJBRolePermission("ejb1", "NO_SUCH_DOMAIN", "scott", "manager"));
            assertTrue(CodeSubject.isCode(LoginService.getCurrentSubject()));
        } finally {
            LoginService.logout();
        }
    }
}
