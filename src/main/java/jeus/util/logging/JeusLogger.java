package jeus.util.logging;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import jeus.util.ErrorMsgManager;

/**
 * The server's logger. Besides the java.util.logging calls it logs catalog messages by their
 * code (see {@link ErrorMsgManager}): the record carries the catalog text with its arguments and
 * the message id ("TM-4001"). JeusLoggers are registered with the LogManager, so they form the
 * usual tree of loggers by name.
 */
public class JeusLogger extends Logger implements Journal {
    /** names of the loggers besides "jeus" that may be configured at run time */
    private static final HashSet configurableLoggers = new HashSet();

    /**
     * Every JeusLogger made, by name. The LogManager holds loggers only weakly, so a configured
     * logger nobody else referred to would be dropped with its handlers; this map keeps them.
     * It also holds the JeusLoggers whose name a plain Logger had taken in the LogManager.
     */
    private static final Map loggers = new HashMap();

    /** set when the LogManager's configuration gave this logger its level */
    private boolean usePredefinedLevel;

    /** handler for mail notices only (an SMTP handler not used for every message) */
    private Handler smtpHandler;

    protected JeusLogger(String name) {
        super(name, null);
    }

    /**
     * The JeusLogger of this name, made and registered on first use. If a plain Logger of the name
     * was registered before, a JeusLogger outside the LogManager is made once and given the same
     * parent.
     */
    public static synchronized JeusLogger getLogger(String name) {
        JeusLogger known = (JeusLogger) loggers.get(name);
        if (known != null)
            return known;
        LogManager manager = LogManager.getLogManager();
        Logger logger = manager.getLogger(name);
        if (logger instanceof JeusLogger) {
            loggers.put(name, logger);
            return (JeusLogger) logger;
        }

        JeusLogger jeusLogger = new JeusLogger(name);
        if (manager.addLogger(jeusLogger)) {
            jeusLogger.usePredefinedLevel = manager.getProperty(name + ".level") != null;
        } else {
            // lost to a plain Logger of the same name
            Logger registered = manager.getLogger(name);
            jeusLogger.setParent(registered != null ? registered : manager.getLogger(""));
        }
        loggers.put(name, jeusLogger);
        return jeusLogger;
    }

    /** keeps a logger of a subclass made elsewhere (see getLogger) */
    static synchronized void register(JeusLogger logger) {
        loggers.put(logger.getName(), logger);
    }

    /**
     * A logger for the command line tools: its only handler writes to the console, without
     * parent handlers, at INFO.
     */
    public static JeusLogger createDefaultConsoleJeusLogger(String name) {
        JeusLogger logger = getLogger(name);
        Handler[] handlers = logger.getHandlers();
        for (int i = 0; i < handlers.length; i++)
            logger.removeHandler(handlers[i]);
        ConsoleHandler handler = new ConsoleHandler();
        handler.setName("ConsoleHandler");
        handler.setLevel(Level.ALL);
        logger.addHandler(handler);
        logger.setUseParentHandlers(false);
        logger.setLevel(Level.INFO);
        return logger;
    }

    /** the JeusLoggers below the named one ("jeus.ejb" and "jeus.ejb.timer" below "jeus") */
    public static JeusLogger[] getChilden(String name) {
        List list = new ArrayList();
        LogManager manager = LogManager.getLogManager();
        String prefix = name + ".";
        for (Enumeration e = manager.getLoggerNames(); e.hasMoreElements();) {
            String loggerName = (String) e.nextElement();
            if (loggerName.startsWith(prefix)) {
                Logger logger = manager.getLogger(loggerName);
                if (logger instanceof JeusLogger)
                    list.add(logger);
            }
        }
        return (JeusLogger[]) list.toArray(new JeusLogger[list.size()]);
    }

