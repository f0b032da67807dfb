package jeus.ejb;

import jeus.util.logging.JeusLogger;

/**
 * Loggers of the EJB engine, by name ("jeus.ejb.container", "jeus.ejb.rmi", ...).
 */
public class EJBLoggers {
    public static JeusLogger getLogger(String name) {
        return JeusLogger.getLogger(name);
    }
}
