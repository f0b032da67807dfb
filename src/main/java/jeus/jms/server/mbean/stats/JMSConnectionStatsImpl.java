/*
 * Holds a connection's per-session statistics and its transactional flag, both fixed at
 * construction, and serves them as JSR-77 JMSConnectionStats.
 */
package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.JMSConnectionStats;
import javax.management.j2ee.statistics.JMSSessionStats;

import jeus.management.j2ee.statistics.StatsImpl;

/**
 * The statistics of a client connection: those of its sessions, as JSR-77 JMSConnectionStats.
 */
public class JMSConnectionStatsImpl extends StatsImpl implements JMSConnectionStats {
    private final JMSSessionStats[] sessions;
    private final boolean transactional;

    public JMSConnectionStatsImpl(JMSSessionStats[] sessions, boolean transactional) {
        // The array reference is kept as passed, so later changes to its elements show through
        // getSessions.
        this.sessions = sessions;
        this.transactional = transactional;
    }

    public JMSSessionStats[] getSessions() {
        return sessions;
    }

    public boolean isTransactional() {
        return transactional;
    }
}
