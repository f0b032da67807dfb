/*
 * Looks up a JEUS data source by JNDI name, derives a driver code from its vendor name, and
 * decides whether connections need virtual auto-commit; it then hands out connections wrapped in
 * PLConnection. When virtual auto-commit is required and the caller is not in a transaction,
 * getConnection begins a user transaction before obtaining the connection and marks the wrapper so
 * that its close commits it. Any failure while obtaining a connection closes the raw connection,
 * rolls back a transaction begun here, and surfaces as JeusSQLException.
 */
package jeus.ejb.persistence.database;

import java.sql.Connection;
import java.sql.SQLException;

import javax.naming.InitialContext;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import jeus.ejb.container.ContainerException;
import jeus.jdbc.JEUSDataSource;
import jeus.jdbc.connectionpool.JeusSQLException;
import jeus.transaction.TxHelper;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB11;

/**
 * This is a layer between the CMP entity and the database.
 */

public final
class PersistenceLayer {

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb.persistence.database");
    /**
     * Driver codes stored in db and passed to PLConnection, where only ORACLE_DRIVER is tested.
     */
    public static final int ORACLE_DRIVER = 1;
    public static final int SYBASE_DRIVER = 2;
    public static final int JEUS_MSSQL_DRIVER = 3;
    public static final int DB2_DRIVER = 4;
    public static final int INETGATE_DRIVER = 5;
    public static final int OTHER_DRIVER = 6;

    private int db;
    private int type;
    private DataSource dataSource;
    private boolean requireVirtualAC;
    /**
     * Obtained once when the instance is created and shared by every getConnection call on it.
     */
    private UserTransaction userTx = TxHelper.getUserTransaction();

    /** Constructor. */
    public PersistenceLayer(String dataSourceName) throws ContainerException {
        initDataSource(dataSourceName);
    }

    private void
    initDataSource(String dataSourceName) throws ContainerException {
        try {
            InitialContext ctx = new InitialContext();
            this.dataSource = (DataSource)ctx.lookup(dataSourceName);
            
            // This exception is thrown inside the try, so the catch below rewraps it as _7120 with
            // the data source name, the same as lookup or naming failures.
            if (dataSource instanceof JEUSDataSource == false) {
                throw new ContainerException(JeusMessage_EJB11._7189);
            }

        } catch (Throwable th) {
            throw new ContainerException(JeusMessage_EJB11._7120,
                                         dataSourceName,
                                         th);
        }
        
        JEUSDataSource jeusDataSource = (JEUSDataSource) dataSource;
        String name = jeusDataSource.getDriverVendorName();

        // An unrecognised vendor name throws _7119, and a null name throws NullPointerException
        // from equals, since this code is outside the try.
        if (name.equals("oracle")) {
            this.db = ORACLE_DRIVER;
        } else  if (name.equals("sybase")) {
            this.db = SYBASE_DRIVER;
        } else if (name.equals("mssql")) {
            this.db = JEUS_MSSQL_DRIVER;
        } else if (name.equals("db2")) {
            this.db = DB2_DRIVER;
        } else if (name.equals("inet")) {

            this.db = INETGATE_DRIVER;
        } else if (name.equals("others")) {
            this.db = OTHER_DRIVER;
        } else {
            throw new ContainerException(JeusMessage_EJB11._7119);
        }
        this.type = jeusDataSource.getType();

        // Every branch above either leaves db between ORACLE_DRIVER and OTHER_DRIVER or throws, so
        // the range test always passes; the result depends on type being 2 or 3 and on
        // isHandleNullTransaction being false.
        this.requireVirtualAC = ( (ORACLE_DRIVER <= db && db <= OTHER_DRIVER) &&
                            (type == 2 ||
                            type == 3) &&
                            !jeusDataSource.isHandleNullTransaction());
    }

    /**
     * Returns a connection for DDL.
     * For data sources of type 2 it is a connection without virtual autocommit.
     */
    public Connection
    getConnectionForDDL()
        throws SQLException {

        // Passing true skips both the user transaction and the setAutoCommit call, so a type 2
        // source returns the raw connection's autocommit state unchanged.
        if (this.type == 2) {
            return getConnection(true);
        } else {
            return getConnection(false);
        }
    }

    /**
     * Gets a connection.
     * @param inTx if true, it returns a connection without virtual autocommit.
     */
    public Connection
    getConnection(boolean inTx)
        throws SQLException {
        
        Connection con = null;
        boolean txStarted = false;
        try {
            // There are three cases: inTx false with requireVirtualAC begins a transaction and
            // marks the wrapper; inTx false without it sets real autocommit on the raw connection;
            // inTx true leaves the connection as obtained.
            if (inTx == false && requireVirtualAC) {
                this.userTx.begin();
                txStarted = true;
            }

            con = this.dataSource.getConnection();
            PLConnection pcon = new PLConnection(con, db);

            // Start virtual auto-commit
            // note: if in transaction, no need to set autocommit value.
            if (txStarted) { 
                pcon.setVirtualAutoCommit();
            } else if (inTx == false) {
                con.setAutoCommit(true);
            }

            return pcon;

        } catch (Throwable th) {
            // Cleanup failures are only logged, so the caller always receives _7122 wrapping the
            // original failure.
            if (con != null) {
                try {
                    con.close();
                } catch (Throwable t) {
                    if (logger.isLoggable(JeusMessage_EJB11._7121_LEVEL)) {
                        logger.log(JeusMessage_EJB11._7121_LEVEL,
                                JeusMessage_EJB11._7121, t);
                    }
                }
            }

            if (txStarted) {
                try {
                    this.userTx.rollback();
                } catch (Throwable t) {
                    if (logger.isLoggable(JeusMessage_EJB11._7123_LEVEL)) {
                        logger.log(JeusMessage_EJB11._7123_LEVEL,
                                JeusMessage_EJB11._7123, t);
                    }
                }
            }

            throw new JeusSQLException(JeusMessage_EJB11._7122, th);
        }
    }
}
