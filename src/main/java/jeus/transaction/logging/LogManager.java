/*
 * Contract of the transaction manager's log: writing resource references, commit and done records,
 * keeping transactions left incomplete, and answering recovery and management queries about them.
 * NullLogManager implements it with nothing stored. Decision bytes follow IncompletedTx: 0 commit,
 * 1 rollback, -1 not yet given.
 */
package jeus.transaction.logging;

import java.util.Map;

import javax.transaction.xa.Xid;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.XAResourceFactory;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.sub.SubCoordinator;

import org.objectweb.howl.log.xa.XACommittingTx;

/**
 * The transaction log of the manager. It records the resources that may hold branches of this
 * manager, the commit decision of each transaction that prepared (and its end), and keeps the
 * transactions found incomplete until recovery completes them.
 */
public abstract class LogManager {
    /**
     * Must run before anything builds a GTID from an IncompletedTx; NullLogManager's version does
     * only that, registering the TMInfo that IncompletedTx.getGTID uses.
     */
    public abstract void start(TMInfo tmServer, long startTime) throws TMException;

    public abstract void close() throws TMException;

    public abstract void logXAResourceReference(String exportName, XAResourceFactory xaResourceFactory) throws TMException;

    public abstract void logCommit(long ltid, Xid externalXid, ResourceImpl otsResource) throws TMException;

    public abstract void logDone(long ltid) throws TMException;

    /**
     * The arguments match IncompletedTx's own fields: local id, start time, creation time,
     * external Xid and OTS resource.
     */
    public abstract void addIncompletedTX(long ltid, int time, long createtime, Xid xid, ResourceImpl otsResource) throws TMException;

    /**
     * Takes the XACommittingTx handback an IncompletedTx keeps; TxRecoveryDelegator passes it to
     * its log manager's logXaDone once a transaction's decision is applied at every resource.
     */
    public abstract void logXaDone(XACommittingTx tx);

    public abstract byte getDecisionForIncompletedTx(long ltid, int time);

    /**
     * commit true stands for decision 0 and false for 1 in the byte form used by
     * getDecisionForIncompletedTx.
     */
    public abstract void setGlobalDecisionForIncompletedTransaction(Xid xid, boolean commit) throws TMException;

    public abstract IncompletedTx getIncompletedExternalTx(Xid xid);

    public abstract IncompletedTx getIncompletedTx(GTID gtid);

    public abstract ResourceImpl[] getIncompletedOtsResources();

    public abstract IncompletedTx getIncompletedOtsTx(ResourceImpl rsc);

    public abstract void removeRecoveredReferenceInfo(ReferenceInfo ref);

    public abstract void addIncompletedSubTX(SubCoordinator coord);

    public abstract Xid[] getSubXids(TMInfo socketID) throws TMException;

    public abstract void setGlobalDecisionForSubXids(Xid xid, boolean commit) throws TMException;

    public abstract void removeIncompleteSubTx(SubCoordinator coord);

    public abstract void removeIncompletedTx(IncompletedTx tx);

    public abstract boolean completeRecoveredSubCoordinator(GTID gtid, boolean commit) throws TMException;

    public abstract void waitForRecovery();

    public abstract void doRecover();

    /**
     * In TxRecoveryDelegator the matching method takes ReferenceInfo keys and returns the ones
     * that failed.
     */
    public abstract Map resyncXAResources(Map recoveredResourceMap);

    public abstract boolean hasIncompletedTx();

    public abstract Xid[] getIncompleteExternalXids();

    public abstract void forgetIncompleteTx(Xid xid) throws TMException;

    public abstract void forgetIncompleteTxForSubXids(Xid xid) throws TMException;

    public abstract ReferenceInfo[] getRecoveredXAResourceInfo();

    public abstract ReferenceInfo[] getCurrentXAResourceInfo();

    public abstract boolean inRecovery();

    public abstract IncompletedTx[] getAllIncompletedTx();
}
