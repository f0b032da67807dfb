package jeus.security.base;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.security.Permission;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebUserDataPermission;

import jeus.security.container.web.HTTPMethod;
import jeus.security.resource.RoleImpl;
import jeus.security.util.ConcurrentHashSetReadOnlyIterator;
import jeus.security.util.CopyOnWriteHashSet;
import jeus.security.util.OneToManyMap;

/**
 * Holds excluded, unchecked and per-owner checked permissions. In resource mode it also keeps a
 * permission-to-owner index. Otherwise checkedReversePermissions stays null, so
 * updateCheckedPermission, the reverse accessors and getCheckedReversePermissionImplies need a map
 * built with PermissionMap(true).
 */
public class PermissionMap implements Cloneable, Serializable {

    /**
     * Results are compared with equals on message and granted flag, so any CheckResult with the
     * same text and flag counts as this constant.
     */
    public static final CheckResult EXCLUDED = new CheckResult("Permission denied since it is excluded", false);

    public static final CheckResult UNCHECKED = new CheckResult("Permission granted since it is unchecked", true);

    public static final CheckResult GRANTED = new CheckResult("Permission granted to principal", true);

    public static final CheckResult DENIED = new CheckResult("Permission denied to principal", false);


    private Set excludedPermissions;
    private OneToManyMap checkedPermissions;
    private OneToManyMap checkedReversePermissions;
    /**
     * Not serialized; readObject starts it empty.
     */
    private transient OneToManyMap unspecifiedMethods; // for ejb only

    private Set uncheckedPermissions;

    private boolean isResourcePolicy = false;

    /**
     * Creates an empty permission map without reverse (permission to owner) mappings.
     */
    public PermissionMap() {
        this.excludedPermissions = new CopyOnWriteHashSet();
        this.checkedPermissions = new OneToManyMap(CopyOnWriteHashSet.class);
        this.uncheckedPermissions = new CopyOnWriteHashSet();
        this.unspecifiedMethods = new OneToManyMap(CopyOnWriteHashSet.class);
    }

    /**
     * Creates an empty permission map; a resource policy also keeps
     * reverse (permission to owner) mappings.
     */
    public PermissionMap(boolean resource) {
        this.isResourcePolicy = resource;
        this.excludedPermissions = new CopyOnWriteHashSet();
        this.checkedPermissions = new OneToManyMap(CopyOnWriteHashSet.class);
        this.checkedReversePermissions = new OneToManyMap(CopyOnWriteHashSet.class);
        this.uncheckedPermissions = new CopyOnWriteHashSet();
        this.unspecifiedMethods = new OneToManyMap(CopyOnWriteHashSet.class);
    }

    /**
     * Determine if the object is empty.
     */
    public boolean isEmpty() {
        // Only the three permission groups count. The reverse index and unspecified-method info
        // are ignored.
        return (excludedPermissions.isEmpty() && uncheckedPermissions.isEmpty() && checkedPermissions.isEmpty());

    }

    /**
     * Adds a permission.
     *
     * @param permission    The permission that is being added.
     * @param owners        The owners that are associated with the permission.
     * @param excluded      True if the permission is excluded, i.e. cannot be used by
     *                      anyone.
     * @param unchecked     True if the permission is unchecked, i.e. can be used by any
     *                      user who can login.
     */
    public void addPermission(Permission permission, Object[] owners, boolean excluded, boolean unchecked) {
        // A null permission is ignored. A null owners array records no checked entry, but the
        // excluded and unchecked flags still apply.
        if (permission == null) {
            return;
        }

        // Determine if there are owners associated with the permission
        if (owners != null) {
            // At least one owner exists, add the owner to the list
            for (int i = 0; i < owners.length; i++) {
                Object owner = owners[i];
                this.checkedPermissions.put(owner, permission);
                // The reverse index gets one entry per owner and is filled only in resource mode.
                if (isResourcePolicy) {
                    this.checkedReversePermissions.put(permission, owners[i]);
                }
            }
        }

        // Check if the permission is excluded
        if (excluded) {
            // Add the permission to the excluded permissions
            this.excludedPermissions.add(permission);
        }

        // Check if the permission is unchecked
        if (unchecked) {
            // Add the permission to the unchecked permissions
            this.uncheckedPermissions.add(permission);
        }
    }

