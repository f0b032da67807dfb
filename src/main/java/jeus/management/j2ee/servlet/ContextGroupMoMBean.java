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

    /**
     * Suspends the servlets of the group, or of its context when one is named; false when that
     * failed.
     */
    boolean suspend(String contextName);

    /** Resumes the group, or the servlets of its context when one is named. */
    boolean resume(String contextName);

    /** Reloads the contexts of the group, or the one named. */
    boolean reload(String contextName) throws Exception;

    /** the settings of the group, "name = value" each */
    String[] getconfigInfo();

    /** Sets the session timeout (minutes) of the group's contexts. */
    void setSessionTimeout(String minutes) throws Exception;

    /**
     * The worker thread pools of the group's listeners, one line each; of the listeners of that
     * type ("WebtobListener", "HttpListener", ...) only, when one is given.
     */
    String[] threadPoolInfo(String listenerType);
}
