/*
 * One shared instance keeps a static map from foreign Xids, each wrapped in an XidImpl, to the
 * RootCoordinator that start() creates. begin() picks a new start or a join. end() frees the
 * thread. prepare() hands off to Terminator and drops the entry once no second phase follows.
 * commit() and rollback() take the entry out, and fall back to TMServer's in-doubt records when
 * the Xid is not in the map.
 */
package jeus.transaction;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.root.RootCoordinator;

/**
 * This transaction manager as a resource of a foreign (superior) one: the foreign manager's Xid
 * names a transaction here, which start() begins or joins, and whose two-phase commit the foreign
 * manager drives through prepare and commit. The prepare of such a transaction is logged with the
 * foreign Xid, so after a crash it stays in doubt until the foreign manager decides (recover,
 * commit, rollback, forget reach the log then).
 */
public class TMXAResource implements XAResource {
    /**
     * Every caller gets this object, so the timeout set through it applies to all later starts.
     */
    private static final TMXAResource instance = new TMXAResource();

    /** The transactions begun here for foreign Xids, keyed by XidImpl. */
    private static final Map coordinators = new ConcurrentHashMap();

    /**
     * Seconds. Zero means use TMConfig.activeTO.
     */
    private int timeout;

    public static TMXAResource getTMXAResource() {
        return instance;
    }

    public static boolean contains(Xid xid) {
        return coordinators.containsKey(new XidImpl(xid));
    }

    /**
     * The map's keys are XidImpl wrappers, so any given Xid is wrapped the same way before lookup.
     */
    private static RootCoordinator lookup(Xid xid) {
        return (RootCoordinator) coordinators.get(new XidImpl(xid));
    }

    /**
     * Associates the current thread with the transaction of xid, beginning it if it is new.
     *
     * @return true if this call made the association (the caller must end it), false if the
     *         thread already was associated with it.
     */
    public boolean begin(Xid xid) throws XAException {
        RootCoordinator coord = lookup(xid);
        // False only when the Xid's coordinator already is the current thread's transaction.
        if (coord != null && coord.getGTID().equals(ThreadContexts.getAssociatedTransactionID()))
            return false;
        // An unknown Xid creates its transaction; a known one is joined.
        start(xid, coord == null ? TMNOFLAGS : TMJOIN);
        return true;
    }

    public void start(Xid xid, int flags) throws XAException {
        RootCoordinator coord = lookup(xid);
        // Join and resume only reassociate the thread, and the Xid must already be known.
        if ((flags & (TMJOIN | TMRESUME)) != 0) {
            if (coord == null)
                throw new XAException(XAException.XAER_NOTA);
            TMServer.associateThread(coord.getGTID());
            return;
        }
        // The check is repeated under the lock because puts happen only here, so of two concurrent
        // starts for one Xid the second gets XAER_DUPID.
        synchronized (coordinators) {
            if (lookup(xid) != null)
                throw new XAException(XAException.XAER_DUPID);
            // For example, setTransactionTimeout(30) gives 30000 ms.
            long time = timeout > 0 ? timeout * 1000L : TMConfig.activeTO;
            try {
                coord = (RootCoordinator) TMServer.create(xid, time);
            } catch (Exception e) {
                XAException xae = new XAException(XAException.XAER_RMERR);
                xae.initCause(e);
                throw xae;
            }
            coordinators.put(new XidImpl(xid), coord);
        }
    }

    public void end(Xid xid, int flags) throws XAException {
        if (lookup(xid) == null)
            throw new XAException(XAException.XAER_NOTA);
        // Only checks that the Xid is known; whatever transaction the thread holds is dissociated,
        // and flags are ignored.
        ThreadContexts.dissociateTransactionID();
    }

    public int prepare(Xid xid, ResourceImpl otsResource) throws XAException {
        RootCoordinator coord = lookup(xid);
        if (coord != null && otsResource != null)
            coord.setOTSResource(otsResource);
        return prepare(xid);
    }

