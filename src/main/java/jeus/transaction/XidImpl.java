package jeus.transaction;

import java.io.Serializable;
import java.util.Arrays;

import javax.transaction.xa.Xid;

import jeus.transaction.util.XidToString;

/**
 * The Xid this transaction manager hands to resource managers. Branches it creates carry the
 * format id JEUS_FORMAT_ID, a global id made of GTID bytes and a branch qualifier made by
 * TMServer.makeBQ. Xids of other managers are copied with their own format id.
 */
public class XidImpl implements Xid, Serializable {
    private static final long serialVersionUID = 5147362085722380923L;

    /** Format id of the branches made by this transaction manager. */
    public static final int JEUS_FORMAT_ID = 256077;

    private int formatId;
    private byte[] gtid;
    private byte[] bq;

    protected XidImpl() {
    }

    public XidImpl(Xid xid) {
        setXid(xid.getGlobalTransactionId(), xid.getBranchQualifier(), xid.getFormatId());
    }

    public XidImpl(byte[] gtid, byte[] bq) {
        this(gtid, bq, JEUS_FORMAT_ID);
    }

    public XidImpl(byte[] gtid, byte[] bq, int formatId) {
        setXid(gtid, bq, formatId);
    }

    protected final void setXid(byte[] gtid, byte[] bq, int formatId) {
        this.gtid = gtid;
        this.bq = bq;
        this.formatId = formatId;
    }

    public int getFormatId() {
        return formatId;
    }

    public byte[] getGlobalTransactionId() {
        return gtid;
    }

    public byte[] getBranchQualifier() {
        return bq;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Xid))
            return false;
        Xid other = (Xid) obj;
        return formatId == other.getFormatId()
                && Arrays.equals(gtid, other.getGlobalTransactionId())
                && Arrays.equals(bq, other.getBranchQualifier());
    }

    public int hashCode() {
        return formatId * 31 * 31 + Arrays.hashCode(gtid) * 31 + Arrays.hashCode(bq);
    }

    public String toString() {
        return XidToString.getXidString(this);
    }
}