    /**
     * Matches by equals, not implies, so a broader permission is not removed. The permission
     * leaves every owner, and in resource mode its whole reverse entry is dropped.
     */
    public void removePermission(Permission permission) {
        uncheckedPermissions.remove(permission);
        this.excludedPermissions.remove(permission);
        for (Iterator allOwners = this.checkedPermissions.keys().iterator();
             allOwners.hasNext();) {
            Object o = allOwners.next();
            this.checkedPermissions.removeValue(o, permission);
        }
        // check reverse permission if it is resource policy
        if (isResourcePolicy) {
            this.checkedReversePermissions.remove(permission);
        }
    }

    /** the owners the permission is given to (checked) */
    public Collection getOwners(Permission permission) {
        return this.checkedPermissions.keys(permission);
    }

    /** Takes the permission from the owner only; its other owners keep it. */
    public void removeOwner(Permission permission, Object owner) {
        this.checkedPermissions.removeValue(owner, permission);
        if (isResourcePolicy) {
            this.checkedReversePermissions.removeValue(permission, owner);
        }
    }

    /**
     * Writes the reverse index unconditionally, so it needs a resource-mode map. A null owner is
     * ignored.
     */
    public void updateCheckedPermission(Permission newPermission, RoleImpl owner) {
        if (owner == null) {
            return;
        }
        Set perms = this.checkedPermissions.get(owner);
        // Runs only when one of the owner's current permissions already implies the new one.
        if (checkImplies(perms, newPermission)) {
            // remove all
            this.checkedPermissions.removeValue(owner, perms);
            // remove reverse permission
            this.checkedReversePermissions.removeValue(perms, owner);
        }
        this.checkedPermissions.put(owner, newPermission);
        this.checkedReversePermissions.put(newPermission, owner);
    }

    /**
     * Returns whether the permission is excluded or unchecked.
     */
    public CheckResult checkPermission(Permission permission) {
        return checkUncheckedExcludedPermission(permission);
    }

    // Checks whether the permission is granted to the given owner
    public CheckResult checkPermission(Object owner, Permission permission) {
        // A null owner, or one with no entries, is denied. Matching uses implies, so a broader
        // stored permission grants narrower requests.
        if (owner == null) {
            return DENIED;
        }
        Set perms = this.checkedPermissions.get(owner);
        if (checkImplies(perms, permission)) {
            return GRANTED;
        }

        return DENIED;
    }

    private CheckResult checkUncheckedExcludedPermission(Permission permission) {
        // Excluded is tested first, so a permission added as both excluded and unchecked reports
        // EXCLUDED. DENIED here only means neither applies, and callers go on to the role checks.
        if (checkImplies(this.excludedPermissions, permission)) {
            return EXCLUDED;
        } else if (checkImplies(this.uncheckedPermissions, permission)) {
            return UNCHECKED;
        }
        return DENIED;
    }

