package jeus.connector;

import javax.resource.ResourceException;
import javax.transaction.xa.Xid;

import jeus.transaction.TMService;

/**
 * The transaction a pooled connection takes part in: none, an application's (CCI) local
 * transaction, or a transaction the transaction manager runs on it (through its local
 * demarcator or its XAResource). The state decides whether the connection may join the thread's
 * transaction, and when the application is done with it, whether it can go back to the pool now
 * or only when its transaction ends.
 */
abstract class ManagedConnectionTxState {
    /** ManagedConnectionState's value for a connection sitting in the pool. */
    private static final int POOLED = 2;

    final ManagedConnectionHandler mch;

    ManagedConnectionTxState(ManagedConnectionHandler mch) {
        this.mch = mch;
    }

    static ManagedConnectionTxState getInitialState(ManagedConnectionHandler mch) {
        return new NoTx(mch);
    }

    boolean isCci() {
        return false;
    }

    boolean isTransacted() {
        return true;
    }

    void checkStatus(Object handle) throws ResourceException {
        mch.checkCurrentTransaction(handle);
    }

    boolean lazyEnlist() throws ResourceException {
        return mch.spiLazyEnlist();
    }

    void cciLocalTransactionStarted() {
        // the connection already works in a transaction of the manager
        mch.arrangeSpiTxRollback();
    }

    void cciLocalTransactionCompleted() {
    }

    void spiLocalTransactionStarted(Xid xid) {
    }

    void spiLocalTransactionCompleted() {
    }

    void spiGlobalTransactionStarted(Xid xid) {
    }

    void globalTransactionCompleted() {
    }

    void rollbackLocalTx() {
    }

    void rollbackLocalTxForced() {
    }

    void rollbackGlobalTxForced() {
    }

    /** The application closed a handle: inside a transaction the connection waits for its end. */
    void clear() {
    }

    /** Back to no transaction; the connection returns to the pool if no handle is open. */
    final void toNoTx() {
        mch.enlistedTx = null;
        mch.changeTxState(new NoTx(mch));
        release();
    }

    final void release() {
        synchronized (mch) {
            if (mch.isDestroyed() || mch.getState() == POOLED || !mch.sharedHandles.isEmpty())
                return;
            try {
                mch.manCon.cleanup();
            } catch (ResourceException e) {
                mch.destroy();
                return;
            }
            mch.enlistedTx = null;
            mch.mcp.returnConnection(mch);
        }
    }

    final void rollbackCciLocalTransaction() {
        try {
            mch.manCon.getLocalTransaction().rollback();
        } catch (Throwable ignore) {
        }
    }

    static final class NoTx extends ManagedConnectionTxState {
        NoTx(ManagedConnectionHandler mch) {
            super(mch);
        }

        boolean isTransacted() {
            return false;
        }

        void cciLocalTransactionStarted() {
            mch.changeTxState(new CciLocalTx(mch));
            TMService.enlistLocalTransaction(mch);
        }

        void spiLocalTransactionStarted(Xid xid) {
            mch.changeTxState(new SpiLocalTx(mch));
        }

        void spiGlobalTransactionStarted(Xid xid) {
            mch.changeTxState(new GlobalTx(mch));
        }

        void clear() {
            release();
        }
    }

    /** The application began a local transaction on the connection itself. */
    static final class CciLocalTx extends ManagedConnectionTxState {
        CciLocalTx(ManagedConnectionHandler mch) {
            super(mch);
        }

        boolean isCci() {
            return true;
        }

        void checkStatus(Object handle) {
            // the application demarcates this connection's transaction itself
        }

        boolean lazyEnlist() {
            return false;
        }

        void cciLocalTransactionCompleted() {
            TMService.delistLocalTransaction(mch);
            toNoTx();
        }

        /** Left open at the end of the component's call: TMService already took it off the thread. */
        void rollbackLocalTx() {
            rollbackCciLocalTransaction();
            toNoTx();
        }

        void rollbackLocalTxForced() {
            rollbackCciLocalTransaction();
            TMService.delistLocalTransaction(mch);
            mch.changeTxState(new NoTx(mch));
        }
    }

    /** The transaction manager runs the connection's local transaction as its last resource. */
    static final class SpiLocalTx extends ManagedConnectionTxState {
        SpiLocalTx(ManagedConnectionHandler mch) {
            super(mch);
        }

        void spiLocalTransactionCompleted() {
            toNoTx();
        }

        void rollbackLocalTxForced() {
            mch.localDemarcator.rollbackForced();
            mch.changeTxState(new NoTx(mch));
        }
    }

    /** The connection's XAResource is a branch of a global transaction. */
    static final class GlobalTx extends ManagedConnectionTxState {
        GlobalTx(ManagedConnectionHandler mch) {
            super(mch);
        }

        void globalTransactionCompleted() {
            toNoTx();
        }

        void rollbackGlobalTxForced() {
            ((ConnectorXAResource) mch.xaResource).rollbackForced();
            mch.changeTxState(new NoTx(mch));
        }
    }
}
