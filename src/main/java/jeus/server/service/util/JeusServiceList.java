package jeus.server.service.util;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of service classes that a server process starts together, in list order, and of the
 * services it has started from it. Each class named must declare the static
 * createMBean(String, ObjectName, Object) that the starter calls.
 */
public abstract class JeusServiceList {
    private List startedServices = new ArrayList();

    /** the fully qualified names of the service classes, in start order */
    public abstract String[] getServices();

    /** Records the services started from this list, in start order; stopping goes in reverse. */
    public void setStartedList(List started) {
        startedServices = started;
    }

    public List getStartedServices() {
        return startedServices;
    }
}
