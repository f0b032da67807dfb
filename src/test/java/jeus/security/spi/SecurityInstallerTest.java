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
import jeus.security.impl.atnrep.FileRealmAuthenticationRepositoryService;
import jeus.security.impl.login.ServerLoginService;
import jeus.security.resource.ResourcePermission;
import jeus.security.resource.RolePermission;
import jeus.util.JeusPort;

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
}
