package jeus.management.j2ee.thread;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * A thread pool of a server process.
 */
public interface ThreadPoolMBean extends J2EEManagedObjectMBean {
}
