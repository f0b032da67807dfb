/*
 * Keeps an engine container's record of which cluster nodes are down by listening to the node
 * manager MBean named in createMBean. Node-failed and node-resurrected notifications add or remove
 * the node in a synchronized set that isInWorkingCluster reads. Backup-cluster notifications are
 * re-sent as this MBean's own. The listener is added in postCreation and removed in
 * preDestruction, so it lasts as long as the registration.
 */
package jeus.server.service;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;

import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.util.VirtualDNS;

/**
 * An engine container's view of the cluster. It listens to the node manager (the JEUSManager MBean
 * of the node) for the nodes it finds down or up again, and passes the notifications about the
 * cluster this node backs up on to its own listeners (the web engine's context groups).
 */
public class NodeListService extends J2EEManagedObjectSupport implements NodeListServiceMBean, NotificationListener {
	/**
	 * When this is null, postCreation adds no listener and preDestruction removes none.
	 */
	private ObjectName jeusManagerName;

	/**
	 * Shared by handleNotification and isInWorkingCluster, which may run on different threads, so
	 * access goes through the synchronized wrapper.
	 */
	private final Set downNodes = Collections.synchronizedSet(new HashSet());

	/**
	 * @param jeusManagerName the node manager's JEUSManager MBean
	 */
	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, ObjectName jeusManagerName)
			throws InstanceAlreadyExistsException {
		NodeListService mo = new NodeListService();
		mo.jeusManagerName = jeusManagerName;
		return mo.createMBean(srvName, "JeusService", parent, JEUSService.parentKeyMap, "NodeListService");
	}

	protected void postCreation(boolean registrationDone) throws Exception {
		if (registrationDone && jeusManagerName != null) {
			try {
				// A failure is only logged, so the service still registers but downNodes stays
				// empty and every node counts as working.
				MEJBUtility.getMEJBUtility().addNotificationListener(jeusManagerName, this, null, null);
			} catch (Exception e) {
				logger.log(Level.WARNING, "cannot listen to the node manager " + jeusManagerName, e);
			}
		}
	}

	protected void preDestruction() throws Exception {
		if (jeusManagerName != null) {
			try {
				MEJBUtility.getMEJBUtility().removeNotificationListener(jeusManagerName, this);
			} catch (Exception e) {
				// the node manager may be gone already
			}
		}
	}

	public void handleNotification(Notification notification, Object handback) {
		String type = notification.getType();
		Object node = notification.getUserData();
		if (JEUSMANAGER_NODE_FAILED.equals(type)) {
			downNodes.add(node);
		} else if (JEUSMANAGER_NODE_RESURRECTED.equals(type)) {
			downNodes.remove(node);
		} else if (JEUSMANAGER_BACKUP_CLUSTER_FAILED.equals(type) || JEUSMANAGER_BACKUP_CLUSTER_RESURRECTED.equals(type)) {
			// The user data is cast to String, and notification types other than the four handled
			// here are ignored.
			sendNotification(type, notification.getMessage(), (String) node);
		}
	}

	public boolean isBackupNode() {
		JeusMainDescriptor desc = JeusMainDescriptorJB.getLocalJeusMainDescriptor();
		// Reads primarys and backups as parallel lists: with primarys [a, b] and backups ["", c],
		// local node b gives index 1 and backup c, so true; a gives "", so false; an unlisted node
		// gives -1, so false.
		int index = desc.primarys.indexOf(VirtualDNS.LOCAL_VIRTUALNAME);
		// The size check also covers a backups list shorter than primarys.
		if (index < 0 || index >= desc.backups.size()) {
			return false;
		}
		String backup = (String) desc.backups.get(index);
		return backup != null && backup.length() > 0;
	}

	public boolean isInWorkingCluster(String nodeName) {
		// Any name never reported down, unknown ones included, counts as working.
		return !downNodes.contains(nodeName);
	}

	public MBeanNotificationInfo[] getNotificationInfo() {
		// Only the two backup-cluster types are advertised, because handleNotification keeps node
		// failures and resurrections to itself.
		return new MBeanNotificationInfo[] { new MBeanNotificationInfo(new String[] {
				JEUSMANAGER_BACKUP_CLUSTER_FAILED, JEUSMANAGER_BACKUP_CLUSTER_RESURRECTED },
				Notification.class.getName(), "the cluster this node backs up failed or came back") };
	}

	public String getJeusType() {
		return "NodeListService";
	}
}
