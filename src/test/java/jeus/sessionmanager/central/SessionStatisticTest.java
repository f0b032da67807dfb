/*
 * Checks the memory totals SessionStatistic keeps as gather is given the old and the new entry of
 * each change.
 */
package jeus.sessionmanager.central;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SessionStatisticTest {

    /** S2: the session server's memory statistics follow stored, replaced and removed sessions. */
    @Test
    void totalsFollowAddReplaceRemove() {
        SessionStatistic stat = new SessionStatistic(9741, "test");
        Entry a = new Entry("a", new byte[400], 1L);
        Entry a2 = new Entry("a", new byte[600], 2L);
        Entry b = new Entry("b", new byte[100], 3L);
        stat.gather(null, a);
        stat.gather(null, b);
        stat.gather(a, a2);
        // 400 and 100 are stored, then a's 400 is replaced by 600: 100 + 600 = 700.
        assertEquals(700, stat.getTotalSessionMemory());
        stat.gather(a2, new Entry("a", null, 0));
        // Gathering an entry with null data removes a2's 600 and leaves 100, while the peak stays
        // at the 700 reached before.
        assertEquals(100, stat.getTotalSessionMemory());
        assertEquals(700, stat.getSessionPeakMemory());
        assertEquals(0, stat.getMemory1MinuteDifference(), "nothing sampled before start");
    }
}
