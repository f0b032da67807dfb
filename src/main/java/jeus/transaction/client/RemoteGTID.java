package jeus.transaction.client;

import javax.transaction.xa.Xid;

import jeus.transaction.GTID;
import jeus.transaction.collector.OnePCommitResponseCollector;

/**
 * The transaction of a client thread. It begins unspecified: no server knows it yet, and the first
 * remote call carries only its timeout. The server that receives that call begins the transaction
 * and sends its GTID back (specifyGTID), and from then on this is that GTID, so commit and
 * rollback go to the manager that owns the transaction. Its collector receives that manager's
 * answer.
 */
public final class RemoteGTID extends GTID {
    final OnePCommitResponseCollector collector = new OnePCommitResponseCollector();
    private final long timeout;
    private boolean specified;
    private boolean rollbackOnly;

    RemoteGTID(Xid xid, long timeout) {
        super(xid);
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    /** Takes the GTID from the transaction context a server sent back. */
    void specifyGTID(byte[] ctx) {
        if (specified)
            return;
        jeus.transaction.PropagationContext pc = new jeus.transaction.PropagationContext(ctx);
        setGTID(pc.getGTID().toBytes());
        specified = true;
    }

    public boolean isUnspecified() {
        return !specified;
    }

    public void setRollbackOnly() {
        rollbackOnly = true;
    }

    public boolean isRollbackOnly() {
        return rollbackOnly;
    }
}
