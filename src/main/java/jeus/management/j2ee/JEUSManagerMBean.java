package jeus.management.j2ee;

import java.util.Vector;

import javax.management.NotificationEmitter;
import javax.management.ObjectName;

import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * The node manager of a node: sends the node's life cycle notifications ("jeus.manger.started",
 * "jeus.server.started", "jeus.server.stopping", "jeus.server.stopped").
 */
public interface JEUSManagerMBean extends J2EEManagedObjectMBean, EventProvider, StateManageable, NotificationEmitter {
    String J2EE_TYPE = "JeusManager";

    /** the J2EEServer MBeans (engine containers) that registered under this manager */
    ObjectName[] getj2eeServerNames();

    /**
     * Adds the application to the node's JEUSMain.xml, so that it is deployed when the node
     * boots; an application of the same name already there is refused.
     */
    void addApplicationType(ApplicationType appType) throws Exception;

    /** the nodes of JEUSMain.xml the node manager finds alive */
    Vector<String> getAliveNodeList();

    /** the nodes JEUSMain.xml names */
    Vector<String> getAllNodeList();

    /** Removes the application of that name from the node's JEUSMain.xml. */
    void removeApplicationType(String appName) throws Exception;
}
