/*
 * Converts between arrays of Subject objects and rows in the subject, principal, credential,
 * property and group-member tables for one domain. The two fromDBTable methods build Subjects by
 * walking principal rows, then credential rows keyed by subject id, then property rows keyed by
 * credential id, which setProps copies into each factory. toDBTable runs addToDB, which queues
 * every insert, update and delete statement and draws new ids from the sequence table, and then
 * runs the whole list in one executeUpdate call. The table helper fields act both as query
 * builders and as mutable row holders, so each setter must run before the statement that reads it
 * is generated.
 */
package jeus.security.impl.atnrep;

import java.security.Principal;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

import jeus.security.base.CredentialFactory;
import jeus.security.base.PropertyHolder;
import jeus.security.base.Subject;
import jeus.security.impl.atnrep.db.CredentialTable;
import jeus.security.impl.atnrep.db.GroupMemberTable;
import jeus.security.impl.atnrep.db.PrincipalTable;
import jeus.security.impl.atnrep.db.PropertyTable;
import jeus.security.impl.atnrep.db.SubjectTable;
import jeus.security.util.Constants;
import jeus.security.util.DBConverter;
import jeus.security.util.InstanceMaker;

/**
 * Reads Subject objects from and writes them to the data store.
 */
public class DBSubjectsConverter extends DBConverter {
    /**
     * Domain whose subjects this converter reads and writes. It is passed to the subject select
     * query, and rows from the subject domain query are kept only when their domain column equals
     * it.
     */
    private String domainName;

    /**
     * Table helpers built in create(). Each helper builds queries and also, through its setters or
     * getObject, holds the values of one row, and it is reused row after row.
     */
    private SubjectTable subjectTable = null;
    private PrincipalTable principalTable = null;
    private CredentialTable credentialTable = null;
    private PropertyTable propertyTable = null;

    /**
     * Used only to list group members when fromDBTable(String) resolves a group principal, and to
     * create that table.
     */
    private GroupMemberTable groupTable = null;

    /**
     * vendor is assigned before create() is called because create() builds every table helper from
     * it.
     */
    public DBSubjectsConverter(String domainName, String exportName, String vendor, String dsClassName, String url, String user,
            String password) throws Exception {
        super(exportName, dsClassName, url, user, password);

        this.domainName = domainName;
        this.vendor = vendor;

        create();
    }

