/*
 * Runs a resource adapter's LocalTransaction behind XAResource calls: start begins it, a one-phase
 * commit or a rollback ends it, and the started flag makes each step happen once. Every public
 * method is synchronized on the instance, so start, commit and rollback from different threads are
 * serialized. Once a transaction has begun and is then committed or rolled back, the handler is
 * told it is complete.
 */
package jeus.connector;

import javax.resource.ResourceException;
import javax.resource.spi.LocalTransaction;
import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

import jeus.transaction.resources.LocalXAResourceWrapper;

/**
 * Lets the transaction manager run a resource adapter's local transaction as the last resource of
 * a global transaction: start begins the local transaction, the one-phase commit or the rollback
 * ends it.
 */
final class ConnectorLocalDemarcator extends LocalXAResourceWrapper {
    private final ManagedConnectionHandler mch;
    private final LocalTransaction localTransaction;
    private boolean started;

    ConnectorLocalDemarcator(ManagedConnectionHandler mch, LocalTransaction localTransaction) {
        this.mch = mch;
        this.localTransaction = localTransaction;
    }

    ManagedConnectionHandler getManagedConnectionHandler() {
        return mch;
    }

    public synchronized void start(Xid xid, int flags) throws XAException {
        // A repeated start for a transaction that is already open does not begin the local
        // transaction again.
        if (started)
            return;
        try {
            localTransaction.begin();
        } catch (ResourceException e) {
            throw xaException(XAException.XAER_RMERR, e);
        }
        // Set only after begin succeeds, so after a failed begin a later commit or rollback leaves
        // the local transaction untouched and does not notify the handler.
        started = true;
        mch.spiLocalTransactionStarted(xid);
    }

    public synchronized void commit(Xid xid, boolean onePhase) throws XAException {
        // A local transaction cannot be prepared, so a two-phase commit is refused with
        // XAER_PROTO; this throw comes before the try, so started and the handler stay unchanged.
        if (!onePhase)
            throw xaException(XAException.XAER_PROTO, null);
        try {
            if (started)
                localTransaction.commit();
        } catch (ResourceException e) {
            // A failed commit is rolled back and reported as XA_RBROLLBACK so the transaction
            // manager treats the branch as rolled back.
            rollbackQuietly();
            throw xaException(XAException.XA_RBROLLBACK, e);
        } finally {
            completed();
        }
    }

    public synchronized void rollback(Xid xid) throws XAException {
        try {
            if (started)
                localTransaction.rollback();
        } catch (ResourceException e) {
            throw xaException(XAException.XAER_RMERR, e);
        } finally {
            completed();
        }
    }

    /** Rolls back a local transaction that is still open (the connection is being torn down). */
    synchronized void rollbackForced() {
        if (started) {
            rollbackQuietly();
            // Unlike completed, this does not call spiLocalTransactionCompleted on the handler.
            started = false;
        }
    }

    private void rollbackQuietly() {
        try {
            localTransaction.rollback();
        } catch (Throwable ignore) {
        }
    }

    private void completed() {
        if (started) {
            started = false;
            mch.spiLocalTransactionCompleted();
        }
    }

    static XAException xaException(int errorCode, Throwable cause) {
        // XAException only takes an error code here, so the cause is attached afterwards with
        // initCause.
        XAException xe = new XAException(errorCode);
        if (cause != null)
            xe.initCause(cause);
        return xe;
    }

    public String getName() {
        return mch.mcp.getPoolInfo().getExportName();
    }
}
