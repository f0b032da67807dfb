/*
 * Tracks the transactions currently in progress so a caller can wait for all of them to finish.
 * associateTransaction records each new transaction and registers a Dissociator with it; when the
 * transaction completes, afterCompletion removes it and signals emptyCondition once the set is
 * empty. waitUntilEmpty takes the same lock within a time limit and waits on that condition until
 * the set drains or the time runs out. One ReentrantLock guards the set, so adding, removing and
 * waiting never overlap.
 */
package jeus.ejb.container;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;

import javax.transaction.Synchronization;
import javax.transaction.Transaction;

import jeus.ejb.EJBLoggers;
import jeus.ejb.util.LeftTime;
import jeus.util.logging.JeusLogger;

public class TransactionAssociationManager {
    private static final JeusLogger logger = EJBLoggers.getLogger("jeus.ejb.container");

    /**
     * Holds only transactions whose Dissociator registered without error; each stays here until
     * its completion callback runs.
     */
    private final Set<Transaction> transactions;
    private final ReentrantLock lock;
    /**
     * Signalled only by dissociateTransaction when the set drops to zero.
     */
    private final Condition emptyCondition;

    public TransactionAssociationManager() {
        this.transactions = new HashSet<Transaction>();
        this.lock = new ReentrantLock();
        this.emptyCondition = lock.newCondition();
    }

    /**
     * A repeat call for the same transaction does nothing, so each transaction gets exactly one
     * Dissociator.
     */
    public void associateTransaction(Transaction tx) {
        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "try to associate tx {0} with tx association manager", tx);

        lock.lock();

        try {
            if (!transactions.contains(tx)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "try to register new tx {0} with tx association manager", tx);

                // The synchronization is registered before the add, so if registration throws, the
                // transaction is left untracked and the exception is only logged at FINE, not
                // passed on.
                try {
                    tx.registerSynchronization(new Dissociator(tx));
                    transactions.add(tx);

                    if (logger.isLoggable(Level.FINEST))
                        logger.log(Level.FINEST, "registered dissociator for tx {0} ", tx);
                } catch (Exception e) {
                    if (logger.isLoggable(Level.FINE))
                        logger.log(Level.FINE, "Exception occurred when registering dissociator synchornization for tx " + tx, e);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Package-private and reached through Dissociator.afterCompletion; removing a transaction that
     * is not in the set is harmless, and waiters are signalled whenever the set ends up empty.
     */
    void dissociateTransaction(Transaction tx) {
        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "try to dissociate tx {0} with tx association manager", tx);

        lock.lock();

        try {
            transactions.remove(tx);

            if (transactions.size() == 0) {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "There is no on-going tx. Notify shutdown threads for this to be empty.", tx);

                emptyCondition.signalAll();
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns true if the set is or becomes empty within the limit, and false if either the lock
     * or the condition wait times out. One LeftTime built from timeoutMillis supplies the limit
     * for both tryLock and every await.
     */
    boolean waitUntilEmpty(long timeoutMillis) throws InterruptedException {
        if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "TransactionAssociationManager - checking if associated tx are empty");

        LeftTime leftTime = new LeftTime(timeoutMillis);

        if (!lock.tryLock(leftTime.leftTime(), TimeUnit.MILLISECONDS)) {
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - locking timed out for");

            return false;
        } else if (logger.isLoggable(Level.FINEST))
            logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - locked");

        try {
            if (transactions.size() == 0) {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - there is no associated tx");

                return true;
            }

            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - waiting for in-progress tx to complete");

            leftTime.check();

            if (!awaitEmpty(leftTime)) {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - condition wait timed out");

                return false;
            } else {
                if (logger.isLoggable(Level.FINEST))
                    logger.log(Level.FINEST, "TransactionAssociationManager#waitUntilEmpty - condition waiting finished");

                return true;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Must be called with the lock held, since await requires it. The loop re-checks after each
     * wakeup, because another transaction may have been added in between; when an await times out,
     * it returns whether the set happens to be empty at that moment.
     */
    private boolean awaitEmpty(LeftTime leftTime) throws InterruptedException {
        while (transactions.size() != 0) {
            if (!emptyCondition.await(leftTime.leftTime(), TimeUnit.MILLISECONDS))
                return transactions.size() == 0;
        }
        return true;
    }

    /**
     * Inner class so its callback can reach the enclosing manager's dissociateTransaction;
     * beforeCompletion has nothing to do.
     */
    private class Dissociator implements Synchronization {
        private Transaction tx;

        Dissociator(Transaction tx) {
            this.tx = tx;
        }

        public void beforeCompletion() {
        }

        /**
         * Runs for any completion status, commit or rollback alike, so the transaction leaves the
         * set either way.
         */
        public void afterCompletion(int status) {
            if (logger.isLoggable(Level.FINEST))
                logger.log(Level.FINEST, "tx dissociator#afterCompletion for tx {0}", tx);

            dissociateTransaction(tx);
        }
    }
}
