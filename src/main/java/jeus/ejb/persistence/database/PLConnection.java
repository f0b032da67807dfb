/*
 * Wraps a JDBC Connection so that each call made after the wrapper's own close() fails with a
 * localized SQLException, and, when marked for virtual auto-commit, ties that close to ending a
 * user transaction begun by PersistenceLayer.getConnection. Most methods call checkClosed and then
 * forward to the delegate unchanged. The two prepareStatementWithType variants also work with the
 * Oracle driver code: they unwrap the prepared statement down to the Oracle statement and
 * predefine its result column types. close() commits the user transaction after the delegate
 * closes, or rolls it back if the delegate's close throws.
 */
package jeus.ejb.persistence.database;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;

import javax.transaction.UserTransaction;

import jeus.ejb.schema.FieldRW;
import jeus.jdbc.common.JeusStatement;
import jeus.jdbc.connectionpool.JeusSQLException;
import jeus.jdbc.stmt.StatementWrapper;
import jeus.transaction.TxHelper;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_EJB11;

import oracle.jdbc.OracleStatement;

/**
 * This class wraps the database connection handed out by the persistence layer.
 * Once the wrapper is closed, every further call on it fails.
 * @see jeus.ejb.persistence.database.PersistenceLayer
 */

public final
class PLConnection implements Connection {

    /**
     * Delegate that every forwarded call goes to; the constructor stores it without a null check,
     * so a null here fails on first use with NullPointerException.
     */
    private Connection con = null;

    /**
     * Set only by close, and before the delegate is closed, so the wrapper counts as closed even
     * when the delegate's close throws; it tracks this wrapper's state, not the delegate's.
     */
    private boolean closed = false;

    /**
     * One of the PersistenceLayer driver codes; only a value equal to ORACLE_DRIVER changes
     * behaviour, in prepareStatementWithType.
     */
    private int driver;
    
    /** if true, close() commits the user transaction started for virtual auto-commit. */
    private boolean virtualAutoCommit;

    public
    PLConnection(Connection con, int driver) {
        super();
        this.con = con;
        this.driver = driver;
    }

    public Statement
    createStatement()
        throws SQLException {
        checkClosed();
        return con.createStatement();
    }

    public PreparedStatement
    prepareStatement(String sql)
        throws SQLException {
        checkClosed();
        return con.prepareStatement(sql);
    }
    
    /**
     * Prepares the statement, then for the Oracle driver predefines result column types: entry i
     * of typeIDs becomes the type of column i + 1, because JDBC columns are 1-based, so a
     * two-entry array defines columns 1 and 2. For other drivers typeIDs is never read, even when
     * it is null.
     */
    public PreparedStatement
    prepareStatementWithType(String sql, int[] typeIDs)
        throws SQLException {
        checkClosed();
        PreparedStatement stat = con.prepareStatement(sql);

        if (driver == PersistenceLayer.ORACLE_DRIVER) {
            for (int i = 0; i < typeIDs.length; i++) {
                Statement pstat;
                // The statement may be wrapped twice, first by StatementWrapper and then by
                // JeusStatement; both layers are peeled off before the cast, and a statement that
                // is still not an OracleStatement makes the cast throw ClassCastException.
                if (stat instanceof StatementWrapper) {
                    pstat = ((StatementWrapper) stat).getDelegateStatement();
                }
                else {
                    pstat = stat;
                }
                if (pstat instanceof JeusStatement) {
                    pstat = ((JeusStatement) pstat).getDelegate();
                }
                ((OracleStatement)pstat).defineColumnType(i + 1,typeIDs[i]);
            }
        }
        return stat;
    }

    /**
     * Same steps as the int[] variant, except that column i + 1 takes its type from the type field
     * of fields[i].
     */
    public PreparedStatement
    prepareStatementWithType(String sql, FieldRW[] fields)
        throws SQLException {
        checkClosed();
        PreparedStatement stat = con.prepareStatement(sql);

        if (driver == PersistenceLayer.ORACLE_DRIVER) {
            for (int i = 0; i < fields.length; i++) {
                Statement pstat;
                if (stat instanceof StatementWrapper) {
                    pstat = ((StatementWrapper) stat).getDelegateStatement();
                }	
                else {
                    pstat = stat;
                }
                if (pstat instanceof JeusStatement) {
                    pstat = ((JeusStatement) pstat).getDelegate();
                }
                ((OracleStatement)pstat).defineColumnType(i + 1,
                                                          fields[i].type);
            }
        }
        return stat;
    }

