package jeus.ejb.ejbserver;

import jeus.transaction.ots.RecoveryManager;

/**
 * The ORB side of the EJB engine. Here: the recovery manager of the transactions imported over
 * IIOP, which replays the completion of in-doubt OTS resources.
 */
public final class EJBORBManager {
    private static RecoveryManager recoveryManager;

    private EJBORBManager() {
    }

    public static synchronized RecoveryManager getRecoveryManager() {
        if (recoveryManager == null)
            recoveryManager = new RecoveryManager();
        return recoveryManager;
    }
}
