package jeus.server.service;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The SNMP agent of a process as an MBean; the agent reports under its name.
 */
public interface SnmpAgentServiceMBean extends J2EEManagedObjectMBean {
}
