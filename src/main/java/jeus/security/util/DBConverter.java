package jeus.security.util;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import jeus.security.impl.atnrep.db.SeqNoTable;

/**
 * Converts between the security objects of a domain and the tables of a database repository,
 * reached through the data source bound under an export name, else through a JDBC driver (its
 * class, URL, user and password). A subclass makes its tables in create() and reads and writes its
 * objects.
 */
public abstract class DBConverter {
    private final String driver;
    private final String url;
    private final String user;
    private final String password;
    /** the data source the connection is taken from, when an export name is given */
    private final DataSourceConverter dataSource;

    private Connection conn;

    /** the statements and results of the open connection, closed by close() */
    private final List opened = new ArrayList();

    /** the database vendor, which chooses the column types of the tables */
    protected String vendor;

    protected SeqNoTable seqNoTable = new SeqNoTable(null);

    protected DBConverter(String exportName, String driver, String url, String user, String password) {
        this.dataSource = exportName == null ? null : new DataSourceConverter(null, exportName);
        this.driver = driver;
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /** Opens the connection, once, with auto-commit off. */
    protected void connect() throws Exception {
        if (conn == null && dataSource != null) {
            dataSource.selectConnect();
            conn = dataSource.conn;
            dataSource.conn = null;
        } else if (conn == null) {
            Properties props = new Properties();
            if (user != null) {
                props.put("user", user);
            }
            if (password != null) {
                props.put("password", password);
            }
            Driver d = (Driver) Class.forName(driver, true, DBConverter.class.getClassLoader()).getDeclaredConstructor()
                    .newInstance();
            conn = d.connect(url, props);
            if (conn == null) {
                throw new SQLException("the driver " + driver + " does not take the URL " + url);
            }
            conn.setAutoCommit(false);
        }
    }

    /** Closes the statements and results read so far, and the connection. */
    public void close() throws Exception {
        for (Iterator it = opened.iterator(); it.hasNext();) {
            ((AutoCloseable) it.next()).close();
        }
        opened.clear();
        if (conn != null) {
            conn.close();
            conn = null;
        }
    }

    /** the rows of the query, its parameters bound in order */
    protected ResultSet executeSelectQuery(String query, String[] params) throws Exception {
        connect();
        PreparedStatement stmt = conn.prepareStatement(query);
        opened.add(stmt);
        for (int i = 0; params != null && i < params.length; i++) {
            stmt.setString(i + 1, params[i]);
        }
        ResultSet rs = stmt.executeQuery();
        opened.add(rs);
        return rs;
    }

    /**
     * Runs the statements in one transaction; a statement that takes parameters gets the next
     * values its table queued (DBRepositoryTable.parameterized).
     */
    protected void executeUpdate(String[] queries) throws Exception {
        connect();
        try {
            for (int i = 0; i < queries.length; i++) {
                try (PreparedStatement stmt = conn.prepareStatement(queries[i])) {
                    if (stmt.getParameterMetaData().getParameterCount() > 0) {
                        String[] values = DBRepositoryTable.nextParameters();
                        for (int j = 0; j < values.length; j++) {
                            stmt.setString(j + 1, values[j]);
                        }
                    }
                    stmt.executeUpdate();
                }
            }
            conn.commit();
        } catch (SQLException e) {
            conn.rollback();
            throw e;
        } finally {
            DBRepositoryTable.clearParameters();
        }
    }

    /** whether the query (its one parameter the domain) finds rows; false when its table is missing */
    protected boolean checkExist(String query, String domainName) throws Exception {
        try {
            return executeSelectQuery(query, new String[] {domainName}).next();
        } catch (SQLException e) {
            conn.rollback();
            return false;
        }
    }

    /** Makes the sequence table with its first rows, unless it is there. */
    protected void createSeqNoTable() throws Exception {
        seqNoTable = new SeqNoTable(vendor);
        List init = seqNoTable.getInitQuery();
        create(new String[] {seqNoTable.getCreateQuery()}, (String[]) init.toArray(new String[init.size()]));
    }

    /**
     * Makes the tables and fills them with their first rows; a table that is there already keeps
     * its rows.
     */
    protected void create(String[] createSqls, String[] initDataSqls) throws Exception {
        connect();
        for (int i = 0; i < createSqls.length; i++) {
            try (Statement stmt = conn.createStatement()) {
                stmt.executeUpdate(createSqls[i]);
                conn.commit();
            } catch (SQLException e) {
                // there already
                conn.rollback();
            }
        }
        for (int i = 0; i < initDataSqls.length; i++) {
            try (Statement stmt = conn.createStatement()) {
                stmt.executeUpdate(initDataSqls[i]);
                conn.commit();
            } catch (SQLException e) {
                // the row is there already
                conn.rollback();
            }
        }
    }

    /** Makes the tables of the repository if they are not there. */
    public abstract void create() throws Exception;

    /** all objects of the repository */
    protected abstract Object fromDBTable() throws Exception;

    /** the objects of the named principal */
    protected abstract Object fromDBTable(String name) throws Exception;

    /** Writes the objects to the repository. */
    protected abstract void toDBTable(Object object) throws Exception;
}
