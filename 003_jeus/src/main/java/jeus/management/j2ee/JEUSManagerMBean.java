package jeus.management.j2ee;

/**
 * The node manager of a node: sends the node's life cycle notifications ("jeus.manger.started",
 * "jeus.server.started", "jeus.server.stopping", "jeus.server.stopped").
 */
public interface JEUSManagerMBean extends J2EEManagedObjectMBean, EventProvider {
    String J2EE_TYPE = "JeusManager";
}
