/*
 * Runs transaction manager recovery for one XA resource factory on a thread of its own. The
 * constructor wraps the factory in a ReferenceInfo and puts it in a one-entry map. run passes that
 * map to TMServer.doRecovery. A false result or any Throwable is only logged, so the thread always
 * ends normally.
 */
package jeus.transaction;

import java.util.HashMap;
import java.util.Map;

import jeus.management.j2ee.transaction.ReferenceInfo;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM2;

/**
 * RecoveryThread runs TM recovery for a single XA resource factory.
 */
public final class RecoveryThread extends Thread {

    private static final transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    private final Map dsList;

    public RecoveryThread(XAResourceFactory ref) {
        if (logger.isLoggable(JeusMessage_TM2._4901_LEVEL)) {
            logger.logp(JeusMessage_TM2._4901_LEVEL, "RecoveryThread", "<init>", JeusMessage_TM2._4901, ref);
        }

        dsList = new HashMap();

        ReferenceInfo value = new ReferenceInfo(ref);
        // The same ReferenceInfo is both key and value, so the map is effectively a set of one
        // entry.
        dsList.put(value, value);
    }

    public final void run() {
        try {
            if (!TMServer.doRecovery(dsList)) {
                if (logger.isLoggable(JeusMessage_TM2._4903_LEVEL)) {
                    logger.logp(JeusMessage_TM2._4903_LEVEL, "RecoveryThread", "run", JeusMessage_TM2._4903);
                }
            }
        } catch (Throwable t) {
            // Any Throwable, errors included, is caught so that a failure during recovery never
            // escapes the thread.
            if (logger.isLoggable(JeusMessage_TM2._4904_LEVEL)) {
                logger.logp(JeusMessage_TM2._4904_LEVEL, "RecoveryThread", "run", JeusMessage_TM2._4904, t);
            }
        }
    }
}
