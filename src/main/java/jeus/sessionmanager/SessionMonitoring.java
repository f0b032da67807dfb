package jeus.sessionmanager;

import javax.management.ObjectName;

/**
 * What a session manager tells its management view: its session counts, and the MBean that
 * shows them.
 */
public interface SessionMonitoring {
    /** the sessions kept, in memory or passivated */
    int getAllSessionsSize();

    /** the sessions in memory */
    int getActiveSessionsSize();

    /** the sessions moved out of memory */
    int getPassivateSessionsSize();

    /** the sessions this process created and owns */
    int getLocalSessionsSize();

    /** Registers the manager's MBean under the parent MBean with the given name. */
    void createMBean(ObjectName parent, String name);
}
