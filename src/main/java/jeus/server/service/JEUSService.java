package jeus.server.service;

import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.util.JeusException;

/**
 * A service of a server process, managed as an MBean of type "JeusService" under the process's
 * manager. The process creates it through the class's static createMBean(String, ObjectName,
 * Object), starts it with itself as argument, and stops it in the reverse order of the starts.
 */
public abstract class JEUSService extends J2EEManagedObjectSupport {
    /** The keys a service's name takes from its parent's name. */
    public static final String[] parentKeyMap = {"JeusManager"};

    /** Starts the service for the given server process. */
    public abstract void startService(Object server) throws JeusException;

    public abstract void stopService() throws JeusException;
}
