/*
 * Sends each step of the root's two-phase commit to one subordinate manager as a one-byte message
 * type over that manager's link, tagged with the transaction's GTID. No reply is read here. The
 * ltid parameter of each step is not part of the message.
 */
package jeus.transaction.root;

import java.io.IOException;

import jeus.transaction.GTID;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.comm.TMLink;

/**
 * A subordinate manager as the root coordinator sees it: each request of the root's two-phase
 * commit is sent over the link, and the answer comes back to the root's collectors.
 */
public final class CoordinatorResource {
    private final TMInfo subTM;
    private final TMLink link;
    private final GTID gtid;

    public CoordinatorResource(TMInfo subTM, TMLink link, GTID gtid) {
        this.subTM = subTM;
        this.link = link;
        this.gtid = gtid;
    }

    public TMInfo getTMServer() {
        return subTM;
    }

    /**
     * Every request carries the value byte 0. An IOException from the link becomes a TMException
     * with the cause attached and the subordinate named in its message.
     */
    private void send(byte type) throws TMException {
        try {
            link.send(type, gtid, (byte) 0);
        } catch (IOException e) {
            throw new TMException("cannot reach the subordinate " + subTM, e);
        }
    }

    public void beforeCompletion(long ltid) throws TMException {
        send(TMLink.BEFORE_COMPLETION);
    }

    public void prepare(long ltid) throws TMException {
        send(TMLink.PREPARE);
    }

    public void commit(long ltid) throws TMException {
        send(TMLink.COMMIT);
    }

    public void rollback(long ltid) throws TMException {
        send(TMLink.ROLLBACK);
    }

    public void flush(long ltid) throws TMException {
        send(TMLink.FLUSH);
    }

    /**
     * The subordinate answers this in SubCoordinator.handle with 0 if its local resource committed
     * in one phase and 1 otherwise.
     */
    public void commitLocalXAResource(long ltid) throws TMException {
        send(TMLink.COMMIT_LOCALXA);
    }

    public String toString() {
        return "CoordinatorResource[" + subTM + "]";
    }
}
