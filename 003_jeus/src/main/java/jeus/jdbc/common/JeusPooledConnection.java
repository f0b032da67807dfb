package jeus.jdbc.common;

import java.sql.SQLException;

import javax.sql.PooledConnection;

/**
 * A physical connection held by a server connection pool. When it takes part in a transaction
 * as a local (non-XA) resource, the transaction manager ends the work through the connection
 * handle the application is using.
 */
public interface JeusPooledConnection extends PooledConnection {

    /** commits the local transaction of the handle in use */
    void commitConnectionHandle() throws SQLException;

    /** rolls back the local transaction of the handle in use */
    void rollbackConnectionHandle() throws SQLException;
}
