package jeus.sessionmanager.central;

import java.util.concurrent.ConcurrentHashMap;

import jeus.descriptor.jeusserver.SessionServerDescriptor;
import jeus.sessionmanager.central.network.SessionServerAcceptor;

/**
 * The central session servers of this process, by name, and the acceptor that engines reach
 * them through (behind the base port, virtual id CentralConstants.ACCEPTOR_ID).
 */
public final class CentralSessionServer {
    private static final ConcurrentHashMap<String, SessionManager> managers = new ConcurrentHashMap<String, SessionManager>();
    private static SessionServerAcceptor acceptor;

    private CentralSessionServer() {
    }

    public static SessionManager getSessionManager(String name) {
        return managers.get(name);
    }

    /**
     * Starts a session server: the acceptor on the host's base port (the first time), then the
     * server, which recovers and binds its name to the acceptor's address.
     */
    public static synchronized SessionManager start(SessionServerDescriptor desc, String host, int basePort)
            throws Exception {
        if (managers.containsKey(desc.getServerName()))
            throw new SessionServerException("session server " + desc.getServerName() + " is running");
        if (acceptor == null) {
            SessionServerAcceptor a = new SessionServerAcceptor(host, basePort, CentralConstants.ACCEPTOR_ID);
            a.start();
            acceptor = a;
        }
        SessionManagerImpl manager = new SessionManagerImpl(desc);
        managers.put(desc.getServerName(), manager);
        try {
            manager.export(acceptor.getBindName());
        } catch (Exception e) {
            managers.remove(desc.getServerName());
            if (managers.isEmpty() && acceptor != null) {
                acceptor.stop();
                acceptor = null;
            }
            throw e;
        }
        return manager;
    }

    /** Stops a session server; the acceptor goes with the last one. */
    public static synchronized void stop(String name) throws SessionServerException {
        SessionManager manager = managers.remove(name);
        try {
            if (manager != null)
                manager.unexport();
        } finally {
            if (managers.isEmpty() && acceptor != null) {
                acceptor.stop();
                acceptor = null;
            }
        }
    }
}
