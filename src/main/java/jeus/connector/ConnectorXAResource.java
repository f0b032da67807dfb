package jeus.connector;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.resources.XAResourceWrapper;

/**
 * The XAResource of a pooled resource adapter connection as the transaction manager sees it. It
 * tells the ManagedConnectionHandler when the connection's branch starts and when the branch is
 * finished, so the handler keeps the connection out of the pool meanwhile.
 */
final class ConnectorXAResource extends XAResourceWrapper {
    private final ManagedConnectionHandler mch;
    private boolean active;

    ConnectorXAResource(ManagedConnectionHandler mch, XAResource resource) {
        super(resource);
        this.mch = mch;
    }

    public void start(Xid xid, int flags) throws XAException {
        super.start(xid, flags);
        if (!active) {
            active = true;
            mch.globalTransactionStarted(xid);
        }
    }

    public int prepare(Xid xid) throws XAException {
        int vote;
        try {
            vote = super.prepare(xid);
        } catch (XAException e) {
            completed();
            throw e;
        }
        // a read-only branch is not asked to commit
        if (vote == XA_RDONLY)
            completed();
        return vote;
    }

    public void commit(Xid xid, boolean onePhase) throws XAException {
        try {
            super.commit(xid, onePhase);
        } finally {
            completed();
        }
    }

    public void rollback(Xid xid) throws XAException {
        try {
            super.rollback(xid);
        } finally {
            completed();
        }
    }

    /** Rolls back a branch still open on this connection (the connection is being torn down). */
    void rollbackForced() {
        if (active && xid != null) {
            enforceEnd();
            try {
                resource.rollback(xid);
            } catch (XAException ignore) {
            }
            completed();
        }
    }

    private void completed() {
        if (active) {
            active = false;
            mch.globalTransactionCompleted();
        }
    }

    public String getName() {
        return mch.mcp.getPoolInfo().getExportName();
    }
}
