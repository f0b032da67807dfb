package jeus.descriptor.sessionmanager;

import java.util.logging.Level;

import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.util.logging.JeusLogger;

/**
 * The configuration of a central session manager: which central session server keeps the
 * sessions. It comes from the session-server element of the web container or of the node,
 * whose bindings have no fields in this code base, so no configuration is ever found and web
 * contexts fall back to distributed session managers.
 */
public class CentralSessionManagerDescriptor {
    private static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.session");

    private String serverName;

    /** the central configuration of the web container, or null */
    public static CentralSessionManagerDescriptor getJeusManagerConfig(WebContainerDescriptor webContainer) {
        return null;
    }

    /** the central configuration of the node, or null */
    public static CentralSessionManagerDescriptor getJeusManagerConfig() {
        return null;
    }

    public String getServerName() {
        return serverName;
    }

    /** Logs the configuration at FINE. */
    public void printDescriptor() {
        if (logger.isLoggable(Level.FINE)) {
            logger.log(Level.FINE, "central session manager: server " + serverName);
        }
    }
}
