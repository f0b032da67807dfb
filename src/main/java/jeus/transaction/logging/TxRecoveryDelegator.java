/*
 * Recovery state of the transaction log and the logic that completes in-doubt branches. Log replay
 * fills the maps through addRecorveredResourceRef and addIncompletedTx, and start supplies the
 * HowlLogManager and TMInfo. doTxRecovery resyncs every recovered reference: it opens an
 * XAResource, lists its in-doubt Xids and resolves each by the logged decision; done records are
 * written only when no reference has failed. Imported transactions still awaiting the foreign
 * decision gather their branches as children until resyncChildTx or forgetChildTx applies the
 * outcome. The latch frees waitForRecovery when a run ends or destroy is called.
 */
package jeus.transaction.logging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMInfo;
import jeus.transaction.XAResourceFactory;
import jeus.transaction.XidImpl;
import jeus.transaction.ots.impl.ResourceImpl;

import org.objectweb.howl.log.xa.XACommittingTx;

/**
 * Holds what the log replay found (resource references and incomplete transactions) and completes
 * the transactions: it asks every resource manager for its in-doubt branches (XAResource.recover),
 * commits or rolls back the branches this manager made according to the logged decision
 * (presumed abort: a branch of an earlier run without a commit record is rolled back), and writes
 * the done record of each transaction once no resource may still hold a branch of it.
 */
public final class TxRecoveryDelegator {
    /** Bytes of a branch qualifier before the TMInfo: the sequence byte and the magic. */
    private static final int BQ_TMINFO_OFFSET = 5;
    /**
     * Compared with bq[1..4] in isMadeHere; a qualifier without these bytes there is left alone.
     */
    private static final byte[] BQ_MAGIC = {(byte) 0xAB, (byte) 0x97, (byte) 0x36, (byte) 0xCD};

    /**
     * ReferenceInfo to itself from log replay; LinkedHashMap keeps insertion order, which is the
     * order resync visits them.
     */
    private final Map recoveredRefs = new LinkedHashMap();
    /**
     * References registered during this run; resyncCurrentXAResources merges them with the
     * recovered ones.
     */
    private final Map currentRefs = new LinkedHashMap();
    /**
     * IncompletedTx to itself; keys compare by ltid and time only, so getIncompletedTx looks up
     * with a throwaway key.
     */
    private final Map incompletedTxs = new LinkedHashMap();
    /**
     * Imported transactions by external Xid; every put, get and remove wraps the Xid in a new
     * XidImpl, so all accesses use the same key type.
     */
    private final Map xidList = new HashMap();
    private final Map otsList = new HashMap();
    /**
     * References whose last resync failed; while any remain, completeDecidedTxs is skipped, as
     * such a resource may still hold a branch.
     */
    private final Map failedRefs = new HashMap();

    /**
     * Counted down at the end of doTxRecovery or in destroy; a second countDown has no effect.
     */
    private final CountDownLatch recoveryDone = new CountDownLatch(1);
    private volatile boolean inRecovery = true;

    private HowlLogManager logManager;
    private TMInfo tmInfo;

    void start(HowlLogManager logManager, TMInfo tmInfo) {
        this.logManager = logManager;
        this.tmInfo = tmInfo;
    }

    void destroy() {
        synchronized (this) {
            recoveredRefs.clear();
            currentRefs.clear();
            incompletedTxs.clear();
            xidList.clear();
            otsList.clear();
            failedRefs.clear();
        }
        // Releases waiters even if doTxRecovery never ran.
        inRecovery = false;
        recoveryDone.countDown();
    }

    // ---- recovery run ------------------------------------------------------------------------

    void doTxRecovery() {
        try {
            Map refs;
            synchronized (this) {
                refs = new LinkedHashMap(recoveredRefs);
            }
            // Only recovered references; those registered in this run are resynced through
            // resyncCurrentXAResources.
            resync(refs);
            synchronized (this) {
                // No done record is written while any resource failed to answer, since it might
                // still hold a branch.
                if (failedRefs.isEmpty())
                    completeDecidedTxs();
            }
            // Subordinate transactions are handed on after the XA pass, whether or not it failed.
            if (logManager.moreIncompletedSubTx())
                logManager.replayCompletionForSubTx();
        } finally {
            // In finally so waiters are released even when resync or completion throws.
            inRecovery = false;
            recoveryDone.countDown();
        }
    }

