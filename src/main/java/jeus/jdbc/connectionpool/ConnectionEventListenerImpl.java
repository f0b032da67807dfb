package jeus.jdbc.connectionpool;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

import jeus.jdbc.common.JeusPooledConnection;

/**
 * Tells the pool when the handle of one of its connections is closed or the connection breaks.
 */
public class ConnectionEventListenerImpl implements ConnectionEventListener {
    private final ConnectionPoolImpl pool;
    private final JeusPooledConnection pcon;

    public ConnectionEventListenerImpl(ConnectionPoolImpl pool, JeusPooledConnection pcon) {
        this.pool = pool;
        this.pcon = pcon;
    }

    public void connectionClosed(ConnectionEvent event) {
        pool.connectionClosed(pcon);
    }

    public void connectionErrorOccurred(ConnectionEvent event) {
        pool.connectionErrorOccurred(pcon);
    }
}
