package jeus.security.impl.atnrep;

import jeus.security.base.SecurityException;
import jeus.security.base.ServiceException;
import jeus.security.base.Subject;

/**
 * The subjects of a domain kept in database tables (jeus_subject, jeus_principal,
 * jeus_credential, jeus_property, which DBSubjectsConverter makes with their first user when
 * they are missing), reached through the data source bound under the "export-name" property, else
 * through the JDBC driver of the "driver", "url", "username" and "password" properties ("vendor"
 * chooses the column types). They are read at create; a subject
 * added is written to the tables too.
 */
public class DBRealmAuthenticationRepositoryService extends JeusMemoryAuthenticationRepositoryService {
    private DBSubjectsConverter conv;

    protected void doCreate() throws ServiceException, SecurityException {
        super.doCreate();
        if (getProperty("driver") == null && getProperty("export-name") == null) {
            throw new ServiceException("the database realm of " + getDomain().getName()
                    + " names neither a JDBC driver nor a datasource export name");
        }
        try {
            conv = new DBSubjectsConverter(getDomain().getName(), getProperty("export-name"), getProperty("vendor"), getProperty("driver"),
                    getProperty("url"), getProperty("username"), getProperty("password"));
            subjectManager.addSubjectsFromArray((Subject[]) conv.fromDBTable());
        } catch (Exception e) {
            throw new ServiceException("Failed reading the database realm of " + getDomain().getName(), e);
        }
    }

    protected void doDestroy() {
        try {
            conv.close();
        } catch (Exception e) {
            // the connection is gone already
        }
        super.doDestroy();
    }

    public void doAddSubject(Subject subject, boolean localAdd) throws ServiceException, SecurityException {
        super.doAddSubject(subject, localAdd);
        writeSubjectsToRepository(new Subject[] {subject});
    }

    public Object readSubjectsInRepository() throws ServiceException {
        try {
            return conv.fromDBTable();
        } catch (Exception e) {
            throw new ServiceException("Failed reading the database realm", e);
        }
    }

    public void writeSubjectsToRepository(Object subjects) throws ServiceException {
        try {
            conv.toDBTable(subjects);
        } catch (Exception e) {
            throw new ServiceException("Failed writing the database realm", e);
        }
    }
}
