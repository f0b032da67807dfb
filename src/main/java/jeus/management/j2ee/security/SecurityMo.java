/*
 * Exposes each security domain's subjects, groups and stored policy to management by forwarding to
 * the domain's authentication and authorization repository services. Helpers resolve names first:
 * user and group turn an unknown name into a SecurityException, and policies finds the domain's
 * XML-persisted authorization service, so such calls fail before anything is changed. Policy reads
 * and writes first pass LoginService.checkPermission for a jeus.security.policy resource
 * permission. Name lists come back sorted.
 */
package jeus.management.j2ee.security;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.security.base.Domain;
import jeus.security.base.PermissionMap;
import jeus.security.base.Policy;
import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.container.shared.J2EESecurityUtil;
import jeus.security.impl.aznrep.DBRealmAuthorizationRepositoryService;
import jeus.security.impl.aznrep.XMLPersistedDistributedMemoryAuthorizationRepositoryService;
import jeus.security.resource.Group;
import jeus.security.resource.RoleImpl;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.util.PermissionMaker;
import jeus.security.spi.SecurityInstaller;

/**
 * The security service MBean ("JeusService" of type "SecurityService") under a process's manager
 * or server MBean.
 */
public class SecurityMo extends J2EEManagedObjectSupport implements SecurityMoMBean {
    public static J2EEManagedObject createMBean(String name, ObjectName parent)
            throws InstanceAlreadyExistsException {
        // Registers under the parent with type JeusService and the SecurityService JEUS type, with
        // no parent keys.
        return new SecurityMo(parent).createMBean(name, "JeusService", parent, null, JEUS_TYPE);
    }

    private SecurityMo(ObjectName parent) {
        super(parent);
    }

    public String[] getdomainNames() {
        // Returns a clone, so callers changing the array leave the installer's domain list
        // untouched.
        return SecurityInstaller.getEnvironment().domains.clone();
    }

    public boolean issecurityOn() {
        return !SecurityInstaller.isSecurityOff();
    }

    public Subject getSubject(String domain, String name) throws Exception {
        return AuthenticationRepositoryService.getSubject(domain, name);
    }

    public String[] getSubjectNames(String domain) throws Exception {
        return sorted(AuthenticationRepositoryService.getSubjectNames(domain));
    }

    public void addSubject(String domain, Subject subject) throws Exception {
        // The subject is stamped with the target domain before it is stored, whatever domain it
        // carried.
        subject.setDomainName(domain);
        AuthenticationRepositoryService.addSubjects(domain, new Subject[] {subject}, false);
    }

    public void removeSubject(String domain, String name) throws Exception {
        // Resolving through user first makes an unknown name throw instead of being passed on.
        AuthenticationRepositoryService.removeSubjects(domain, new Subject[] {user(domain, name)}, false);
    }

    public void saveSubject(String domain) throws Exception {
        // Collects every subject in sorted name order and hands the whole set to the domain's
        // repository service to write.
        List subjects = new ArrayList();
        String[] names = getSubjectNames(domain);
        for (int i = 0; i < names.length; i++) {
            subjects.add(getSubject(domain, names[i]));
        }
        AuthenticationRepositoryService.getService(domain).writeSubjectsToRepository(
                subjects.toArray(new Subject[subjects.size()]));
    }

    public Group getGroup(String domain, String name) throws Exception {
        return AuthenticationRepositoryService.getService(domain).doGetGroup(name);
    }

    public String[] getGroupNames(String domain) throws Exception {
        return sorted(AuthenticationRepositoryService.getService(domain).doGetGroupNames());
    }

    public void addGroup(String domain, Group group) throws Exception {
        AuthenticationRepositoryService.getService(domain).doAddGroup(group);
    }

    public void removeGroup(String domain, String name) throws Exception {
        AuthenticationRepositoryService.getService(domain).doRemoveGroup(group(domain, name));
    }

    public void addUserToGroup(String domain, String group, String user) throws Exception {
        // Both names are checked first; the user goes in by its principal, not by its name.
        AuthenticationRepositoryService.getService(domain).doAddUserToGroup(group(domain, group),
                user(domain, user).getPrincipal());
    }

    public void removeUserFromGroup(String domain, String group, String user) throws Exception {
        AuthenticationRepositoryService.getService(domain).doRemoveUserFromGroup(group(domain, group),
                user(domain, user).getPrincipal());
    }

    public String[] getMembersFromGroup(String domain, String group) throws Exception {
        // A TreeSet gives the member names in sorted order and collapses principals that share a
        // name.
        Set names = new TreeSet();
        for (Iterator it = Collections.list(AuthenticationRepositoryService.getService(domain)
                .doGetMembersFromGroup(group(domain, group))).iterator(); it.hasNext();) {
            names.add(((java.security.Principal) it.next()).getName());
        }
        return (String[]) names.toArray(new String[names.size()]);
    }

