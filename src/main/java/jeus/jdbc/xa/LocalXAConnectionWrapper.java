/*
 * Passes JDBC calls through to one physical Connection while keeping a logical open/closed state.
 * Nearly every method first runs checkLogicalConnectionOpen, so once forceClose has run, calls
 * fail with SQLException instead of reaching the driver. close() leaves everything open.
 * forceClose is the only method here that closes the physical connection, and it then reports
 * pooledConn to the ConnectionPool through connectionClosed. When
 * JeusJDBCProperties.USE_STATEMENT_WRAPPER is set, created statements come back wrapped with this
 * object as their connection; otherwise the driver's own objects are returned. A reference count
 * starting at 1 is adjusted by callers through incrementReference and decrementReferenceAndGet.
 */
package jeus.jdbc.xa;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.NClob;
import java.sql.SQLClientInfoException;
import java.sql.SQLXML;
import java.sql.Struct;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Savepoint;
import java.sql.Statement;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import jeus.jdbc.common.JeusConnection;
import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.common.MetadataWrapper;
import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.jdbc.connectionpool.JDBCResource;
import jeus.jdbc.stmt.CallableStatementWrapper;
import jeus.jdbc.stmt.PreparedStatementWrapper;
import jeus.jdbc.stmt.StatementWrapper;
import jeus.util.properties.JeusJDBCProperties;
import jeus.util.trace.ManagedResource;

public class LocalXAConnectionWrapper implements JeusConnection {

  /**
   * The physical driver connection behind each delegated call; only forceClose closes it, since
   * close() is a no-op.
   */
  private Connection actualConn;

  /**
   * Nothing in this class sets this; isClosed() also returns true after forceClose, since usability
   * is tracked by isLogicalConnectionClosed.
   */
  private boolean isClosed;
  /**
   * Set by forceClose and never reset, so once it is true the wrapper stays unusable.
   */
  private boolean isLogicalConnectionClosed;

  /**
   * The pool told through connectionClosed about pooledConn when forceClose runs;
   * setConnectionPool can replace it after construction.
   */
  private ConnectionPool connectionPool;

  private JeusPooledConnection pooledConn;

  private JDBCResource managedResource;

  /**
   * Starts at 1, so a single decrementReferenceAndGet with no prior incrementReference returns 0.
   */
  private volatile int referenceCount = 1;

  /**
   * Only stores the references; the logical connection starts open and managedResource stays null.
   */
  public LocalXAConnectionWrapper(Connection con,
                                  JeusPooledConnection pCon,
                                  ConnectionPool connectionPool) {
    this.actualConn = con;
    this.connectionPool = connectionPool;
    this.pooledConn = pCon;
  }

  /**
   * The guard runs first, so a closed wrapper fails before reaching the driver;
   * USE_STATEMENT_WRAPPER decides whether the caller gets a wrapper bound to this connection or
   * the driver's statement.
   */
  public Statement createStatement() throws SQLException {
    checkLogicalConnectionOpen();
    Statement statement  =  actualConn.createStatement();

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new StatementWrapper(this, statement) : statement;
  }

  /**
   * Depends only on the flag that forceClose sets, not on the physical connection's own state.
   */
  private void checkLogicalConnectionOpen() throws SQLException
  {
	  if(isLogicalConnectionClosed)
	  {
		  throw new SQLException("This local XA connection was already closed when transaction created by that connection had been completed.");
	  }
  }
  
  /**
   * The driver's statement passes through unchanged apart from the optional wrapper; no statement
   * cache is used here.
   */
  public PreparedStatement prepareStatement(String sql) throws SQLException {
    checkLogicalConnectionOpen();
    PreparedStatement preparedStatement = actualConn.prepareStatement(sql);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  /**
   * Same guard, delegate and wrap steps as prepareStatement, using CallableStatementWrapper.
   */
  public CallableStatement prepareCall(String sql) throws SQLException {
    checkLogicalConnectionOpen();
    CallableStatement callableStatement = actualConn.prepareCall(sql);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new CallableStatementWrapper(this, callableStatement) : callableStatement;
  }

  /**
   * The driver does the translation; the wrapper adds no SQL handling of its own.
   */
  public String nativeSQL(String sql) throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.nativeSQL(sql);
  }

