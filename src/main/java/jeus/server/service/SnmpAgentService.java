package jeus.server.service;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * The MBean of the SNMP agent that JMXManager starts for a node manager or an engine container
 * (the agent is given the MBean's name, and JMXManager stops it).
 */
public class SnmpAgentService extends J2EEManagedObjectSupport implements SnmpAgentServiceMBean {
	/**
	 * @param agent the agent (SnmpAgent), which is given the MBean's name
	 */
	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object agent)
			throws InstanceAlreadyExistsException {
		SnmpAgentService mo = new SnmpAgentService();
		return mo.createMBean(srvName, "JeusService", parent, JEUSService.parentKeyMap, "SnmpAgentService");
	}

	public String getJeusType() {
		return "SnmpAgentService";
	}
}
