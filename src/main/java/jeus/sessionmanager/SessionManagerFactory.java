package jeus.sessionmanager;

import java.util.HashMap;
import java.util.Map;

import jeus.sessionmanager.central.CentralSessionManager;
import jeus.sessionmanager.distributed.DistributedSessionManager;

/**
 * Keeps one session manager per scope: contexts of the same scope share it and its sessions.
 */
public class SessionManagerFactory {
    /** a manager whose sessions are kept by the central session server */
    public static final int CENTRAL = 2;
    /** a manager whose sessions are backed up on another server */
    public static final int DISTRIBUTED = 3;
    /** a manager whose sessions stay in this process */
    public static final int DISTRIBUTED_LIGHT = 4;

    private static final Map managers = new HashMap();

    /**
     * The manager of the scope, made on first use with the factory, session configuration and
     * manager descriptor, of the given type.
     */
    public static synchronized SessionManager createSessionManager(String scope, SessionFactory factory,
            SessionConfig config, Object descriptor, int type) {
        SessionManager manager = (SessionManager) managers.get(scope);
        if (manager != null) {
            return manager;
        }
        switch (type) {
        case CENTRAL:
            manager = new CentralSessionManager(scope, factory, config, descriptor);
            break;
        case DISTRIBUTED:
        case DISTRIBUTED_LIGHT:
            manager = new DistributedSessionManager(scope, factory, config, descriptor, type == DISTRIBUTED_LIGHT);
            break;
        default:
            throw new IllegalArgumentException("unknown session manager type " + type);
        }
        managers.put(scope, manager);
        return manager;
    }

    /** Stops the manager of the scope and forgets it. */
    public static void destroySessionManager(String scope) {
        SessionManager manager;
        synchronized (SessionManagerFactory.class) {
            manager = (SessionManager) managers.remove(scope);
        }
        if (manager instanceof LifeCycle) {
            ((LifeCycle) manager).stop();
        }
    }
}
