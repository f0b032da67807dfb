package jeus.util.logging;

import java.util.logging.Level;
import java.util.logging.LogManager;
import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The web access log of a context group: one record per request, at INFO.
 */
public class AccessLogger extends JeusLogger {
    protected AccessLogger(String name) {
        super(name);
    }

    /** the access logger of this name, made and registered on first use */
    public static AccessLogger getAccessLogger(String name) {
        synchronized (JeusLogger.class) {
            LogManager manager = LogManager.getLogManager();
            Logger logger = manager.getLogger(name);
            if (logger instanceof AccessLogger)
                return (AccessLogger) logger;
            if (logger != null)
                throw new IllegalStateException("logger " + name + " is not an access logger");
            AccessLogger accessLogger = new AccessLogger(name);
            manager.addLogger(accessLogger);
            register(accessLogger);
            return accessLogger;
        }
    }

    /** logs the request, its response and its processing time (ms) */
    public void log(HttpServletRequest request, HttpServletResponse response, long processingTime) {
        if (!isLoggable(Level.INFO))
            return;
        JeusAccessRecord record = new JeusAccessRecord(request, response, processingTime);
        record.setLoggerName(getName());
        log(record);
    }
}