    /** the names of all JeusLoggers */
    public static String[] getLoggerNames() {
        List list = new ArrayList();
        LogManager manager = LogManager.getLogManager();
        for (Enumeration e = manager.getLoggerNames(); e.hasMoreElements();) {
            String loggerName = (String) e.nextElement();
            if (manager.getLogger(loggerName) instanceof JeusLogger)
                list.add(loggerName);
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    public static HashSet getConfigurableLoggers() {
        return configurableLoggers;
    }

    /**
     * True when the LogManager's configuration set this logger's level; the logging descriptor
     * then leaves the level alone.
     */
    public boolean doesUsePredefinedLevel() {
        return usePredefinedLevel;
    }

    /**
     * Sets the level the logger and its handlers let through, as an administrator changes it on
     * a running engine.
     */
    public void setLogLevel(Level level) {
        setLevel(level);
        java.util.logging.Handler[] handlers = getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            handlers[i].setLevel(level);
        }
    }

    /** drops the level this logger had, so it inherits its parent's until set again */
    public void resetLevelSetting() {
        usePredefinedLevel = false;
        setLevel(null);
    }

    // ---- catalog messages

    public void log(Level level, int code) {
        logp(level, null, null, code, (Object[]) null, null);
    }

    public void log(Level level, int code, Object arg) {
        logp(level, null, null, code, new Object[]{arg}, null);
    }

    public void log(Level level, int code, Object[] args) {
        logp(level, null, null, code, args, null);
    }

    public void log(Level level, int code, Throwable thrown) {
        logp(level, null, null, code, (Object[]) null, thrown);
    }

    public void log(Level level, int code, Object arg, Throwable thrown) {
        logp(level, null, null, code, new Object[]{arg}, thrown);
    }

    public void log(Level level, int code, Object[] args, Throwable thrown) {
        logp(level, null, null, code, args, thrown);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, int code) {
        logp(level, sourceClass, sourceMethod, code, (Object[]) null, null);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, int code, Object arg) {
        logp(level, sourceClass, sourceMethod, code, new Object[]{arg}, null);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, int code, Object[] args) {
        logp(level, sourceClass, sourceMethod, code, args, null);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, int code, Throwable thrown) {
        logp(level, sourceClass, sourceMethod, code, (Object[]) null, thrown);
    }

    public void logp(Level level, String sourceClass, String sourceMethod, int code, Object arg,
            Throwable thrown) {
        logp(level, sourceClass, sourceMethod, code, new Object[]{arg}, thrown);
    }

    /**
     * Logs the catalog message of code at level. A code no catalog holds is logged as
     * "message code N" with its arguments.
     */
    public void logp(Level level, String sourceClass, String sourceMethod, int code, Object[] args,
            Throwable thrown) {
        if (!isLoggable(level))
            return;
        ErrorMsgManager.ErrMessage msg = ErrorMsgManager.getErrMessage(code);
        JeusLogRecord record;
        if (msg != null) {
            record = new JeusLogRecord(level, msg.getErrorString(args), msg.getMessageId());
        } else {
            record = new JeusLogRecord(level, ErrorMsgManager.getLocalizedString(code, args));
        }
        record.setSourceClassName(sourceClass);
        record.setSourceMethodName(sourceMethod);
        record.setThrown(thrown);
        record.setLoggerName(getName());
        log(record);
    }

    // ---- plain texts

    /** a developer trace at {@link JeusLevel#DEV} */
    public void dev(String msg) {
        log(JeusLevel.DEV, msg);
    }

    public void dev(String msg, Throwable thrown) {
        log(JeusLevel.DEV, msg, thrown);
    }

    /** a text, at FINE */
    public void log(String msg) {
        log(Level.FINE, msg);
    }

    /** a text with the stack trace of thrown, at FINE */
    public void log(String msg, Throwable thrown) {
        log(Level.FINE, msg, thrown);
    }

    public void debug(String msg) {
        log(JeusLevel.DEBUG, msg);
    }

    public void debug(String msg, Throwable thrown) {
        log(JeusLevel.DEBUG, msg, thrown);
    }

    /**
     * Writes msg as it is, without the line header and whatever the logger's level, to the
     * handlers (for the command line tools' output).
     */
    public void directLog(String msg) {
        JeusLogRecord record = new JeusLogRecord(Level.OFF, msg);
        record.setDirect(true);
        record.setLoggerName(getName());
        Logger logger = this;
        while (logger != null) {
            Handler[] handlers = logger.getHandlers();
            for (int i = 0; i < handlers.length; i++)
                handlers[i].publish(record);
            if (!logger.getUseParentHandlers())
                break;
            logger = logger.getParent();
        }
    }

    // ---- mail notices

    /** the handler that {@link #sendEmailNotification} uses */
    public void setSmtpHandler(Handler handler) {
        smtpHandler = handler;
    }

    public void sendEmailNotification(Level level, String msg) {
        sendEmailNotification(level, null, msg);
    }

    /**
     * Mails msg under subject through the mail handler (see setSmtpHandler), if there is one and
     * the level passes this logger's.
     */
    public void sendEmailNotification(Level level, String subject, String msg) {
        Handler handler = smtpHandler;
        if (handler == null || !isLoggable(level))
            return;
        JeusLogRecord record = new JeusLogRecord(level, msg);
        record.setLoggerName(getName());
        if (handler instanceof SmtpHandler)
            ((SmtpHandler) handler).publish(record, subject);
        else
            handler.publish(record);
    }

    /** flushes this logger's handlers */
    public void flush() {
        Handler[] handlers = getHandlers();
        for (int i = 0; i < handlers.length; i++)
            handlers[i].flush();
    }

    /** closes and removes this logger's handlers */
    public void close() {
        Handler[] handlers = getHandlers();
        for (int i = 0; i < handlers.length; i++) {
            removeHandler(handlers[i]);
            handlers[i].close();
        }
        if (smtpHandler != null) {
            smtpHandler.close();
            smtpHandler = null;
        }
    }
}
