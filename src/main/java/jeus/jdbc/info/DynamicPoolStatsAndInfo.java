/*
 * Keeps a pool's statistic objects and the live list of its physical connections. Each getter
 * returns the same statistic object every time, so a holder such as an MBean sees later updates.
 * The connection list changes only under this object's lock. getPooledConnectionInfoArray copies
 * the list under that lock and builds its snapshots outside it. The size statistics are set at
 * construction and again whenever setSizes is called.
 */
package jeus.jdbc.info;

import java.util.ArrayList;
import java.util.List;

import jeus.jdbc.common.JeusPooledConnectionImpl;
import jeus.management.j2ee.statistics.BoundedRangeStatisticImpl;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.management.j2ee.statistics.StatisticImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * Counters of one JDBC connection pool and the list of its physical connections. The pool's
 * provider updates them as connections are made, handed out, given back and closed.
 */
public class DynamicPoolStatsAndInfo {
    private final CountStatisticImpl createCount = new CountStatisticImpl("CreateCount", "count", "number of connections created");
    private final CountStatisticImpl closeCount = new CountStatisticImpl("CloseCount", "count", "number of connections closed");
    private final RangeStatisticImpl activeConnections = new RangeStatisticImpl("ActiveConnections", "count", "number of connections in use");
    /**
     * Its bounds start at 0 and 0 and are replaced by setSizes in the constructor.
     */
    private final BoundedRangeStatisticImpl idleConnections = new BoundedRangeStatisticImpl("FreePoolSize", "count", "number of idle connections", 0, 0);
    private final RangeStatisticImpl waitingThreads = new RangeStatisticImpl("WaitingThreadCount", "count", "number of threads waiting for a connection");
    private final RangeStatisticImpl minSize = new RangeStatisticImpl("MinPoolSize", "count", "minimum pool size");
    private final RangeStatisticImpl maxSize = new RangeStatisticImpl("MaxPoolSize", "count", "maximum pool size");
    private final TimeStatisticImpl useTime = new TimeStatisticImpl("UseTime", "msec", "time connections are used");
    private final TimeStatisticImpl waitTime = new TimeStatisticImpl("WaitTime", "msec", "time threads wait for a connection");

    /**
     * Guarded by this object's lock.
     */
    private final List<JeusPooledConnectionImpl> connections = new ArrayList<JeusPooledConnectionImpl>();

    public DynamicPoolStatsAndInfo(ConnectionPoolInfo info) {
        setSizes(info);
    }

    /** Records the pool's current minimum and maximum sizes. */
    public void setSizes(ConnectionPoolInfo info) {
        minSize.setCurrent(info.getMinPoolSize());
        maxSize.setCurrent(info.getMaxPoolSize());
        // With a maximum of 30, the free-pool size is bounded to 0..30; the bound moves only when
        // setSizes runs again.
        idleConnections.setBounds(0, info.getMaxPoolSize());
    }

    public synchronized void connectionCreated(JeusPooledConnectionImpl pcon) {
        connections.add(pcon);
        // The create count only grows; closing a connection does not lower it.
        createCount.increase();
    }

    public synchronized void connectionClosed(JeusPooledConnectionImpl pcon) {
        // Counted only when the connection is in the list, so a second close, or a close of an
        // unknown connection, adds nothing.
        if (connections.remove(pcon))
            closeCount.increase();
    }

    public PooledConnectionInfo[] getPooledConnectionInfoArray() {
        List<JeusPooledConnectionImpl> copy;
        synchronized (this) {
            // Copying under the lock lets concurrent creates and closes proceed, and the
            // per-connection getters below run without the lock held.
            copy = new ArrayList<JeusPooledConnectionImpl>(connections);
        }
        PooledConnectionInfo[] infos = new PooledConnectionInfo[copy.size()];
        for (int i = 0; i < infos.length; i++) {
            JeusPooledConnectionImpl p = copy.get(i);
            // Each value is read at this moment, so a connection handed out or given back
            // meanwhile can mix states across fields.
            infos[i] = new PooledConnectionInfo(p.getConnectionId(), p.isActive(), p.getCreationTime(),
                    p.getLastUseTime(), p.getUseCount());
        }
        return infos;
    }

    public StatisticImpl getCreatCountStat() { return createCount; }
    public StatisticImpl getCloseCountStat() { return closeCount; }
    public RangeStatisticImpl getActiveConnections() { return activeConnections; }
    public RangeStatisticImpl getIdleConnections() { return idleConnections; }
    public StatisticImpl getWaitingThreadCountStat() { return waitingThreads; }
    public StatisticImpl getMinSizeStat() { return minSize; }
    public StatisticImpl getMaxSizeStat() { return maxSize; }
    public TimeStatisticImpl getUseTimeStat() { return useTime; }
    public TimeStatisticImpl getWaitTimeStat() { return waitTime; }

    /** Forgets the connections of a destroyed pool. */
    public synchronized void destroy() {
        // Only the list is cleared; the counters keep their values.
        connections.clear();
    }
}
