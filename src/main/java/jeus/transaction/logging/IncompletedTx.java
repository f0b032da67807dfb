package jeus.transaction.logging;

import java.util.ArrayList;

import javax.transaction.xa.Xid;

import jeus.transaction.GTID;
import jeus.transaction.TMInfo;
import jeus.transaction.ots.impl.ResourceImpl;

import org.objectweb.howl.log.xa.XACommittingTx;

/**
 * A transaction whose commit record is in the log without its done record: replayed from the log
 * at start (status STATUS_PREPARED, recovered) or left over by a commit that did not complete in
 * this run (STATUS_COMMITTING). It keeps the global decision (0 commit, 1 rollback, -1 not yet
 * given by the foreign manager of an imported transaction) and the branches found for it at the
 * resource managers that still wait for that decision. Two are equal when they name the same
 * transaction (local id and start time of the manager that made it).
 */
public final class IncompletedTx {
    private static TMInfo tmInfo;

    private final long ltid;
    private final int time;
    private final long createTime;
    private final Xid externalXid;
    private final XACommittingTx handback;
    private final ResourceImpl otsResource;
    private final boolean recovered;
    private volatile byte decision;
    private final int status;
    private final ArrayList childXids = new ArrayList();
    private final ArrayList childRefs = new ArrayList();

    public static void setTMInfo(TMInfo tmServer) {
        tmInfo = tmServer;
    }

    public IncompletedTx(long ltid, int time, long createTime, Xid externalXid, XACommittingTx handback,
                         ResourceImpl otsResource, boolean recovered, byte decision, int status) {
        this.ltid = ltid;
        this.time = time;
        this.createTime = createTime;
        this.externalXid = externalXid;
        this.handback = handback;
        this.otsResource = otsResource;
        this.recovered = recovered;
        this.decision = decision;
        this.status = status;
    }

    public long getLTID() {
        return ltid;
    }

    public int getTime() {
        return time;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getStatus() {
        return status;
    }

    public GTID getGTID() {
        return new GTID(tmInfo, ltid, externalXid, time);
    }

    public boolean isSameLTID(GTID gtid) {
        return gtid.getLTID() == ltid && gtid.getTime() == time;
    }

    public Xid getExternalXid() {
        return externalXid;
    }

    public XACommittingTx getHandback() {
        return handback;
    }

    public ResourceImpl getResource() {
        return otsResource;
    }

    public boolean isRecovered() {
        return recovered;
    }

    public byte getDecision() {
        return decision;
    }

    public void setGlobalDecision(byte decision) {
        this.decision = decision;
    }

    /** The branches of this transaction found in doubt at resource managers. */
    public ArrayList getChildXids() {
        return childXids;
    }

    /** The resource reference each child branch was found through, in the order of getChildXids. */
    ArrayList getChildRefs() {
        return childRefs;
    }

    synchronized void addChild(Xid xid, Object ref) {
        if (!childXids.contains(xid)) {
            childXids.add(xid);
            childRefs.add(ref);
        }
    }

    synchronized void removeChild(int i) {
        childXids.remove(i);
        childRefs.remove(i);
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof IncompletedTx))
            return false;
        IncompletedTx other = (IncompletedTx) obj;
        return ltid == other.ltid && time == other.time;
    }

    public int hashCode() {
        return (int) (ltid ^ (ltid >>> 32)) * 31 + time;
    }

    public String toString() {
        return "IncompletedTx[ltid=" + ltid + ", time=" + time + ", externalXid=" + externalXid
                + ", decision=" + decision + ", children=" + childXids.size() + "]";
    }
}
