/*
 * Accepts only MBeanServerNotification instances, so a listener using this filter sees just MBean
 * registration and unregistration events.
 */
package jeus.management.snmp.listener;

import javax.management.MBeanServerNotification;
import javax.management.Notification;
import javax.management.NotificationFilter;

public class SnmpFilter implements NotificationFilter {

    public boolean isNotificationEnabled(Notification notification) {
        if (!(notification instanceof MBeanServerNotification)) {
            return false;
        }
        return true;
    }
}
