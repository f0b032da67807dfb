/*
 * Declares the logging operations a server process exposes as an MBean. Each takes a logger by
 * name and reads or changes that logger's level, its handlers (file, console, user, SMTP and
 * socket) or whether it uses its parent's handlers. Handlers within a logger are picked by an id
 * or name string. Handler settings arrive as the jeusDD binding types, and configureLogger applies
 * a whole SystemLoggingType at once.
 */
package jeus.server.service;

import java.io.UnsupportedEncodingException;

import javax.xml.bind.JAXBException;

import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.util.logging.FileHandlerView;
import jeus.xml.binding.jeusDD.ConsoleHandlerType;
import jeus.xml.binding.jeusDD.FileHandlerType;
import jeus.xml.binding.jeusDD.SmtpHandlerType;
import jeus.xml.binding.jeusDD.SocketHandlerType;
import jeus.xml.binding.jeusDD.SystemLoggingType;
import jeus.xml.binding.jeusDD.UserHandlerType;

/**
 * The logging service of a server process: the levels and handlers of its loggers, read and
 * changed while it runs.
 */
public interface JeusLogServiceMBean extends J2EEManagedObjectMBean {
    /** The keys a service's name takes from its parent's name. */
    String[] parentKeyMap = {"JeusManager"};

    /**
     * The level comes back as a String, and setLogLevel and setHandlerLevel take it the same way.
     */
    String getLogLevel(String loggerName);

    void setLogLevel(String loggerName, String level, boolean forcedChildset);

    void setLogHandler(String loggerName, String handlerName, boolean append) throws Exception;

    boolean getUseParentHandlers(String loggerName);

    void setUseParentHandlers(String loggerName, boolean useParentHandlers);

    /**
     * The result is the bound SystemLoggingType, and JAXB and encoding failures reach the caller
     * as checked exceptions.
     */
    SystemLoggingType getSystemLogging(String loggerName) throws JAXBException, UnsupportedEncodingException;

    String[] getHandlerList(String loggerName);

    String[] getFinalHandlerList(String loggerName);

    FileHandlerView[] getFinalFileHandlerList(String loggerName);

    /**
     * The file handler's directory and file name are passed apart from its FileHandlerType, as
     * they are for updateFileHanlder.
     */
    void addFileHanlder(String loggerName, FileHandlerType handler, String directory, String fileName) throws Exception;

    void addConsoleHandler(String loggerName, ConsoleHandlerType handler) throws Exception;

    void addUserHandler(String loggerName, UserHandlerType handler) throws Exception;

    void updateFileHanlder(String loggerName, FileHandlerType handlerType, String directory, String fileName) throws Exception;

    void updateConsoleHandler(String loggerName, ConsoleHandlerType handlerType) throws Exception;

    void updateUserHandler(String loggerName, UserHandlerType handlerType) throws Exception;

    void updateSmtpHandler(String loggerName, SmtpHandlerType handlerType) throws Exception;

    void updateSocketHandler(String loggerName, SocketHandlerType handlerType) throws Exception;

    /**
     * The boolean result tells the caller whether the removal happened.
     */
    boolean removeHandler(String loggerName, String handlerId);

    void setHandlerLevel(String loggerName, String handlerId, String level);

    String[] getLoggerList();

    /**
     * A caller must be ready to catch Throwable, since the signature declares it.
     */
    void configureLogger(String loggerName, SystemLoggingType loggingType) throws Throwable, IllegalAccessException;

    String getHandlerLevel(String loggerName, String handlerId);

    boolean isUseParentHandler(String loggerName);

    String getParentLogger(String loggerName);

    String getFileHandlerPattern(String loggerName, String fileHandlerName);

    String getHandlerClassName(String loggerName, String handlerId);

    String getFormatterClassName(String loggerName, String fileHandlerName);

    /**
     * This operation is keyed by a context group name instead of a logger name.
     */
    void setAccessLoggerEnable(String contextGroupName, boolean isEnabled);

    boolean isConfigurable(String loggerName);
}