    public CallableStatement
    prepareCall(String sql)
        throws SQLException {
        checkClosed();
        return con.prepareCall(sql);
    }

    public String
    nativeSQL(String sql)
        throws SQLException {
        checkClosed();
        return con.nativeSQL(sql);
    }

    /**
     * Changes autocommit on the delegate only; the virtual auto-commit flag is set solely by
     * setVirtualAutoCommit and is not affected here.
     */
    public void
    setAutoCommit(boolean autoCommit)
        throws SQLException {
        checkClosed();
        con.setAutoCommit(autoCommit);
    }

    public boolean
    getAutoCommit()
        throws SQLException {
        checkClosed();
        return con.getAutoCommit();
    }

    /**
     * Commits on the delegate directly; the user transaction behind virtual auto-commit is ended
     * only by close.
     */
    public void
    commit()
        throws SQLException {
        checkClosed();
        con.commit();
    }

    public void
    rollback()
        throws SQLException {
        checkClosed();
        con.rollback();
    }

    /**
     * checkClosed runs first, so a second close throws instead of repeating the commit or
     * rollback.
     */
    public void
    close()
        throws SQLException {
        checkClosed();
        closed = true;
		// If this throws, the virtual auto-commit transaction is rolled back instead of committed.
		try {
			con.close();
		} catch (SQLException e) {
			// A failure of the rollback itself is swallowed so that the caller sees the delegate's
			// exception, which is rethrown below.
			if (virtualAutoCommit) {
				try {
					TxHelper.getUserTransaction().rollback();
				} catch (Throwable ignore) {
				}
			}
			throw e;
		}
		
		// Reached only after the delegate closed successfully; a commit failure is wrapped in a
		// JeusSQLException that keeps the cause, and since closed is already true, close cannot be
		// called again to retry.
		if (virtualAutoCommit){
			try	{
				UserTransaction userTx = TxHelper.getUserTransaction();
				userTx.commit();
			} catch (Throwable ex ) {
				throw new JeusSQLException(JeusMessage_EJB11._7125, ex);
			}
		}
    }

    /**
     * Reports only this wrapper's flag without asking the delegate, so it answers after close
     * instead of throwing.
     */
    public boolean
    isClosed() {
        return closed;
    }

    public DatabaseMetaData
    getMetaData()
        throws SQLException {
        checkClosed();
        return con.getMetaData();
    }

    public void
    setReadOnly(boolean readOnly)
        throws SQLException {
        checkClosed();
        con.setReadOnly(readOnly);
    }

    /**
     * Guard called at the start of most methods; the message text comes from ErrorMsgManager for
     * message ID _7075.
     */
    private void
    checkClosed()
        throws SQLException {
        if (closed) throw new SQLException
            (ErrorMsgManager.getLocalizedString
                 (JeusMessage_EJB11._7075));
    }

    public boolean
    isReadOnly()
        throws SQLException {
        checkClosed();
        return con.isReadOnly();
    }


    public void
    setCatalog(String catalog)
        throws SQLException {
        checkClosed();
        con.setCatalog(catalog);
    }

    public String
    getCatalog()
        throws SQLException {
        checkClosed();
        return con.getCatalog();
    }

    public void
    setTransactionIsolation(int level)
        throws SQLException {
        checkClosed();
        con.setTransactionIsolation(level);
    }

    public int
    getTransactionIsolation()
        throws SQLException {
        checkClosed();
        return con.getTransactionIsolation();
    }

    public SQLWarning
    getWarnings()
        throws SQLException {
        checkClosed();
        return con.getWarnings();
    }

    public void
    clearWarnings()
        throws SQLException {
        checkClosed();
        con.clearWarnings();
    }

    public Statement
    createStatement(int resultSetType,int resultSetConcurrency)
        throws SQLException {
        checkClosed();
        return con.createStatement(resultSetType, resultSetConcurrency);
    }

    public PreparedStatement
    prepareStatement(String sql,int resultSetType,int resultSetConcurrency)
        throws SQLException {
        checkClosed();
        return con.prepareStatement(sql, resultSetType, resultSetConcurrency);
    }

    public CallableStatement
    prepareCall(String sql,int resultSetType,int resultSetConcurrency)
        throws SQLException {
        checkClosed();
        return con.prepareCall(sql, resultSetType, resultSetConcurrency);
    }

    public Map
    getTypeMap()
        throws SQLException {
        checkClosed();
        return con.getTypeMap();
    }

    public void
    setTypeMap(Map map)
        throws SQLException {
        checkClosed();
        con.setTypeMap(map);
    }
    
