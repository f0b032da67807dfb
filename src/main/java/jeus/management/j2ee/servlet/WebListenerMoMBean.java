package jeus.management.j2ee.servlet;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A listener of a web engine (HTTP, TCP or web server connector).
 */
public interface WebListenerMoMBean extends J2EEManagedObjectMBean {
}
