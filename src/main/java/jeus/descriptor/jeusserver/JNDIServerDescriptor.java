package jeus.descriptor.jeusserver;

import java.io.Serializable;
import java.util.Vector;

import jeus.xml.binding.jeusDD.NamingServerType;

/**
 * The naming server of the system (naming-server of JEUSMain.xml).
 */
public class JNDIServerDescriptor implements Serializable {
    /** the names of the nodes whose naming servers make up the cluster, in the file's order */
    public Vector primarys = new Vector();

    private NamingServerType namingServer;

    /** the naming-server element: the naming server's own settings and those of local lookups */
    public NamingServerType getNamingServer() {
        return namingServer;
    }

    public void setNamingServer(NamingServerType namingServer) {
        this.namingServer = namingServer;
    }
}
