package jeus.transaction.logging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.transaction.xa.Xid;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.transaction.GTID;
import jeus.transaction.TMException;
import jeus.transaction.TMInfo;
import jeus.transaction.sub.SubCoordinator;

/**
 * The subordinate transactions of this manager that prepared and wait for their root's decision,
 * by root manager: the prepared SubCoordinators of this run, and branches found for a root
 * (addToSubXidContainer) with the resource they were found at.
 */
public final class SubCoordinatorXidContainer {
    private final Map subs = new LinkedHashMap();
    private final Map xids = new LinkedHashMap();

    public synchronized void putRecoverXidMap(SubCoordinator coord) {
        subs.put(coord.getGTID(), coord);
    }

    public synchronized void putRecoverXidMap(TMInfo root, Xid xid, ReferenceInfo info) {
        xids.put(xid, new Object[] {root, info});
    }

    public synchronized void removeIncompleteSubTx(SubCoordinator coord) {
        subs.remove(coord.getGTID());
    }

    public synchronized boolean hasIncompleteSubTx() {
        return !subs.isEmpty() || !xids.isEmpty();
    }

    /** The transactions of the root manager at socketID still in doubt here. */
    public synchronized Xid[] getXids(TMInfo socketID) {
        ArrayList result = new ArrayList();
        for (Iterator it = subs.keySet().iterator(); it.hasNext();) {
            GTID gtid = (GTID) it.next();
            if (socketID.isGeneratedAtThisTM(gtid))
                result.add(gtid.getXidFormat());
        }
        for (Iterator it = xids.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            if (socketID.isSameLocation((TMInfo) ((Object[]) e.getValue())[0]))
                result.add(e.getKey());
        }
        return (Xid[]) result.toArray(new Xid[result.size()]);
    }

    public boolean setGlobalDecision(GTID gtid, boolean commit) {
        SubCoordinator coord;
        synchronized (this) {
            coord = (SubCoordinator) subs.remove(gtid);
        }
        if (coord == null)
            return false;
        if (commit)
            coord.commit();
        else
            coord.rollback();
        coord.destroy();
        return true;
    }

    public void setGlobalDecision(Xid xid, boolean commit) throws TMException {
        if (!setGlobalDecision(new GTID(xid.getGlobalTransactionId()), commit)) {
            synchronized (this) {
                if (xids.remove(xid) == null)
                    throw new TMException("unknown subordinate transaction " + xid);
            }
        }
    }

    public synchronized void forgetIncompletedTx(Xid xid) {
        xids.remove(xid);
        subs.remove(new GTID(xid.getGlobalTransactionId()));
    }

    /** Asks the roots for the decisions of the prepared subordinates. */
    public void sendReplayCompletion() {
        Object[] pending;
        synchronized (this) {
            pending = subs.values().toArray();
        }
        for (int i = 0; i < pending.length; i++) {
            try {
                ((SubCoordinator) pending[i]).replayCompletion();
            } catch (TMException ignore) {
                // the root asks again at its own recovery
            }
        }
    }
}
