package jeus.util.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

import jeus.util.ErrorMsgManager;

/**
 * Catalog logging for code that holds its logger in a field that may be unset (a null logger
 * logs nothing) or that may hold a plain java.util.logging Logger (which gets the catalog text
 * with its arguments filled in).
 */
public class LogUtils {
    public static boolean isLoggable(Logger logger, Level level) {
        return logger != null && logger.isLoggable(level);
    }

    public static void log(Logger logger, Level level, int code) {
        log(logger, level, code, (Object[]) null, null);
    }

    public static void log(Logger logger, Level level, int code, Object arg) {
        log(logger, level, code, new Object[]{arg}, null);
    }

    public static void log(Logger logger, Level level, int code, Object[] args) {
        log(logger, level, code, args, null);
    }

    public static void log(Logger logger, Level level, int code, Throwable thrown) {
        log(logger, level, code, (Object[]) null, thrown);
    }

    /** an Object[] passed as arg (cast to Object) gives the arguments one by one */
    public static void log(Logger logger, Level level, int code, Object arg, Throwable thrown) {
        log(logger, level, code, arg instanceof Object[] ? (Object[]) arg : new Object[]{arg}, thrown);
    }

    public static void log(Logger logger, Level level, int code, Object[] args, Throwable thrown) {
        if (logger == null)
            return;
        if (logger instanceof JeusLogger)
            ((JeusLogger) logger).log(level, code, args, thrown);
        else if (logger.isLoggable(level))
            logger.log(level, ErrorMsgManager.getLocalizedString(code, args), thrown);
    }
}
