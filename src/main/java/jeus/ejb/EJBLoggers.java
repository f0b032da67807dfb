package jeus.ejb;

import jeus.util.logging.JeusLogger;

/**
 * Loggers of the EJB engine, by name ("jeus.ejb.container", "jeus.ejb.rmi", ...).
 */
public class EJBLoggers {
    /** the EJB engine's general logger ("jeus.ejb") */
    public static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb");

    public static JeusLogger getLogger(String name) {
        return JeusLogger.getLogger(name);
    }
}
