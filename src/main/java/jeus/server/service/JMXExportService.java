package jeus.server.service;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;

/**
 * Stands for the export of the process's MBean server (JMXManager.exportJMXManager) under the
 * process's MBean, so that JMX clients find which process exported it. The export itself is made
 * and taken down by the process (JMXManager.exportJMXManager and stop).
 */
public class JMXExportService extends J2EEManagedObjectSupport implements JMXExportServiceMBean {
	/** set by an engine container for its own export */
	public boolean isContainer = false;

	public static J2EEManagedObject createMBean(String srvName, ObjectName parent, Object target)
			throws InstanceAlreadyExistsException {
		JMXExportService mo = new JMXExportService();
		return mo.createMBean(srvName, "JeusService", parent, JEUSService.parentKeyMap, "JMXExportService");
	}

	public String getJeusType() {
		return "JMXExportService";
	}
}
