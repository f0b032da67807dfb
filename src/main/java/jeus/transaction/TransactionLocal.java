package jeus.transaction;

import javax.transaction.InvalidTransactionException;

/**
 * A value kept per transaction, as a ThreadLocal is per thread: every thread working in the same
 * transaction sees the same value, and it goes with the transaction. Outside a transaction get()
 * gives null and set() does nothing.
 */
public class TransactionLocal<T> {
    private static TransactionImpl currentTransaction() {
        try {
            Coordinator coord = TMServer.getCoordinator();
            return coord == null ? null : coord.getTransaction();
        } catch (InvalidTransactionException e) {
            return null;
        }
    }

    public T get() {
        TransactionImpl tx = currentTransaction();
        return tx == null ? null : (T) tx.getLocalMap().get(this);
    }

    public void set(T value) {
        TransactionImpl tx = currentTransaction();
        if (tx != null)
            tx.getLocalMap().put(this, value);
    }
}
