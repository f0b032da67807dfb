/*
 * Implements UserTransaction in a client process by handing begin, commit and rollback to
 * TMClient, and by reading the thread's RemoteGTID for status and rollback-only marking. A timeout
 * set with setTransactionTimeout is kept per thread and applies only to later begin calls on that
 * thread. getStatus is decided locally from the RemoteGTID and can only be NO_TRANSACTION,
 * MARKED_ROLLBACK or ACTIVE.
 */
package jeus.transaction.client;

import java.io.Serializable;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

import jeus.transaction.TMConfig;

/**
 * The UserTransaction of a client process: TMClient keeps the transaction of each thread, and the
 * server that first receives a call of it owns and completes it.
 */
public final class ClientUserTransactionImpl implements UserTransaction, Serializable {
    public static final ClientUserTransactionImpl userTx = new ClientUserTransactionImpl();

    /**
     * Holds the calling thread's timeout in milliseconds as a Long; null means begin uses
     * TMConfig.activeTO.
     */
    private static final ThreadLocal timeouts = new ThreadLocal();

    private ClientUserTransactionImpl() {
    }

    public void begin() throws NotSupportedException, SystemException {
        Long t = (Long) timeouts.get();
        // For example, after setTransactionTimeout(30) this thread's begin passes 30000 ms; after
        // setTransactionTimeout(0) it passes TMConfig.activeTO.
        TMClient.create(null, t != null ? t.longValue() : TMConfig.activeTO);
    }

    public void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
            SecurityException, IllegalStateException, SystemException {
        TMClient.commit();
    }

    public void rollback() throws IllegalStateException, SecurityException, SystemException {
        TMClient.rollback(null);
    }

    public void setRollbackOnly() throws IllegalStateException, SystemException {
        RemoteGTID rgtid = TMClient.getRemoteGTID();
        if (rgtid == null)
            throw new IllegalStateException("the current thread is not associated with a transaction");
        // Only the local RemoteGTID is marked here, and nothing is sent to a server by this call.
        rgtid.setRollbackOnly();
    }

    public int getStatus() throws SystemException {
        RemoteGTID rgtid = TMClient.getRemoteGTID();
        if (rgtid == null || rgtid.isInvalid())
            return Status.STATUS_NO_TRANSACTION;
        // An invalid RemoteGTID counts as no transaction, so a marked but invalid one still
        // reports NO_TRANSACTION.
        return rgtid.isRollbackOnly() ? Status.STATUS_MARKED_ROLLBACK : Status.STATUS_ACTIVE;
    }

    /** @param seconds 0 restores the default. */
    public void setTransactionTimeout(int seconds) throws SystemException {
        // The product is computed in long so large second counts do not overflow int; a negative
        // value also restores the default.
        timeouts.set(seconds > 0 ? Long.valueOf(seconds * 1000L) : null);
    }
}
