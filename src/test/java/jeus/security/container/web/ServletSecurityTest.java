/*
 * Exercises servlet security end to end against an in-memory subject repository. Each test
 * installs security for the default application domain, writes an accounts.xml with two users into
 * a temporary directory and loads it as the subjects of app1. It then builds web.xml and JEUS web
 * descriptor objects in code and checks logins, URL permissions, role checks and digest logins
 * through ServletSecurity. Every access check runs after loginServletCaller and
 * setServletSecurityContext, and each finally block clears the context before logging out. The
 * AfterEach hook uninstalls the static security installation so it does not carry into the next
 * test.
 */
package jeus.security.container.web;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import javax.security.jacc.WebResourcePermission;

import jeus.security.base.CodeSubject;
import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;
import jeus.xml.binding.j2ee.AuthConstraintType;
import jeus.xml.binding.j2ee.RoleNameType;
import jeus.xml.binding.j2ee.SecurityConstraintType;
import jeus.xml.binding.j2ee.SecurityRoleType;
import jeus.xml.binding.j2ee.UrlPatternType;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.j2ee.WebResourceCollectionType;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.ContextType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.RoleMappingType;
import jeus.xml.binding.jeusDD.RolePermissionType;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServletSecurityTest {
    private static final String DOMAIN = Domain.DEFAULT_APPLICATION_DOMAIN_NAME;

    /** a subject repository keeping its subjects in a map */
    static class MapRepository extends AuthenticationRepositoryService {
        /**
         * Raw map keyed by principal name, so a second subject with the same name replaces the
         * first. The first test reads its size directly to count the loaded accounts and to see
         * them removed.
         */
        final Map subjects = new HashMap();

        protected Subject doGetSubject(String name) {
            return (Subject) subjects.get(name);
        }

        /**
         * Looks up by principal name only, so any subject carrying the same name resolves to the
         * stored one.
         */
        protected Subject doGetSubject(Subject subject) {
            return doGetSubject(subject.getPrincipal().getName());
        }

        /**
         * The localAdd flag is ignored and every add goes into the map; removal likewise ignores
         * localRemove.
         */
        protected void doAddSubject(Subject subject, boolean localAdd) {
            subjects.put(subject.getPrincipal().getName(), subject);
        }

        protected void doRemoveSubject(Subject subject, boolean localRemove) {
            subjects.remove(subject.getPrincipal().getName());
        }
    }

    @TempDir
    Path dir;

    /**
     * Security is installed statically by each test, so it must be torn down after every test for
     * the next install to start fresh.
     */
    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    /**
     * Installs security for the one domain and registers a new MapRepository with it. It then
     * writes accounts.xml and hands the directory to addServletSubjectsToApp, which the first test
     * expects to put both users into the repository. Each test calls this before any login.
     */
    private MapRepository install() throws Exception {
        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        SecurityInstaller.installSecurity(env);
        MapRepository repository = new MapRepository();
        Domain.getDomain(DOMAIN).addService(repository);
        // accounts.xml of the web module: scott (plain password, group staff), guest (SHA hash)
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        UserType scott = new UserType();
        scott.setName("scott");
        scott.setPassword("tiger");
        scott.getGroup().add("staff");
        UserType guest = new UserType();
        guest.setName("guest");
        // The guest password is stored as a {SHA}-prefixed hash of welcome rather than as plain
        // text, yet the password login of guest with welcome is expected to succeed.
        guest.setPassword("{SHA}" + EncryptionUtil.createPasswordHash("SHA", "welcome"));
        users.getUser().add(scott);
        users.getUser().add(guest);
        accounts.setUsers(users);
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), new File(dir.toFile(), "accounts.xml"));
        // The first argument is null; app1 is the name later passed to
        // removeServletSubjectsFromApp to take these subjects out again.
        ServletSecurity.addServletSubjectsToApp(null, "app1", dir.toString());
        return repository;
    }

    /**
     * Sets the value on any descriptor string type and returns the same object, so role names can
     * be built inline.
     */
    private static <T extends jeus.xml.binding.j2ee.String> T value(T type, String value) {
        type.setValue(value);
        return type;
    }

    @Test
    void accountsLogInByPasswordAndTheWebPolicyGrantsByRole() throws Exception {
        MapRepository repository = install();
        // Two subjects: scott and guest from accounts.xml.
        assertEquals(2, repository.subjects.size());

        // web.xml: /admin/* needs the role manager; jeus-web-dd: manager is the group staff
        WebAppType webApp = new WebAppType();
        SecurityRoleType role = new SecurityRoleType();
        role.setRoleName(value(new RoleNameType(), "manager"));
        SecurityConstraintType constraint = new SecurityConstraintType();
        WebResourceCollectionType collection = new WebResourceCollectionType();
        UrlPatternType pattern = new UrlPatternType();
        pattern.setValue("/admin/*");
        collection.getUrlPattern().add(pattern);
        constraint.getWebResourceCollection().add(collection);
        AuthConstraintType auth = new AuthConstraintType();
        auth.getRoleName().add(value(new RoleNameType(), "manager"));
        constraint.setAuthConstraint(auth);
        webApp.getDescriptionAndDisplayNameAndIcon().add(role);
        webApp.getDescriptionAndDisplayNameAndIcon().add(constraint);
        ContextType webDD = new ContextType();
        RoleMappingType mapping = new RoleMappingType();
        RolePermissionType managers = new RolePermissionType();
        managers.setRole("manager");
        managers.getPrincipal().add("staff");
        mapping.getRolePermission().add(managers);
        webDD.setRoleMapping(mapping);
        // Registers the policy under context ctx1. The permissions below are checked against it
        // only after setServletSecurityContext selects ctx1 for the current caller.
        ServletSecurity.addServletPolicy("ctx1", webApp, webDD, DOMAIN);

        WebResourcePermission admin = new WebResourcePermission("/admin/users", "GET");
        WebResourcePermission open = new WebResourcePermission("/index.html", "GET");

        // scott belongs to the group staff, which the role mapping turns into manager, so both
        // checks pass.
        ServletSecurity.loginServletCaller("scott", "tiger");
        ServletSecurity.setServletSecurityContext("ctx1", null);
        try {
            assertEquals("scott", ServletSecurity.getServletUserPrincipal().getName());
            ServletSecurity.checkServletAccessPermission(admin);
            ServletSecurity.checkServletAccessPermission(open);
        } finally {
            ServletSecurity.clearServletSecurityContext();
            ServletSecurity.logoutServletCaller();
        }

        // guest has no group and therefore no manager role, so it gets the open page but not
        // /admin/users.
        ServletSecurity.loginServletCaller("guest", "welcome");
        ServletSecurity.setServletSecurityContext("ctx1", null);
        try {
            ServletSecurity.checkServletAccessPermission(open);
            assertThrows(SecurityException.class, () -> ServletSecurity.checkServletAccessPermission(admin));
        } finally {
            ServletSecurity.clearServletSecurityContext();
            ServletSecurity.logoutServletCaller();
        }

        // A wrong password and an unknown user both throw, and the failed logins leave no current
        // subject behind.
        assertThrows(SecurityException.class, () -> ServletSecurity.loginServletCaller("scott", "lion"));
        assertThrows(SecurityException.class, () -> ServletSecurity.loginServletCaller("nobody", "tiger"));
        assertNull(LoginService.getCurrentSubject());

        // Once the policy of ctx1 is removed, the test expects even the unconstrained page to be
        // refused for the same context.
        ServletSecurity.removeServletPolicy("ctx1", DOMAIN);
        ServletSecurity.loginServletCaller("scott", "tiger");
        try {
            ServletSecurity.setServletSecurityContext("ctx1", null);
            assertThrows(SecurityException.class, () -> ServletSecurity.checkServletAccessPermission(open));
        } finally {
            ServletSecurity.clearServletSecurityContext();
            ServletSecurity.logoutServletCaller();
        }
        // Removing the subjects of app1 empties the repository, undoing what install added.
        ServletSecurity.removeServletSubjectsFromApp(null, "app1");
        assertTrue(repository.subjects.isEmpty());
    }

    /**
     * Builds a constraint over one URL pattern. A null method adds no http-method, so the
     * collection covers every method. A null role adds no auth constraint, which leaves the
     * matched resource open to any caller.
     */
    private static SecurityConstraintType constraint(String pattern, String method, String role) {
        SecurityConstraintType constraint = new SecurityConstraintType();
        WebResourceCollectionType collection = new WebResourceCollectionType();
        UrlPatternType url = new UrlPatternType();
        url.setValue(pattern);
        collection.getUrlPattern().add(url);
        if (method != null) {
            collection.getHttpMethod().add(method);
        }
        constraint.getWebResourceCollection().add(collection);
        if (role != null) {
            AuthConstraintType auth = new AuthConstraintType();
            auth.getRoleName().add(value(new RoleNameType(), role));
            constraint.setAuthConstraint(auth);
        }
        return constraint;
    }

    /** a stricter constraint inside a prefix, and a method of a pattern that another constraint leaves open */
    @Test
    void stricterSubPathAndConstrainedMethodAreNotOpenedByTheBroaderConstraint() throws Exception {
        install();
        WebAppType webApp = new WebAppType();
        webApp.getDescriptionAndDisplayNameAndIcon().add(constraint("/admin/*", null, "manager"));
        webApp.getDescriptionAndDisplayNameAndIcon().add(constraint("/admin/root", null, "boss"));
        webApp.getDescriptionAndDisplayNameAndIcon().add(constraint("/shop/*", "GET", null));
        webApp.getDescriptionAndDisplayNameAndIcon().add(constraint("/shop/*", "POST", "manager"));
        ContextType webDD = new ContextType();
        RoleMappingType mapping = new RoleMappingType();
        RolePermissionType managers = new RolePermissionType();
        managers.setRole("manager");
        managers.getPrincipal().add("staff");
        mapping.getRolePermission().add(managers);
        webDD.setRoleMapping(mapping);
        ServletSecurity.addServletPolicy("ctx2", webApp, webDD, DOMAIN);

        ServletSecurity.loginServletCaller("scott", "tiger");
        ServletSecurity.setServletSecurityContext("ctx2", null);
        try {
            ServletSecurity.checkServletAccessPermission(new WebResourcePermission("/admin/users", "GET"));
            assertThrows(SecurityException.class,
                    () -> ServletSecurity.checkServletAccessPermission(new WebResourcePermission("/admin/root", "GET")));
        } finally {
            ServletSecurity.clearServletSecurityContext();
            ServletSecurity.logoutServletCaller();
        }
        ServletSecurity.loginServletCaller("guest", "welcome");
        ServletSecurity.setServletSecurityContext("ctx2", null);
        try {
            ServletSecurity.checkServletAccessPermission(new WebResourcePermission("/shop/cart", "GET"));
            assertThrows(SecurityException.class,
                    () -> ServletSecurity.checkServletAccessPermission(new WebResourcePermission("/shop/cart", "POST")));
        } finally {
            ServletSecurity.clearServletSecurityContext();
            ServletSecurity.logoutServletCaller();
        }
    }

    /** a role check whose own login fails leaves the caller's subject in place */
    @Test
    void roleCheckOfAnUnknownDomainKeepsTheCaller() throws Exception {
        install();
        // Makes the code subject current before the role check, so it can be seen whether the
        // check disturbs it.
        LoginService.loginCodeSubject();
        try {
            assertThrows(SecurityException.class,
                    () -> ServletSecurity.checkServletRolePermission("ctx1", "NO_SUCH_DOMAIN", "scott", "manager"));
            // The check for an unknown domain threw, and the code subject is still current
            // afterwards.
            assertTrue(CodeSubject.isCode(LoginService.getCurrentSubject()));
        } finally {
            LoginService.logout();
        }
    }

    /**
     * Hex MD5 of the ISO-8859-1 bytes. BigInteger with signum 1 keeps the value positive, and
     * %032x zero-pads to 32 digits so a digest with a leading zero byte keeps its full length.
     */
    private static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.ISO_8859_1));
        return String.format("%032x", new BigInteger(1, d));
    }

    @Test
    void digestLoginVerifiesTheResponseAgainstTheStoredPassword() throws Exception {
        install();
        // Builds an HTTP digest response with qop auth. HA1 is the MD5 of user:realm:password, HA2
        // the MD5 of method:uri, and the response is the MD5 of HA1:nonce:nc:cnonce:qop:HA2, here
        // with nonce n0, nc 00000001 and cnonce c0.
        String a2 = md5("GET:/admin/users");
        String response = md5(md5("scott:realm1:tiger") + ":n0:00000001:c0:auth:" + a2);

        // The values follow the order in which they were joined above: user, response, nonce, nc,
        // cnonce, qop, realm and HA2, after a null first argument.
        ServletSecurity.loginServletCaller(null, "scott", response, "n0", "00000001", "c0", "auth", "realm1", a2);
        assertEquals("scott", LoginService.getCurrentSubject().getPrincipal().getName());
        LoginService.logout();
        // After a successful digest login, the test expects the domain to report its digest
        // service as enabled.
        assertTrue(Domain.getDomain(DOMAIN).isEnableDigistService());

        // The same response with nonce n1 no longer matches, because the nonce is part of the
        // hashed string.
        assertThrows(SecurityException.class, () -> ServletSecurity.loginServletCaller(null, "scott", response,
                "n1", "00000001", "c0", "auth", "realm1", a2));
        // the SHA-hashed password cannot answer a digest
        String guest = md5(md5("guest:realm1:welcome") + ":n0:00000001:c0:auth:" + a2);
        assertThrows(SecurityException.class, () -> ServletSecurity.loginServletCaller(null, "guest", guest,
                "n0", "00000001", "c0", "auth", "realm1", a2));
    }
}
