package jeus.security.resource;

import java.security.Permission;

/**
 * The security manager the server installs when asked to (jeus.security.manager settings). It
 * wraps the security manager that was in place, which keeps deciding; without one, the
 * installed Policy decides.
 */
public class JeusSecurityManager extends SecurityManager {
    private final SecurityManager wrapped;

    public JeusSecurityManager(SecurityManager wrapped) {
        this.wrapped = wrapped;
    }

    public void checkPermission(Permission permission) {
        if (wrapped != null) {
            wrapped.checkPermission(permission);
        } else {
            super.checkPermission(permission);
        }
    }

    public void checkPermission(Permission permission, Object context) {
        if (wrapped != null) {
            wrapped.checkPermission(permission, context);
        } else {
            super.checkPermission(permission, context);
        }
    }
}
