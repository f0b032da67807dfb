package jeus.security.util;

import jeus.util.logging.JeusLogger;

/**
 * The logger of the security subsystem, "jeus.security".
 */
public class LoggerUtil {
    public static final JeusLogger logger = JeusLogger.getLogger("jeus.security");
}
