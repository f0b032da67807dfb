package jeus.server.service;

import javax.management.NotificationEmitter;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The view an engine container has of the nodes of its cluster. It passes on, as its own
 * notifications, the node manager's notifications about the cluster this node backs up.
 */
public interface NodeListServiceMBean extends J2EEManagedObjectMBean, NotificationEmitter {
	/** the node manager of this node started the backup of a failed primary node (user data: the node) */
	String JEUSMANAGER_BACKUP_CLUSTER_FAILED = "jeus.manager.backup.cluster.failed";

	/** the primary node this node backs up is up again (user data: the node) */
	String JEUSMANAGER_BACKUP_CLUSTER_RESURRECTED = "jeus.manager.backup.cluster.resurrected";

	/** the node manager found a node of the cluster down (user data: the node) */
	String JEUSMANAGER_NODE_FAILED = "jeus.manager.node.failed";

	/** the node manager found a node of the cluster up again (user data: the node) */
	String JEUSMANAGER_NODE_RESURRECTED = "jeus.manager.node.resurrected";

	/** true when JEUSMain.xml names this node the backup of a primary node */
	boolean isBackupNode();

	/** false only for a node the node manager found down */
	boolean isInWorkingCluster(String nodeName);
}
