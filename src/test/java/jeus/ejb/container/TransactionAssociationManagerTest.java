/*
 * Checks how the association manager tracks in-flight transactions for undeploy. Associating a
 * transaction registers a synchronization with it, and waitUntilEmpty blocks for up to its timeout
 * until every associated transaction has completed. Completion is simulated from another thread by
 * calling afterCompletion on the recorded synchronization.
 */
package jeus.ejb.container;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import org.junit.jupiter.api.Test;

class TransactionAssociationManagerTest {

    /** a transaction that only records its synchronizations */
    static class Tx implements Transaction {
        /**
         * Holds the manager's registered synchronizations in order; the tests end the transaction
         * by calling afterCompletion on them.
         */
        final List<Synchronization> syncs = new ArrayList<>();

        public void registerSynchronization(Synchronization s) {
            syncs.add(s);
        }

        public void commit() {
        }

        public boolean delistResource(XAResource r, int flag) {
            return false;
        }

        public boolean enlistResource(XAResource r) {
            return false;
        }

        public int getStatus() {
            return Status.STATUS_ACTIVE;
        }

        public void rollback() {
        }

        public void setRollbackOnly() {
        }
    }

    @Test
    void undeployWaitEndsWhenAssociatedTransactionsComplete() throws Exception {
        TransactionAssociationManager manager = new TransactionAssociationManager();
        // With nothing associated, the wait returns true at once.
        assertTrue(manager.waitUntilEmpty(10));

        Tx tx = new Tx();
        manager.associateTransaction(tx);
        // Associating the same transaction twice registers one synchronization only, which the
        // size check below asserts.
        manager.associateTransaction(tx);
        assertEquals(1, tx.syncs.size());
        // While tx is still open, the 20 ms wait times out and returns false.
        assertFalse(manager.waitUntilEmpty(20));

        Thread completer = new Thread(() -> {
            try {
                Thread.sleep(50);
            } catch (InterruptedException ignored) {
            }
            tx.syncs.get(0).afterCompletion(Status.STATUS_COMMITTED);
        });
        completer.start();
        // The completer commits after about 50 ms, well inside the 5 s timeout, so the wait ends
        // with true.
        assertTrue(manager.waitUntilEmpty(5000));
        completer.join();
    }

    @Test
    void aTransactionAssociatedAsTheLastEndsKeepsTheWaitGoing() throws Exception {
        TransactionAssociationManager manager = new TransactionAssociationManager();
        Tx first = new Tx();
        manager.associateTransaction(first);
        // the second is associated while the first completes: the waiter is signalled, yet one remains
        Tx second = new Tx() {
            public void registerSynchronization(Synchronization s) {
                super.registerSynchronization(s);
                first.syncs.get(0).afterCompletion(Status.STATUS_COMMITTED);
            }
        };
        Thread associater = new Thread(() -> {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
            manager.associateTransaction(second);
        });
        associater.start();
        // The second transaction never completes, so the wait must run its full second and return
        // false. A true here would mean the wake-up from the first's completion ended the wait
        // without rechecking what is left.
        assertFalse(manager.waitUntilEmpty(1000));
        associater.join();
    }
}
