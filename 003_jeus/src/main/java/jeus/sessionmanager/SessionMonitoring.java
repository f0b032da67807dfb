package jeus.sessionmanager;

import javax.management.ObjectName;

/**
 * What a session manager tells the web container's management about its sessions: the session
 * counts, and an MBean registered under the context group's (or engine's) MBean.
 */
public interface SessionMonitoring {

    /** Registers the manager's MBean under the given parent, with the given name. */
    void createMBean(ObjectName parent, String name);

    /** all sessions the manager knows of, active and passivated */
    int getAllSessionsSize();

    /** the sessions held in memory */
    int getActiveSessionsSize();

    /** the sessions moved out of memory */
    int getPassivateSessionsSize();

    /** the sessions this server owns (not replicas of other servers' sessions) */
    int getLocalSessionsSize();
}
