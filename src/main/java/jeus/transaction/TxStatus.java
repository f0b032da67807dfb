package jeus.transaction;

/**
 * Names the status and decision codes the transaction manager passes around, for log messages.
 * Decisions and votes (bytes): 0 commit, 1 rollback, 2 read-only, 3 done, 4 heuristic/failed,
 * 5 local XA resource, -1 undecided. Larger values are the javax.transaction.Status codes.
 */
public final class TxStatus {
    private TxStatus() {
    }

    public static String getState(int state) {
        switch (state) {
            case -1: return "UNDECIDED";
            case 0: return "COMMIT";
            case 1: return "ROLLBACK";
            case 2: return "READONLY";
            case 3: return "DONE";
            case 4: return "HEURISTIC";
            case 5: return "LOCAL_XA";
            case javax.transaction.Status.STATUS_NO_TRANSACTION: return "NO_TRANSACTION";
            case javax.transaction.Status.STATUS_PREPARING: return "PREPARING";
            case javax.transaction.Status.STATUS_COMMITTING: return "COMMITTING";
            case javax.transaction.Status.STATUS_ROLLING_BACK: return "ROLLING_BACK";
            default: return "UNKNOWN(" + state + ")";
        }
    }
}
