/*
 * Drives a timer's state through creation and cancellation inside transactions, and through
 * scheduling and delivery. A creating transaction sees its timer before commit while others do
 * not. A cancelling transaction stops seeing it while the creator still does until the cancel is
 * applied. Only a scheduled timer answers getNextTimeout.
 */
package jeus.ejb.container;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.util.Date;

import javax.transaction.Transaction;

import org.junit.jupiter.api.Test;

/**
 * A timer made and cancelled inside transactions: which transactions still see it before the
 * outcome, and when its next timeout may be asked.
 */
class TimerStateTest {
    /**
     * Each call returns a distinct proxy whose equals is identity and whose hashCode is the
     * identity hash, so two of them never compare equal. Every other method returns null.
     */
    static Transaction tx() {
        return (Transaction) Proxy.newProxyInstance(Transaction.class.getClassLoader(), new Class<?>[] {Transaction.class},
                (p, m, a) -> m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : null);
    }

    @Test
    void aTimerMadeOrCancelledInATransactionIsSeenOnlyWhereTheOutcomeAllows() {
        Transaction creator = tx(), other = tx();
        TimerState timer = new TimerState(7L, "info", new Date(), 0, null, null, false);

        timer.setTransaction(creator, true);
        assertTrue(timer.doesExistForTransaction(creator));
        assertFalse(timer.doesExistForTransaction(other), "not yet committed");
        timer.setCommitted();
        // Once setCommitted runs, the creation is visible to transactions other than the creator
        // too.
        assertTrue(timer.doesExistForTransaction(other));

        timer.setTransaction(other, false);
        assertTrue(timer.isWaitCanceled());
        assertFalse(timer.doesExistForTransaction(other), "cancelled by it");
        assertTrue(timer.doesExistForTransaction(creator), "until the cancel commits");
        // cancelled() marks the cancel as applied, after which isCancelled reports true for the
        // cancelling transaction.
        timer.cancelled();
        assertTrue(timer.isCancelled(other));

        TimerState madeAndCancelled = new TimerState(8L, null, new Date(), 0, null, null, false);
        madeAndCancelled.setTransaction(creator, true);
        // Cancelling in the very transaction that created the timer hides it even from that
        // creator.
        madeAndCancelled.setTransaction(creator, false);
        assertFalse(madeAndCancelled.doesExistForTransaction(creator));
    }

    @Test
    void onlyAScheduledTimerHasANextTimeout() {
        TimerState timer = new TimerState(9L, null, new Date(), 1000, null, null, true);
        assertThrows(IllegalStateException.class, timer::getNextTimeout, "created, not scheduled");
        Date due = new Date(System.currentTimeMillis() + 60000);
        // Scheduling with a task due one minute ahead is what makes getNextTimeout return that
        // date. delivered() then moves the timer out of the scheduled state, so the query throws
        // again.
        timer.scheduled(new EJBTimerTask(timer, due));
        assertEquals(due, timer.getNextTimeout());
        assertTrue(timer.getTimeRemaining() > 0);
        timer.delivered();
        assertThrows(IllegalStateException.class, timer::getNextTimeout, "being delivered");
    }
}
