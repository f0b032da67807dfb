package jeus.jms.server.mbean.stats;

import javax.management.j2ee.statistics.JMSProducerStats;

/**
 * The message statistics of a producer, as JSR-77 JMSProducerStats.
 */
public class JMSProducerStatsImpl extends JMSEndpointStatsImpl implements JMSProducerStats {
    private final String destination;

    /** @param destination the name of the destination the producer sends to */
    public JMSProducerStatsImpl(String destination) {
        this.destination = destination;
    }

    public String getDestination() {
        return destination;
    }
}
