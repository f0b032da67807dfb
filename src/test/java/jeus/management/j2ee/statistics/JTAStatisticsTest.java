/*
 * Drives the static active and committed counters and the execution timer of
 * JTAStatisticsProvider, then checks the CountStatisticImpl and TimeStatisticImpl it returns,
 * including their short text forms.
 */
package jeus.management.j2ee.statistics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jeus.transaction.JTAStatisticsProvider;

class JTAStatisticsTest {
    @Test
    void countsWhatTheTransactionManagerRecords() {
        // The sample time from before the updates is the lower bound the later timestamp must not
        // fall below.
        long before = JTAStatisticsProvider.getActiveCount().getLastSampleTime();
        JTAStatisticsProvider.incrementActiveCount();
        JTAStatisticsProvider.incrementActiveCount();
        // Two increments and one decrement net to 1, which the short form prints as "C:1".
        JTAStatisticsProvider.decrementActiveCount();
        JTAStatisticsProvider.incrementCommittedCount();

        CountStatisticImpl active = JTAStatisticsProvider.getActiveCount();
        assertEquals(1, active.getCount());
        assertEquals(1, JTAStatisticsProvider.getCommittedCount().getCount());
        assertTrue(active.getLastSampleTime() >= before);
        assertEquals("C:1", active.getShortStats());
    }

    @Test
    void timesWhatTheTransactionManagerRecords() {
        JTAStatisticsProvider.addExecutionTime(30);
        JTAStatisticsProvider.addExecutionTime(10);

        // Recording 30 and then 10 gives count 2, min 10, max 30 and total 40, and the short form
        // lists min, max and total in that order.
        TimeStatisticImpl time = JTAStatisticsProvider.getExcutionTime();
        assertEquals(2, time.getCount());
        assertEquals(10, time.getMinTime());
        assertEquals(30, time.getMaxTime());
        assertEquals(40, time.getTotalTime());
        assertEquals("T:10:30:40", time.getShortStats());
    }
}
