package jeus.management.j2ee.servlet;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A worker thread pool of a web engine's listener.
 */
public interface ThreadPoolMoMBean extends J2EEManagedObjectMBean {
}
