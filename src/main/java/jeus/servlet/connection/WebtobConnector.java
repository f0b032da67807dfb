package jeus.servlet.connection;

import java.util.logging.Level;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.engine.WebtobThreadPoolManager;
import jeus.servlet.util.SimpleTimer;

/**
 * The WebtoB listener of a context group: the engine connects to the front server rather than
 * listening. One thread pool per hth of the front server (the listener's hth count); each worker
 * keeps its own registered connection to its hth's port (base port plus hth id).
 */
public class WebtobConnector extends Connector {

    private WebtobThreadPoolManager[] poolManagers;

    public WebtobConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) {
        super(contextGroup, connDesc);
    }

    public void init() throws StartingException {
        int hthCount = Math.max(1, connDesc.getConnectionPortNum());
        poolManagers = new WebtobThreadPoolManager[hthCount];
        for (int i = 0; i < hthCount; i++) {
            poolManagers[i] = new WebtobThreadPoolManager(contextGroup, this, connDesc, i);
        }
    }

    /** Starts the workers; each connects and registers on its own. */
    public void startConnector() {
        for (int i = 0; i < poolManagers.length; i++) {
            try {
                poolManagers[i].createPool();
            } catch (StartingException e) {
                logger.log(Level.SEVERE, "listener " + listenerId + " cannot start hth " + i, e);
            }
        }
    }

    public void run() {
    }

    /** Called when no worker of the hth has a connection left to the front server. */
    public void alarmConnectionUnavailable(int hthId) {
        logger.log(Level.SEVERE, "listener " + listenerId + ": the connection to " + connDesc.getWebServerAddress()
                + " hth " + hthId + " is unavailable");
    }

    public void destroy(SimpleTimer timer) {
        for (int i = 0; i < poolManagers.length; i++) {
            poolManagers[i].destroy();
            poolManagers[i].waitWorkerDestroy(timer);
        }
    }

    public ThreadPoolManager[] getThreadPoolManager() {
        return poolManagers;
    }
}
