package jeus.management.j2ee;

import javax.management.NotificationEmitter;
import javax.management.ObjectName;

/**
 * The node manager of a node: sends the node's life cycle notifications ("jeus.manger.started",
 * "jeus.server.started", "jeus.server.stopping", "jeus.server.stopped").
 */
public interface JEUSManagerMBean extends J2EEManagedObjectMBean, EventProvider, NotificationEmitter {
    String J2EE_TYPE = "JeusManager";

    /** the J2EEServer MBeans (engine containers) that registered under this manager */
    ObjectName[] getj2eeServerNames();
}
