package jeus.server.service;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The SNMP agent of a process as an MBean: what the agent is set to.
 */
public interface SnmpAgentServiceMBean extends J2EEManagedObjectMBean {
	long getSnmpVersion();

	int getMaxPacketSize();

	boolean isSecurityEnabled();
}
