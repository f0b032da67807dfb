package jeus.transaction.resources;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.TMServer;

/**
 * One branch of a transaction in this process: an enlisted XAResource and the Xid of its branch.
 * It turns the XA calls of two-phase commit into the manager's votes and outcomes:
 * prepare gives 0 (prepared), 1 (rolled back), 2 (read-only) or 5 (a local resource, which
 * commits last in one phase); commit, rollback and onePhaseCommit give 0 committed, 1 rolled
 * back, 4 not completed. A branch that could not complete is handed to
 * TMServer.addFailedLocalResource with its phase (0 prepare, 1 commit, 2 rollback, 3 one-phase
 * commit) and retried in the background.
 */
public final class LocalResource {
    public static final byte PHASE_PREPARE = 0;
    public static final byte PHASE_COMMIT = 1;
    public static final byte PHASE_ROLLBACK = 2;
    public static final byte PHASE_ONE_PHASE = 3;

    private XAResource xaResource;
    private final Xid xid;
    private final boolean isLocalXA;
    private boolean ended;
    private int failCount;

    public LocalResource(XAResource xaResource, Xid xid, boolean isLocalXA) {
        this.xaResource = xaResource;
        this.xid = xid;
        this.isLocalXA = isLocalXA;
    }

    public XAResource getXAResource() {
        return xaResource;
    }

    /** A rejoined branch continues on the XAResource it was joined with. */
    public void setXAResource(XAResource xaResource) {
        this.xaResource = xaResource;
        ended = false;
    }

    public Xid getXid() {
        return xid;
    }

    public boolean isLocalXA() {
        return isLocalXA;
    }

    public int getFailCount() {
        return failCount;
    }

    public void increaseFailCount() {
        failCount++;
    }

    /**
     * Ends the branch before completion if the application did not delist it.
     */
    public void enforceEnd() {
        if (ended)
            return;
        ended = true;
        if (xaResource instanceof JeusXAResource) {
            ((JeusXAResource) xaResource).enforceEnd();
            return;
        }
        try {
            xaResource.end(xid, XAResource.TMSUCCESS);
        } catch (Throwable alreadyEnded) {
            // delisted by the application: the branch is already ended
        }
    }

    public byte prepare() {
        if (isLocalXA)
            return 5;
        try {
            return xaResource.prepare(xid) == XAResource.XA_RDONLY ? (byte) 2 : (byte) 0;
        } catch (XAException ex) {
            // a rollback vote (XA_RB*) or a failure: either way the transaction rolls back
            return 1;
        } catch (Throwable t) {
            return 1;
        }
    }

    public byte commit() {
        try {
            xaResource.commit(xid, false);
            return 0;
        } catch (XAException ex) {
            return afterFailure(ex, PHASE_COMMIT);
        } catch (Throwable t) {
            failed(PHASE_COMMIT);
            return 4;
        }
    }

    /**
     * @return the given response, or 4 if the branch could not be rolled back.
     */
    public byte rollback(byte response) {
        try {
            xaResource.rollback(xid);
            return response;
        } catch (XAException ex) {
            if (ex.errorCode == XAException.XAER_NOTA || (ex.errorCode >= XAException.XA_RBBASE
                    && ex.errorCode <= XAException.XA_RBEND))
                return response; // already rolled back
            return afterFailure(ex, PHASE_ROLLBACK) == 4 ? 4 : response;
        } catch (Throwable t) {
            failed(PHASE_ROLLBACK);
            return 4;
        }
    }

    public byte onePhaseCommit() {
        try {
            xaResource.commit(xid, true);
            return 0;
        } catch (XAException ex) {
            if (ex.errorCode >= XAException.XA_RBBASE && ex.errorCode <= XAException.XA_RBEND)
                return 1;
            return afterFailure(ex, PHASE_ONE_PHASE);
        } catch (Throwable t) {
            failed(PHASE_ONE_PHASE);
            return 4;
        }
    }

    private byte afterFailure(XAException ex, byte phase) {
        switch (ex.errorCode) {
            case XAException.XA_HEURCOM:
                forget();
                return phase == PHASE_ROLLBACK ? 4 : (byte) 0;
            case XAException.XA_HEURRB:
                forget();
                return phase == PHASE_ROLLBACK ? (byte) 1 : 4;
            case XAException.XA_HEURMIX:
            case XAException.XA_HEURHAZ:
                forget();
                return 4;
            case XAException.XAER_NOTA:
                // the resource manager no longer knows the branch: it completed already
                return phase == PHASE_ROLLBACK ? (byte) 1 : (byte) 0;
            default:
                failed(phase);
                return 4;
        }
    }

    private void forget() {
        try {
            xaResource.forget(xid);
        } catch (Throwable ignore) {
        }
    }

    private void failed(byte phase) {
        increaseFailCount();
        if (!isLocalXA)
            TMServer.addFailedLocalResource(this, phase);
    }

    public String toString() {
        return "LocalResource[" + xaResource + ", " + xid + "]";
    }
}
