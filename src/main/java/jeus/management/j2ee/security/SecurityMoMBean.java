package jeus.management.j2ee.security;

import java.security.Permission;

import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.security.base.Policy;
import jeus.security.base.Subject;
import jeus.security.resource.Group;

/**
 * The security service of a server process, as management sees it: its domains, and the
 * subjects, groups and stored policy of each, which the console's security commands read and
 * change as the caller (who needs the permissions the repositories check).
 */
public interface SecurityMoMBean extends J2EEManagedObjectMBean {
    String JEUS_TYPE = "SecurityService";

    /** the names of the configured security domains */
    String[] getdomainNames();

    /** false when security is off (every check passes) */
    boolean issecurityOn();

    /** the stored subject of the name, or null */
    Subject getSubject(String domain, String name) throws Exception;

    String[] getSubjectNames(String domain) throws Exception;

    /** Adds the subject, replacing the one of the same name. */
    void addSubject(String domain, Subject subject) throws Exception;

    /** Removes the user; an unknown one is refused. */
    void removeSubject(String domain, String name) throws Exception;

    /** Writes the domain's subjects to its repository's store (e.g. its accounts.xml). */
    void saveSubject(String domain) throws Exception;

    /** the group of the name, or null */
    Group getGroup(String domain, String name) throws Exception;

    String[] getGroupNames(String domain) throws Exception;

    /** Adds the group, replacing the one of the same name. */
    void addGroup(String domain, Group group) throws Exception;

    void removeGroup(String domain, String name) throws Exception;

    void addUserToGroup(String domain, String group, String user) throws Exception;

    void removeUserFromGroup(String domain, String group, String user) throws Exception;

    String[] getMembersFromGroup(String domain, String group) throws Exception;

    boolean isMember(String domain, String group, String user) throws Exception;

    /** the domain's stored policy */
    Policy getPolicy(String domain) throws Exception;

    /**
     * Changes the stored policy: in the role policy (contextId null; the owner a user or group)
     * or the context's resource policy (the owner a role), the permission is given to the owner
     * or taken from it ("assign", "unassign"),
     * excluded or no longer ("exclude", "include"), unchecked or checked again ("uncheck",
     * "check").
     */
    void changePolicy(String domain, String contextId, Permission permission, String owner, String change)
            throws Exception;

    /** Writes the domain's stored policy to its policies.xml. */
    void savePolicy(String domain) throws Exception;

    /** whether the domain grants the user the permission in the context (null: the default) */
    boolean authorize(String domain, String user, String contextId, Permission permission) throws Exception;
}
