package jeus.security.impl.aznrep;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jeus.security.base.Domain;
import jeus.security.base.Environment;
import jeus.security.base.Policy;
import jeus.security.base.Subject;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.security.resource.ResourcePermission;
import jeus.security.resource.RolePrincipalImpl;
import jeus.security.resource.RoleImpl;
import jeus.security.resource.RolePermission;
import jeus.security.spi.SecurityInstaller;
import jeus.util.JeusPort;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The system domain's stored policy, changed and saved to its policies.xml, is what a new
 * install of the node's security reads: roles of groups, unchecked roles, excluded resources and
 * the resources of roles.
 */
class XMLPersistedDistributedMemoryAuthorizationRepositoryServiceTest {
    @TempDir
    Path dir;

    @AfterEach
    void uninstall() {
        SecurityInstaller.uninstallSecurity();
    }

    @Test
    void savedPolicyIsReadBackByTheNextStart() throws Exception {
        Path domainDir = Files.createDirectories(dir.resolve("SYSTEM_DOMAIN"));
        for (String f : new String[] {"accounts.xml", "policies.xml"}) {
            Files.copy(Paths.get("home/config/jeus/security/SYSTEM_DOMAIN").resolve(f), domainDir.resolve(f));
        }
        Policy policy = install().getPolicy();
        policy.getRolePolicy().addPermission(new RolePermission("manager"), new Object[] {new GroupPrincipalImpl("staff")}, false, false);
        policy.getRolePolicy().addPermission(new RolePermission("guest"), null, false, true);
        policy.getResourcePolicy("default").addPermission(new ResourcePermission("secret", "*"), null, true, false);
        policy.getResourcePolicy("default").addPermission(new ResourcePermission("jeus.app", "read"),
                new Object[] {new RoleImpl("manager")}, false, false);
        policy.getRolePolicy().removeOwner(new RolePermission("administrator"), new GroupPrincipalImpl("Administrators"));
        policy.getRolePolicy().removeOwner(new RolePermission("administrator"), new PrincipalImpl("Administrators"));
        policy.getRolePolicy().removeOwner(new RolePermission("administrator"), new RolePrincipalImpl("Administrators"));
        install().save();
        SecurityInstaller.uninstallSecurity();

        install();
        Domain system = Domain.getDomain(Domain.SYSTEM_DOMAIN_NAME);
        Subject scott = new Subject("SYSTEM_DOMAIN", new PrincipalImpl("scott"));
        scott.getPrincipals().add(new GroupPrincipalImpl("staff"));
        Subject admin = new Subject("SYSTEM_DOMAIN", new PrincipalImpl("administrator"));
        admin.getPrincipals().add(new GroupPrincipalImpl("Administrators"));
        assertTrue(system.isGranted(null, scott, new RolePermission("manager")));
        assertTrue(system.isGranted(null, scott, new ResourcePermission("jeus.app", "read")));
        assertFalse(system.isGranted(null, scott, new ResourcePermission("jeus.app", "write")));
        assertTrue(system.isGranted(null, admin, new RolePermission("guest")));
        assertFalse(system.isGranted(null, admin, new ResourcePermission("secret", "read")));
        assertFalse(system.isGranted(null, admin, new RolePermission("administrator")));
    }

    /** installs the node's security on the directory; the system domain's policy service */
    private XMLPersistedDistributedMemoryAuthorizationRepositoryService install() throws Exception {
        if (!SecurityInstaller.isSecurityInstalled()) {
            try (ServerSocket s = new ServerSocket(0)) {
                JeusPort.JeusBase = s.getLocalPort() - 6;
            }
            Environment env = new Environment();
            env.master = true;
            env.baseSecurityConfigurationDirectory = dir.toString();
            SecurityInstaller.installSecurity(env);
        }
        return (XMLPersistedDistributedMemoryAuthorizationRepositoryService) Domain.getDomain(Domain.SYSTEM_DOMAIN_NAME)
                .getServices(XMLPersistedDistributedMemoryAuthorizationRepositoryService.class).get(0);
    }
}
