/*
 * Server-side handling of the transaction context that travels with remote calls, using the logger
 * and nullTxBytes inherited from ContextSenderReceiver. processContextPropagated looks at the
 * first byte of an incoming token and either clears the thread's transaction, starts an
 * unspecified one, or passes the token to TMServer as a propagation context.
 * processGetPropagationContext builds the token to send from the thread's current coordinator. It
 * falls back to nullTxBytes when the manager is not initialized or no coordinator exists.
 * checkRegistration asks the thread's sub-coordinator to check its registration when reliable
 * registration is on. All three do nothing with transactions until TMServer is initialized.
 */
package jeus.transaction;

import javax.transaction.InvalidTransactionException;
import javax.transaction.xa.Xid;

import jeus.transaction.sub.SubCoordinator;
import jeus.transaction.util.XidToString;
import jeus.util.logging.Utility;
import jeus.util.message.JeusMessage_TM1;
import jeus.util.message.JeusMessage_TM3;
import jeus.util.properties.JeusTMProperties;

public final class ServerContextSenderReceiver extends ContextSenderReceiver {

    /**
     * Handles a propagated context. A first byte of -1 means no transaction,
     * -2 an unspecified transaction, -3 an unspecified transaction carrying the
     * given external Xid (else the one named by the hex string after the timeout);
     * anything else is a propagation context from another transaction manager.
     *
     * @param beginContextToken beginContextToken token containing tx local id etc.
     */
    protected final boolean processContextPropagated(byte[] beginContextToken, Xid xid) throws TMNotAvailableException {
        if (logger.isLoggable(JeusMessage_TM1._3501_LEVEL)) {
            logger.logp(JeusMessage_TM1._3501_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3501, Utility.getDump(beginContextToken));
        }

        // The token is not read before this check, so an uninitialized manager returns false even
        // for an empty token.
        if (!TMServer.isInitialized()) {
            if (logger.isLoggable(JeusMessage_TM1._3503_LEVEL)) {
                logger.logp(JeusMessage_TM1._3503_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3503);
            }

            return false;
        } else if (beginContextToken[0] == -1) {
            if (logger.isLoggable(JeusMessage_TM1._3504_LEVEL)) {
                logger.logp(JeusMessage_TM1._3504_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3504);
            }

            if (logger.isLoggable(JeusMessage_TM3._5556_LEVEL)) {
                logger.logp(JeusMessage_TM3._5556_LEVEL, "TMServer", "contextPropagated", JeusMessage_TM3._5556, Thread.currentThread());
            }

            // A -1 token leaves the thread with no transaction ID and falls through to return
            // false.
            ThreadContexts.dissociateTransactionID();
        } else if (beginContextToken[0] == -2) {
            if (logger.isLoggable(JeusMessage_TM1._3505_LEVEL)) {
                logger.logp(JeusMessage_TM1._3505_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3505);
            }

            TMServer.unspecifiedContextPropagated(beginContextToken);
        } else if (beginContextToken[0] == -3) {
            if (logger.isLoggable(JeusMessage_TM1._3505_LEVEL)) {
                logger.logp(JeusMessage_TM1._3505_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3505);
            }

            // The external Xid is set after this call so that it lands on the transaction ID now
            // associated with the current thread.
            TMServer.unspecifiedContextPropagated(beginContextToken);
            // A non-null xid argument takes precedence. Otherwise every byte from offset 5 to the
            // end is decoded with the platform charset; for a 21-byte token that gives a
            // 16-character string.
            ThreadContexts.getAssociatedTransactionID().setExternalXid(xid != null ? xid
                    : XidToString.getXidFromXidHexString(new String(beginContextToken, 5, beginContextToken.length - 5)));
        } else {
            if (logger.isLoggable(JeusMessage_TM1._3506_LEVEL)) {
                logger.logp(JeusMessage_TM1._3506_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3506);
            }

            // Only this branch returns TMServer's result; every special token value falls through
            // to false.
            return TMServer.contextPropagated(new PropagationContext(beginContextToken));
        }

        if (logger.isLoggable(JeusMessage_TM1._3507_LEVEL)) {
            logger.logp(JeusMessage_TM1._3507_LEVEL, "ContextSenderReceiver", "contextPropagated", JeusMessage_TM1._3507);
        }

        return false;
    }

