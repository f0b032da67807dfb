/*
 * Keeps the counters and gauges of one managed connection pool as statistic objects that are built
 * once and then changed in place by the pool through the getters. The lower and upper bounds of
 * the pool-size gauges come from ConnectionPoolInfo when the object is constructed and are not
 * re-read afterwards. initStatsMonitor registers seven of the statistics on the JSR-77 stats
 * object: create, destroy, pool size, free pool size, waiting threads, use time and wait time. The
 * disposable, match, shrink, invalidate and dissociation statistics are reachable only through
 * their getters.
 */
package jeus.connector;

import jeus.management.j2ee.statistics.BoundedRangeStatisticImpl;
import jeus.management.j2ee.statistics.CountStatisticImpl;
import jeus.management.j2ee.statistics.JCAConnectionPoolStatsImpl;
import jeus.management.j2ee.statistics.RangeStatisticImpl;
import jeus.management.j2ee.statistics.TimeStatisticImpl;

/**
 * Counters of one ManagedConnection pool. The pool updates them as connections are created,
 * handed out, returned and cleaned up; initStatsMonitor publishes them under the JSR-77 names of
 * a JCAConnectionPoolStats.
 */
public final class ConnectionPoolStats {
    private final CountStatisticImpl createCount = new CountStatisticImpl("CreateCount", "count", "number of managed connections created");
    /**
     * Registered under the JSR-77 name CloseCount, although the field and getter call it
     * destroyCount.
     */
    private final CountStatisticImpl destroyCount = new CountStatisticImpl("CloseCount", "count", "number of managed connections destroyed");
    private final BoundedRangeStatisticImpl pooledConnections;
    private final BoundedRangeStatisticImpl freeConnections;
    private final RangeStatisticImpl disposableConnections = new RangeStatisticImpl("DisposableConnections", "count", "number of disposable managed connections");
    private final RangeStatisticImpl waitingThreads = new RangeStatisticImpl("WaitingThreadCount", "count", "number of threads waiting for a connection");
    private final TimeStatisticImpl useTime = new TimeStatisticImpl("UseTime", "msec", "time connections are used");
    private final TimeStatisticImpl waitTime = new TimeStatisticImpl("WaitTime", "msec", "time threads wait for a connection");
    private final CountStatisticImpl matchSuccessCount = new CountStatisticImpl("MatchSuccessCount", "count", "successful connection matchings");
    private final CountStatisticImpl matchFailCount = new CountStatisticImpl("MatchFailCount", "count", "failed connection matchings");
    private final CountStatisticImpl shrinkCount = new CountStatisticImpl("ShrinkCount", "count", "connections removed by shrinking");
    private final CountStatisticImpl invalidateCount = new CountStatisticImpl("InvalidateCount", "count", "connections invalidated");
    private final CountStatisticImpl dissociationCount = new CountStatisticImpl("DissociationCount", "count", "connections dissociated");

    public ConnectionPoolStats(ConnectionPoolInfo info) {
        // The bounds are the configured min and max at this moment; for example, min 5 and max 20
        // bound PoolSize to 5..20 even if setMin is called on the info later.
        pooledConnections = new BoundedRangeStatisticImpl("PoolSize", "count", "number of pooled managed connections",
                info.getMin(), info.getMax());
        // The lower bound is 0 because every pooled connection may be handed out at once, leaving
        // none idle; the upper bound is max, the most connections the pool can hold.
        freeConnections = new BoundedRangeStatisticImpl("FreePoolSize", "count", "number of idle managed connections",
                0, info.getMax());
    }

    /** Publishes the counters on the pool's JSR-77 statistics object. */
    public void initStatsMonitor(JCAConnectionPoolStatsImpl stats) {
        // Each setStatistic call publishes one of the statistic objects held here, so later
        // updates made through the getters show up in the published stats without another call.
        stats.setStatistic(createCount);
        stats.setStatistic(destroyCount);
        stats.setStatistic(pooledConnections);
        stats.setStatistic(freeConnections);
        stats.setStatistic(waitingThreads);
        stats.setStatistic(useTime);
        stats.setStatistic(waitTime);
    }

    public CountStatisticImpl getCreateCount() { return createCount; }
    public CountStatisticImpl getDestroyCount() { return destroyCount; }
    public BoundedRangeStatisticImpl getPooledConnections() { return pooledConnections; }
    public BoundedRangeStatisticImpl getFreeConnections() { return freeConnections; }
    public RangeStatisticImpl getDisposableConnections() { return disposableConnections; }
    public RangeStatisticImpl getWaitingThreads() { return waitingThreads; }
    public TimeStatisticImpl getUseTime() { return useTime; }
    public TimeStatisticImpl getWaitTime() { return waitTime; }
    public CountStatisticImpl getMatchSuccessCount() { return matchSuccessCount; }
    public CountStatisticImpl getMatchFailCount() { return matchFailCount; }
    public CountStatisticImpl getShrinkCount() { return shrinkCount; }
    public CountStatisticImpl getInvalidateCount() { return invalidateCount; }
    public CountStatisticImpl getDissociationCount() { return dissociationCount; }
}