  /**
   * Auto-commit goes straight to the physical connection; this wrapper keeps no copy, so reads
   * always come from the driver.
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setAutoCommit(autoCommit);
  }

  public boolean getAutoCommit() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getAutoCommit();
  }

  /**
   * A local commit on the physical connection, refused once forceClose has run.
   */
  public void commit() throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.commit();
  }

  public void rollback() throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.rollback();
  }

  /**
   * Do nothing
   *
   * @throws SQLException
   */
  public void close() throws SQLException {
    //do nothing
  }

  /**
   * Ignores actualConn.isClosed(), so a driver connection closed by other means reads as open
   * until forceClose; the method itself never throws.
   */
  public boolean isClosed() throws SQLException {
    return isClosed || isLogicalConnectionClosed;
  }

  /**
   * Metadata is always wrapped in MetadataWrapper with this wrapper as owner, whatever
   * USE_STATEMENT_WRAPPER says.
   */
  public DatabaseMetaData getMetaData() throws SQLException {
    checkLogicalConnectionOpen();
    return new MetadataWrapper(this,
                               actualConn.getMetaData());
  }

  public void setReadOnly(boolean readOnly) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setReadOnly(readOnly);
  }

  public boolean isReadOnly() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.isReadOnly();
  }

  public void setCatalog(String catalog)
      throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setCatalog(catalog);
  }

  public String getCatalog() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getCatalog();
  }

  /**
   * The level is passed unchecked, and the driver decides whether it is valid.
   */
  public void setTransactionIsolation(int level) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setTransactionIsolation(level);
  }

  public int getTransactionIsolation() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getTransactionIsolation();
  }

  public SQLWarning getWarnings() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getWarnings();
  }

  public void clearWarnings() throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.clearWarnings();
  }

  /**
   * The overloads that take result set type, concurrency or holdability follow the
   * createStatement() steps and differ only in the arguments forwarded.
   */
  public Statement createStatement(int resultSetType, int resultSetConcurrency)
      throws SQLException {
    checkLogicalConnectionOpen();
    Statement statement = actualConn.createStatement(resultSetType,
                                                            resultSetConcurrency);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new StatementWrapper(this, statement) : statement;
  }

  /**
   * Three-argument overload; the driver's statement is wrapped the same way as in
   * prepareStatement(String).
   */
  public PreparedStatement prepareStatement(String sql, int resultSetType,
                                            int resultSetConcurrency)
      throws SQLException {
    checkLogicalConnectionOpen();
    PreparedStatement preparedStatement = actualConn.prepareStatement(sql,
                                                                             resultSetType,
                                                                             resultSetConcurrency);
    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  public CallableStatement prepareCall(String sql, int resultSetType,
                                       int resultSetConcurrency)
      throws SQLException {
    checkLogicalConnectionOpen();
    CallableStatement callableStatement = actualConn.prepareCall(sql, resultSetType,
                                                       resultSetConcurrency);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new CallableStatementWrapper(this, callableStatement) : callableStatement;
  }

  /**
   * No copy is made here; the caller gets whatever map object the driver returns.
   */
  public Map getTypeMap() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getTypeMap();
  }

  public void setTypeMap(Map map) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setTypeMap(map);
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#setHoldability(int)
   */
  public void setHoldability(int holdability) throws SQLException {
    // No holdability is remembered here; the value lives only on the physical connection.
    checkLogicalConnectionOpen();
    actualConn.setHoldability(holdability);
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#getHoldability()
   */
  public int getHoldability() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getHoldability();
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#setSavepoint()
   */
  public Savepoint setSavepoint() throws SQLException {
    // Savepoints come straight from the driver and are not wrapped, so they belong to actualConn.
    checkLogicalConnectionOpen();
    return actualConn.setSavepoint();
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#setSavepoint(java.lang.String)
   */
  public Savepoint setSavepoint(String name) throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.setSavepoint(name);
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#rollback(java.sql.Savepoint)
   */
  public void rollback(Savepoint savepoint) throws SQLException {
    // Rolling back to a savepoint is refused after forceClose, just like the full rollback.
    checkLogicalConnectionOpen();
    actualConn.rollback(savepoint);
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#releaseSavepoint(java.sql.Savepoint)
   */
  public void releaseSavepoint(Savepoint savepoint) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.releaseSavepoint(savepoint);
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#createStatement(int, int, int)
   */
  public Statement createStatement(int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkLogicalConnectionOpen();
    Statement statement =
        actualConn.createStatement(resultSetType, resultSetConcurrency, resultSetHoldability);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new StatementWrapper(this, statement) : statement;
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#prepareStatement(java.lang.String, int, int, int)
   */
  public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkLogicalConnectionOpen();
    PreparedStatement preparedStatement =
        actualConn.prepareStatement(sql, resultSetType, resultSetConcurrency, resultSetHoldability);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#prepareCall(java.lang.String, int, int, int)
   */
  public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException {
    checkLogicalConnectionOpen();
    CallableStatement callableStatement =
        actualConn.prepareCall(sql, resultSetType, resultSetConcurrency, resultSetHoldability);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new CallableStatementWrapper(this, callableStatement) : callableStatement;
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#prepareStatement(java.lang.String, int)
   */
  public PreparedStatement prepareStatement(String sql,
                                            int autoGeneratedKeys) throws SQLException {
    checkLogicalConnectionOpen();
    // The key-generation flag is forwarded as given; the wrapper adds nothing for generated keys.
    PreparedStatement preparedStatement = actualConn.prepareStatement(sql, autoGeneratedKeys);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#prepareStatement(java.lang.String, int[])
   */
  public PreparedStatement prepareStatement(String sql,
                                            int[] columnIndexes) throws SQLException {
    checkLogicalConnectionOpen();
    PreparedStatement preparedStatement =  actualConn.prepareStatement(sql, columnIndexes);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  /* (non-Javadoc)
   * @see java.sql.Connection#prepareStatement(java.lang.String, java.lang.String[])
   */
  public PreparedStatement prepareStatement(String sql,
                                            String[] columnNames) throws SQLException {
    checkLogicalConnectionOpen();
    PreparedStatement preparedStatement = actualConn.prepareStatement(sql, columnNames);

    return JeusJDBCProperties.USE_STATEMENT_WRAPPER ?
        new PreparedStatementWrapper(this, preparedStatement) : preparedStatement;
  }

  /**
   * Marks the logical connection closed before touching the driver, so later calls are refused
   * even if the close fails; an SQLException from actualConn.close() skips connectionClosed, and
   * the pool is then not told.
   */
  public void forceClose() {
    this.isLogicalConnectionClosed = true;
    try {
    actualConn.close();
      this.connectionPool.connectionClosed(pooledConn);
    } catch (SQLException e) { }
  }

  public ManagedResource getManagedResource() {
    return managedResource;
  }

  /**
   * Ignores the value, so a vendor hook's row-prefetch setting has no effect on this wrapper.
   */
  public void setDefaultRowPrefetch(int i) {
    //do nothing...
  }

  /**
   * Always null, so callers must cope with a missing id.
   */
  public String getConnectionId() {
    return null;
  }

  /* (non-Javadoc)
   * @see jeus.jdbc.common.JeusConnection#setConnectionPool(jeus.jdbc.connectionpool.ConnectionPool)
   */
  public void setConnectionPool(ConnectionPool connectionPool) {
    // Changes which pool forceClose reports to.
    this.connectionPool = connectionPool;
  }

  public void incrementReference() {
    // Raises the count that decrementReferenceAndGet later lowers.
    referenceCount++;
  }

  public int decrementReferenceAndGet() {
    // The pre-decrement returns the new value: starting from the initial 1, one call yields 0.
    return --referenceCount;
  }

  // JDBC 4 and later calls, passed on like the ones above

public void abort(Executor executor) throws SQLException {
    // After forceClose, abort throws instead of reaching the already closed driver connection.
    checkLogicalConnectionOpen();
    actualConn.abort(executor);
  }

  public Array createArrayOf(String typeName, Object[] elements) throws SQLException {
    // The array, LOB, XML and struct factories here hand back the driver's objects without
    // wrapping.
    checkLogicalConnectionOpen();
    return actualConn.createArrayOf(typeName, elements);
  }

  public Blob createBlob() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.createBlob();
  }

  public Clob createClob() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.createClob();
  }

  public NClob createNClob() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.createNClob();
  }

  public SQLXML createSQLXML() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.createSQLXML();
  }

  public Struct createStruct(String typeName, Object[] attributes) throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.createStruct(typeName, attributes);
  }

  /**
   * Client info is read from the physical connection; unlike the setters, the getters are guarded.
   */
  public Properties getClientInfo() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getClientInfo();
  }

  public String getClientInfo(String name) throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getClientInfo(name);
  }

  public int getNetworkTimeout() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getNetworkTimeout();
  }

  public String getSchema() throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.getSchema();
  }

  /**
   * After forceClose this throws SQLException instead of returning false.
   */
  public boolean isValid(int timeout) throws SQLException {
    checkLogicalConnectionOpen();
    return actualConn.isValid(timeout);
  }

  public boolean isWrapperFor(Class<?> iface) throws SQLException {
    // Asks the driver connection, so the answer concerns actualConn and not this wrapper class.
    checkLogicalConnectionOpen();
    return actualConn.isWrapperFor(iface);
  }

  public void setClientInfo(String name, String value) throws SQLClientInfoException {
    // No guard here: checkLogicalConnectionOpen throws a plain SQLException, which this method's
    // signature (SQLClientInfoException only) cannot let through, so calls after forceClose go to
    // the closed driver connection.
    actualConn.setClientInfo(name, value);
  }

  public void setClientInfo(Properties properties) throws SQLClientInfoException {
    // Same unguarded path as the single-property setClientInfo.
    actualConn.setClientInfo(properties);
  }

  public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
    // The executor and milliseconds are forwarded unchecked, and the driver validates them.
    checkLogicalConnectionOpen();
    actualConn.setNetworkTimeout(executor, milliseconds);
  }

  public void setSchema(String schema) throws SQLException {
    checkLogicalConnectionOpen();
    actualConn.setSchema(schema);
  }

  public <T> T unwrap(Class<T> iface) throws SQLException {
    checkLogicalConnectionOpen();
    // Returns the driver's object itself, so calls made on it do not pass through
    // checkLogicalConnectionOpen.
    return actualConn.unwrap(iface);
  }
}
