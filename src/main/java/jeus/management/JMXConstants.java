package jeus.management;

import javax.management.MBeanServerDelegate;
import javax.management.ObjectName;

/**
 * Names every MBean server has, whatever its implementation.
 */
public class JMXConstants {
    /** the delegate that sends the registration and unregistration notifications of a server */
    public static final ObjectName MBEAN_SERVER_DELEGATE_MBEAN = MBeanServerDelegate.DELEGATE_NAME;
}
