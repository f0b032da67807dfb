package jeus.server.service;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The service that stands for the export of a process's MBean server to remote JMX clients.
 */
public interface JMXExportServiceMBean extends J2EEManagedObjectMBean {
}
