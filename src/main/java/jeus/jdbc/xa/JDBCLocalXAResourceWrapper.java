/*
 * Adapts a pooled connection that has only local transactions to the XA completion calls. A
 * one-phase commit and a rollback go straight to the pooled connection's handle and do not use the
 * Xid, while a two-phase commit is refused. Each failure from the pooled connection is logged and
 * rethrown as JeusXAException with the original throwable as its cause.
 */
package jeus.jdbc.xa;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.transaction.JeusXAException;
import jeus.transaction.resources.LocalXAResourceWrapper;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JDBC;

/**
 * XA adapter over a pooled connection with local transactions only, so it accepts only one-phase
 * commit.
 */
public final class JDBCLocalXAResourceWrapper extends LocalXAResourceWrapper {
    private final static JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

    private ConnectionPool connectionPool;
    private JeusPooledConnection jeusPooledConn;

    public JeusPooledConnection getJeusPooledConnection() {
        return jeusPooledConn;
    }

    public ConnectionPool getConnectionPool() {
        return connectionPool;
    }

    /**
     * Both values are stored without a null check, so a null pooled connection first shows up in
     * commit or rollback, where the NullPointerException is caught and wrapped as JeusXAException.
     */
    public JDBCLocalXAResourceWrapper(JeusPooledConnection jeusPooledConn, ConnectionPool connectionpool) {
        this.jeusPooledConn = jeusPooledConn;
        this.connectionPool = connectionpool;
    }


    /**
     * Does nothing for a local connection.
     */
    public void enforceEnd()
    {}

    public void commit(Xid xid, boolean onePhase) throws XAException {
        // A two-phase commit request is logged and rejected with JeusXAException before the
        // connection is touched.
        if (!onePhase) {
            if(logger.isLoggable(JeusMessage_JDBC._23_LEVEL)) {
                logger.logp(JeusMessage_JDBC._23_LEVEL, "JDBCLocalXAResourceWrapper", "commit", JeusMessage_JDBC._23);
            }
            throw new JeusXAException(JeusMessage_JDBC._23);
        }

        try {
            // Commits whatever work the pooled connection's current handle holds, whichever Xid
            // was passed.
            jeusPooledConn.commitConnectionHandle();
        } catch (Throwable t) {
            // Catching Throwable turns runtime exceptions and errors into an XAException for the
            // transaction manager.
            if(logger.isLoggable(JeusMessage_JDBC._24_LEVEL)) {
                logger.logp(JeusMessage_JDBC._24_LEVEL, "JDBCLocalXAResourceWrapper", "commit", JeusMessage_JDBC._24, t.toString(), t);
            }
            throw new JeusXAException(JeusMessage_JDBC._24, t);
        }
    }

    public void rollback(Xid xid) throws XAException {
        try {
            jeusPooledConn.rollbackConnectionHandle();
        } catch (Throwable t) {
            if(logger.isLoggable(JeusMessage_JDBC._32_LEVEL)) {
                // Unlike commit, this log call passes no throwable, so the cause is kept only in
                // the exception thrown below.
                logger.logp(JeusMessage_JDBC._32_LEVEL, "JDBCLocalXAResourceWrapper", "rollback", JeusMessage_JDBC._32);
            }
            throw new JeusXAException(JeusMessage_JDBC._32, t);
        }
    }

    public String getName() {
        // Returns the pool's export name, or null when no pool was given.
        if (connectionPool != null)
            return connectionPool.getExportName();
        return null;
    }
}
