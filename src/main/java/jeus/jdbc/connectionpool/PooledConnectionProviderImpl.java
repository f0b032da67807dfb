package jeus.jdbc.connectionpool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;

import javax.sql.ConnectionPoolDataSource;
import javax.sql.DataSource;
import javax.sql.PooledConnection;
import javax.sql.XAConnection;
import javax.sql.XADataSource;

import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.common.JeusPooledConnectionImpl;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.ConnectionPoolInfo;
import jeus.jdbc.info.DynamicPoolStatsAndInfo;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.util.logging.JeusLogger;

/**
 * The physical connections of one pool. A request takes an idle connection, else a new one while
 * the pool is below its maximum, else waits (wait-connection) up to the wait timeout for one
 * given back, or (no wait-connection) gets a disposable connection that is closed when given
 * back. Connections asked for with another user are disposable too.
 */
public class PooledConnectionProviderImpl {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

    private final ConnectionPoolImpl pool;
    private final ConnectionPoolInfo info;
    private final DynamicPoolStatsAndInfo stats;

    private final LinkedList<JeusPooledConnectionImpl> idle = new LinkedList<JeusPooledConnectionImpl>();
    /** pooled (not disposable) connections, idle or in use, and ones being made */
    private int total;
    private int waiting;
    private boolean destroyed;

    public PooledConnectionProviderImpl(ConnectionPoolImpl pool, DynamicPoolStatsAndInfo stats) {
        this.pool = pool;
        this.info = pool.getConnectionPoolInfo();
        this.stats = stats;
    }

    /** Makes the pool's minimum number of connections. */
    public void initProvider() throws SQLException {
        fill();
    }

    private void fill() throws SQLException {
        while (true) {
            synchronized (this) {
                if (destroyed || total >= info.getMinPoolSize())
                    return;
                total++;
            }
            JeusPooledConnectionImpl p;
            try {
                p = create(null, null, false);
            } catch (SQLException e) {
                synchronized (this) {
                    total--;
                }
                throw e;
            }
            synchronized (this) {
                idle.addLast(p);
                updateCounts();
                notifyAll();
            }
        }
    }

    private JeusPooledConnectionImpl create(String user, String password, boolean disposable) throws SQLException {
        Object ds = info.getDataSource();
        int type = info.getPoolType();
        PooledConnection vendor = null;
        Connection physical;
        if (type == 2) {
            XAConnection xa = user == null ? ((XADataSource) ds).getXAConnection()
                    : ((XADataSource) ds).getXAConnection(user, password);
            vendor = xa;
        } else if ((type == 1 || type == 3) && ds instanceof ConnectionPoolDataSource) {
            vendor = user == null ? ((ConnectionPoolDataSource) ds).getPooledConnection()
                    : ((ConnectionPoolDataSource) ds).getPooledConnection(user, password);
        }
        if (vendor != null) {
            try {
                physical = vendor.getConnection();
            } catch (SQLException e) {
                try {
                    vendor.close();
                } catch (SQLException ce) {
                    e.addSuppressed(ce);
                }
                throw e;
            }
        } else {
            physical = user == null ? ((DataSource) ds).getConnection() : ((DataSource) ds).getConnection(user, password);
        }
        JeusPooledConnectionImpl p = new JeusPooledConnectionImpl(info.getExportName(), vendor, physical, disposable);
        stats.connectionCreated(p);
        if (logger.isLoggable(Level.FINE))
            logger.log(Level.FINE, "created " + p);
        return p;
    }

