/*
 * Answers permission checks by joining a role policy, fetched through the converter set with
 * setConv, to per-context resource policies held in roleResourcePolicy and keyed by context id. A
 * role permission is tested directly against principalRolePolicy. Any other permission is first
 * tested against its context's PermissionMap for excluded or unchecked status. It is then traced
 * back, through that map's reverse entries, to the roles that hold it, and each role is tested as
 * a RolePermission for the caller's principal or principals. add, remove and clone merge or
 * subtract whole policies map by map.
 */
package jeus.security.base;

import java.security.Permission;
import java.security.Principal;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jeus.security.impl.aznrep.CustomJeusDBPoliciesConverter;
import jeus.security.resource.RolePermission;
import jeus.security.util.CopyOnWriteHashSet;

public class JeusDBPolicyImpl extends Policy {

    /**
     * Source of the role policy; each getRolePolicy call goes back to it, and nothing is cached in
     * this object.
     */
    private CustomJeusDBPoliciesConverter conv;

    public CustomJeusDBPoliciesConverter getConv() {
        return conv;
    }

    public void setConv(CustomJeusDBPoliciesConverter conv) {
        this.conv = conv;
    }

    @Override
    public PermissionMap getRolePolicy() {
        // Any exception from the converter, including the NullPointerException when conv is unset,
        // is printed and turned into a null return, so add, remove, equals and hashCode, which
        // call methods on the result, need conv set and working.
        try {
            return conv.getRolePolicy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public PermissionMap getResourcePolicy(String contextId, boolean create) {
        // Resource policies are created lazily: with create false an unknown context id yields
        // null, while with create true an empty resource PermissionMap, which keeps
        // permission-to-role reverse entries for checkPermission, is stored under that id.
        PermissionMap pm = (PermissionMap) roleResourcePolicy.get(contextId);
        if (pm == null && create) {
            // create policy
            pm = new PermissionMap(true);
            roleResourcePolicy.put(contextId, pm);
        }
        return pm;
    }

    @Override
    public PermissionMap getResourcePolicy(String contextId) {
        return getResourcePolicy(contextId, false);
    }

    @Override
    public void removeResourcePolicy(String contextId) {
        roleResourcePolicy.remove(contextId);
    }

    @Override
    public Set getResourcePolicyIds() {
        return roleResourcePolicy.keySet();
    }

    public JeusDBPolicyImpl add(JeusDBPolicyImpl otherPolicy) {
        // Adding a policy to itself returns at once instead of merging its maps into themselves.
        if (otherPolicy == null || otherPolicy == this) {
            return this;
        }

        // role policy
        getRolePolicy().add(otherPolicy.getRolePolicy());

        // resource policy
        Iterator ids = otherPolicy.getResourcePolicyIds().iterator();
        while (ids.hasNext()) {
            String id = (String) ids.next();
            // create true gives a context found only in otherPolicy its own empty map before
            // merging; for example, merging a policy holding context "app" into an empty one first
            // creates "app", then copies the entries.
            getResourcePolicy(id, true).add(otherPolicy.getResourcePolicy(id));
        }
        return this;
    }

    public JeusDBPolicyImpl remove(JeusDBPolicyImpl otherPolicy) {
        if (otherPolicy == null) {
            return this;
        }
        // Removing a policy from itself empties both parts instead of subtracting each map from
        // itself.
        if (otherPolicy == this) {
            getRolePolicy().clear();
            roleResourcePolicy.clear();
        } else {
            getRolePolicy().remove(otherPolicy.getRolePolicy());
            // resource policy
            Iterator ids = otherPolicy.getResourcePolicyIds().iterator();
            while (ids.hasNext()) {
                String id = (String) ids.next();

                PermissionMap pm = getResourcePolicy(id);
                // Contexts absent here are skipped, since there is nothing to subtract from, and
                // maps emptied by the subtraction stay registered under their id.
                if (pm != null) {
                    pm.remove(otherPolicy.getResourcePolicy(id));
                }
            }
        }
        return this;
    }

    @Override
    public PermissionMap.CheckResult checkPermission(String contextId, Permission permission) {
        // With a null principal only an excluded or unchecked status can decide the result,
        // because PermissionMap.checkPermission with a null owner returns DENIED.
        return checkPermission(contextId, (Principal) null, permission);
    }

    @Override
    public PermissionMap.CheckResult checkPermission(Permission permission) {
        // Checks without a context id run against the context named "default".
        return checkPermission("default", (Principal) null, permission);
    }

    @Override
    public PermissionMap.CheckResult checkPermission(Principal principal, Permission permission) {
        return checkPermission("default", principal, permission);
    }

    @Override
    public PermissionMap.CheckResult checkPermission(String contextId, Principal principal, Permission permission) {
        // check role - blocks the checkPermission if the
        // permission
        // is either excluded or unchecked for all roles
        if (permission instanceof RolePermission) {
            // get checked roles and unchecked
            PermissionMap.CheckResult result = principalRolePolicy.checkPermission(permission);
            // The global status comes before the principal: PermissionMap tests excluded before
            // unchecked, so excluded wins and unchecked grants without looking at roles.
            if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                return result;
            }
            // Otherwise the principal must own a permission implying this RolePermission, or the
            // check falls through to DENIED.
            result = principalRolePolicy.checkPermission(principal, permission);
            if (result.isGranted()) {
                return PermissionMap.GRANTED;
            }
        } else {
            PermissionMap map = getResourcePolicy(contextId);
            // No resource policy for the context means nothing is granted, not even a permission
            // that would be unchecked.
            if (map == null) {
                return PermissionMap.DENIED;
            }
            PermissionMap.CheckResult result = map.checkPermission(permission);
            if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                return result;
            }

            // get roles implied by permission
            Iterator roles = map.getCheckedReversePermissionImplies(permission).iterator();
            while (roles.hasNext()) {
                Role role = (Role) roles.next();
                // check role permission
                RolePermission rolePermission = new RolePermission(role);

                // get checked roles and unchecked
                result = principalRolePolicy.checkPermission(rolePermission);
                // A role that is itself excluded or unchecked ends the whole check with that
                // result, even if a later role would have granted access.
                if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                    return result;
                }
                result = principalRolePolicy.checkPermission(principal, rolePermission);
                if (result.isGranted()) {
                    return PermissionMap.GRANTED;
                }
            }
        }
        return PermissionMap.DENIED;
    }

    /**
     * Overrides the method in parent class to check the role policy
     * (principal role) for each Role.
     */
    @Override
    public PermissionMap.CheckResult checkPermission(String contextId, Principal[] principals, Permission permission) {

        if (permission instanceof RolePermission) {
            // get checked roles and unchecked
            PermissionMap.CheckResult result = principalRolePolicy.checkPermission(permission);
            if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                return result;
            }

            // Any single principal holding the role is enough; an empty array skips the loop and
            // ends in DENIED.
            for (int i = 0; i < principals.length; i++) {
                Principal p = principals[i];
                result = principalRolePolicy.checkPermission(p, permission);
                if (result.isGranted()) {
                    return PermissionMap.GRANTED;
                }
            }
        } else {
            PermissionMap map = getResourcePolicy(contextId);
            if (map == null) {
                return PermissionMap.DENIED;
            }
            PermissionMap.CheckResult result = map.checkPermission(permission);
            if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                return result;
            }

            // get roles implied by permission
            Iterator roles = map.getCheckedReversePermissionImplies(permission).iterator();
            while (roles.hasNext()) {
                Role role = (Role) roles.next();
                // check role permission
                RolePermission rolePermission = new RolePermission(role);

                // get checked roles and unchecked
                result = principalRolePolicy.checkPermission(rolePermission);
                // Same rule as the single-principal form: the first excluded or unchecked role
                // decides the result before any principal is tried.
                if (result.equals(PermissionMap.EXCLUDED) || result.equals(PermissionMap.UNCHECKED)) {
                    return result;
                }

                // For each role, every principal is tried in array order; the first grant returns
                // GRANTED.
                for (int i = 0; i < principals.length; i++) {
                    Principal p = principals[i];
                    result = principalRolePolicy.checkPermission(p, rolePermission);
                    if (result.isGranted()) {
                        return PermissionMap.GRANTED;
                    }
                }
            }
        }
        return PermissionMap.DENIED;
    }

    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("\n______________POLICY_______________\n\n");

        strBuf.append("ROLE PERMISSIONS:\n" + principalRolePolicy + "\n");
        strBuf.append("RESOURCE PERMISSIONS:\n");

        // Each context is printed with its id followed by its PermissionMap's own description.
        Iterator ids = getResourcePolicyIds().iterator();
        while (ids.hasNext()) {
            String id = (String) ids.next();
            PermissionMap pm = getResourcePolicy(id);
            strBuf.append("Context id: " + id + "\n" + pm + "\n\n");
        }
        return strBuf.toString();
    }

    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (anotherObject == null) {
            return false;
        }

        if (anotherObject instanceof JeusDBPolicyImpl) {
            JeusDBPolicyImpl dpc = (JeusDBPolicyImpl) anotherObject;
            // The role policy comes from the converter, and conv itself is not compared, so two
            // policies with equal contents are equal even if they use different converters.
            return getRolePolicy().equals(dpc.getRolePolicy()) && roleResourcePolicy.equals(dpc.roleResourcePolicy);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two parts that equals compares, so equal policies give equal hash
        // codes.
        return getRolePolicy().hashCode() + roleResourcePolicy.hashCode();
    }

    @Override
    public Object clone() {
        JeusDBPolicyImpl newDPC = new JeusDBPolicyImpl();
        // The converter must be set before add, because add reads the role policy through it; each
        // resource map of this policy is then copied into a fresh map created with create true.
        newDPC.setConv(conv);
        newDPC.add(this);
        return newDPC;
    }

    /**
     * Returns a collection containing all the permissions contained within
     * the role policy and the resource policies of this object.
     *
     * @return A collection containing all the permissions of this policy.
     */
    @Override
    public Collection getAllPermissions() {
        // The HashSet drops a permission that appears in more than one map before the result is
        // wrapped in a CopyOnWriteHashSet.
        HashSet result = new HashSet();
        result.addAll(getRolePolicy().getAllPermissions());
        Iterator ids = getResourcePolicyIds().iterator();
        while (ids.hasNext()) {
            String id = (String) ids.next();
            PermissionMap pm = getResourcePolicy(id);
            result.addAll(pm.getAllPermissions());
        }
        return new CopyOnWriteHashSet(result);
    }
}