    public boolean isMember(String domain, String group, String user) throws Exception {
        return AuthenticationRepositoryService.getService(domain).doIsMember(group(domain, group),
                user(domain, user).getPrincipal());
    }

    public Policy getPolicy(String domain) throws Exception {
        // The caller needs the getPolicy action; changePolicy and savePolicy check setPolicy and
        // savePolicy the same way.
        LoginService.checkPermission(PermissionMaker.makeResourcePermission("jeus.security.policy", "getPolicy"));
        return policies(domain).getPolicy();
    }

    public void changePolicy(String domain, String contextId, Permission permission, String owner, String change)
            throws Exception {
        LoginService.checkPermission(PermissionMaker.makeResourcePermission("jeus.security.policy", "setPolicy"));
        List db = Domain.getDomain(domain).getServices(DBRealmAuthorizationRepositoryService.class);
        // Only role-policy assign and unassign go to a database repository, the first one the
        // domain lists; the change is applied there, and the in-memory policy is left as it is.
        if (contextId == null && !db.isEmpty() && (change.equals("assign") || change.equals("unassign"))) {
            // a database policy keeps its role policy in its tables
            ((DBRealmAuthorizationRepositoryService) db.get(0)).changeRole(permission.getName(), owner, change.equals("assign"));
            return;
        }
        Policy policy = policies(domain).getPolicy();
        // A null contextId edits the role policy; otherwise the context's resource policy is
        // obtained through addResourcePolicy.
        PermissionMap map = contextId == null ? policy.getRolePolicy() : policy.addResourcePolicy(contextId);
        // a role goes to the principals of the name, as the policies file gives it
        Object[] owners = contextId == null ? J2EESecurityUtil.principalsNamed(owner) : new Object[] {new RoleImpl(owner)};
        // Assign adds the owners with both flags false; exclude and uncheck pass no owners and set
        // the excluded or unchecked flag; include and check only drop the permission from that
        // set.
        if (change.equals("assign")) {
            map.addPermission(permission, owners, false, false);
        } else if (change.equals("unassign")) {
            for (int i = 0; i < owners.length; i++) {
                // Unassign removes each owner separately, so every principal returned for the name
                // loses the permission.
                map.removeOwner(permission, owners[i]);
            }
        } else if (change.equals("exclude")) {
            map.addPermission(permission, null, true, false);
        } else if (change.equals("include")) {
            map.getExcludedPermissions().remove(permission);
        } else if (change.equals("uncheck")) {
            map.addPermission(permission, null, false, true);
        } else if (change.equals("check")) {
            map.getUncheckedPermissions().remove(permission);
        } else {
            // Any other change word is refused, leaving the map's permissions as they were.
            throw new IllegalArgumentException("unknown policy change " + change);
        }
    }

    public void savePolicy(String domain) throws Exception {
        LoginService.checkPermission(PermissionMaker.makeResourcePermission("jeus.security.policy", "savePolicy"));
        policies(domain).save();
    }

    public boolean authorize(String domain, String user, String contextId, Permission permission)
            throws Exception {
        // The user is resolved first, so an unknown user throws rather than being reported as not
        // granted.
        return Domain.getDomain(domain).isGranted(contextId, user(domain, user), permission);
    }

    /** the stored subject of the user; an unknown user is refused */
    private static Subject user(String domain, String name) throws SecurityException {
        Subject subject = AuthenticationRepositoryService.getSubject(domain, name);
        if (subject == null) {
            throw new SecurityException("no user " + name + " in domain " + domain);
        }
        return subject;
    }

    /** the name of an existing group; an unknown group is refused */
    private static String group(String domain, String name) throws SecurityException {
        // Existence is checked through doGetGroup; the name itself is returned for the caller to
        // pass on.
        if (AuthenticationRepositoryService.getService(domain).doGetGroup(name) == null) {
            throw new SecurityException("no group " + name + " in domain " + domain);
        }
        return name;
    }

    private static XMLPersistedDistributedMemoryAuthorizationRepositoryService policies(String domain)
            throws ServiceException {
        // Only the domain's first XML-persisted authorization service is used; a domain with none
        // throws ServiceException.
        List services = Domain.getDomain(domain).getServices(XMLPersistedDistributedMemoryAuthorizationRepositoryService.class);
        if (services.isEmpty()) {
            throw new ServiceException("domain " + domain + " keeps no stored policy");
        }
        return (XMLPersistedDistributedMemoryAuthorizationRepositoryService) services.get(0);
    }

    private static String[] sorted(Set names) {
        // Copies into a TreeSet for natural String order, e.g. {"b", "a"} gives ["a", "b"].
        Set set = new TreeSet(names);
        return (String[]) set.toArray(new String[set.size()]);
    }
}
