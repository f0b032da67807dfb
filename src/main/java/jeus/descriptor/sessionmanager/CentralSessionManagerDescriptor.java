package jeus.descriptor.sessionmanager;

import java.util.logging.Level;

import jeus.servlet.deployment.descriptor.WebContainerDescriptor;
import jeus.servlet.deployment.descriptor.bind.WebMainDescriptorJB;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.jeusDD.SessionServerType;

/**
 * The configuration of a central session manager: which central session server keeps the
 * sessions. It comes from the session-server element of the web container (WEBMain.xml).
 */
public class CentralSessionManagerDescriptor {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.session");

    private String serverName;

    /** the central configuration of the web container, or null */
    public static CentralSessionManagerDescriptor getJeusManagerConfig(WebContainerDescriptor webContainer) {
        SessionServerType type = webContainer instanceof WebMainDescriptorJB
                ? ((WebMainDescriptorJB) webContainer).getSessionServerType() : null;
        if (type == null || type.getServerName() == null) {
            return null;
        }
        CentralSessionManagerDescriptor desc = new CentralSessionManagerDescriptor();
        desc.serverName = type.getServerName();
        return desc;
    }

    /** the central configuration of the node, or null: the node's session-server elements are the servers it runs */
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
