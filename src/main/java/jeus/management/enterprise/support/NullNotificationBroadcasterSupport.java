package jeus.management.enterprise.support;

import javax.management.ListenerNotFoundException;
import javax.management.Notification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;

/**
 * The notification delegate of an MBean that emits none: listeners are not kept and nothing is
 * sent. One shared instance serves every such MBean.
 */
public class NullNotificationBroadcasterSupport extends NotificationBroadcasterSupport {
    public static final NullNotificationBroadcasterSupport nullDelegate = new NullNotificationBroadcasterSupport();

    private NullNotificationBroadcasterSupport() {
    }

    public void addNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback) {
    }

    public void removeNotificationListener(NotificationListener listener) throws ListenerNotFoundException {
        throw new ListenerNotFoundException("this MBean emits no notifications");
    }

    public void removeNotificationListener(NotificationListener listener, NotificationFilter filter, Object handback)
            throws ListenerNotFoundException {
        throw new ListenerNotFoundException("this MBean emits no notifications");
    }

    public void sendNotification(Notification notification) {
    }
}
