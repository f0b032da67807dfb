package jeus.management.j2ee.webserver;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A web server a web engine's connector is connected to.
 */
public interface WebServerInfoMBean extends J2EEManagedObjectMBean {
}
