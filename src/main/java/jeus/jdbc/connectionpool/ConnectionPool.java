package jeus.jdbc.connectionpool;

import java.sql.SQLException;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;

import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.PooledConnectionInfo;

/**
 * A JDBC connection pool as the transaction manager's XA wrappers see it: control connections for
 * completing branches after the application's connection was returned, and the pool's user and
 * export name. The ConnectionPoolManager administers pools through the rest.
 */
public interface ConnectionPool {
    XAConnection getControlConnection() throws SQLException;

    void closeControlConnection(PooledConnection xaCon);

    String getUserName();

    String getExportName();

    /** 2 for an XA pool, 3 for a pool of local transactions run as XA resources. */
    int getType();

    CPInfo getCPInfo();

    /** a description of the pool's configuration */
    String getInfo();

    PooledConnectionInfo[] getPooledConnectionInfoArray();

    long getWaitingThreadCount();

    boolean isWorking();

    void enable();

    void disable();

    /** Closes idle connections beyond the minimum now. */
    void forcedShrink();

    /** Replaces every pooled connection with a new one. */
    void refresh() throws SQLException;

    /** Sets the pool up from its reference (its configuration at address 0). */
    void initialize(Reference ref, Hashtable env) throws ConnectionPoolException;

    void update(Hashtable properties) throws ConnectionPoolException;

    void destroy();

    Reference getReference() throws NamingException;

    /** A handle of the pooled connection was closed: the connection goes back to the pool. */
    void connectionClosed(JeusPooledConnection con);
}
