package jeus.security.util;

import java.security.Permission;

import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityRuntimeException;

/**
 * LoginService calls for code that cannot declare jeus.security.base.SecurityException: a
 * failure comes as SecurityRuntimeException.
 */
public class LoginUtil {
    public static void loginWithRuntimeException(Subject subject) {
        try {
            LoginService.login(subject);
        } catch (SecurityException e) {
            throw new SecurityRuntimeException(e);
        }
    }

    public static void loginCodeSubjectWithRuntimeException() {
        LoginService.loginCodeSubject();
    }

    public static void logoutWithRuntimeException() {
        try {
            LoginService.logout();
        } catch (SecurityException e) {
            throw new SecurityRuntimeException(e);
        }
    }

    public static void checkPermissionWithRuntimeException(Permission permission) {
        try {
            LoginService.checkPermission(permission);
        } catch (SecurityException e) {
            throw new SecurityRuntimeException(e);
        }
    }

    /**
     * Checks that the current subject holds the permission, then logs in the code subject to do
     * the work; the caller logs it out when done.
     */
    public static void checkPermissionWithCodeSubject(Permission permission) {
        checkPermissionWithRuntimeException(permission);
        LoginService.loginCodeSubject();
    }
}
