package jeus.transaction.ots.jta;

import javax.transaction.xa.XAResource;

import org.omg.CosTransactions.Status;
import org.omg.CosTransactions.Vote;

/**
 * Converts between the JTA (javax.transaction.Status, XA vote) and the OTS (CosTransactions
 * Status, Vote) forms of a transaction's status and of a prepare vote.
 */
public final class JTAConverter {
    private JTAConverter() {
    }

    public static Status getTxStatus(int status) {
        switch (status) {
            case javax.transaction.Status.STATUS_ACTIVE: return Status.StatusActive;
            case javax.transaction.Status.STATUS_MARKED_ROLLBACK: return Status.StatusMarkedRollback;
            case javax.transaction.Status.STATUS_PREPARED: return Status.StatusPrepared;
            case javax.transaction.Status.STATUS_COMMITTED: return Status.StatusCommitted;
            case javax.transaction.Status.STATUS_ROLLEDBACK: return Status.StatusRolledBack;
            case javax.transaction.Status.STATUS_NO_TRANSACTION: return Status.StatusNoTransaction;
            case javax.transaction.Status.STATUS_PREPARING: return Status.StatusPreparing;
            case javax.transaction.Status.STATUS_COMMITTING: return Status.StatusCommitting;
            case javax.transaction.Status.STATUS_ROLLING_BACK: return Status.StatusRollingBack;
            default: return Status.StatusUnknown;
        }
    }

    /** The vote for an XA prepare result (XA_OK or XA_RDONLY). */
    public static Vote getTxVote(int xaResult) {
        return xaResult == XAResource.XA_RDONLY ? Vote.VoteReadOnly : Vote.VoteCommit;
    }
}
