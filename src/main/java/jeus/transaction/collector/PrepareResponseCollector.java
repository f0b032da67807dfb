package jeus.transaction.collector;

import java.util.Vector;

import jeus.transaction.TMException;
import jeus.transaction.TMInfo;

/**
 * The votes of the subordinates on prepare: 0 prepared, 1 rolled back, 2 read-only, 5 holding a
 * local (one-phase) resource that must commit last.
 */
public final class PrepareResponseCollector extends ResponseCollector {
    private final Vector prepared = new Vector();
    private final Vector localXA = new Vector();
    private boolean rollback;

    protected void onReset() {
        prepared.clear();
        localXA.clear();
        rollback = false;
    }

    public synchronized void received(TMInfo subCoord, byte response) {
        switch (response) {
            case 0:
                prepared.add(subCoord);
                break;
            case 2:
                break;
            case 5:
                prepared.add(subCoord);
                localXA.add(subCoord);
                break;
            default:
                rollback = true;
                break;
        }
        count();
    }

    /** @return whether every subordinate prepared (or was read-only). */
    public boolean waiting(long timeout) throws TMException {
        await(timeout);
        synchronized (this) {
            return !rollback;
        }
    }

    /** The subordinates that must hear the decision. */
    public synchronized Vector getPreparedList(long ltid) {
        return new Vector(prepared);
    }

    public synchronized Vector getLocalXAList() {
        return new Vector(localXA);
    }
}
