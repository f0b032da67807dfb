package jeus.jdbc.common;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.jdbc.connectionpool.JDBCResource;
import jeus.jdbc.stmt.CallableStatementWrapper;
import jeus.jdbc.stmt.PreparedStatementWrapper;
import jeus.jdbc.stmt.StatementWrapper;
import jeus.util.properties.JeusJDBCProperties;
import jeus.util.trace.ManagedResource;

/**
 * The connection handle the pool gives the application over a pooled physical connection. Its
 * close gives the physical connection back to the pool (unless the connection is shared in a
 * transaction, which closes the handle when it ends); once given back, the handle refuses every
 * call. A failure of the physical connection is reported to the pool, which replaces it.
 */
public class JeusConnectionImpl implements JeusConnection {
    private final Connection physical;
    private final JeusPooledConnectionImpl pooled;
    private ConnectionPool pool;
    private final JDBCResource resource;
    private volatile boolean closed;
    private Throwable trace;

    public JeusConnectionImpl(Connection physical, JeusPooledConnectionImpl pooled, ConnectionPool pool) {
        this.physical = physical;
        this.pooled = pooled;
        this.pool = pool;
        this.resource = new JDBCResource(pool, this);
    }

    private Connection con() throws SQLException {
        if (closed)
            throw new SQLException("the connection is closed");
        return physical;
    }

    /** Ends the handle when its physical connection goes back to the pool. */
    public void invalidate() {
        closed = true;
    }

    public void close() throws SQLException {
        if (closed)
            return;
        pooled.handleClosed(this);
    }

    public boolean isClosed() throws SQLException {
        return closed || physical.isClosed();
    }

    /** Closes the handle and tells the pool that its physical connection is broken. */
    public void closeOnError(SQLException cause) {
        if (!closed)
            pooled.handleErrorOccurred(cause);
    }

    public void setConnectionPool(ConnectionPool connectionPool) { this.pool = connectionPool; }
    public ManagedResource getManagedResource() { return resource; }
    public void setConnectionTrace(Throwable trace) { this.trace = trace; }
    public Throwable getConnectionTrace() { return trace; }

    /** The vendor's row prefetch (a driver method of that name), where the driver has one. */
    public void setDefaultRowPrefetch(int rows) throws SQLException {
        con();
        try {
            physical.getClass().getMethod("setDefaultRowPrefetch", int.class).invoke(physical, rows);
        } catch (NoSuchMethodException e) {
            // this driver has no row prefetch
        } catch (Exception e) {
            throw new SQLException("setDefaultRowPrefetch failed", e);
        }
    }

    private Statement wrap(Statement s) {
        return JeusJDBCProperties.USE_STATEMENT_WRAPPER ? new StatementWrapper(this, s) : s;
    }

    private PreparedStatement wrap(PreparedStatement s) {
        return JeusJDBCProperties.USE_STATEMENT_WRAPPER ? new PreparedStatementWrapper(this, s) : s;
    }

    private CallableStatement wrap(CallableStatement s) {
        return JeusJDBCProperties.USE_STATEMENT_WRAPPER ? new CallableStatementWrapper(this, s) : s;
    }

    public Statement createStatement() throws SQLException {
        return wrap(con().createStatement());
    }

    public Statement createStatement(int p0, int p1) throws SQLException {
        return wrap(con().createStatement(p0, p1));
    }

    public Statement createStatement(int p0, int p1, int p2) throws SQLException {
        return wrap(con().createStatement(p0, p1, p2));
    }

    public PreparedStatement prepareStatement(String p0) throws SQLException {
        return wrap(con().prepareStatement(p0));
    }

    public PreparedStatement prepareStatement(String p0, int p1) throws SQLException {
        return wrap(con().prepareStatement(p0, p1));
    }

    public PreparedStatement prepareStatement(String p0, int[] p1) throws SQLException {
        return wrap(con().prepareStatement(p0, p1));
    }

    public PreparedStatement prepareStatement(String p0, String[] p1) throws SQLException {
        return wrap(con().prepareStatement(p0, p1));
    }

    public PreparedStatement prepareStatement(String p0, int p1, int p2) throws SQLException {
        return wrap(con().prepareStatement(p0, p1, p2));
    }

    public PreparedStatement prepareStatement(String p0, int p1, int p2, int p3) throws SQLException {
        return wrap(con().prepareStatement(p0, p1, p2, p3));
    }

    public CallableStatement prepareCall(String p0) throws SQLException {
        return wrap(con().prepareCall(p0));
    }

