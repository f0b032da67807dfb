package jeus.security.spi;

import static org.junit.jupiter.api.Assertions.*;

import jeus.security.base.Environment;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.resource.ResourcePermission;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LoginServiceTest {
    private static final ResourcePermission BOOT = new ResourcePermission("jeus.server.node1", "boot");

    @AfterEach
    void uninstall() throws Exception {
        SecurityInstaller.uninstallSecurity();
    }

    private static void install(boolean on) throws Exception {
        Environment env = new Environment();
        env.domains = new String[] {"SYSTEM_DOMAIN"};
        env.securitySwitch = on;
        SecurityInstaller.installSecurity(env);
    }

    @Test
    void codeSubjectIsGrantedAndUserIsRefusedWithSecurityOn() throws Exception {
        install(true);
        LoginService.loginCodeSubject();
        LoginService.checkPermission(BOOT);
        LoginService.logout();

        SecurityException e = assertThrows(SecurityException.class,
                () -> LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "pw")));
        assertTrue(e.getMessage().contains("no authentication repository service is installed in domain SYSTEM_DOMAIN"));
        assertNull(LoginService.getCurrentSubject());
        assertThrows(SecurityException.class, () -> LoginService.checkPermission(BOOT));
        assertThrows(SecurityException.class, LoginService::logout);
    }

    @Test
    void everyoneIsGrantedWithSecurityOff() throws Exception {
        install(false);
        LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", "administrator", "pw"));
        try {
            LoginService.checkPermission(BOOT);
            assertEquals("administrator", LoginService.getLatestUserSubject().getPrincipal().getName());
        } finally {
            LoginService.logout();
        }
    }
}
