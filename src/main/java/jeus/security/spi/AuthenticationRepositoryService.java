package jeus.security.spi;

import java.security.Permission;
import java.security.Principal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import jeus.security.base.SecurityException;
import jeus.security.base.Service;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;
import jeus.security.resource.Group;
import jeus.security.resource.ResourcePermission;

/**
 * The store of the subjects (users, their principals and credentials) of a security domain; a
 * service of the domain. The static methods ask the repository of the named domain, else of the
 * current subject's domain, or of the default domain.
 */
public abstract class AuthenticationRepositoryService extends Service {
    private static final Map services = new HashMap();

    /** what a caller needs to read, add or remove subjects and groups of a repository */
    public static final Permission GET_SUBJECT_PERMISSION = new ResourcePermission("jeus.security.subject", "getSubject");
    public static final Permission ADD_SUBJECT_PERMISSION = new ResourcePermission("jeus.security.subject", "addSubject");
    public static final Permission REMOVE_SUBJECT_PERMISSION = new ResourcePermission("jeus.security.subject",
            "removeSubject");
    public static final Permission GET_GROUP_PERMISSION = new ResourcePermission("jeus.security.group", "getGroup");
    public static final Permission GET_GROUP_LIST_PERMISSION = new ResourcePermission("jeus.security.group",
            "getGroupList");
    public static final Permission ADD_GROUP_PERMISSION = new ResourcePermission("jeus.security.group", "addGroup");
    public static final Permission ADD_USER_TO_GROUP_PERMISSION = new ResourcePermission("jeus.security.group",
            "addUserToGroup");
    public static final Permission REMOVE_GROUP_PERMISSION = new ResourcePermission("jeus.security.group",
            "removeGroup");

    /** Makes this the repository of the domain. */
    public void install(String domainName) {
        synchronized (services) {
            services.put(domainName, this);
        }
    }

    /** Takes this repository out of the domain. */
    public void uninstall(String domainName) {
        synchronized (services) {
            if (services.get(domainName) == this) {
                services.remove(domainName);
            }
        }
    }

    /** the subject of the given name, or null */
    public static Subject getSubject(String name) throws ServiceException, SecurityException {
        return getService().doGetSubject(name);
    }

    /** the stored subject whose main principal is that of the given one, or null */
    public static Subject getSubject(Subject subject) throws ServiceException, SecurityException {
        return getService().doGetSubject(subject);
    }

    /** the subject of the given name in the repository of the domain, or null */
    public static Subject getSubject(String domainName, String name) throws ServiceException, SecurityException {
        return getService(domainName).doGetSubject(name);
    }

    /** the names of the subjects in the repository of the domain */
    public static Set getSubjectNames(String domainName) throws ServiceException, SecurityException {
        return getService(domainName).doGetSubjectNames();
    }

    /**
     * Adds the subjects to the repository of the domain; localAdd: only in this process, not
     * passed on to the repositories of other nodes.
     */
    public static void addSubjects(String domainName, Subject[] subjects, boolean localAdd)
            throws ServiceException, SecurityException {
        AuthenticationRepositoryService service = getService(domainName);
        for (int i = 0; i < subjects.length; i++) {
            service.doAddSubject(subjects[i], localAdd);
        }
    }

    /** Removes the subjects from the repository of the domain. */
    public static void removeSubjects(String domainName, Subject[] subjects, boolean localRemove)
            throws ServiceException, SecurityException {
        AuthenticationRepositoryService service = getService(domainName);
        for (int i = 0; i < subjects.length; i++) {
            service.doRemoveSubject(subjects[i], localRemove);
        }
    }

    /** the names of this repository's subjects; a repository that cannot list them refuses */
    protected Set doGetSubjectNames() throws ServiceException, SecurityException {
        throw new ServiceException(getClass().getName() + " does not list its subjects");
    }

    /** Writes the subjects to the repository's store; a repository without one refuses. */
    public void writeSubjectsToRepository(Object subjects) throws ServiceException {
        throw new ServiceException(getClass().getName() + " does not store its subjects");
    }

    /** the group of the name, or null; a repository without groups refuses the group calls */
    public Group doGetGroup(String groupName) throws ServiceException, SecurityException {
        throw noGroups();
    }

    public Set doGetGroupNames() throws ServiceException, SecurityException {
        throw noGroups();
    }

    /** Adds the group, replacing one of the same name. */
    public void doAddGroup(Group group) throws ServiceException, SecurityException {
        throw noGroups();
    }

    public void doRemoveGroup(String groupName) throws ServiceException, SecurityException {
        throw noGroups();
    }

    public void doAddUserToGroup(String groupName, Principal principal) throws ServiceException, SecurityException {
        throw noGroups();
    }

    public void doRemoveUserFromGroup(String groupName, Principal principal) throws ServiceException,
            SecurityException {
        throw noGroups();
    }

    public boolean doIsMember(String groupName, Principal principal) throws ServiceException {
        throw noGroups();
    }

    public Enumeration doGetMembersFromGroup(String groupName) throws ServiceException {
        throw noGroups();
    }

    private ServiceException noGroups() {
        return new ServiceException(getClass().getName() + " keeps no groups");
    }

    protected abstract Subject doGetSubject(String name) throws ServiceException, SecurityException;

    protected abstract void doAddSubject(Subject subject, boolean localAdd) throws ServiceException, SecurityException;

    protected abstract void doRemoveSubject(Subject subject, boolean localRemove)
            throws ServiceException, SecurityException;

    protected abstract Subject doGetSubject(Subject subject) throws ServiceException, SecurityException;

    private static AuthenticationRepositoryService getService() throws ServiceException {
        Subject current = LoginService.getLatestUserSubject();
        return getService(current == null ? null : current.getDomainName());
    }

    /** the repository of the domain (null: the default domain) */
    public static AuthenticationRepositoryService getService(String domainName) throws ServiceException {
        String domain = domainName == null ? SecurityInstaller.getDefaultDomainName() : domainName;
        synchronized (services) {
            AuthenticationRepositoryService service = (AuthenticationRepositoryService) services.get(domain);
            if (service == null) {
                throw new ServiceException("no authentication repository service is installed in domain " + domain);
            }
            return service;
        }
    }
}
