/*
 * A LogManager that stores nothing: every write is a no-op, every lookup finds nothing, and every
 * list comes back empty rather than null, so callers can iterate results without null checks. Only
 * start has an effect, registering the TMInfo that IncompletedTx.getGTID builds GTIDs from.
 * Recovery is never under way, and waitForRecovery returns at once.
 */
package jeus.transaction.logging;

import java.util.Collections;
import java.util.Map;

import javax.transaction.xa.Xid;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMInfo;
import jeus.transaction.XAResourceFactory;
import jeus.transaction.ots.impl.ResourceImpl;
import jeus.transaction.sub.SubCoordinator;

import org.objectweb.howl.log.xa.XACommittingTx;

/**
 * The log manager used when logging is off (JeusTMProperties.NO_LOGGING): nothing is written, so
 * nothing is recovered, and a transaction whose commit did not complete is simply forgotten.
 */
public final class NullLogManager extends LogManager {
    public void start(TMInfo tmServer, long startTime) {
        // Needed even without a log: IncompletedTx keeps the TMInfo in a static field, and getGTID
        // passes it into every GTID it makes.
        IncompletedTx.setTMInfo(tmServer);
    }

    public void close() {
    }

    public void logXAResourceReference(String exportName, XAResourceFactory xaResourceFactory) {
    }

    public void logCommit(long ltid, Xid externalXid, ResourceImpl otsResource) {
    }

    public void logDone(long ltid) {
    }

    public void addIncompletedTX(long ltid, int time, long createtime, Xid xid, ResourceImpl otsResource) {
    }

    public void logXaDone(XACommittingTx tx) {
    }

    /** Without a log a transaction not found is presumed rolled back. */
    public byte getDecisionForIncompletedTx(long ltid, int time) {
        // 1 is the rollback value of IncompletedTx's decision, the same answer
        // TxRecoveryDelegator.getDecision gives for a null transaction.
        return 1;
    }

    public void setGlobalDecisionForIncompletedTransaction(Xid xid, boolean commit) {
    }

    public IncompletedTx getIncompletedExternalTx(Xid xid) {
        return null;
    }

    public IncompletedTx getIncompletedTx(GTID gtid) {
        return null;
    }

    public ResourceImpl[] getIncompletedOtsResources() {
        return new ResourceImpl[0];
    }

    public IncompletedTx getIncompletedOtsTx(ResourceImpl rsc) {
        return null;
    }

    public void removeRecoveredReferenceInfo(ReferenceInfo ref) {
    }

    public void addIncompletedSubTX(SubCoordinator coord) {
    }

    public Xid[] getSubXids(TMInfo socketID) {
        return new Xid[0];
    }

    public void setGlobalDecisionForSubXids(Xid xid, boolean commit) {
    }

    public void removeIncompleteSubTx(SubCoordinator coord) {
    }

    public void removeIncompletedTx(IncompletedTx tx) {
    }

    public boolean completeRecoveredSubCoordinator(GTID gtid, boolean commit) {
        // false, as no recovered subordinate coordinator exists to be completed.
        return false;
    }

    public void waitForRecovery() {
    }

    public void doRecover() {
    }

    public Map resyncXAResources(Map recoveredResourceMap) {
        // Collections.EMPTY_MAP is immutable, so a caller cannot add to the returned map.
        return Collections.EMPTY_MAP;
    }

    public boolean hasIncompletedTx() {
        // With nothing recorded, no transaction ever counts as incomplete.
        return false;
    }

    public Xid[] getIncompleteExternalXids() {
        return new Xid[0];
    }

    public void forgetIncompleteTx(Xid xid) {
    }

    public void forgetIncompleteTxForSubXids(Xid xid) {
    }

    public ReferenceInfo[] getRecoveredXAResourceInfo() {
        return new ReferenceInfo[0];
    }

    public ReferenceInfo[] getCurrentXAResourceInfo() {
        return new ReferenceInfo[0];
    }

    public boolean inRecovery() {
        // Always false, which agrees with a waitForRecovery that returns at once.
        return false;
    }

    public IncompletedTx[] getAllIncompletedTx() {
        return new IncompletedTx[0];
    }
}