    void waitForRecovery() {
        try {
            // Returns at once once the latch is zero; on interrupt it returns early and restores
            // the interrupt flag.
            recoveryDone.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    boolean inRecovery() {
        return inRecovery;
    }

    /**
     * Resyncs the resources of the given map (ReferenceInfo keys).
     *
     * @return the references whose resource manager could not be reached or resolved.
     */
    Map resyncXAResources(Map refs, boolean fromOutside) {
        // The returned map holds only this call's failures, while failedRefs keeps them across
        // calls and gates completion.
        Map failed = resync(refs);
        synchronized (this) {
            if (failedRefs.isEmpty())
                completeDecidedTxs();
        }
        return failed;
    }

    /** Resyncs every resource known to this run: those of the log and those registered since. */
    Map resyncCurrentXAResources() {
        Map refs;
        synchronized (this) {
            refs = new LinkedHashMap(recoveredRefs);
            // A reference in both maps keeps the recovered entry's position with the current
            // value.
            refs.putAll(currentRefs);
        }
        return resyncXAResources(refs, false);
    }

    private Map resync(Map refs) {
        Map failed = new HashMap();
        for (Iterator it = refs.keySet().iterator(); it.hasNext();) {
            ReferenceInfo ref = (ReferenceInfo) it.next();
            XAResourceFactory factory = ref.getResourceReference();
            XAResource xa = null;
            boolean ok = true;
            try {
                xa = factory.getXAResource();
                // Both flags together ask for the whole in-doubt list in one call.
                Xid[] xids = xa.recover(XAResource.TMSTARTRSCAN | XAResource.TMENDRSCAN);
                for (int i = 0; xids != null && i < xids.length; i++) {
                    // &= keeps going past a failing Xid so the others still get completed.
                    ok &= resolve(xa, xids[i], ref);
                }
            } catch (Throwable t) {
                // Any failure, including in getXAResource, marks the reference failed for this
                // pass.
                ok = false;
            } finally {
                if (xa != null)
                    factory.close(xa);
            }
            synchronized (this) {
                // A later successful resync clears an earlier failure of the same reference.
                if (ok) {
                    failedRefs.remove(ref);
                } else {
                    failedRefs.put(ref, ref);
                    failed.put(ref, ref);
                }
            }
        }
        return failed;
    }

    /**
     * Completes one in-doubt branch found at a resource manager.
     *
     * @return false if the branch could not be completed now.
     */
    private boolean resolve(XAResource xa, Xid xid, ReferenceInfo ref) {
        // Branches of other managers count as handled, not failed.
        if (!isMadeHere(xid))
            return true;
        GTID gtid;
        try {
            // A global id that does not parse as a GTID is likewise not this manager's.
            gtid = new GTID(xid.getGlobalTransactionId());
        } catch (Throwable notOurs) {
            return true;
        }
        // For example, a branch of ltid 42 from an earlier run with no commit record finds no
        // entry, its time differs from this run's, and it is rolled back.
        IncompletedTx tx = getIncompletedTx(gtid.getLTID(), gtid.getTime());
        byte decision;
        if (tx != null) {
            decision = tx.getDecision();
        } else if (tmInfo != null && gtid.getTime() == tmInfo.getTime()) {
            // a transaction of this run still on its way: its coordinator completes it
            return true;
        } else {
            // Presumed abort: no commit record and not a transaction of this run.
            decision = 1;
        }
        // -1: the branch is kept as a child with the reference it was found at, and counts as
        // handled for now.
        if (decision == -1) {
            // imported transaction: wait for the foreign manager's decision
            tx.addChild(new XidImpl(xid), ref);
            return true;
        }
        return complete(xa, xid, decision == 0);
    }

    private static boolean complete(XAResource xa, Xid xid, boolean commit) {
        try {
            // onePhase false, as the branch was already prepared.
            if (commit)
                xa.commit(xid, false);
            else
                xa.rollback(xid);
            return true;
        } catch (XAException ex) {
            switch (ex.errorCode) {
                // The resource no longer knows the branch, so it is already complete.
                case XAException.XAER_NOTA:
                    return true;
                case XAException.XA_HEURCOM:
                case XAException.XA_HEURRB:
                case XAException.XA_HEURMIX:
                case XAException.XA_HEURHAZ:
                    // A heuristic outcome still ends the branch; forget lets the resource drop it,
                    // and a forget failure is ignored.
                    try {
                        xa.forget(xid);
                    } catch (XAException ignore) {
                    }
                    return true;
                default:
                    // Other errors leave the branch for a later pass.
                    return false;
            }
        }
    }

    /** Whether a branch qualifier carries the magic and the location of this manager. */
    private boolean isMadeHere(Xid xid) {
        if (xid.getFormatId() != XidImpl.JEUS_FORMAT_ID)
            return false;
        byte[] bq = xid.getBranchQualifier();
        // The qualifier must hold the sequence byte, the magic and at least an IPv4-sized TMInfo.
        if (bq == null || bq.length < BQ_TMINFO_OFFSET + TMInfo.SIZE_TMINFO_IPv4)
            return false;
        if (!Arrays.equals(Arrays.copyOfRange(bq, 1, BQ_TMINFO_OFFSET), BQ_MAGIC))
            return false;
        // Before start supplies a TMInfo, the magic alone decides.
        if (tmInfo == null)
            return true;
        try {
            // The TMInfo read from offset 5 must be at this manager's location; a parse failure
            // means not made here.
            return tmInfo.isSameLocation(new TMInfo(bq, BQ_TMINFO_OFFSET));
        } catch (Throwable t) {
            return false;
        }
    }

    /** Writes the done record of every transaction whose decision is applied everywhere. */
    private void completeDecidedTxs() {
        // Walks a copy because removeTxFromIncompletedTxList removes from the map being walked.
        for (Iterator it = new ArrayList(incompletedTxs.keySet()).iterator(); it.hasNext();) {
            IncompletedTx tx = (IncompletedTx) it.next();
            byte d = tx.getDecision();
            // A transaction with decision -1, waiting children or an OTS resource stays
            // incomplete.
            if ((d == 0 || d == 1) && tx.getChildXids().isEmpty() && tx.getResource() == null) {
                if (logManager != null)
                    logManager.logXaDone(tx.getHandback());
                removeTxFromIncompletedTxList(tx);
                // Only the external-Xid entry needs dropping, as getResource() is null here.
                if (tx.getExternalXid() != null)
                    removeTxFromXidList(tx.getExternalXid(), null);
            }
        }
    }

    /** Applies the decision now set on an imported transaction to the branches found for it. */
    boolean resyncChildTx(IncompletedTx tx, Xid xid) {
        // Any decision other than 0 rolls the children back.
        boolean commit = tx.getDecision() == 0;
        boolean allDone = true;
        synchronized (tx) {
            // Walks backwards so removeChild(i) does not shift indexes still to visit; locks tx,
            // as addChild and removeChild do.
            for (int i = tx.getChildXids().size() - 1; i >= 0; i--) {
                Xid child = (Xid) tx.getChildXids().get(i);
                ReferenceInfo ref = (ReferenceInfo) tx.getChildRefs().get(i);
                if (applyTo(ref, child, commit, false))
                    tx.removeChild(i);
                else
                    allDone = false;
            }
        }
        // Done only when every child completed; otherwise the rest stay for another call.
        if (allDone) {
            if (logManager != null)
                logManager.logXaDone(tx.getHandback());
            removeTxFromIncompletedTxList(tx);
            removeTxFromXidList(xid, tx.getResource());
        }
        return allDone;
    }

    /** Forgets the branches of a transaction the foreign manager has given up. */
    boolean forgetChildTx(ArrayList childs, Xid xid) {
        // An Xid with no incomplete transaction has nothing to forget and counts as done.
        IncompletedTx tx = getTxFromXidList(xid);
        if (tx == null)
            return true;
        boolean allDone = true;
        synchronized (tx) {
            for (int i = tx.getChildXids().size() - 1; i >= 0; i--) {
                Xid child = (Xid) tx.getChildXids().get(i);
                ReferenceInfo ref = (ReferenceInfo) tx.getChildRefs().get(i);
                // Forget mode: forget the branch, or roll it back when forget fails with anything
                // but XAER_NOTA.
                if (applyTo(ref, child, false, true))
                    tx.removeChild(i);
                else
                    allDone = false;
            }
        }
        // Also false while any resource failed its last resync; unlike resyncChildTx, no done
        // record is written and the transaction stays in the maps.
        return allDone && !failedRsrcRemains();
    }

    private static boolean applyTo(ReferenceInfo ref, Xid xid, boolean commit, boolean forget) {
        XAResourceFactory factory = ref.getResourceReference();
        XAResource xa = null;
        try {
            xa = factory.getXAResource();
            if (!forget)
                return complete(xa, xid, commit);
            try {
                xa.forget(xid);
            } catch (XAException ex) {
                if (ex.errorCode != XAException.XAER_NOTA)
                    xa.rollback(xid);
            }
            return true;
        } catch (Throwable t) {
            // Any failure to open, complete or forget returns false, so the child stays.
            return false;
        } finally {
            if (xa != null)
                factory.close(xa);
        }
    }

    // ---- incomplete transactions -------------------------------------------------------------

    public static byte getDecision(IncompletedTx tx) {
        // presumed abort: a transaction without a commit record rolls back
        return tx == null ? (byte) 1 : tx.getDecision();
    }

    synchronized void addIncompletedTx(IncompletedTx key, IncompletedTx value, Xid xid, ResourceImpl rsc) {
        incompletedTxs.put(key, value);
        // The Xid and OTS indexes are filled only when those arguments are non-null.
        if (xid != null)
            xidList.put(new XidImpl(xid), value);
        if (rsc != null)
            otsList.put(rsc, value);
    }

    synchronized IncompletedTx getIncompletedTx(long ltid, int time) {
        // equals and hashCode read only ltid and time, so the other fields of this key do not
        // matter.
        return (IncompletedTx) incompletedTxs.get(new IncompletedTx(ltid, time, 0, null, null, null, false, (byte) -1, 0));
    }

    synchronized IncompletedTx removeTxFromIncompletedTxList(IncompletedTx tx) {
        return (IncompletedTx) incompletedTxs.remove(tx);
    }

    synchronized IncompletedTx getTxFromXidList(Xid xid) {
        return xid == null ? null : (IncompletedTx) xidList.get(new XidImpl(xid));
    }

    synchronized void removeTxFromXidList(Xid xid, ResourceImpl rsc) {
        if (xid != null)
            xidList.remove(new XidImpl(xid));
        if (rsc != null)
            otsList.remove(rsc);
    }

    synchronized boolean isCompletedTx(IncompletedTx tx) {
        // A transaction never added also counts as completed.
        return !incompletedTxs.containsKey(tx);
    }

    public synchronized boolean hasIncompletedTx() {
        return !incompletedTxs.isEmpty();
    }

    public synchronized IncompletedTx[] getAllIncompletedTx() {
        return (IncompletedTx[]) incompletedTxs.values().toArray(new IncompletedTx[incompletedTxs.size()]);
    }

    synchronized Xid[] getIncompletedExternalXids() {
        ArrayList result = new ArrayList();
        for (Iterator it = xidList.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            // Lists only imported transactions still waiting for the foreign decision.
            if (((IncompletedTx) e.getValue()).getDecision() == -1)
                result.add(e.getKey());
        }
        return (Xid[]) result.toArray(new Xid[result.size()]);
    }

    synchronized ResourceImpl[] getIncompletedOtsResources() {
        return (ResourceImpl[]) otsList.keySet().toArray(new ResourceImpl[otsList.size()]);
    }

    synchronized IncompletedTx getIncompletedOtsTx(ResourceImpl rsc) {
        return (IncompletedTx) otsList.get(rsc);
    }

    // ---- resource references -----------------------------------------------------------------

    synchronized void addRecorveredResourceRef(ReferenceInfo key, ReferenceInfo value) {
        recoveredRefs.put(key, value);
    }

    synchronized void addCurrentResourceRef(ReferenceInfo key, ReferenceInfo value) {
        currentRefs.put(key, value);
    }

    synchronized ReferenceInfo removeRecoveredResourceRef(ReferenceInfo ref) {
        // Clearing the failure too means a removed reference no longer blocks completeDecidedTxs.
        failedRefs.remove(ref);
        return (ReferenceInfo) recoveredRefs.remove(ref);
    }

    /** On a clean close with nothing left to recover, the references need not be replayed again. */
    void removeAllCurrentResourceReferences() {
        ArrayList refs = new ArrayList();
        // Collected under the lock and logged outside it, so log writes do not hold this object's
        // lock.
        synchronized (this) {
            refs.addAll(recoveredRefs.values());
            refs.addAll(currentRefs.values());
            recoveredRefs.clear();
            currentRefs.clear();
        }
        // Each reference's handback is the XACommittingTx of its log record, closed by
        // logResourceDone.
        for (Iterator it = refs.iterator(); it.hasNext();)
            logManager.logResourceDone((XACommittingTx) ((ReferenceInfo) it.next()).getHandback());
    }

    public synchronized ReferenceInfo[] getRecoveredXAResourceInfo() {
        return (ReferenceInfo[]) recoveredRefs.values().toArray(new ReferenceInfo[recoveredRefs.size()]);
    }

    public synchronized ReferenceInfo[] getCurrentXAResourceInfo() {
        return (ReferenceInfo[]) currentRefs.values().toArray(new ReferenceInfo[currentRefs.size()]);
    }

    synchronized boolean failedRsrcRemains() {
        // Read by forgetChildTx; resync fills and clears it.
        return !failedRefs.isEmpty();
    }

    synchronized int failedResourceSize() {
        return failedRefs.size();
    }
}
