package jeus.server.cluster;

import java.util.logging.Level;

import jeus.server.JeusServer;
import jeus.server.NodeControllerStub;
import jeus.server.service.NodeListServiceMBean;
import jeus.util.VirtualDNS;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusManagerProperties;

/**
 * One node of the cluster as the node manager watches it. {@link #check()} connects to the node's
 * node controller; a node that answers is alive (status 1), one that does not is down (status 0).
 * The local node is always alive. Only a node seen alive can fail: when the node this node backs
 * up goes down, this node boots in its place; when it comes back, this node goes down again if
 * jeus.downForPrimaryBoot is set.
 */
public class NodeEntry {
	public static final int UNKNOWN = -1;
	public static final int DOWN = 0;
	public static final int ALIVE = 1;

	private static final JeusLogger logger = JeusLogger.getLogger("jeus.nodecontroller");

	private final String targetNodeName;
	private final String serverName;
	private final JeusServer server;
	private final boolean needBackup;

	private volatile int status = UNKNOWN;

	/** set when the node was found down after being seen alive, until it is back */
	private boolean failed;

	/**
	 * Without it a node found down is not looked for again (until the node list is read again).
	 */
	private boolean alwaysNeedConnection;

	/**
	 * @param targetNodeName the node watched
	 * @param serverName     the local node
	 * @param needBackup     true when the local node is the watched node's backup
	 */
	public NodeEntry(String targetNodeName, String serverName, JeusServer server, boolean needBackup) {
		this.targetNodeName = targetNodeName;
		this.serverName = serverName;
		this.server = server;
		this.needBackup = needBackup;
		if (targetNodeName.equals(serverName)) {
			status = ALIVE;
		}
	}

	public void setAlwaysNeedConnection() {
		alwaysNeedConnection = true;
	}

	public String getTargetNodeName() {
		return targetNodeName;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * Checks the node once and acts on a change of its status.
	 */
	public void check() {
		if (targetNodeName.equals(serverName)) {
			return;
		}
		if (status == DOWN && !alwaysNeedConnection) {
			return;
		}
		boolean alive = ping();
		boolean wasAlive = status == ALIVE;
		status = alive ? ALIVE : DOWN;
		if (wasAlive && !alive) {
			failed = true;
			nodeFailed();
		} else if (alive && failed) {
			failed = false;
			nodeResurrected();
		}
	}

	private boolean ping() {
		NodeControllerStub stub = new NodeControllerStub();
		try {
			stub.connectTo(VirtualDNS.getRealNodeName(targetNodeName));
			return true;
		} catch (Throwable t) {
			if (logger.isLoggable(Level.FINE)) {
				logger.log(Level.FINE, "node " + targetNodeName + " does not answer", t);
			}
			return false;
		} finally {
			stub.disconnect();
		}
	}

	private void nodeFailed() {
		logger.log(Level.WARNING, "node " + targetNodeName + " is down");
		notifyManager(NodeListServiceMBean.JEUSMANAGER_NODE_FAILED);
		if (needBackup && server != null) {
			logger.log(Level.WARNING, "node " + serverName + " boots as the backup of " + targetNodeName);
			notifyManager(NodeListServiceMBean.JEUSMANAGER_BACKUP_CLUSTER_FAILED);
			server.backup(targetNodeName);
		}
	}

	private void nodeResurrected() {
		logger.log(Level.INFO, "node " + targetNodeName + " is up again");
		notifyManager(NodeListServiceMBean.JEUSMANAGER_NODE_RESURRECTED);
		if (needBackup) {
			notifyManager(NodeListServiceMBean.JEUSMANAGER_BACKUP_CLUSTER_RESURRECTED);
			if (server != null && server.isBackupRunning() && JeusManagerProperties.DOWN_FOR_PRIMARY_BOOT) {
				logger.log(Level.INFO, "node " + serverName + " goes down for its primary " + targetNodeName);
				server.down();
			}
		}
	}

	private void notifyManager(String type) {
		if (JeusServer.jeusManager != null) {
			JeusServer.jeusManager.sendNotification(type, targetNodeName, targetNodeName);
		}
	}

	public String toString() {
		return targetNodeName + "(" + status + ")";
	}
}
