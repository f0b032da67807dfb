package jeus.security.util;

import java.security.Principal;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jeus.security.base.Subject;
import jeus.security.resource.Group;
import jeus.security.resource.GroupPrincipalImpl;

/**
 * The subjects and groups of an in-memory subject repository, by name. A user in a group holds
 * the group's principal, so that roles granted to the group reach the user; a subject added with
 * group principals (e.g. from accounts.xml) joins those groups.
 */
public class SubjectContainer {
    private final Map subjects = new HashMap(); // user name -> Subject
    private final Map groups = new HashMap(); // group name -> Group
    private final Map members = new HashMap(); // group name -> Set of member principals

    public synchronized Subject getSubject(String name) {
        return (Subject) subjects.get(name);
    }

    public synchronized Set getSubjectNames() {
        return new HashSet(subjects.keySet());
    }

    public synchronized Subject[] getSubjectsAsArray() {
        return (Subject[]) subjects.values().toArray(new Subject[subjects.size()]);
    }

    /** Adds the subject under its main principal's name, replacing one of the same name. */
    public synchronized void addSubject(Subject subject) {
        Principal user = subject.getPrincipal();
        subjects.put(user.getName(), subject);
        for (Iterator it = subject.getPrincipals().iterator(); it.hasNext();) {
            Object p = it.next();
            if (p instanceof Group) {
                Group group = (Group) p;
                if (!groups.containsKey(group.getName())) {
                    addGroup(group);
                }
                membersOf(group.getName()).add(user);
            }
        }
    }

    public synchronized void removeSubject(Subject subject) {
        removeSubject(subject.getPrincipal().getName());
    }

    /** Removes the subject of the name and its group memberships. */
    public synchronized void removeSubject(String name) {
        Subject subject = (Subject) subjects.remove(name);
        if (subject != null) {
            for (Iterator it = members.values().iterator(); it.hasNext();) {
                ((Set) it.next()).remove(subject.getPrincipal());
            }
        }
    }

    public synchronized boolean userExists(String userName) {
        return subjects.containsKey(userName);
    }

    public synchronized boolean groupExist(String groupName) {
        return groups.containsKey(groupName);
    }

    public synchronized void addGroup(Group group) {
        groups.put(group.getName(), group);
        membersOf(group.getName());
    }

    /** Puts the user in the group (made when unknown); the user's subject gets the group principal. */
    public synchronized void addUserToGroup(String groupName, Principal principal) {
        if (!groups.containsKey(groupName)) {
            addGroup(new GroupPrincipalImpl(groupName));
        }
        membersOf(groupName).add(principal);
        Subject subject = (Subject) subjects.get(principal.getName());
        if (subject != null) {
            subject.getPrincipals().add(groups.get(groupName));
        }
    }

    public synchronized Group getGroup(String groupName) {
        return (Group) groups.get(groupName);
    }

    public synchronized Set getGroupNames() {
        return new HashSet(groups.keySet());
    }

    public synchronized Group[] getGroupList() {
        return (Group[]) groups.values().toArray(new Group[groups.size()]);
    }

    /** Removes the group; its members lose the group principal. */
    public synchronized void removeGroup(String groupName) {
        Set former = (Set) members.remove(groupName);
        Group group = (Group) groups.remove(groupName);
        if (former != null && group != null) {
            for (Iterator it = former.iterator(); it.hasNext();) {
                removeGroupPrincipal((Principal) it.next(), group);
            }
        }
    }

    public synchronized void removeUserToGroup(String groupName, Principal principal) {
        Set set = (Set) members.get(groupName);
        if (set != null && set.remove(principal)) {
            removeGroupPrincipal(principal, (Group) groups.get(groupName));
        }
    }

    public synchronized boolean isMember(String groupName, Principal principal) {
        Set set = (Set) members.get(groupName);
        return set != null && set.contains(principal);
    }

    /** the members of the group (none for an unknown group) */
    public synchronized Enumeration getMembersFromGroup(String groupName) {
        Set set = (Set) members.get(groupName);
        return Collections.enumeration(set == null ? Collections.EMPTY_SET : new HashSet(set));
    }

    public synchronized void clear() {
        subjects.clear();
        groups.clear();
        members.clear();
    }

    private Set membersOf(String groupName) {
        Set set = (Set) members.get(groupName);
        if (set == null) {
            set = new HashSet();
            members.put(groupName, set);
        }
        return set;
    }

    private void removeGroupPrincipal(Principal user, Group group) {
        Subject subject = (Subject) subjects.get(user.getName());
        if (subject != null && group != null) {
            subject.getPrincipals().remove(group);
        }
    }
}
