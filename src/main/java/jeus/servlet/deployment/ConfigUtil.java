package jeus.servlet.deployment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import jeus.deploy.io.WebDeploymentDescriptorFile;
import jeus.servlet.deployment.descriptor.WebAppDescriptor;
import jeus.util.logging.AccessFormatter;
import jeus.util.logging.AccessLogger;
import jeus.util.logging.ErrorHandlerFactory;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.JeusLoggerConfiguration;
import jeus.util.logging.SimpleFormatter;
import jeus.xml.binding.j2ee.WebAppType;
import jeus.xml.binding.jeusDD.AccessLogType;
import jeus.xml.binding.jeusDD.UserLogType;

/**
 * Sets up the web container's access and user logs from their logging elements, and reads web.xml
 * files. The loggers are named by the level they serve: "jeus.servlet.access" and
 * "jeus.servlet.user" for the container, with ".group" for a context group and ".group.context"
 * for a context's user log. A level without a logging element gets its logger as it is (with
 * parent handlers), and the container's access log is not written without one.
 */
public class ConfigUtil {
    public static final String ACCESS_LOGGER = "jeus.servlet.access";
    public static final String USER_LOGGER = "jeus.servlet.user";

    /** @param groupName the context group, or null for the container's access log */
    public static AccessLogger configureAccessLog(AccessLogType alog, String groupName) throws Throwable {
        AccessLogger logger = AccessLogger.getAccessLogger(groupName == null ? ACCESS_LOGGER : ACCESS_LOGGER + "." + groupName);
        if (alog != null) {
            JeusLoggerConfiguration.configLogger(logger, alog, AccessFormatter.getAccessFormatter(alog.getFormat()),
                    ErrorHandlerFactory.handlerFactory);
        }
        return logger;
    }

    /** @param groupName the context group, or null for the container's user log */
    public static JeusLogger configureUserLog(UserLogType ulog, String groupName) throws Throwable {
        return configure(groupName == null ? USER_LOGGER : USER_LOGGER + "." + groupName, ulog);
    }

    /** the user log of a context, as jeus-web-dd.xml sets it */
    public static JeusLogger configureWebDDUserLog(UserLogType ulog, String groupName, String contextName)
            throws Throwable {
        return configure(USER_LOGGER + "." + groupName + "." + contextName, ulog);
    }

    private static JeusLogger configure(String name, UserLogType ulog) throws Throwable {
        JeusLogger logger = JeusLogger.getLogger(name);
        if (ulog != null) {
            JeusLoggerConfiguration.configLogger(logger, ulog, new SimpleFormatter(), ErrorHandlerFactory.handlerFactory);
        }
        return logger;
    }

    /**
     * Reads a web.xml.
     *
     * @param configPath     the directory it is in, ending in a separator: the module's doc base
     *                       (the file is WEB-INF/web.xml there) or the engine's config directory
     *                       (web.xml there)
     * @param isSystemConfig whether it is the engine's default web.xml rather than the module's
     * @throws StartingException when the file cannot be read or bound
     */
    public static WebAppDescriptor readWebAppDescriptor(String configPath, boolean isSystemConfig)
            throws StartingException {
        WebAppType webApp;
        InputStream in = null;
        try {
            in = new FileInputStream(isSystemConfig ? new File(configPath, "web.xml")
                    : new File(new File(configPath, "WEB-INF"), "web.xml"));
            webApp = (WebAppType) new WebDeploymentDescriptorFile().getDeploymentDescriptor(in);
        } catch (Exception e) {
            throw new StartingException((isSystemConfig ? "cannot read the default web.xml " : "cannot read ")
                    + configPath + ": " + e.getMessage(), e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return WebConfiguration.configureWeb(webApp);
    }
}
