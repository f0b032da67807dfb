/*
 * Checks the pool's database on a daemon timer. Each tick takes one free connection from the pool
 * and runs the configured check query, or isValid when there is none. On success it tells the pool
 * it is working and closes the handle back into the pool. On failure it closes the connection on
 * error so it is replaced. The timer is made by startPeriodicChecker and cancelled by destroy;
 * both hold the object's lock.
 */
package jeus.jdbc.helper;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;

import jeus.jdbc.common.JeusConnectionImpl;
import jeus.jdbc.connectionpool.ConnectionPoolImpl;
import jeus.util.logging.JeusLogger;

/**
 * Checks a free connection of the pool every period: a broken one is replaced, and the pool's
 * failed state follows whether the database answers.
 */
public class PeriodicConnectionChecker {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

    private final long period;
    private final ConnectionPoolImpl pool;
    private Timer timer;

    /**
     * period is in milliseconds and serves both as the delay before the first check and as the
     * interval between checks.
     */
    public PeriodicConnectionChecker(long period, ConnectionPoolImpl pool) {
        this.period = period;
        this.pool = pool;
    }

    public synchronized void startPeriodicChecker() {
        // The timer thread is a daemon, so it does not keep the JVM alive.
        timer = new Timer("jdbc-check-" + pool.getExportName(), true);
        timer.schedule(new TimerTask() {
            public void run() {
                check();
            }
        }, period, period);
    }

    void check() {
        Connection con;
        try {
            con = pool.getConnectionToCheck();
        } catch (SQLException e) {
            // When no connection can be obtained, the pool's failed state is updated without
            // running any query.
            pool.changeFailedState(false, true);
            return;
        }
        if (con == null)
            return; // every connection is in use
        try {
            // The isValid fallback waits at most 5 seconds.
            String query = pool.getConnectionPoolInfo().getCheckQuery();
            if (query != null) {
                Statement st = con.createStatement();
                try {
                    st.execute(query);
                } finally {
                    // The statement is closed even when the query throws, before the catch closes
                    // the connection.
                    st.close();
                }
            } else if (!con.isValid(5)) {
                throw new SQLException("connection is not valid");
            }
            // The state changes before close, so a failing close still takes the error path.
            pool.changeFailedState(true, false);
            con.close();
        } catch (SQLException e) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "check of " + pool.getExportName() + " failed", e);
            ((JeusConnectionImpl) con).closeOnError(e);
        }
    }

    /**
     * A check already running finishes; timer becomes null, so a later start makes a fresh timer.
     */
    public synchronized void destroy() {
        if (timer != null)
            timer.cancel();
        timer = null;
    }
}
