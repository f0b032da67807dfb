package jeus.jdbc.connectionpool;

import java.sql.SQLException;

import javax.sql.XAConnection;

/**
 * A JDBC connection pool as the transaction manager's XA wrappers see it: control connections for
 * completing branches after the application's connection was returned, and the pool's user and
 * export name.
 */
public interface ConnectionPool {
    XAConnection getControlConnection() throws SQLException;

    void closeControlConnection(XAConnection xaCon);

    String getUserName();

    String getExportName();
}
