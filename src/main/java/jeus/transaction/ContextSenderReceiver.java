package jeus.transaction;

import javax.transaction.xa.Xid;

import jeus.util.logging.JeusLogger;

/**
 * Carries the transaction context over remote calls. The transport asks getPropagationContext()
 * for the bytes to send with a request, and hands the bytes received to contextPropagated(). The
 * process installs one implementation: the server's (ServerContextSenderReceiver) or a client's.
 */
public abstract class ContextSenderReceiver {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    /** The context of a request made outside any transaction. */
    protected static final byte[] nullTxBytes = {-1};

    private static volatile ContextSenderReceiver instance;

    public static void setContextSenderReceiver(ContextSenderReceiver csr) {
        instance = csr;
    }

    public static ContextSenderReceiver getContextSenderReceiver() {
        return instance;
    }

    /**
     * The bytes to send with an outgoing request from the current thread.
     */
    public static byte[] getPropagationContext() {
        ContextSenderReceiver csr = instance;
        return csr == null ? nullTxBytes : csr.processGetPropagationContext();
    }

    /**
     * Associates the current thread with the context a request brought.
     *
     * @return whether the subordinate must check its registration with the root.
     */
    public static boolean contextPropagated(byte[] ctx, Xid xid) throws TMNotAvailableException {
        ContextSenderReceiver csr = instance;
        return csr != null && csr.processContextPropagated(ctx, xid);
    }

    protected abstract boolean processContextPropagated(byte[] beginContextToken, Xid xid) throws TMNotAvailableException;

    protected abstract byte[] processGetPropagationContext();
}
