package jeus.server.enginecontainer;

import jeus.util.trace.ManagedResource;

/**
 * Where resource code reports the resources it hands out and gets back. Outside a server
 * process no invocation manager is set and reports are dropped.
 */
public class InvocationManagerCenter {
    private static volatile InvocationManager manager;

    public static void setInvocationManager(InvocationManager invocationManager) {
        manager = invocationManager;
    }

    public static void addResource(ManagedResource resource) {
        InvocationManager m = manager;
        if (m != null && resource != null) {
            m.addResource(resource);
        }
    }

    public static void removeResource(ManagedResource resource) {
        InvocationManager m = manager;
        if (m != null && resource != null) {
            m.removeResource(resource);
        }
    }
}
