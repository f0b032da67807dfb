package jeus.transaction.client;

import javax.transaction.xa.Xid;

import jeus.transaction.ContextSenderReceiver;
import jeus.transaction.util.XidToString;
import jeus.util.ByteUtil;

/**
 * The context sender/receiver of a client: a call made in a transaction still unspecified sends
 * tag -2 and the timeout (ms, four bytes), so the server begins the transaction (tag -3 with the
 * foreign manager's Xid as its hex string after the timeout, for the interposed manager); a call in a
 * specified one sends that transaction's GTID context. The context a reply brings back specifies
 * the transaction.
 */
public final class ClientContextSenderReceiver extends ContextSenderReceiver {
    protected boolean processContextPropagated(byte[] ctx, Xid xid) {
        RemoteGTID rgtid = TMClient.getRemoteGTID();
        if (rgtid != null && ctx != null && ctx.length > 0 && ctx[0] >= 0)
            TMClient.specifyGTID(ctx);
        return false;
    }

    protected byte[] processGetPropagationContext() {
        RemoteGTID rgtid = TMClient.getRemoteGTID();
        if (rgtid == null || rgtid.isInvalid())
            return nullTxBytes;
        if (rgtid.isUnspecified()) {
            int time = (int) Math.min(Integer.MAX_VALUE, rgtid.getTimeout());
            byte[] xid = rgtid.getExternalXid() == null ? new byte[0] : XidToString.getXidHexString(rgtid.getExternalXid()).getBytes();
            byte[] ctx = new byte[5 + xid.length];
            ctx[0] = xid.length == 0 ? (byte) -2 : -3;
            ByteUtil.putInt(ctx, 1, time);
            System.arraycopy(xid, 0, ctx, 5, xid.length);
            return ctx;
        }
        return new jeus.transaction.PropagationContext(rgtid, rgtid.getTimeout()).getBytes();
    }
}
