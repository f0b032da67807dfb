package jeus.transaction.sub;

import jeus.transaction.GTID;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.comm.TMLink;
import jeus.transaction.comm.TMLinkManager;

/**
 * The root coordinator of a transaction as a subordinate sees it: the manager that owns the
 * transaction, reached over a link.
 */
public final class RootCoordinatorDelegate {
    private final TMInfo rootTM;
    private final long ltid;
    private final TMLinkManager linkManager;

    public RootCoordinatorDelegate(TMInfo rootTM, long ltid, TMLinkManager linkManager) {
        this.rootTM = rootTM;
        this.ltid = ltid;
        this.linkManager = linkManager;
    }

    public TMInfo getTMInfo() {
        return rootTM;
    }

    public long getLTID() {
        return ltid;
    }

    void send(byte type, GTID gtid, byte value) throws TMException {
        try {
            linkManager.getLink(rootTM).send(type, gtid, value);
        } catch (Exception e) {
            throw new TMException("cannot reach the root coordinator at " + rootTM, e);
        }
    }

    /** Asks the root to take this manager into the transaction's two-phase commit. */
    void register(GTID gtid) throws TMException {
        send(TMLink.REGISTER, gtid, (byte) 1);
    }

    /** Asks the root for the decision of a transaction this manager prepared. */
    void replayCompletion(GTID gtid) throws TMException {
        send(TMLink.REPLAY_COMPLETION, gtid, (byte) 0);
    }
}
