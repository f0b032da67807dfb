package jeus.transaction.ots;

import java.util.Arrays;

import org.omg.CosTransactions.otid_t;

/**
 * An OTS transaction id (otid_t) compared by value: format id, branch qualifier length and tid
 * bytes.
 */
public final class GlobalTID {
    private final otid_t otid;

    public GlobalTID(otid_t otid) {
        this.otid = otid;
    }

    public boolean equals(Object obj) {
        otid_t other;
        if (obj instanceof GlobalTID)
            other = ((GlobalTID) obj).otid;
        else if (obj instanceof otid_t)
            other = (otid_t) obj;
        else
            return false;
        return other.formatID == otid.formatID && other.bqual_length == otid.bqual_length
                && Arrays.equals(other.tid, otid.tid);
    }

    public int hashCode() {
        return Arrays.hashCode(otid.tid) ^ otid.formatID;
    }
}
