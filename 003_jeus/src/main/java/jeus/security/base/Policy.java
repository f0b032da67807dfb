package jeus.security.base;

import java.io.Serializable;
import java.security.Permission;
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

    private final PermissionMap rolePolicy = new PermissionMap();
    private final Map resourcePolicies = new ConcurrentHashMap();

    /** principal -> RolePermission */
    public PermissionMap getRolePolicy() {
        return rolePolicy;
    }

    /** the resource policy (role -> permission) of the context, or null */
    public PermissionMap getResourcePolicy(String contextId) {
        return (PermissionMap) resourcePolicies.get(contextId);
    }

    /** the resource policy of the context, made empty if there is none yet */
    public synchronized PermissionMap addResourcePolicy(String contextId) {
        PermissionMap map = getResourcePolicy(contextId);
        if (map == null) {
            map = new PermissionMap(true);
            resourcePolicies.put(contextId, map);
        }
        return map;
    }

    public void removeResourcePolicy(String contextId) {
        resourcePolicies.remove(contextId);
    }

    public Set getContextIds() {
        return new HashSet(resourcePolicies.keySet());
    }

    /** Merges the other policy's role and resource policies into this one. */
    public synchronized void add(Policy other) {
        if (other == null || other == this) {
            return;
        }
        rolePolicy.add(other.rolePolicy);
        for (Iterator it = other.resourcePolicies.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            addResourcePolicy((String) e.getKey()).add((PermissionMap) e.getValue());
        }
    }

    /**
     * Whether the subject holds the permission in the context. A role permission is granted by
     * the role policy; any other permission is refused when excluded, granted when unchecked,
     * and else granted when the subject holds a role that a permission implying it is granted to.
     */
    public boolean isGranted(String contextId, Subject subject, Permission permission) {
        if (permission instanceof RolePermission) {
            return hasRole(subject, (RolePermission) permission);
        }
        PermissionMap resources = getResourcePolicy(contextId);
        if (resources == null) {
            return false;
        }
        PermissionMap.CheckResult result = resources.checkPermission(permission);
        if (result.equals(PermissionMap.EXCLUDED)) {
            return false;
        }
        if (result.equals(PermissionMap.UNCHECKED)) {
            return true;
        }
        for (Iterator it = resources.getCheckedReversePermissionImplies(permission).iterator(); it.hasNext();) {
            Role role = (Role) it.next();
            if (hasRole(subject, new RolePermission(role.getName()))) {
                return true;
            }
        }
        return false;
    }

    private boolean hasRole(Subject subject, RolePermission role) {
        PermissionMap.CheckResult result = rolePolicy.checkPermission(role);
        if (result.equals(PermissionMap.EXCLUDED)) {
            return false;
        }
        if (result.equals(PermissionMap.UNCHECKED)) {
            return true;
        }
        if (subject == null) {
            return false;
        }
        for (Iterator it = subject.getPrincipals().iterator(); it.hasNext();) {
            if (rolePolicy.checkPermission(it.next(), role).isGranted()) {
                return true;
            }
        }
        return false;
    }

    public String toString() {
        return "Policy" + resourcePolicies.keySet() + "\n" + rolePolicy;
    }
}
