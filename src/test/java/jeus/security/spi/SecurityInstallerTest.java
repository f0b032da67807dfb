package jeus.security.spi;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.impl.atnrep.DBRealmAuthenticationRepositoryService;
import jeus.security.impl.aznrep.DBPersistedDistributedMemoryAuthorizationRepositoryService;
import jeus.security.impl.atnrep.FileRealmAuthenticationRepositoryService;
import jeus.security.impl.login.ServerLoginService;
import jeus.security.resource.PasswordFactory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.resource.RolePermission;
import jeus.security.util.Base64Coder;
import jeus.security.util.DataReloadTask;
import jeus.util.JeusPort;
import jeus.xml.binding.jeusDD.AuthenticationType;
import jeus.xml.binding.jeusDD.AuthorizationType;
import jeus.xml.binding.jeusDD.DatabaseRepositoryType;
import jeus.xml.binding.jeusDD.DbdriverConfigType;
import jeus.xml.binding.jeusDD.RepositoryServiceType;
import jeus.xml.binding.jeusDD.SecurityDomainType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The node manager's security as JeusServer.start installs it (a master configuration) on the
 * security directory of the shipped home: the system domain gets its services from
 * createDomain, its file realm holds the shipped administrator and its stored policy grants the
 * administrators' role the server's permissions.
 */
class SecurityInstallerTest {
    @TempDir
    Path dir;

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    @Test
    void shippedAdministratorLogsInAndIsGrantedTheServersPermissions() throws Exception {
        Path domainDir = Files.createDirectories(dir.resolve("SYSTEM_DOMAIN"));
        for (String f : new String[] {"accounts.xml", "policies.xml"}) {
            Files.copy(Paths.get("home/config/jeus/security/SYSTEM_DOMAIN").resolve(f), domainDir.resolve(f));
        }
        try (ServerSocket s = new ServerSocket(0)) {
            JeusPort.JeusBase = s.getLocalPort() - 6;
        }
        Environment env = new Environment();
        env.master = true;
        env.baseSecurityConfigurationDirectory = dir.toString();
        SecurityInstaller.installSecurity(env);

        Domain system = Domain.getDomain(Domain.SYSTEM_DOMAIN_NAME);
        assertEquals(1, system.getServices(FileRealmAuthenticationRepositoryService.class).size());
        assertEquals(1, system.getServices(ServerLoginService.class).size());

        LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "jeusadmin"));
        try {
            LoginService.checkPermission(new ResourcePermission("jeus.server.jeus", "boot"));
            assertThrows(SecurityException.class, () -> LoginService.checkPermission(new RolePermission("operator")));
        } finally {
            LoginService.logout();
        }
        assertThrows(SecurityException.class,
                () -> LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "wrong")));
        assertThrows(SecurityException.class,
                () -> LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "nobody", "jeusadmin")));
    }

    /**
     * A system domain whose authentication and authorization repositories are a database (HSQLDB
     * in memory): the realm makes its tables with their first user (jeus, password jeus, role
     * administrator) and logs it in; its stored policy grants the server's permissions to that
     * role and no other role; a subject added reaches the tables.
     */
    @Test
    void databaseRealmLogsItsUserInAndStoresAnAddedOne() throws Exception {
        DbdriverConfigType driver = new DbdriverConfigType();
        driver.setVendor("hsqldb");
        driver.setDriver("org.hsqldb.jdbc.JDBCDriver");
        driver.setUrl("jdbc:hsqldb:mem:securityrealm");
        driver.setUsername("SA");
        driver.setPassword("");
        DatabaseRepositoryType database = new DatabaseRepositoryType();
        database.setDbdriverConfig(driver);
        RepositoryServiceType repository = new RepositoryServiceType();
        repository.setDatabaseRepository(database);
        AuthenticationType authentication = new AuthenticationType();
        authentication.setRepositoryService(repository);
        AuthorizationType authorization = new AuthorizationType();
        authorization.setRepositoryService(repository);
        SecurityDomainType system = new SecurityDomainType();
        system.setName("SYSTEM_DOMAIN");
        system.setAuthentication(authentication);
        system.setAuthorization(authorization);
        try (ServerSocket s = new ServerSocket(0)) {
            JeusPort.JeusBase = s.getLocalPort() - 6;
        }
        Environment env = new Environment();
        env.master = true;
        env.baseSecurityConfigurationDirectory = dir.toString();
        env.domains = new String[] {"SYSTEM_DOMAIN"};
        env.getDomainsInfoMap().put("SYSTEM_DOMAIN", system);
        SecurityInstaller.installSecurity(env);

        LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "jeus", "jeus"));
        try {
            LoginService.checkPermission(new ResourcePermission("jeus.server.jeus", "boot"));
            assertThrows(SecurityException.class, () -> LoginService.checkPermission(new RolePermission("operator")));
        } finally {
            LoginService.logout();
        }
        assertThrows(SecurityException.class, () -> LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "jeus", "wrong")));

        Subject scott = new Subject("SYSTEM_DOMAIN", new PrincipalImpl("scott"));
        PasswordFactory password = new PasswordFactory();
        password.setProperty("password", Base64Coder.encode("tiger"));
        scott.getCredentialFactories().add(password);
        LoginService.loginCodeSubject();
        try {
            AuthenticationRepositoryService.addSubjects("SYSTEM_DOMAIN", new Subject[] {scott}, false);
        } finally {
            LoginService.logout();
        }
        Domain domain = Domain.getDomain("SYSTEM_DOMAIN");

        // a role given in the tables reaches a memory-kept database policy when it reloads
        DBPersistedDistributedMemoryAuthorizationRepositoryService reloading = new DBPersistedDistributedMemoryAuthorizationRepositoryService();
        reloading.setProperty("vendor", "hsqldb");
        reloading.setProperty("driver", "org.hsqldb.jdbc.JDBCDriver");
        reloading.setProperty("url", "jdbc:hsqldb:mem:securityrealm");
        reloading.setProperty("username", "SA");
        reloading.setProperty("password", "");
        domain.addService(reloading);
        reloading.create(true);
        try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:hsqldb:mem:securityrealm", "SA", "")) {
            c.createStatement().executeUpdate("insert into jeus_role_principal values('SYSTEM_DOMAIN', 'operator', 'jeus')");
        }
        Subject jeus = Subject.makeSubject("SYSTEM_DOMAIN", "jeus", "jeus");
        LoginService.login(jeus);
        try {
            assertThrows(SecurityException.class, () -> LoginService.checkPermission(new RolePermission("operator")));
            new DataReloadTask(reloading).run();
            LoginService.checkPermission(new RolePermission("operator"));
        } finally {
            LoginService.logout();
        }

        DBRealmAuthenticationRepositoryService realm = (DBRealmAuthenticationRepositoryService) domain
                .getServices(DBRealmAuthenticationRepositoryService.class).get(0);
        Subject[] stored = (Subject[]) realm.readSubjectsInRepository();
        assertEquals(2, stored.length);
        LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "scott", "tiger"));
        LoginService.logout();
    }
}
