/*
 * The node manager MBean: a LIFONotificationSupport is handed to the superclass constructor and
 * also kept in a field, so sendNotificationByLIFO can walk the listeners it recorded from last to
 * first. addChild and removeChild keep, next to the superclass's children, a separate list of the
 * J2EEServer children, which getj2eeServerNames reads. Application entries go to
 * JeusMainDescriptorJB, and the node lists come from JeusServer.server.
 */
package jeus.management.j2ee;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanNotificationInfo;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import jeus.xml.binding.jeusDD.ApplicationType;

import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.server.JeusServer;
import jeus.server.cluster.NodeEntry;
import jeus.management.JMXManagerException;
import jeus.management.enterprise.support.NotificationBroadcasterSupport;

/**
 * The node manager MBean, named after the node. Its services listen to it; the stop
 * notifications go to them in the reverse order of their registration (LIFO), so what started
 * last stops first. Its permission name is "jeus.server.<node>".
 */
public class JEUSManager extends J2EEManagedObjectSupport implements JEUSManagerMBean {
    /**
     * The types getNotificationInfo advertises for this MBean, all carried as
     * J2eeNotificationImpl.
     */
    private static final String[] NOTIFICATION_TYPES = {"jeus.manger.started", "jeus.server.started",
            "jeus.server.stopping", "jeus.server.stopped"};

    /**
     * The same instance the superclass got; it is kept under its own type because sendInReverse is
     * not reachable through the superclass.
     */
    private final LIFONotificationSupport notificationSupport;

    /**
     * A Vector, so that add, remove and toArray are each synchronized; it holds only children
     * whose j2eeType key is J2EEServer.
     */
    private final List j2eeServers = new Vector();

    public static J2EEManagedObject createMBean(String nodeName, ObjectName parent, Object target)
            throws InstanceAlreadyExistsException {
        // The target argument is ignored, and each manager gets its own support, so registration
        // orders are never shared between managers.
        return new JEUSManager(new LIFONotificationSupport()).createMBean(nodeName, J2EE_TYPE, parent, null, null);
    }

    private JEUSManager(LIFONotificationSupport support) {
        super(support);
        notificationSupport = support;
    }

    /**
     * For example, node "node1" gives the permission name "jeus.server.node1".
     */
    protected String initPermissionName() throws JMXManagerException {
        return "jeus.server." + myNameString;
    }

    /**
     * Sends the notification to the listeners, the latest registered first.
     */
    public void sendNotificationByLIFO(String event, String message, Serializable userData) {
        // Delivery goes through sendInReverse, so a listener receives it only if it was recorded
        // in the support's registrations list.
        notificationSupport.sendInReverse(getNotificationObject(event, myObjectName, message, userData));
    }

    public void addApplicationType(ApplicationType appType) throws Exception {
        JeusMainDescriptorJB.addApplication(appType);
    }

    public void removeApplicationType(String appName) throws Exception {
        JeusMainDescriptorJB.removeApplication(new String[] {appName});
    }

    public Vector<String> getAliveNodeList() {
        return JeusServer.server.getAliveNodeList();
    }

    public Vector<String> getAllNodeList() {
        Map<String, NodeEntry> primarys = JeusServer.server.getPrimarys();
        // The keys are copied while holding the map's monitor, so the returned Vector is a
        // snapshot the caller can use without that lock.
        synchronized (primarys) {
            return new Vector<String>(primarys.keySet());
        }
    }

    public void addChild(ObjectName child) {
        super.addChild(child);
        // Only children whose name has j2eeType=J2EEServer are tracked here; other children reach
        // only the superclass.
        if ("J2EEServer".equals(child.getKeyProperty("j2eeType"))) {
            j2eeServers.add(child);
        }
    }

    public void removeChild(ObjectName child) {
        super.removeChild(child);
        // Called for every child; for a child that was never a server this finds nothing and
        // changes nothing.
        j2eeServers.remove(child);
    }

    public ObjectName[] getj2eeServerNames() {
        // An empty array when no server has registered.
        return (ObjectName[]) j2eeServers.toArray(new ObjectName[0]);
    }

    public MBeanNotificationInfo[] getNotificationInfo() {
        return new MBeanNotificationInfo[] {
                new MBeanNotificationInfo(NOTIFICATION_TYPES, J2eeNotificationImpl.class.getName(),
                        "life cycle of the node")};
    }

    /** A delegate that also keeps the registration order of its listeners. */
    private static class LIFONotificationSupport extends NotificationBroadcasterSupport {
        /**
         * Each entry is an Object[] of listener, filter and handback, kept in registration order.
         */
        private final List registrations = new ArrayList();

        public synchronized void addNotificationListener(NotificationListener listener, NotificationFilter filter,
                                                         Object handback) {
            // The superclass is called first, so a registration it rejects with an exception is
            // never recorded here.
            super.addNotificationListener(listener, filter, handback);
            registrations.add(new Object[] {listener, filter, handback});
        }

        public synchronized void removeNotificationListener(NotificationListener listener)
                throws ListenerNotFoundException {
            // If the listener is unknown, the superclass's ListenerNotFoundException leaves this
            // list untouched; the loop then drops every registration of that listener, whatever
            // its filter, and runs backwards so a removal does not shift indexes still to be
            // visited.
            super.removeNotificationListener(listener);
            for (int i = registrations.size() - 1; i >= 0; i--) {
                if (((Object[]) registrations.get(i))[0] == listener) {
                    registrations.remove(i);
                }
            }
        }

        public synchronized void removeNotificationListener(NotificationListener listener, NotificationFilter filter,
                                                            Object handback) throws ListenerNotFoundException {
            // Only one registration is removed, matched by identity of all three values; scanning
            // from the end removes the latest one, and break stops there.
            super.removeNotificationListener(listener, filter, handback);
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Object[] r = (Object[]) registrations.get(i);
                if (r[0] == listener && r[1] == filter && r[2] == handback) {
                    registrations.remove(i);
                    break;
                }
            }
        }

        void sendInReverse(Notification notification) {
            Object[] snapshot;
            // The list is copied under the lock and the listeners are called after releasing it,
            // so a listener that adds or removes listeners while handling cannot change this
            // delivery.
            synchronized (this) {
                snapshot = registrations.toArray();
            }
            // Registrations A, B, C are called as C, B, A.
            for (int i = snapshot.length - 1; i >= 0; i--) {
                Object[] r = (Object[]) snapshot[i];
                NotificationFilter filter = (NotificationFilter) r[1];
                // A null filter accepts everything; otherwise each listener's own filter decides.
                if (filter == null || filter.isNotificationEnabled(notification)) {
                    // The handback given at registration is passed back with the notification.
                    handleNotification((NotificationListener) r[0], notification, r[2]);
                }
            }
        }
    }
}
