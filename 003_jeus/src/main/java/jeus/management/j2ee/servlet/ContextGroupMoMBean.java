package jeus.management.j2ee.servlet;

import jeus.management.j2ee.J2EEManagedObjectMBean;
import jeus.management.j2ee.StateManageable;

/**
 * A context group of a web engine.
 */
public interface ContextGroupMoMBean extends J2EEManagedObjectMBean, StateManageable {
    String J2EE_TYPE = "ContextGroup";

    String[] parentKeyMap = {"JeusManager", "J2EEServer"};

    /** the names of the contexts deployed in the group */
    String[] getcontextNames();
}
