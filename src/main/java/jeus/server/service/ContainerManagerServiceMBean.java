package jeus.server.service;

import java.util.Map;
import java.util.Vector;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The container manager service of a node: starts, restarts and downs the node's engine
 * containers and engines, and tells which ones run.
 */
public interface ContainerManagerServiceMBean extends J2EEManagedObjectMBean {
    /** the names of the containers the latest boot started */
    Vector getBootedContainerList();

    void restartContainer(String group, String containerName);

    boolean startContainer(String group, String containerName);

    boolean startAllContainer(String hostName) throws Exception;

    boolean downContainer(String nodeName, String containerName);

    boolean downAllContainers();

    boolean startEngine(String group, String name);

    boolean downEngine(String nodeName, String engineName);

    Vector getNodeList();

    Vector getContainerList(String nodeName);

    Vector getAllContainerList(String group);

    Vector getEngineList(String group, String containerName);

    /** node and container names -> process ids */
    Map getPIDMap();
}
