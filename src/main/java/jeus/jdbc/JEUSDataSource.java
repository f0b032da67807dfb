package jeus.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import jeus.jdbc.connectionpool.ConnectionPoolImpl;

/**
 * The DataSource an application gets for a database data source: its connections come from the
 * server's connection pool of that data source.
 */
public class JEUSDataSource implements javax.sql.DataSource {
    private final ConnectionPoolImpl pool;

    public JEUSDataSource(ConnectionPoolImpl pool) {
        this.pool = pool;
    }

    /** the pool, whose raw XA connections the transaction manager's recovery uses */
    public ConnectionPoolImpl getConnectionPool() {
        return pool;
    }

    public Connection getConnection() throws SQLException {
        return pool.getConnection(null, null, true);
    }

    public Connection getConnection(String username, String password) throws SQLException {
        return pool.getConnection(username, password, true);
    }

    /** the vendor named by the data source's descriptor */
    public String getDriverVendorName() {
        return pool.getDriverVendorName();
    }

    /** 0 DataSource, 1 ConnectionPoolDataSource, 2 XADataSource, 3 LocalXADataSource */
    public int getType() {
        return pool.getType();
    }

    public boolean isHandleNullTransaction() {
        return pool.isHandleNullTransaction();
    }

    public PrintWriter getLogWriter() throws SQLException {
        return pool.getLogWriter();
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        pool.setLogWriter(out);
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        pool.setLoginTimeout(seconds);
    }

    public int getLoginTimeout() throws SQLException {
        return pool.getLoginTimeout();
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("not a wrapper of " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
