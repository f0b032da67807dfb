/*
 * Converts between an accounts file and an array of subjects through the JAXB bindings. unmarshal
 * builds one subject per user and fills the group table, which getGroupsTable then copies out.
 * marshal writes subjects back and derives the groups element from the users' group principals.
 * Because unmarshal and getGroupsTable share the group table, the table reflects only the most
 * recent read.
 */
package jeus.security.impl.atnrep;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.Marshaller;

import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.Group;
import jeus.security.resource.GroupPrincipalImpl;
import jeus.security.resource.PrincipalImpl;
import jeus.xml.binding.jeusDD.AccountsType;
import jeus.xml.binding.jeusDD.GroupType;
import jeus.xml.binding.jeusDD.GroupsType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.UserType;
import jeus.xml.binding.jeusDD.UsersType;
import jeus.xml.binding.util.JAXBContextFactory;

/**
 * Reads an accounts file (users with their passwords and groups) into the subjects of a domain.
 */
public class XMLAccountConverter {
    private final String domainName;
    /**
     * Rebuilt on each unmarshal; it holds one principal per group name, whether the group is
     * declared or only named by a user.
     */
    private final Map groupsTable = new HashMap(); // group name -> GroupPrincipalImpl

    public XMLAccountConverter(String domainName) {
        this.domainName = domainName;
    }

    /**
     * The users of the file as subjects: the user's principal, a group principal per group, and
     * a password factory holding the stored password.
     */
    public Object unmarshal(File file) throws Exception {
        Object root = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createUnmarshaller().unmarshal(file);
        // The unmarshaller may hand back the root wrapped in a JAXBElement; in that case the
        // accounts object is its value.
        if (root instanceof JAXBElement) {
            root = ((JAXBElement) root).getValue();
        }
        AccountsType accounts = (AccountsType) root;
        List subjects = new ArrayList();
        // Cleared so that groups from an earlier file do not linger.
        groupsTable.clear();
        if (accounts.getGroups() != null) {
            for (Iterator it = accounts.getGroups().getGroup().iterator(); it.hasNext();) {
                String name = ((GroupType) it.next()).getName();
                groupsTable.put(name, new GroupPrincipalImpl(name));
            }
        }
        if (accounts.getUsers() != null) {
            for (Iterator it = accounts.getUsers().getUser().iterator(); it.hasNext();) {
                UserType user = (UserType) it.next();
                Subject subject = new Subject(domainName, new PrincipalImpl(user.getName()));
                subject.setDescription(user.getDescription());
                for (Iterator g = user.getGroup().iterator(); g.hasNext();) {
                    String group = (String) g.next();
                    // Each user gets its own group principal object, not the one stored in
                    // groupsTable.
                    subject.getPrincipals().add(new GroupPrincipalImpl(group));
                    // A group that a user names but the groups element does not declare is still
                    // added to the table.
                    if (!groupsTable.containsKey(group)) {
                        groupsTable.put(group, new GroupPrincipalImpl(group));
                    }
                }
                // A user without a password gets no credential factory.
                if (user.getPassword() != null) {
                    DefaultPasswordFactory factory = new DefaultPasswordFactory();
                    factory.setProperty("password", user.getPassword());
                    subject.getCredentialFactories().add(factory);
                }
                subjects.add(subject);
            }
        }
        return (Subject[]) subjects.toArray(new Subject[subjects.size()]);
    }

    /** the groups of the last file read (its groups and those its users name), by name */
    public Map getGroupsTable() {
        // Returns a copy, so callers changing the map leave the table alone; the principals inside
        // are the same objects.
        return new HashMap(groupsTable);
    }

    /**
     * Writes the subjects to the accounts file: each user with its stored password and its
     * groups, and every group a user names.
     */
    public void marshal(Object subjects, File file) throws Exception {
        Subject[] array = (Subject[]) subjects;
        AccountsType accounts = new AccountsType();
        UsersType users = new UsersType();
        // The TreeSet removes duplicates across users and writes the groups sorted by name.
        Set groupNames = new TreeSet();
        for (int i = 0; i < array.length; i++) {
            UserType user = new UserType();
            user.setName(array[i].getPrincipal().getName());
            user.setDescription(array[i].getDescription());
            for (Iterator it = array[i].getPrincipals().iterator(); it.hasNext();) {
                Object p = it.next();
                if (p instanceof Group) {
                    user.getGroup().add(((Group) p).getName());
                    groupNames.add(((Group) p).getName());
                }
            }
            for (Iterator it = array[i].getCredentialFactories().iterator(); it.hasNext();) {
                Object factory = it.next();
                // Only the first password factory's password is kept; later ones are ignored.
                if (factory instanceof DefaultPasswordFactory && user.getPassword() == null) {
                    user.setPassword(((DefaultPasswordFactory) factory).getProperty("password"));
                }
            }
            users.getUser().add(user);
        }
        accounts.setUsers(users);
        // When no subject holds a group principal, no groups element is written, so a group that
        // no user belongs to is not kept.
        if (!groupNames.isEmpty()) {
            GroupsType groups = new GroupsType();
            for (Iterator it = groupNames.iterator(); it.hasNext();) {
                GroupType group = new GroupType();
                group.setName((String) it.next());
                groups.getGroup().add(group);
            }
            accounts.setGroups(groups);
        }
        Marshaller marshaller = JAXBContextFactory.getContext("jeus.xml.binding.jeusDD").createMarshaller();
        // Indented output, so the written file stays readable and editable by hand.
        marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
        marshaller.marshal(new ObjectFactory().createAccounts(accounts), file);
    }
}
