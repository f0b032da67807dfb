/*
 * Answers the TransactionSynchronizationRegistry calls against the coordinator that TMServer gives
 * for the calling thread. current() turns an InvalidTransactionException into null, so the key and
 * status queries report "no transaction" without failing. required() makes the resource,
 * synchronization and rollback-only calls throw IllegalStateException when there is no
 * coordinator. Resources are stored in the local map of the coordinator's transaction.
 */
package jeus.transaction;

import javax.transaction.InvalidTransactionException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.TransactionSynchronizationRegistry;

/**
 * The TransactionSynchronizationRegistry of the server: it works on the transaction associated
 * with the calling thread.
 */
public final class TransactionSynchronizationRegistryImpl implements TransactionSynchronizationRegistry {
    /**
     * The private constructor makes this the only instance.
     */
    static final TransactionSynchronizationRegistryImpl instance = new TransactionSynchronizationRegistryImpl();

    private TransactionSynchronizationRegistryImpl() {
    }

    /**
     * Null means the thread has no coordinator; the exception is swallowed so callers only test
     * for null.
     */
    private static Coordinator current() {
        try {
            return TMServer.getCoordinator();
        } catch (InvalidTransactionException e) {
            return null;
        }
    }

    private static Coordinator required() {
        Coordinator coord = current();
        if (coord == null)
            throw new IllegalStateException("the current thread is not associated with a transaction");
        return coord;
    }

    public Object getTransactionKey() {
        Coordinator coord = current();
        // The coordinator's GTID serves as the key, and it is null outside a transaction.
        return coord == null ? null : coord.getGTID();
    }

    public void putResource(Object key, Object value) {
        // The null key is rejected before the coordinator lookup, so a null key throws
        // NullPointerException even when there is no transaction.
        if (key == null)
            throw new NullPointerException("key");
        required().getTransaction().getLocalMap().put(key, value);
    }

    public Object getResource(Object key) {
        if (key == null)
            throw new NullPointerException("key");
        return required().getTransaction().getLocalMap().get(key);
    }

    public void registerInterposedSynchronization(Synchronization sync) {
        required().registerInterposedSynchronization(sync);
    }

    public int getTransactionStatus() {
        Coordinator coord = current();
        // This reports STATUS_NO_TRANSACTION rather than throwing, unlike the rollback-only calls.
        return coord == null ? Status.STATUS_NO_TRANSACTION : coord.getStatus();
    }

    public void setRollbackOnly() {
        required().setRollbackOnly();
    }

    public boolean getRollbackOnly() {
        return required().isRollbackOnly();
    }
}