    @Override
    protected Object fromDBTable() throws Exception {
        super.close();
        Vector v = new Vector();
        ResultSet subjectResultSet = executeSelectQuery(subjectTable.getSelectQuery(), new String[]{domainName});

        while (subjectResultSet.next()) {
            SubjectTable subject = subjectTable.getObject(subjectResultSet);

            ResultSet principalResultSet = executeSelectQuery(principalTable.getPrinicpalQuery(), new String[]{subject.getSubjectId()});
            if (principalResultSet.next()) {
                PrincipalTable prince = principalTable.getObject(principalResultSet);
                // A null class name falls back to the default user principal class, and later rows
                // fall back to the default group principal class.
                String clazz = (prince.getClassname() == null)
                        ? Constants.DEFAULT_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                Principal thePrince = (Principal)
                        InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});

                Subject cur = new Subject(domainName, thePrince);

                while (principalResultSet.next()) { // other group
                    PrincipalTable group = principalTable.getObject(principalResultSet);
                    String grClazz = (group.getClassname() == null)
                            ? Constants.DEFAULT_GROUP_PRINCIPAL_IMPL_CLASSNAME : group.getClassname();
                    cur.getPrincipals().add(InstanceMaker.makeInstance(grClazz, new Object[]{group.getName()}));
                }
                principalResultSet.close();

                // Credentials are looked up by the main principal's subject id, so every factory
                // of the subject is attached to cur.
                ResultSet credentialResultSet = executeSelectQuery(credentialTable.getSelectQuery(), new String[]{prince.getSubjectId()});
                while (credentialResultSet.next()) {
                    CredentialTable cred = credentialTable.getObject(credentialResultSet);
                    String cfClazz = (cred.getClassname() == null)
                            ? Constants.DEFAULT_CREDENTIAL_FACTORY_IMPL_CLASSNAME : cred.getClassname();
                    // The factory is built with no constructor arguments and is filled only from
                    // its property rows.
                    CredentialFactory factory = (CredentialFactory) InstanceMaker.makeInstance(cfClazz, null);

                    ResultSet propertyResultSet = executeSelectQuery(propertyTable.getSelectQuery(), new String[]{cred.getCredentialId()});

                    setProps(factory, propertyResultSet);
                    propertyResultSet.close();
                    cur.getCredentialFactories().add(factory);
                }
                credentialResultSet.close();
                v.add(cur);
            } else {
                throw new Exception("principal does not exist");
            }
        }
        subjectResultSet.close();

        return v.toArray(new Subject[v.size()]);
    }

    @Override
    protected Object fromDBTable(String principalName) throws Exception {
        super.connect();
        Vector v = new Vector();
        ResultSet principalResultSet = executeSelectQuery(principalTable.getSelectQuery(), new String[]{principalName});

        if (principalResultSet.next()) { //prince
            // One name can be stored under subjects of several domains, so the subject rows for
            // this id are filtered by domain below.
            ResultSet subjectResultSet = executeSelectQuery(subjectTable.getDomainQuery(), new String[]{principalResultSet.getString("subjectid")});
            while (subjectResultSet.next()) { // current domain's subject
                if (subjectResultSet.getString("domain").equals(domainName)) {

                    // The principal cursor still points at its first row here, so prince is the
                    // row that was looked up by name.
                    PrincipalTable prince = principalTable.getObject(principalResultSet);
                    Principal thePrince = null;
                    Subject cur = null;
                    String clazz = null;

                    if (prince.isIsuser()) { // user
                        clazz = (prince.getClassname() == null)
                                ? Constants.DEFAULT_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                        thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                        cur = new Subject(domainName, thePrince);
                        v.add(cur);
                        // Add other users of same subject
                        String subjectId = prince.getSubjectId();
                        String otherSubjectId = null;
                        Subject newcur = null;
                        // Each remaining row either joins newcur, when newcur exists and its
                        // subject id equals the previous row's, or starts a new Subject built with
                        // that row's isuser flag. Example: ids A, A, B after the first row: the
                        // first A starts a Subject, the second A joins it as a group principal,
                        // and B starts another Subject.
                        while (principalResultSet.next()) {
                            prince = principalTable.getObject(principalResultSet);
                            otherSubjectId = prince.getSubjectId();
                            if (newcur != null && subjectId.equals(otherSubjectId)) {
                                clazz = (prince.getClassname() == null) ? Constants.DEFAULT_GROUP_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                                thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                                newcur.getPrincipals().add(thePrince);
                            } else {
                                clazz = (prince.getClassname() == null)
                                        ? Constants.DEFAULT_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                                thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                                newcur = new Subject(domainName, thePrince, prince.isIsuser());
                                v.add(newcur);
                            }
                            subjectId = otherSubjectId;
                        }
                    } else { // group
                        clazz = (prince.getClassname() == null)
                                ? Constants.DEFAULT_GROUP_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                        ResultSet groupResultSet = executeSelectQuery(groupTable.getPrinicpalQuery(), new String[]{domainName, prince.getName()});

                        if (groupResultSet != null) {
                            // A group with no member rows fails the call rather than returning
                            // only the group Subject.
                            if (!groupResultSet.next()) {
                                throw new Exception("group does not exist");
                            }
                        }

                        do {
                            GroupMemberTable group = groupTable.getObject(groupResultSet);
                            // Each member name is expanded through getSubjectObj, which throws if
                            // the member has no principal row.
                            v.addAll(Arrays.asList(getSubjectObj(group.getUserName())));
                        } while (groupResultSet.next());
                        thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                        cur = new Subject(domainName, thePrince);
                        v.add(cur);
                        groupResultSet.close();
                    }

                    // Credential
                    ResultSet credentialResultSet = executeSelectQuery(credentialTable.getSelectQuery(),
                            new String[]{prince.getSubjectId()});
                    // Credentials are looked up by the subject id of the row prince holds at this
                    // point and are attached to cur, which is the user's or the group's own
                    // Subject.
                    while (credentialResultSet.next()) {
                        CredentialTable cred = credentialTable.getObject(credentialResultSet);
                        String cfClazz = (cred.getClassname() == null)
                                ? Constants.DEFAULT_CREDENTIAL_FACTORY_IMPL_CLASSNAME : cred.getClassname();
                        CredentialFactory factory = (CredentialFactory) InstanceMaker.makeInstance(cfClazz, null);

                        ResultSet propertyResultSet = executeSelectQuery(propertyTable.getSelectQuery(),
                                new String[]{cred.getCredentialId()});
                        setProps(factory, propertyResultSet);
                        propertyResultSet.close();
                        cur.getCredentialFactories().add(factory);
                    }

                    credentialResultSet.close();
                }
            }
            subjectResultSet.close();
        }
        principalResultSet.close();
        return v.toArray(new Subject[v.size()]);
    }

    /**
     * Builds Subjects for one member name the same way the user branch of fromDBTable(String)
     * does, except that each new Subject uses the two-argument constructor. It throws when the
     * name has no principal row.
     */
    private Object[] getSubjectObj(String principalName) throws Exception {
        Vector v = new Vector();
        ResultSet principalResultSet = executeSelectQuery(principalTable.getSelectQuery(), new String[] { principalName });

        if (principalResultSet.next()) {
            PrincipalTable prince = principalTable.getObject(principalResultSet);
            String clazz = (prince.getClassname() == null)
                    ? Constants.DEFAULT_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
            Principal thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
            Subject cur = new Subject(domainName, thePrince);
            v.add(cur);
            // Add other users of same subject
            String subjectId = prince.getSubjectId();
            String otherSubjectId = null;
            Subject newcur = null;

            while (principalResultSet.next()) { // other group
                prince = principalTable.getObject(principalResultSet);
                otherSubjectId = prince.getSubjectId();
                if (newcur != null && subjectId.equals(otherSubjectId)) {
                    clazz = (prince.getClassname() == null)
                            ? Constants.DEFAULT_GROUP_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                    thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                    newcur.getPrincipals().add(thePrince);
                } else {
                    clazz = (prince.getClassname() == null)
                            ? Constants.DEFAULT_PRINCIPAL_IMPL_CLASSNAME : prince.getClassname();
                    thePrince = (Principal) InstanceMaker.makeInstance(clazz, new Object[]{prince.getName()});
                    newcur = new Subject(domainName, thePrince);
                    v.add(newcur);
                }
                subjectId = otherSubjectId;
            }
        } else {
            throw new Exception("principal does not exist");
        }
        principalResultSet.close();
        return v.toArray(new Subject[v.size()]);
    }

    /**
     * Copies every property row into the holder. A null value is stored as "true", which mirrors
     * addToDB, where a "true" value is written as null. Example: a row named flag with a null
     * value reads back as flag=true.
     */
    private void setProps(PropertyHolder prop, ResultSet props) throws Exception {
        while (props.next()) {
            PropertyTable pt = propertyTable.getObject(props);
            String name = pt.getName();
            String value = pt.getValue();
            if (value != null) {
                prop.setProperty(name, value);
            } else {
                prop.setProperty(name, "true");
            }
        }
    }

    @Override
    protected void toDBTable(Object object) throws Exception {
        // Every statement is collected before any runs, and the list is then executed in a single
        // executeUpdate call after the connection is opened.
        super.connect();
        Vector querys = new Vector();
        Subject[] infos = (Subject[]) object;

        addToDB(infos, querys);

        String[] queryList = new String[querys.size()];
        querys.toArray(queryList);
        executeUpdate(queryList);

        super.close();
    }

    /**
     * Queues the insert and update statements for the given subjects. Subject ids come from the
     * jeus_subject sequence: the next id is the stored value plus one, and each newly inserted
     * principal takes one id. Example: stored 10 with two new principals gives ids 11 and 12, and
     * 12 is written back. With no new principals, 10 is written back unchanged. Credential ids
     * come from the jeus_credential sequence the same way.
     */
    private void addToDB(Subject[] infos, Vector querys) throws Exception {
        // start sequenceno
        ResultSet seqNoResultSet = executeSelectQuery(seqNoTable.getSelectQuery(), new String[]{"jeus_subject"});
        // The sequence rows for jeus_subject and jeus_credential are read without a check, so both
        // rows must already exist.
        seqNoResultSet.next();
        int currentSeqno = Integer.parseInt(
                seqNoResultSet.getString("currentseqno"));
        // After this step currentSeqno always holds the next free subject id, not the last one
        // used.
        currentSeqno++;
        ResultSet credentialSeqNo = executeSelectQuery(seqNoTable.getSelectQuery(), new String[]{"jeus_credential"});
        credentialSeqNo.next();
        // The credential id is not advanced here. Each factory pre-increments it, so after the
        // loop it holds the last id used.
        int id = Integer.parseInt(credentialSeqNo.getString("currentseqno"));

        for (int i = 0; i < infos.length; i++) {
            Subject info = infos[i];

            String mainPrincipalName = info.getPrincipal().getName();
            String mainSubjectId = null;

            // These fields are set before the lookup, so the update or insert queries built from
            // principalTable below pick up this class, name and user flag.
            principalTable.setClassname(info.getPrincipal().getClass().getName());
            principalTable.setName(mainPrincipalName);
            principalTable.setIsuser(true);

            // The name may be stored for other domains too; only a subject of this domain is
            // updated, else the user is new here.
            ResultSet principalResultSet = executeSelectQuery(principalTable.getSelectQuery(), new String[]{mainPrincipalName});
            // If several stored subjects of this domain carry the name, an update is queued for
            // each of them, and mainSubjectId ends up as the last one found.
            while (principalResultSet.next()) { // update subject id
                ResultSet subjectResultSet = executeSelectQuery(subjectTable.getDomainQuery(), new String[]{principalResultSet.getString("subjectid")});

                while (subjectResultSet.next()) {
                    if (subjectResultSet.getString("domain").equals(domainName)) {
                        mainSubjectId = subjectResultSet.getString("subjectid");
                        principalTable.setSubjectId(mainSubjectId);
                        querys.add(principalTable.execUpdateQuery());
                    }
                }
                subjectResultSet.close();
            }
            principalResultSet.close();
            if (mainSubjectId == null) { // new user
                subjectTable.setDomain(info.getDomainName());
                subjectTable.setSubjectId(Integer.toString(currentSeqno));
                subjectTable.setDescription(info.getDescription());
                querys.add(subjectTable.execInsertQuery());

                principalTable.setSubjectId(Integer.toString(currentSeqno));
                querys.add(principalTable.execInsertQuery());

                // Credential rows link to mainSubjectId.
                mainSubjectId = Integer.toString(currentSeqno);
                currentSeqno++;
            }

            Iterator iter = info.getPrincipals().iterator();
            while (iter.hasNext()) {
                Principal principal = (Principal) iter.next();
                // The main principal was already handled above, so it is not stored a second time
                // as a group principal.
                if (principal.equals(info.getPrincipal())) {
                    continue;
                }

                String principalName = principal.getName();

                principalTable.setClassname(principal.getClass().getName());
                principalTable.setName(principalName);
                principalTable.setIsuser(false);
                principalResultSet = executeSelectQuery(principalTable.getSelectQuery(), new String[]{principalName});

                boolean stored = false; // in this domain
                while (principalResultSet.next()) {
                    ResultSet subjectResultSet = executeSelectQuery(subjectTable.getDomainQuery(), new String[]{principalResultSet.getString("subjectid")});

                    while (subjectResultSet.next()) {
                        if (subjectResultSet.getString("domain").equals(domainName)) {
                            principalTable.setSubjectId(subjectResultSet.getString("subjectid"));
                            querys.add(principalTable.execUpdateQuery());
                            stored = true;
                        }
                    }
                    subjectResultSet.close();
                }
                principalResultSet.close();
                // A non-main principal not yet stored in this domain gets a subject row of its
                // own, which uses up one subject id.
                if (!stored) {
                    subjectTable.setDomain(info.getDomainName());
                    subjectTable.setSubjectId(Integer.toString(currentSeqno));
                    subjectTable.setDescription(info.getDescription());
                    querys.add(subjectTable.execInsertQuery());

                    principalTable.setSubjectId(Integer.toString(currentSeqno));
                    querys.add(principalTable.execInsertQuery());

                    currentSeqno++;
                }
            }

            iter = infos[i].getCredentialFactories().iterator();

            // The delete statements are queued ahead of this subject's credential inserts, so they
            // run before them in the single batch.
            credentialTable.setSubjectId(mainSubjectId);
            querys.add(credentialTable.getDeleteQuery());
            querys.add(propertyTable.getDeleteQuery());

            while (iter.hasNext()) {
                CredentialFactory factory = (CredentialFactory) iter.next();
                // Example: a stored value of 5 and three factories give credential ids 6, 7 and 8,
                // and 8 is written back at the end.
                credentialTable.setCredentialId(Integer.toString(++id));
                credentialTable.setSubjectId(mainSubjectId);
                credentialTable.setClassname(factory.getClass().getName());

                querys.add(credentialTable.execInsertQuery());

                Enumeration en = factory.propertyNames();
                while (en.hasMoreElements()) {
                    String name = (String) en.nextElement();
                    String value = factory.getProperty(name);

                    propertyTable.setCredentialId(credentialTable.getCredentialId());
                    propertyTable.setName(name);
                    // The value is written as null when it is null or equals "true", and setProps
                    // reads both cases back as "true".
                    propertyTable.setValue(null);
                    if (value != null) {
                        if (!value.equals("true")) {
                            propertyTable.setValue(value);
                        }
                    }
                    querys.add(propertyTable.execInsertQuery());
                }
            }
        }
        seqNoResultSet.close();
        credentialSeqNo.close();
        querys.add(seqNoTable.execUpdateQuery(Integer.toString(id), "jeus_credential"));

        // One is subtracted because currentSeqno is the next free id, not the last one assigned.
        querys.add(seqNoTable.execUpdateQuery(Integer.toString(currentSeqno - 1), "jeus_subject"));
    }

    @Override
    public void create() throws Exception {
        subjectTable = new SubjectTable(vendor, domainName);
        principalTable = new PrincipalTable(vendor);
        credentialTable = new CredentialTable(vendor);
        propertyTable = new PropertyTable(vendor);

        groupTable = new GroupMemberTable(vendor, domainName);

        if (!super.checkExist(subjectTable.getCheckquery(), domainName)) {

            createSeqNoTable();

            ArrayList createSqlList = new ArrayList();
            createSqlList.add(subjectTable.getCreateQuery());
            createSqlList.add(principalTable.getCreateQuery());
            createSqlList.add(groupTable.getCreateQuery());
            createSqlList.add(credentialTable.getCreateQuery());
            createSqlList.add(propertyTable.getCreateQuery());

            ArrayList initDataSqlList = new ArrayList();
            initDataSqlList.addAll(subjectTable.getInitQuery());
            initDataSqlList.addAll(principalTable.getInitQuery());
            initDataSqlList.addAll(groupTable.getInitQuery());
            initDataSqlList.addAll(credentialTable.getInitQuery());
            initDataSqlList.addAll(propertyTable.getInitQuery());

            ArrayList dropSqlList = new ArrayList();
            dropSqlList.add(subjectTable.getDropQuery());
            dropSqlList.add(principalTable.getDropQuery());
            dropSqlList.add(groupTable.getDropQuery());
            dropSqlList.add(credentialTable.getDropQuery());
            dropSqlList.add(propertyTable.getDropQuery());

            String[] dropSqls = new String[dropSqlList.size()];
            dropSqlList.toArray(dropSqls);

            String[] createSqls = new String[createSqlList.size()];
            createSqlList.toArray(createSqls);

            String[] initDataSqls = new String[initDataSqlList.size()];
            initDataSqlList.toArray(initDataSqls);

            // The create statements and then the initial-data statements are passed in the order
            // subject, principal, group member, credential, property.
            super.create(createSqls, initDataSqls);
        }
    }
}
