package jeus.security.resource;

import java.security.BasicPermission;

/**
 * Permission to act in a role, e.g. "manager". A policy grants it to principals; a resource
 * permission that needs a role is granted to whoever holds that role's permission.
 */
public class RolePermission extends BasicPermission {
    public RolePermission(String roleName) {
        super(roleName);
    }

    /** the permission to act in the role */
    public RolePermission(jeus.security.base.Role role) {
        super(role.getName());
    }
}
