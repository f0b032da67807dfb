/*
 * Tests the file realm repository against accounts.xml files kept in a temporary directory under a
 * subdirectory named after the system domain. The tests cover reading users and groups at creation
 * and logging them in, writing subjects back only when the environment is marked master, and
 * answering subject queries through its MBean. Each test writes the file first, installs security
 * with that directory as the base, adds a FileRealmAuthenticationRepositoryService to the domain
 * and calls create(true). The AfterEach hook uninstalls security.
 */
package jeus.security.impl.atnrep;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Path;

import javax.management.MBeanServerFactory;

import jeus.management.j2ee.JEUSManager;
import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.util.properties.JeusJMXPropertyValues;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileRealmAuthenticationRepositoryServiceTest {
    private static final String DOMAIN = Domain.SYSTEM_DOMAIN_NAME;

    @TempDir
    Path dir;

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    /** The file realm reads <security directory>/<domain>/accounts.xml when it is created. */
    @Test
    void userOfTheAccountsFileLogsInAndWrongPasswordIsRefused() throws Exception {
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        UserType admin = new UserType();
        admin.setName("administrator");
        admin.setPassword("jeusadmin");
        admin.getGroup().add("admins");
        users.getUser().add(admin);
        accounts.setUsers(users);
        // The realm finds the file under a subdirectory named after the domain, so the directory
        // must exist before marshalling.
        File domainDir = new File(dir.toFile(), DOMAIN);
        domainDir.mkdirs();
        JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller()
                .marshal(new ObjectFactory().createAccounts(accounts), new File(domainDir, "accounts.xml"));

        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        env.baseSecurityConfigurationDirectory = dir.toString();
        SecurityInstaller.installSecurity(env);
        FileRealmAuthenticationRepositoryService repository = new FileRealmAuthenticationRepositoryService();
        Domain.getDomain(DOMAIN).addService(repository);
        // create(true) loads the accounts file, and the membership check confirms that the group
        // admins was read along with the user.
        repository.create(true);
        assertTrue(repository.doIsMember("admins", new PrincipalImpl("administrator")));

        LoginService.login(Subject.makeSubject(DOMAIN, "administrator", "jeusadmin"));
        try {
            assertEquals("administrator", LoginService.getCurrentPrincipal().getName());
        } finally {
            LoginService.logout();
        }
        // The same user with a wrong password is refused.
        assertThrows(SecurityException.class,
                () -> LoginService.login(Subject.makeSubject(DOMAIN, "administrator", "wrong")));
    }

    /** Only the master node writes the subjects back to an existing accounts file. */
    @Test
    void onlyTheMasterWritesTheAccountsFile() throws Exception {
        File domainDir = new File(dir.toFile(), DOMAIN);
        domainDir.mkdirs();
        File file = new File(domainDir, "accounts.xml");
        Subject scott = Subject.makeSubject(DOMAIN, "scott", "tiger");
        XMLAccountConverter converter = new XMLAccountConverter(DOMAIN);
        // Starts from an accounts file holding no subjects, so a write shows up as a change in its
        // count.
        converter.marshal(new Subject[0], file);

        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        env.baseSecurityConfigurationDirectory = dir.toString();
        SecurityInstaller.installSecurity(env);
        FileRealmAuthenticationRepositoryService repository = new FileRealmAuthenticationRepositoryService();
        Domain.getDomain(DOMAIN).addService(repository);
        repository.create(true);
        DefaultPasswordFactory factory = new DefaultPasswordFactory();
        factory.setProperty("password", "tiger");
        Subject stored = new Subject(DOMAIN, new PrincipalImpl("scott"));
        stored.getPrincipals().add(new GroupPrincipalImpl("staff"));
        stored.getCredentialFactories().add(factory);

        repository.writeSubjectsToRepository(new Subject[] {stored});
        // With master unset, the write leaves the file with zero subjects.
        assertEquals(0, ((Subject[]) converter.unmarshal(file)).length);
        // The flag is set on the same Environment after install and changes the next write, so it
        // is read when writing rather than at install.
        env.master = true;
        repository.writeSubjectsToRepository(new Subject[] {stored});
        Subject[] read = (Subject[]) converter.unmarshal(file);
        assertEquals(1, read.length);
        // The group of the stored subject is written too and appears in the converter's group
        // table after unmarshalling.
        assertTrue(converter.getGroupsTable().containsKey("staff"));

        LoginService.loginCodeSubject();
        try {
            // Subjects read back from the file are added under the code subject, and scott then
            // logs in with tiger, showing that the written password works.
            AuthenticationRepositoryService.addSubjects(DOMAIN, read, true);
        } finally {
            LoginService.logout();
        }
        LoginService.login(scott);
        // logout returns the subject that was logged in, here scott.
        assertEquals("scott", LoginService.logout().getPrincipal().getName());
    }

    /** The subject MBean of a domain's repository answers from that repository, not the default domain's. */
    @Test
    void subjectMBeanAnswersFromItsOwnRepository() throws Exception {
        File domainDir = new File(dir.toFile(), DOMAIN);
        domainDir.mkdirs();
        new XMLAccountConverter(DOMAIN).marshal(new Subject[] {Subject.makeSubject(DOMAIN, "scott", "tiger")},
                new File(domainDir, "accounts.xml"));

        Environment env = new Environment();
        env.domains = new String[] {DOMAIN};
        env.baseSecurityConfigurationDirectory = dir.toString();
        SecurityInstaller.installSecurity(env);
        FileRealmAuthenticationRepositoryService repository = new FileRealmAuthenticationRepositoryService();
        Domain.getDomain(DOMAIN).addService(repository);
        repository.create(true);
        // A fresh MBean server and manager name are set before the manager MBean is created under
        // the code subject. The repository then registers its subject MBean beneath the manager's
        // object name.
        JeusJMXPropertyValues.mBeanServer = MBeanServerFactory.newMBeanServer();
        JeusJMXPropertyValues.jmxMgrName = "realmnode";
        LoginService.loginCodeSubject();
        JEUSManager manager = (JEUSManager) JEUSManager.createMBean("realmnode", null, null);
        try {
            repository.doRegisterMBean(manager.getObjectName());
            assertTrue(repository.subjectMo.hasSubject("scott"));
            // tiger is a password, not a user name, so no subject of that name is found.
            assertFalse(repository.subjectMo.hasSubject("tiger"));
        } finally {
            manager.destroyMBean();
            LoginService.logout();
        }
    }
}
