package jeus.security.util;

import jeus.security.resource.ResourcePermission;

/**
 * Makes the permissions that server code checks before an administrative action.
 */
public class PermissionMaker {
    /**
     * The permission to perform actions (comma separated) on the named resource.
     */
    public static ResourcePermission makeResourcePermission(String resource, String actions) {
        return new ResourcePermission(resource, actions);
    }
}
