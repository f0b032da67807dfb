package jeus.util;

import jeus.util.logging.JeusLogger;

/**
 * The log of the applications' own messages, the logger "jeus.systemuser".
 */
public class UserLogger {
    public static final String LOGGER_NAME = "jeus.systemuser";

    public static void flush() {
        JeusLogger.getLogger(LOGGER_NAME).flush();
    }

    /** closes the handlers of the user log and of the loggers below it */
    public static void close() {
        JeusLogger.getLogger(LOGGER_NAME).close();
        JeusLogger[] children = JeusLogger.getChilden(LOGGER_NAME);
        for (int i = 0; i < children.length; i++)
            children[i].close();
    }
}