    /**
     * Takes a connection for a request.
     *
     * @return null when none is free and returnNullOnEmptyQueue is set
     * @throws SQLException when the connection cannot be made, or the wait timed out
     */
    public JeusPooledConnection getPooledConnection(String user, String password, boolean returnNullOnEmptyQueue)
            throws SQLException {
        if (user != null && !user.equals(info.getUserName()))
            return create(user, password, true);

        long start = System.currentTimeMillis();
        boolean make = false;
        boolean disposable = false;
        synchronized (this) {
            while (true) {
                if (destroyed)
                    throw new SQLException("the connection pool " + info.getExportName() + " is destroyed");
                if (!idle.isEmpty()) {
                    JeusPooledConnectionImpl p = idle.removeFirst();
                    updateCounts();
                    return p;
                }
                if (total < info.getMaxPoolSize()) {
                    total++;
                    make = true;
                    break;
                }
                if (returnNullOnEmptyQueue)
                    return null;
                if (!info.isWaitConnection()) {
                    disposable = true;
                    break;
                }
                long left = info.getWaitTimeout() - (System.currentTimeMillis() - start);
                if (left <= 0)
                    throw new SQLException("no connection of the pool " + info.getExportName() + " was given back within "
                            + info.getWaitTimeout() + " ms (pool size " + total + ", maximum " + info.getMaxPoolSize() + ")");
                waiting++;
                updateCounts();
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    throw new SQLException("interrupted while waiting for a connection of " + info.getExportName(), e);
                } finally {
                    waiting--;
                    updateCounts();
                    stats.getWaitTimeStat().addData(System.currentTimeMillis() - start);
                }
            }
        }
        if (disposable)
            return create(null, null, true);
        try {
            JeusPooledConnectionImpl p = create(null, null, false);
            synchronized (this) {
                updateCounts();
            }
            return p;
        } catch (SQLException e) {
            synchronized (this) {
                total--;
                notifyAll();
            }
            throw e;
        }
    }

    /** Makes a pooled connection at once (replacing one that failed), in use by the caller. */
    public JeusPooledConnection createNewPooledConnection() throws SQLException {
        synchronized (this) {
            total++;
        }
        try {
            return create(null, null, false);
        } catch (SQLException e) {
            synchronized (this) {
                total--;
                notifyAll();
            }
            throw e;
        }
    }

    /** A connection given back: idle again, or closed if disposable, above the maximum or the pool is gone. */
    public void returnConnection(JeusPooledConnection pcon) {
        JeusPooledConnectionImpl p = (JeusPooledConnectionImpl) pcon;
        if (p.isDisposable()) {
            closeConnection(p);
            return;
        }
        stats.getUseTimeStat().addData(System.currentTimeMillis() - p.getLastUseTime());
        synchronized (this) {
            if (!destroyed && total <= info.getMaxPoolSize()) {
                idle.addFirst(p);
                updateCounts();
                notifyAll();
                return;
            }
        }
        closeConnection(p);
    }

    /** Closes a connection for good and takes it out of the pool. */
    public void closeConnection(JeusPooledConnection pcon) {
        JeusPooledConnectionImpl p = (JeusPooledConnectionImpl) pcon;
        try {
            p.close();
        } catch (SQLException e) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, "closing " + p + " failed", e);
        }
        stats.connectionClosed(p);
        if (!p.isDisposable()) {
            synchronized (this) {
                idle.remove(p);
                total--;
                updateCounts();
                notifyAll();
            }
        }
    }

    /** A broken connection: closed, and the pool filled up to its minimum again. */
    public void connectionAbnormallyClosed(JeusPooledConnection pcon) throws SQLException {
        closeConnection(pcon);
        fill();
    }

    /** Replaces the idle connections by new ones. */
    public void refresh() throws SQLException {
        for (JeusPooledConnectionImpl p : takeIdle(0))
            closeConnection(p);
        fill();
    }

    /** Closes the idle connections above the minimum size. */
    public void resizePool(boolean forced) {
        for (JeusPooledConnectionImpl p : takeIdle(info.getMinPoolSize()))
            closeConnection(p);
    }

    /** idle connections taken out while the pool keeps at least keep connections */
    private synchronized List<JeusPooledConnectionImpl> takeIdle(int keep) {
        List<JeusPooledConnectionImpl> list = new ArrayList<JeusPooledConnectionImpl>();
        while (!idle.isEmpty() && total - list.size() > keep)
            list.add(idle.removeLast());
        return list;
    }

    /** New pool settings: waiters may go on if the maximum grew; idle ones above it are closed. */
    public void updateQueue(Hashtable properties) throws SQLException {
        info.update(properties);
        stats.setSizes(info);
        synchronized (this) {
            notifyAll();
        }
        for (JeusPooledConnectionImpl p : takeIdle(info.getMaxPoolSize()))
            closeConnection(p);
        fill();
    }

    public void destroy() {
        List<JeusPooledConnectionImpl> list;
        synchronized (this) {
            destroyed = true;
            list = new ArrayList<JeusPooledConnectionImpl>(idle);
            notifyAll();
        }
        for (JeusPooledConnectionImpl p : list)
            closeConnection(p);
    }

    public synchronized CPInfo getCPInfo() {
        CPInfo cp = new CPInfo();
        cp.setName(info.getExportName());
        cp.setMin(info.getMinPoolSize());
        cp.setMax(info.getMaxPoolSize());
        cp.setTotal(total);
        cp.setIdle(idle.size());
        cp.setWaiting(waiting);
        return cp;
    }

    public synchronized int size() {
        return total;
    }

    private void updateCounts() {
        stats.getIdleConnections().setCurrent(idle.size());
        stats.getActiveConnections().setCurrent(total - idle.size());
        ((RangeStatisticImpl) stats.getWaitingThreadCountStat()).setCurrent(waiting);
    }
}
