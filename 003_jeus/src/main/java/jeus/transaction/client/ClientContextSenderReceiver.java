package jeus.transaction.client;

import javax.transaction.xa.Xid;

import jeus.transaction.ContextSenderReceiver;
import jeus.util.ByteUtil;

/**
 * The context sender/receiver of a client: a call made in a transaction still unspecified sends
 * tag -2 and the timeout (ms, four bytes), so the server begins the transaction; a call in a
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
            byte[] ctx = new byte[5];
            ctx[0] = -2;
            ByteUtil.putInt(ctx, 1, time);
            return ctx;
        }
        return new jeus.transaction.PropagationContext(rgtid, rgtid.getTimeout()).getBytes();
    }
}
