package jeus.management.j2ee.statistics;

import javax.management.j2ee.statistics.CountStatistic;
import javax.management.j2ee.statistics.MessageDrivenBeanStats;

/**
 * The statistics of a message-driven bean.
 */
public class MessageDrivenBeanStatsImpl extends EJBStatsImpl implements MessageDrivenBeanStats {
    /**
     * Casts the statistic kept under "MessageCount", the number of messages the bean received.
     */
    public CountStatistic getMessageCount() {
        return (CountStatistic) getStatistic("MessageCount");
    }
}
