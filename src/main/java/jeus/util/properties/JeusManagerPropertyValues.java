package jeus.util.properties;

import java.io.IOException;

import javax.management.ObjectName;

import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;

import jeus.util.JeusPort;
import jeus.util.StringUtil;

/**
 * Values that the server or container process sets while it boots: the container's name, id
 * and base port, and the object name of its server MBean.
 */
public class JeusManagerPropertyValues extends JeusPropertyValues {
    /** "node_container" of this container process; null in the server and in clients */
    public static String containerName;

    /** whether this container is the node's default one, running in the server's process */
    public static boolean isDefaultContainer = false;

    /** the container id; -1 until the descriptor gives it */
    public static int containerID = -1;

    /** the container's own base port; 0 until the descriptor gives it */
    public static int containerBasePort;

    public static ObjectName serverMBeanObjectName;

    public static int getContainerID() {
        return containerID;
    }

    public static int getContainerBasePort() {
        return containerBasePort;
    }

    /**
     * The base port of this process: the container's own one when containers listen on their
     * own ports (and this is not the default container), else the node's.
     */
    public static int getBasePort() {
        if (JeusManagerProperties.USE_LISTEN_PORT_PER_CONTAINER && containerBasePort > 0
                && !isDefaultContainer && !StringUtil.isDefaultContainerName(containerName))
            return containerBasePort;
        return JeusPort.JeusBase;
    }

    /** the port RMI objects of this process are exported on */
    public static int getDefaultRMIPort() {
        return getBasePort() + JeusPort.RMI_DEFAULT_EXPORT_PORT_OFFSET;
    }

    /** the configuration home as an archive (its files are the entries); fails when it is no directory */
    public static FileArchive getConfigArchive() throws IOException {
        return (FileArchive) FileArchiveFactory.openArchiveStatic(JEUS_CONFIG_HOME);
    }

    /** the web home (JEUS_HOME/webhome), which holds the system applications, as an archive */
    public static FileArchive getModuleArchive() {
        return new FileArchive(JEUS_HOME + fs + "webhome");
    }
}
