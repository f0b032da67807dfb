package jeus.management.j2ee.servlet;

import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.management.j2ee.StateManageable;

/**
 * The web engine (web container) of a server.
 */
public interface WebEngineMoMBean extends J2EEManagedObjectMBean, StateManageable {
    String J2EE_TYPE = "WebEngine";

    String[] parentKeyMap = {"JeusManager"};

    /** the names of the engine's context groups */
    String[] getcontextGroupNames();
}
