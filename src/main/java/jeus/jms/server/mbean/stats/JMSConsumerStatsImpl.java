package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.JMSConsumerStats;

/**
 * The message statistics of a consumer, as JSR-77 JMSConsumerStats.
 */
public class JMSConsumerStatsImpl extends JMSEndpointStatsImpl implements JMSConsumerStats {
    private final String origin;

    /** @param origin the name of the destination the consumer receives from */
    public JMSConsumerStatsImpl(String origin) {
        this.origin = origin;
    }

    public String getOrigin() {
        return origin;
    }
}
