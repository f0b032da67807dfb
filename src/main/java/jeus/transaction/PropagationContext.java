package jeus.transaction;

import jeus.util.ByteUtil;

/**
 * The transaction context sent with a remote request of a distributed transaction: the GTID and
 * the timeout (ms) of the root. As bytes: one tag byte (GTID_CONTEXT; the tags -1, -2 and -3 that
 * ServerContextSenderReceiver also reads mean no, unspecified and foreign context), eight bytes of
 * timeout, then the GTID bytes.
 */
public final class PropagationContext {
    public static final byte GTID_CONTEXT = 1;
    private static final int HEADER = 9;

    private final GTID gtid;
    private final long timeout;
    private byte[] bytes;

    public PropagationContext(GTID gtid, long timeout) {
        this.gtid = gtid;
        this.timeout = timeout;
    }

    public PropagationContext(byte[] ctx) {
        this.timeout = ByteUtil.convertToLong(ctx, 1);
        this.gtid = new GTID(ctx, HEADER);
        this.bytes = ctx;
    }

    public GTID getGTID() {
        return gtid;
    }

    public long getTimeout() {
        return timeout;
    }

    public synchronized byte[] getBytes() {
        if (bytes == null) {
            byte[] b = new byte[HEADER + gtid.getByteLength()];
            b[0] = GTID_CONTEXT;
            ByteUtil.putLong(b, 1, timeout);
            gtid.toBytes(b, HEADER);
            bytes = b;
        }
        return bytes;
    }

    public String toString() {
        return "PropagationContext[" + gtid + ", timeout=" + timeout + "]";
    }
}