    public CallableStatement prepareCall(String p0, int p1, int p2) throws SQLException {
        return wrap(con().prepareCall(p0, p1, p2));
    }

    public CallableStatement prepareCall(String p0, int p1, int p2, int p3) throws SQLException {
        return wrap(con().prepareCall(p0, p1, p2, p3));
    }

    public DatabaseMetaData getMetaData() throws SQLException {
        return new MetadataWrapper(this, con().getMetaData());
    }

    public void abort(Executor p0) throws SQLException {
        closeOnError(new SQLException("connection aborted"));
    }

    public void setClientInfo(String p0, String p1) throws SQLClientInfoException {
        if (closed)
            throw new SQLClientInfoException("the connection is closed", null);
        physical.setClientInfo(p0, p1);
    }

    public void setClientInfo(Properties p0) throws SQLClientInfoException {
        if (closed)
            throw new SQLClientInfoException("the connection is closed", null);
        physical.setClientInfo(p0);
    }

    public void clearWarnings() throws SQLException {
        con().clearWarnings();
    }

    public void commit() throws SQLException {
        con().commit();
    }

    public Array createArrayOf(String p0, Object[] p1) throws SQLException {
        return con().createArrayOf(p0, p1);
    }

    public Blob createBlob() throws SQLException {
        return con().createBlob();
    }

    public Clob createClob() throws SQLException {
        return con().createClob();
    }

    public NClob createNClob() throws SQLException {
        return con().createNClob();
    }

    public SQLXML createSQLXML() throws SQLException {
        return con().createSQLXML();
    }

    public Struct createStruct(String p0, Object[] p1) throws SQLException {
        return con().createStruct(p0, p1);
    }

    public boolean getAutoCommit() throws SQLException {
        return con().getAutoCommit();
    }

    public String getCatalog() throws SQLException {
        return con().getCatalog();
    }

    public Properties getClientInfo() throws SQLException {
        return con().getClientInfo();
    }

    public String getClientInfo(String p0) throws SQLException {
        return con().getClientInfo(p0);
    }

    public int getHoldability() throws SQLException {
        return con().getHoldability();
    }

    public int getNetworkTimeout() throws SQLException {
        return con().getNetworkTimeout();
    }

    public String getSchema() throws SQLException {
        return con().getSchema();
    }

    public int getTransactionIsolation() throws SQLException {
        return con().getTransactionIsolation();
    }

    public Map<String, Class<?>> getTypeMap() throws SQLException {
        return con().getTypeMap();
    }

    public SQLWarning getWarnings() throws SQLException {
        return con().getWarnings();
    }

    public boolean isReadOnly() throws SQLException {
        return con().isReadOnly();
    }

    public boolean isValid(int p0) throws SQLException {
        return con().isValid(p0);
    }

    public boolean isWrapperFor(Class<?> p0) throws SQLException {
        return con().isWrapperFor(p0);
    }

    public String nativeSQL(String p0) throws SQLException {
        return con().nativeSQL(p0);
    }

    public void releaseSavepoint(Savepoint p0) throws SQLException {
        con().releaseSavepoint(p0);
    }

    public void rollback() throws SQLException {
        con().rollback();
    }

    public void rollback(Savepoint p0) throws SQLException {
        con().rollback(p0);
    }

    public void setAutoCommit(boolean p0) throws SQLException {
        con().setAutoCommit(p0);
    }

    public void setCatalog(String p0) throws SQLException {
        con().setCatalog(p0);
    }

    public void setHoldability(int p0) throws SQLException {
        con().setHoldability(p0);
    }

    public void setNetworkTimeout(Executor p0, int p1) throws SQLException {
        con().setNetworkTimeout(p0, p1);
    }

    public void setReadOnly(boolean p0) throws SQLException {
        con().setReadOnly(p0);
    }

    public Savepoint setSavepoint() throws SQLException {
        return con().setSavepoint();
    }

    public Savepoint setSavepoint(String p0) throws SQLException {
        return con().setSavepoint(p0);
    }

    public void setSchema(String p0) throws SQLException {
        con().setSchema(p0);
    }

    public void setTransactionIsolation(int p0) throws SQLException {
        con().setTransactionIsolation(p0);
    }

    public void setTypeMap(Map<String, Class<?>> p0) throws SQLException {
        con().setTypeMap(p0);
    }

    public <T> T unwrap(Class<T> p0) throws SQLException {
        return con().unwrap(p0);
    }
}