    private boolean checkImplies(Set permissions, Permission permission) {
        if (permissions == null) {
            return false;
        }
        for (Iterator iter = permissions.iterator(); iter.hasNext(); ) {
            Object o = iter.next();
            // Entries that are not Permission are skipped. The scan is linear and stops at the
            // first implying entry.
            if (o instanceof Permission) {
                Permission temp = (Permission) o;
                if (temp.implies(permission)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Merge with <code>PermissionMap</code> to this object
     *
     * @param mapToAdd The permission map to be merged.
     */
    public PermissionMap add(PermissionMap mapToAdd) {
        // Merging with itself is skipped, leaving the map unchanged.
        if (mapToAdd == null || mapToAdd == this) {
            return this;
        }

        // add excluded permissions
        this.excludedPermissions.addAll(mapToAdd.excludedPermissions);

        // add checked permissions
        this.checkedPermissions.merge(mapToAdd.checkedPermissions);
        // Reverse mappings are merged only in resource mode, where the field exists.
        if (isResourcePolicy) {
            this.checkedReversePermissions.merge(mapToAdd.checkedReversePermissions);
        }

        // add unchecked permissions
        this.uncheckedPermissions.addAll(mapToAdd.uncheckedPermissions);

        // ejb unspecified method info
        this.unspecifiedMethods.merge(mapToAdd.unspecifiedMethods);
        return this;
    }

    /**
     * Remove <code>mapToRemove</code> from this PermissionMap.
     *
     * @param mapToRemove The permission map to be removed from this object.
     * @return PermissionMap
     */
    public PermissionMap remove(PermissionMap mapToRemove) {
        // Removing itself goes through clear(). Either path leaves the unspecified-method info
        // untouched.
        if (mapToRemove == this) {
            clear();
        } else if (mapToRemove != null) {
            // remove excluded permissions
            this.excludedPermissions.removeAll(mapToRemove.excludedPermissions);

            // remove checked permissions
            this.checkedPermissions.remove(mapToRemove.checkedPermissions);
            if (isResourcePolicy) {
                this.checkedReversePermissions.remove(mapToRemove.checkedReversePermissions);
            }

            // remove unchecked permissions
            this.uncheckedPermissions.removeAll(mapToRemove.uncheckedPermissions);
        }
        return this;
    }

    public void clear() {
        this.excludedPermissions.clear();
        this.uncheckedPermissions.clear();
        this.checkedPermissions.clear();
        // The guard is needed because the reverse map is null outside resource mode.
        if (isResourcePolicy) {
            this.checkedReversePermissions.clear();
        }

        // unspecified method info is kept
    }

    /**
     * Remove <code>unspecifiedMethods</code> of the bean from this PermissionMap.
     */
    public void removeUnspecifiedMethods(String beanName) {
        // Only this call drops unspecified-method info. add merges it, while clear and remove keep
        // it.
        this.unspecifiedMethods.remove(beanName);
    }

    /**
     * Returns a String containing a description of the object.
     *
     * @return A String containing a description of the object.
     */
    @Override
    public String toString() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append("  PERMISSION MAP\n  --------------\n\n");

        // The excluded permissions...
        strBuf.append("  Excluded permissions:\n");
        Collection permissions = this.excludedPermissions;
        Iterator iter = permissions.iterator();
        if (!iter.hasNext()) {
            strBuf.append("    (none)\n");
        } else {
            while (iter.hasNext()) {
                strBuf.append("    ");
                strBuf.append(iter.next());
                strBuf.append("\n");
            }
        }
        strBuf.append("\n");

        // The unchecked permissions...
        strBuf.append("  Unchecked permissions:\n");
        permissions = this.uncheckedPermissions;
        iter = permissions.iterator();
        if (!iter.hasNext()) {
            strBuf.append("    (none)\n");
        } else {
            while (iter.hasNext()) {
                strBuf.append("    ");
                strBuf.append(iter.next());
                strBuf.append("\n");
            }
        }

        strBuf.append("\n");

        // The checked permissions...
        strBuf.append("  Checked permissions:\n");
        for (iter = this.checkedPermissions.keys().iterator(); iter.hasNext(); ) {
            Object owner = iter.next();
            strBuf.append("    Permission owner:\n");
            strBuf.append("    ");
            strBuf.append(owner);
            strBuf.append("\n");

            strBuf.append("    Permissions of owner:\n");
            for (Iterator iter2 = this.checkedPermissions.get(owner).iterator(); iter2.hasNext(); ) {
                Object permission = iter2.next();
                strBuf.append("    ");
                strBuf.append(permission);
                strBuf.append("\n");
            }
            strBuf.append("\n");
        }
        strBuf.append("\n");

        return strBuf.toString();
    }

    @Override
    public Object clone() {
        PermissionMap newPC;
        // The copy keeps resource mode, so add also carries over the reverse mappings. A plain map
        // would drop them.
        if (isResourcePolicy) {
            newPC = new PermissionMap(true);
        } else {
            newPC = new PermissionMap();
        }
        newPC.add(this);
        return newPC;
    }

    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject) {
            return true;
        }
        if (anotherObject == null) {
            return false;
        }
        if (anotherObject instanceof PermissionMap) {
            PermissionMap pc = (PermissionMap) anotherObject;
            // The reverse index, resource mode and unspecified-method info are not compared.
            // hashCode uses the same three parts.
            return this.checkedPermissions.equals(pc.checkedPermissions) && this.excludedPermissions.equals(pc.excludedPermissions) && this.uncheckedPermissions.equals(pc.uncheckedPermissions);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.checkedPermissions.hashCode() + this.excludedPermissions.hashCode() + this.uncheckedPermissions.hashCode();
    }

    /**
     * Returns a collection containing all the permissions contained within this
     * PermissionMap object.
     *
     * @return A collection containing all the permissions contained within this
     * PermissionMap object.
     */
    public Collection getAllPermissions() {
        // A permission that sits in several groups appears once.
        HashSet result = new HashSet();
        result.addAll(this.excludedPermissions);
        result.addAll(this.uncheckedPermissions);
        result.addAll(this.checkedPermissions.values());
        return new ConcurrentHashSetReadOnlyIterator(Permission.class, result);
    }

    /**
     * Returns a collection containing all the permissions that are excluded.
     *
     * @return A Collection containing all the permissions that are excluded.
     */
    public Collection getExcludedPermissions() {
        // Returns the live set, so changes made through it alter this map.
        return this.excludedPermissions;
    }

    /**
     * Returns a collection containing all the permissions that are unchecked.
     *
     * @return A Collection containing all the permissions that are unchecked.
     */
    public Collection getUncheckedPermissions() {
        // Returns the live set, so changes made through it alter this map.
        return this.uncheckedPermissions;
    }

    /**
     * Updates the list of permissions associated with web resource
     */
    public void updateWebUncheckedPermission(String qualification, HTTPMethod inverse, String httpMethods) {
        //check if this permission implies another
        Set permissions = this.uncheckedPermissions;
        // Only the unchecked permissions are updated.
        checkWebImplies(permissions, qualification, inverse, httpMethods);
    }

    /*
    * Iterate all permissions in the passed set and determine if the web resource permission is
    * implied by checking the qualification and httpMethods, and updates the data when needed.
    */
    private void checkWebImplies(Set permissions, String qualification, HTTPMethod inverse, String httpMethods) {

        // If there are no permissions, no update needed
        if (permissions == null) {
            return;
        }

        Iterator iter = permissions.iterator();
        boolean isUpdateWebUserDataPermission = false;
        boolean isUpdateWebResourcePermission = false;
        // check permissions
        while (iter.hasNext()) {
            Object obj = iter.next();
            if (obj instanceof WebUserDataPermission) {
                WebUserDataPermission webUserPerm = (WebUserDataPermission) obj;
                // Only entries for exactly this qualification are touched.
                if (webUserPerm.getName().equals(qualification)) {
                    // check this permission's list of HTTP methods
                    String action = webUserPerm.getActions();

                    // An action string naming a transport guarantee (':' at any place, also the
                    // first) is left unchanged.
                    if (action != null && action.indexOf(":") >= 0) {
                        continue;  // actions carry a ':' suffix; left unchanged
                    }
                    HTTPMethod methods = inverse.merge(new HTTPMethod(webUserPerm));
                    // Once merging inverse with this entry's methods reaches size 7, the entry is
                    // replaced by one with null actions for the same pattern. That type then gets
                    // no new entry below.
                    if (methods.size() == 7) {
                        WebUserDataPermission perm2 = new WebUserDataPermission(qualification, null);
                        this.uncheckedPermissions.remove(webUserPerm);
                        this.uncheckedPermissions.add(perm2);

                        isUpdateWebUserDataPermission = true;
                    }
                }
            } else if (obj instanceof WebResourcePermission) {
                WebResourcePermission webResourcePerm = (WebResourcePermission) obj;
                if (webResourcePerm.getName().equals(qualification)) {
                    // check this permission's list of HTTP methods
                    String action = webResourcePerm.getActions();

                    if (action != null && action.indexOf(":") > 0) {
                        continue;  // actions carry a ':' suffix; left unchanged
                    }

                    HTTPMethod methods = inverse.merge(new HTTPMethod(webResourcePerm));
                    if (methods.size() == 7) {
                        WebResourcePermission perm1 = new WebResourcePermission(qualification, (String) null);
                        this.uncheckedPermissions.remove(webResourcePerm);
                        this.uncheckedPermissions.add(perm1);

                        isUpdateWebResourcePermission = true;
                    }
                }
            }

        }

        // add permission when the resource permission doesn't exist in the corresponding permission set
        if (!isUpdateWebResourcePermission) {
            // Each type is tracked on its own. Replacing only the resource permission still adds a
            // new user-data permission with httpMethods, and the reverse.
            WebResourcePermission perm1 = new WebResourcePermission(qualification, httpMethods);
            uncheckedPermissions.add(perm1);
        }
        if (!isUpdateWebUserDataPermission) {
            WebUserDataPermission perm2 = new WebUserDataPermission(qualification, httpMethods);
            uncheckedPermissions.add(perm2);
        }
    }

    /**
     * Returns a Collection containing all the permissions associated with
     * the specified owner.
     *
     * @param owner The owner of the permissions.
     * @return A Collection containing all the permissions associated with
     *   the specified owner.
     */
    public Collection getCheckedPermissions(Object owner) {
        return this.checkedPermissions.get(owner);
    }

    public Collection getCheckedReversePermissions(Object owner) {
        return this.checkedReversePermissions.get(owner);
    }


    public OneToManyMap getCheckedPermissions() {
        return this.checkedPermissions;
    }

    public OneToManyMap getCheckedReversePermissions() {
        return this.checkedReversePermissions;
    }

    public Collection getCheckedPermissionOwners() {
        return this.checkedPermissions.keys();
    }

    public Collection getCheckedReversePermissionOwners() {
        return this.checkedReversePermissions.keys();
    }

    public Collection getCheckedPermissionOwners(Permission p) {
        return this.checkedPermissions.keys(p);
    }

    /**
     * Collects the owners of every stored permission that implies p, so a broad permission lends
     * its roles to narrower requests. Needs resource mode, and every reverse key is cast to
     * Permission.
     */
    public Collection getCheckedReversePermissionImplies(Permission p) {
        Iterator allOwners = getCheckedReversePermissionOwners().iterator();
        HashSet result = new HashSet();
        while (allOwners.hasNext()) {
            Permission op = (Permission) allOwners.next();
            if (op.implies(p)) {
                // get associated roles
                result.addAll(getCheckedReversePermissions(op));
            }
        }
        return new ConcurrentHashSetReadOnlyIterator(Role.class, result);
    }

    /**
     * equals compares message and flag, while hashCode uses only the message, which keeps the two
     * consistent. A null message makes both throw.
     */
    public static class CheckResult {

        private String message;

        private boolean granted;

        public CheckResult(String message, boolean granted) {
            this.message = message;
            this.granted = granted;
        }

        @Override
        public String toString() {
            return getMessage();
        }

        public String getMessage() {
            return message;
        }

        public boolean isGranted() {
            return granted;
        }

        @Override
        public boolean equals(Object another) {
            if (another == null) {
                return false;
            }
            if (another == this) {
                return true;
            }

            if (another instanceof CheckResult) {
                PermissionMap.CheckResult cr = (PermissionMap.CheckResult) another;
                return this.message.equals(cr.message) && this.granted == cr.granted;
            }

            return false;
        }

        @Override
        public int hashCode() {
            return this.message.hashCode();
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.unspecifiedMethods = new OneToManyMap(CopyOnWriteHashSet.class);
    }

    // ejb specific
    public Collection getUnspecifiedMethodInfo(String beanName) {
        return this.unspecifiedMethods.get(beanName);
    }

    public void addUnspecifiedMethodInfo(String beanName, Method unspecifiedMethod) {
        this.unspecifiedMethods.put(beanName, unspecifiedMethod);
    }
}
