package jeus.management.snmp.listener;

import javax.management.MBeanServerConnection;

/**
 * The handback of an SnmpListener: the MBean server whose delegate it listens to, and its name.
 */
public class HandbackElement {
    private final MBeanServerConnection mbeanServerConnection;
    private final String mbeanServerName;

    public HandbackElement(MBeanServerConnection mbeanServerConnection, String mbeanServerName) {
        this.mbeanServerConnection = mbeanServerConnection;
        this.mbeanServerName = mbeanServerName;
    }

    public MBeanServerConnection getMbeanServerConnection() {
        return mbeanServerConnection;
    }

    public String getMbeanServerName() {
        return mbeanServerName;
    }
}