    /**
     * Called by PersistenceLayer.getConnection right after it begins a user transaction for this
     * connection; from then on close commits that transaction, or rolls it back if the delegate
     * fails to close. The flag is never cleared.
     */
    public void
    setVirtualAutoCommit()
		throws SQLException {
    	checkClosed();
    	virtualAutoCommit = true;	  		
    }

    public void
    setHoldability(int holdability) throws SQLException {
        checkClosed();
        con.setHoldability(holdability);
    }
    
    public int
    getHoldability() throws SQLException {
        checkClosed();
        return con.getHoldability();
    }
    
    public Savepoint
    setSavepoint() throws SQLException {
        checkClosed();
        return con.setSavepoint();
    }
    
    public Savepoint
    setSavepoint(String name) throws SQLException {
        checkClosed();
        return con.setSavepoint(name);
    }
    
    public void
    rollback(Savepoint s) throws SQLException {
        checkClosed();
        con.rollback(s);
    }
    
    public void
    releaseSavepoint(Savepoint s) throws SQLException {
        checkClosed();
        con.releaseSavepoint(s);
    }
    
    public Statement
    createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        checkClosed();
        return con.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);
    }
    
    public PreparedStatement
    prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        checkClosed();
        return con.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }
    
    public CallableStatement
    prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
        checkClosed();
        return con.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);
    }

    public PreparedStatement
    prepareStatement(String sql, int autoGeneratedKeys) throws SQLException {
        checkClosed();
        return con.prepareStatement(sql, autoGeneratedKeys);
    }

    public PreparedStatement
    prepareStatement(String sql, int[] columnIndexes) throws SQLException {
        checkClosed();
        return con.prepareStatement(sql, columnIndexes);
    }

    public PreparedStatement
    prepareStatement(String sql, String[] columnNames) throws SQLException {
        checkClosed();
        return con.prepareStatement(sql, columnNames);
    }

    public java.sql.Clob
    createClob() throws SQLException {
        checkClosed();
        return con.createClob();
    }

    public java.sql.Blob
    createBlob() throws SQLException {
        checkClosed();
        return con.createBlob();
    }

    public java.sql.NClob
    createNClob() throws SQLException {
        checkClosed();
        return con.createNClob();
    }

    public java.sql.SQLXML
    createSQLXML() throws SQLException {
        checkClosed();
        return con.createSQLXML();
    }

    /**
     * Returns false once the wrapper is closed, without consulting the delegate or throwing.
     */
    public boolean
    isValid(int timeout) throws SQLException {
        return !closed && con.isValid(timeout);
    }

    /**
     * checkClosed is not called here because it throws a plain SQLException, which this signature,
     * declaring only SQLClientInfoException, does not allow.
     */
    public void
    setClientInfo(String name, String value) throws java.sql.SQLClientInfoException {
        con.setClientInfo(name, value);
    }

    public void
    setClientInfo(java.util.Properties properties) throws java.sql.SQLClientInfoException {
        con.setClientInfo(properties);
    }

    public String
    getClientInfo(String name) throws SQLException {
        checkClosed();
        return con.getClientInfo(name);
    }

    public java.util.Properties
    getClientInfo() throws SQLException {
        checkClosed();
        return con.getClientInfo();
    }

    public java.sql.Array
    createArrayOf(String typeName, Object[] elements) throws SQLException {
        checkClosed();
        return con.createArrayOf(typeName, elements);
    }

    public java.sql.Struct
    createStruct(String typeName, Object[] attributes) throws SQLException {
        checkClosed();
        return con.createStruct(typeName, attributes);
    }

    public void
    setSchema(String schema) throws SQLException {
        checkClosed();
        con.setSchema(schema);
    }

    public String
    getSchema() throws SQLException {
        checkClosed();
        return con.getSchema();
    }

    public void
    abort(java.util.concurrent.Executor executor) throws SQLException {
        con.abort(executor);
    }

    public void
    setNetworkTimeout(java.util.concurrent.Executor executor, int milliseconds) throws SQLException {
        checkClosed();
        con.setNetworkTimeout(executor, milliseconds);
    }

    public int
    getNetworkTimeout() throws SQLException {
        checkClosed();
        return con.getNetworkTimeout();
    }

    /**
     * Answers with this wrapper when it is itself an instance of iface, for example PLConnection
     * or Connection, and only otherwise asks the delegate; the closed flag is not checked.
     */
    public <T> T
    unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        return con.unwrap(iface);
    }

    /**
     * Mirrors unwrap: true when this wrapper or the delegate can supply iface.
     */
    public boolean
    isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || con.isWrapperFor(iface);
    }
}