    /**
     * Gets propagation context. The no-transaction bytes are returned
     * in case of no transaction exists.
     */
    protected final byte[] processGetPropagationContext() {
        if (logger.isLoggable(JeusMessage_TM1._3508_LEVEL)) {
            logger.logp(JeusMessage_TM1._3508_LEVEL, "ContextSenderReceiver", "getPropagationContext", JeusMessage_TM1._3508, Thread.currentThread());
        }

        // Uninitialized is treated like no transaction, returning the no-transaction bytes instead
        // of failing.
        if (!TMServer.isInitialized()) {
            if (logger.isLoggable(JeusMessage_TM1._3512_LEVEL)) {
                logger.logp(JeusMessage_TM1._3512_LEVEL, "ContextSenderReceiver", "getPropagationContext", JeusMessage_TM1._3512);
            }
            return nullTxBytes;
        }

        Coordinator coord;
        // InvalidTransactionException is checked and this method declares none, so it is turned
        // into an unchecked IllegalStateException for the caller.
        try {
            coord = TMServer.getCoordinator();
        } catch (InvalidTransactionException e) {
            if (logger.isLoggable(JeusMessage_TM1._3513_LEVEL)) {
                logger.logp(JeusMessage_TM1._3513_LEVEL, "ContextSenderReceiver", "getPropagationContext", JeusMessage_TM1._3513, Thread.currentThread());
            }

            throw new IllegalStateException("this transaction is already timeout");
        }

        // A null coordinator means the thread has no transaction, giving the same bytes as the
        // uninitialized case.
        if (coord == null) {
            if (logger.isLoggable(JeusMessage_TM1._3514_LEVEL)) {
                logger.logp(JeusMessage_TM1._3514_LEVEL, "ContextSenderReceiver", "getPropagationContext", JeusMessage_TM1._3514, Thread.currentThread());
            }

            return nullTxBytes;
        }

        // The returned token comes from the coordinator's own propagation context, which is the
        // format processContextPropagated passes to TMServer.contextPropagated on the receiving
        // side.
        byte[] context = coord.getPropagationContext().getBytes();

        if (logger.isLoggable(JeusMessage_TM1._3515_LEVEL)) {
            logger.logp(JeusMessage_TM1._3515_LEVEL, "ContextSenderReceiver", "getPropagationContext", JeusMessage_TM1._3515, new Object[]{Utility.getDump(context), Thread.currentThread()});
        }

        return context;
    }

    /**
     * Static, so it is called without an instance and acts only on the transaction of the calling
     * thread.
     */
    public static void checkRegistration() {
        if (logger.isLoggable(JeusMessage_TM1._3516_LEVEL)) {
            logger.logp(JeusMessage_TM1._3516_LEVEL, "ContextSenderReceiver", "checkRegistration", JeusMessage_TM1._3516);
        }

        // Both conditions must hold; if either fails, the method only logs.
        if (JeusTMProperties.reliableRegistration && TMServer.isInitialized()) {
            SubCoordinator coord = null;
            try {
                // The cast assumes the current coordinator is a SubCoordinator; any other non-null
                // Coordinator type throws ClassCastException here.
                coord = (SubCoordinator) TMServer.getCoordinator();
            } catch (InvalidTransactionException e) {
                if (logger.isLoggable(JeusMessage_TM1._3518_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3518_LEVEL, "ContextSenderReceiver", "checkRegistration", JeusMessage_TM1._3518, Thread.currentThread());
                }
                // Unlike processGetPropagationContext, an invalid transaction here ends the check
                // quietly instead of throwing.
                return;
            }

            // With no coordinator on the thread, there is nothing to check and the method returns.
            if (coord != null) {
                if (logger.isLoggable(JeusMessage_TM1._3520_LEVEL)) {
                    logger.logp(JeusMessage_TM1._3520_LEVEL, "ContextSenderReceiver", "checkRegistration", JeusMessage_TM1._3520);
                }

                coord.checkRegistration();
            }
        } else if (logger.isLoggable(JeusMessage_TM1._3517_LEVEL)) {
            logger.logp(JeusMessage_TM1._3517_LEVEL, "ContextSenderReceiver", "checkRegistration", JeusMessage_TM1._3517);
        }
    }
}
