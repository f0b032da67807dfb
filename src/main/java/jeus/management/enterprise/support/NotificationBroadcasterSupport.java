package jeus.management.enterprise.support;

/**
 * The notification delegate of an MBean that emits notifications: it keeps the listeners and
 * sends each notification to those whose filter accepts it.
 */
public class NotificationBroadcasterSupport extends javax.management.NotificationBroadcasterSupport {
}