    public int prepare(Xid xid) throws XAException {
        RootCoordinator coord = lookup(xid);
        if (coord == null)
            throw new XAException(XAException.XAER_NOTA);
        int result = Terminator.prepareForXA(coord);
        // XA_OK keeps the entry for commit. Read-only and rolled-back results drop it, since no
        // second phase follows. XAER_NOTA and the default case keep it.
        switch (result) {
            case XA_OK:
                return XA_OK;
            case XA_RDONLY:
                coordinators.remove(new XidImpl(xid));
                return XA_RDONLY;
            case XAException.XA_RBROLLBACK:
                coordinators.remove(new XidImpl(xid));
                throw new XAException(XAException.XA_RBROLLBACK);
            case XAException.XA_RBTIMEOUT:
                coordinators.remove(new XidImpl(xid));
                throw new XAException(XAException.XA_RBTIMEOUT);
            case XAException.XAER_NOTA:
                throw new XAException(XAException.XAER_NOTA);
            default:
                throw new XAException(XAException.XAER_RMERR);
        }
    }

    public void commit(Xid xid, boolean onePhase) throws XAException {
        // Removing the entry first sends a repeated commit for the same Xid to the in-doubt path.
        RootCoordinator coord = (RootCoordinator) coordinators.remove(new XidImpl(xid));
        if (coord == null) {
            try {
                // An unmapped Xid is looked for among the in-doubt transactions; if TMServer
                // cannot record the decision, the result is XAER_NOTA.
                TMServer.setGlobalDecisionForUncompletedExternalTransaction(xid, true);
                return;
            } catch (TMException e) {
                throw new XAException(XAException.XAER_NOTA);
            }
        }
        // Response 0 returns normally, 1 reports a rollback, and anything else a heuristic mix.
        byte response = onePhase ? Terminator.commit(coord) : Terminator.commitForXA(coord);
        switch (response) {
            case 0:
                return;
            case 1:
                throw new XAException(XAException.XA_RBROLLBACK);
            default:
                throw new XAException(XAException.XA_HEURMIX);
        }
    }

    public void rollback(Xid xid) throws XAException {
        RootCoordinator coord = (RootCoordinator) coordinators.remove(new XidImpl(xid));
        if (coord == null) {
            try {
                TMServer.setGlobalDecisionForUncompletedExternalTransaction(xid, false);
                return;
            } catch (TMException e) {
                throw new XAException(XAException.XAER_NOTA);
            }
        }
        // Terminator.rollback returning 4 is reported as XA_HEURMIX; other results return
        // normally.
        if (Terminator.rollback(coord) == 4)
            throw new XAException(XAException.XA_HEURMIX);
    }

    public void forget(Xid xid) throws XAException {
        // Drops both the map entry and TMServer's in-doubt record.
        coordinators.remove(new XidImpl(xid));
        try {
            TMServer.forgetIncompleteTx(xid);
        } catch (TMException e) {
            throw new XAException(XAException.XAER_RMERR);
        }
    }

    public Xid[] recover(int flag) throws XAException {
        // Only TMNOFLAGS or a flag with TMSTARTRSCAN lists the Xids; TMENDRSCAN alone gives an
        // empty array.
        if ((flag & TMSTARTRSCAN) == 0 && flag != TMNOFLAGS)
            return new Xid[0];
        return TMServer.getIncompleteExternalXids();
    }

    public boolean isSameRM(XAResource xares) throws XAException {
        return xares instanceof TMXAResource;
    }

    public int getTransactionTimeout() throws XAException {
        // The default is converted from ms to seconds.
        return timeout > 0 ? timeout : (int) (TMConfig.activeTO / 1000);
    }

    public boolean setTransactionTimeout(int seconds) throws XAException {
        // Zero is accepted and restores the default.
        if (seconds < 0)
            throw new XAException(XAException.XAER_INVAL);
        timeout = seconds;
        return true;
    }
}
