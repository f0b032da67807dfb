package jeus.security.util;

import java.sql.Connection;
import java.sql.Statement;

/**
 * The database connection of a database security repository of one domain. A subclass opens it
 * (through a JDBC driver or a bound DataSource) in connect(), once, with auto-commit off.
 */
public abstract class DBRealmSQLQueryConverter {
    protected String domainName;
    /** the database vendor, which chooses the column types of the repository tables */
    protected String vendor;
    /** the JNDI name of the DataSource, for DataSource connections */
    protected String dsExportName;
    protected Connection conn;
    protected Statement stmt;

    protected abstract void connect() throws Exception;
}
