package jeus.security.base;

import java.io.Serializable;
import java.security.Permission;
import java.security.Principal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import jeus.security.resource.RolePermission;

/**
 * The authorization policy of an application: a role policy that grants role permissions to
 * principals, and per context (e.g. a web module) a resource policy that grants resource
 * permissions to roles, or leaves them unchecked or excluded.
 */
public class Policy implements Serializable {
    /** the context of permission checks that name none */
    public static final String DEFAULT_CONTEXT_ID = "default";

    /** principal -> RolePermission; the checks read it */
    protected PermissionMap principalRolePolicy = new PermissionMap();

    /** context id -> its resource policy (role -> permission) */
    protected final Map roleResourcePolicy = new ConcurrentHashMap();

    /** principal -> RolePermission */
    public PermissionMap getRolePolicy() {
        return principalRolePolicy;
    }

    /** Makes the map the role policy the checks read (e.g. one read from a database). */
    public void setRolePolicy(PermissionMap rolePolicy) {
        principalRolePolicy = rolePolicy;
    }

    /** the resource policy (role -> permission) of the context, or null */
    public PermissionMap getResourcePolicy(String contextId) {
        return (PermissionMap) roleResourcePolicy.get(contextId);
    }

    /** the resource policy of the context, made empty when there is none and create is set */
    public synchronized PermissionMap getResourcePolicy(String contextId, boolean create) {
        PermissionMap map = getResourcePolicy(contextId);
        if (map == null && create) {
            map = new PermissionMap(true);
            roleResourcePolicy.put(contextId, map);
        }
        return map;
    }

    /** the resource policy of the context, made empty if there is none yet */
    public PermissionMap addResourcePolicy(String contextId) {
        return getResourcePolicy(contextId, true);
    }

    public void removeResourcePolicy(String contextId) {
        roleResourcePolicy.remove(contextId);
    }

    /** the ids of the contexts this policy holds a resource policy of */
    public Set getResourcePolicyIds() {
        return new HashSet(roleResourcePolicy.keySet());
    }

    /** Merges the other policy's role and resource policies into this one. */
    public synchronized void add(Policy other) {
        if (other == null || other == this) {
            return;
        }
        getRolePolicy().add(other.getRolePolicy());
        for (Iterator it = other.getResourcePolicyIds().iterator(); it.hasNext();) {
            String id = (String) it.next();
            addResourcePolicy(id).add(other.getResourcePolicy(id));
        }
    }

    /** every permission of the role policy and of the resource policies */
    public Collection getAllPermissions() {
        Set result = new HashSet(getRolePolicy().getAllPermissions());
        for (Iterator it = getResourcePolicyIds().iterator(); it.hasNext();) {
            result.addAll(getResourcePolicy((String) it.next()).getAllPermissions());
        }
        return result;
    }

    /**
     * Whether the subject holds the permission in the context: whether one of its principals
     * does (see {@link #checkPermission(String, Principal[], Permission)}).
     */
    public boolean isGranted(String contextId, Subject subject, Permission permission) {
        Principal[] principals = subject == null ? new Principal[0]
                : (Principal[]) subject.getPrincipals().toArray(new Principal[0]);
        return checkPermission(contextId, principals, permission).isGranted();
    }

    public PermissionMap.CheckResult checkPermission(Permission permission) {
        return checkPermission(DEFAULT_CONTEXT_ID, new Principal[0], permission);
    }

    public PermissionMap.CheckResult checkPermission(String contextId, Permission permission) {
        return checkPermission(contextId, new Principal[0], permission);
    }

    public PermissionMap.CheckResult checkPermission(Principal principal, Permission permission) {
        return checkPermission(DEFAULT_CONTEXT_ID, principal, permission);
    }

    public PermissionMap.CheckResult checkPermission(String contextId, Principal principal, Permission permission) {
        return checkPermission(contextId, principal == null ? new Principal[0] : new Principal[] {principal}, permission);
    }

    /**
     * A role permission is granted by the role policy; any other permission is refused when
     * excluded, granted when unchecked, and else granted when one of the principals holds a role
     * that a permission implying it is granted to.
     */
    public PermissionMap.CheckResult checkPermission(String contextId, Principal[] principals, Permission permission) {
        if (permission instanceof RolePermission) {
            return checkRole(principals, (RolePermission) permission);
        }
        PermissionMap resources = getResourcePolicy(contextId);
        if (resources == null) {
            return PermissionMap.DENIED;
        }
        PermissionMap.CheckResult result = resources.checkPermission(permission);
        if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
            return result;
        }
        for (Iterator it = resources.getCheckedReversePermissionImplies(permission).iterator(); it.hasNext();) {
            if (checkRole(principals, new RolePermission((Role) it.next())).isGranted()) {
                return PermissionMap.GRANTED;
            }
        }
        return PermissionMap.DENIED;
    }

    private PermissionMap.CheckResult checkRole(Principal[] principals, RolePermission role) {
        PermissionMap.CheckResult result = principalRolePolicy.checkPermission(role);
        if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
            return result;
        }
        for (int i = 0; i < principals.length; i++) {
            if (principalRolePolicy.checkPermission(principals[i], role).isGranted()) {
                return PermissionMap.GRANTED;
            }
        }
        return PermissionMap.DENIED;
    }

    public String toString() {
        return "Policy" + roleResourcePolicy.keySet() + "\n" + principalRolePolicy;
    }
}
