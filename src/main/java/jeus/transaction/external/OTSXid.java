package jeus.transaction.external;

import org.omg.CosTransactions.PropagationContext;
import org.omg.CosTransactions.otid_t;

import jeus.transaction.XidImpl;

/**
 * The Xid of a transaction imported from (or exported to) an OTS over IIOP. It is made from the
 * otid of the propagation context: the format id, and the tid split into global id and branch
 * qualifier at bqual_length from the end. Transactions this server exports carry tids that start
 * with JEUS_TID_PREFIX.
 */
public class OTSXid extends XidImpl {
    private static final long serialVersionUID = -7309623125337102742L;

    public static final byte[] JEUS_TID_PREFIX = {'J', 'E', 'U', 'S'};

    private transient PropagationContext context;
    private byte[] otid;

    public OTSXid(PropagationContext context) {
        this(context.current.otid);
        this.context = context;
    }

    /** From the object id of a Resource servant, which is the tid. */
    public OTSXid(byte[] otid) {
        super(otid, new byte[0], 0);
        this.otid = otid;
    }

    public OTSXid(byte[] gtid, byte[] bq, int formatId) {
        super(gtid, bq, formatId);
        this.otid = new byte[gtid.length + bq.length];
        System.arraycopy(gtid, 0, otid, 0, gtid.length);
        System.arraycopy(bq, 0, otid, gtid.length, bq.length);
    }

    private OTSXid(otid_t id) {
        super(split(id, true), split(id, false), id.formatID);
        this.otid = id.tid;
    }

    private static byte[] split(otid_t id, boolean global) {
        int bq = Math.max(0, Math.min(id.bqual_length, id.tid.length));
        int g = id.tid.length - bq;
        byte[] b = new byte[global ? g : bq];
        System.arraycopy(id.tid, global ? 0 : g, b, 0, b.length);
        return b;
    }

    public PropagationContext getPropagationContext() {
        return context;
    }

    public byte[] getOTID() {
        return otid;
    }
}
