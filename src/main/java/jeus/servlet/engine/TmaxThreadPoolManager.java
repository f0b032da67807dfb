package jeus.servlet.engine;

import java.io.IOException;
import java.util.Vector;
import java.util.logging.Level;

import jeus.servlet.connection.ConnectorFactory;
import jeus.servlet.connection.TmaxConnector;
import jeus.servlet.connector.protocol.tmax.TMAXWebConnector;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.io.TmaxHeader;

/**
 * The workers serving one CLH of a Tmax server: each worker keeps its own connection to the
 * CLH's port (one per CPC the server announced at registration) and serves the requests that
 * come on it. A listener on NIO (use-nio) has a TMAXWebConnector for the CLH instead.
 */
public class TmaxThreadPoolManager extends ThreadPoolManager {

    private final TmaxConnector connector;

    private final int clhId;

    /** the CLH's connections on non-blocking IO when the listener uses NIO */
    private TMAXWebConnector webConnector;

    public TmaxThreadPoolManager(ContextGroup contextGroup, TmaxConnector connector, ConnectionDescriptor desc,
            int clhId) {
        super(contextGroup, desc);
        this.connector = connector;
        this.clhId = clhId;
        this.threadPoolId = desc.getListenerId() + "-" + clhId;
    }

    /** the connections kept to the CLH: the server's CPC count, else the minimum thread number */
    private int workerCount() {
        int cpc = connector.getCpcCount();
        return cpc > 0 ? cpc : Math.max(1, tpoolDesc.getMinThreadNum());
    }

    public synchronized void createPool() throws StartingException {
        if (isDestroyed) {
            return;
        }
        int port = connector.getClhPort(clhId);
        if (connector.getConnectionDescriptor().isUseNio()) {
            if (webConnector == null) {
                webConnector = ConnectorFactory.createTmaxWebConnector(contextGroup, connDesc, connector, port);
                webConnector.startConnector();
            }
            return;
        }
        int count = workerCount();
        for (int i = threadPool.size(); i < count; i++) {
            TmaxRequestProcessor worker = new TmaxRequestProcessor(this, contextGroup, connector.getDispatcherConfig(),
                    port, i);
            if (i == 0) {
                recover(worker);
            }
            threadPool.addElement(worker);
            worker.start();
        }
    }

    /**
     * The in-doubt branches the connector found for this CLH at registration go to the server over
     * the first worker's connection, before it serves requests; the server's answer commits or
     * rolls back each.
     */
    private void recover(TmaxRequestProcessor worker) {
        Vector xids = connector.getXidVector();
        if (!connector.isRecover() || xids.size() <= clhId || ((Vector) xids.get(clhId)).isEmpty()) {
            return;
        }
        try {
            worker.recover((Vector) xids.get(clhId));
            ((Vector) xids.get(clhId)).clear();
        } catch (IOException | RuntimeException e) {
            logger.log(Level.WARNING, threadPoolId + ": recovery failed", e);
        }
    }

    public synchronized void destroy() {
        super.destroy();
        if (webConnector != null) {
            webConnector.destroy(null);
            webConnector = null;
        }
    }

    /** A worker whose connection died is replaced by a new one on the same CPC index. */
    public synchronized void checkThreadPool() {
        if (isDestroyed) {
            return;
        }
        Object[] workers = threadPool.toArray();
        for (int i = 0; i < workers.length; i++) {
            TmaxRequestProcessor worker = (TmaxRequestProcessor) workers[i];
            if (!worker.isAlive()) {
                threadPool.removeElement(worker);
                TmaxRequestProcessor fresh = new TmaxRequestProcessor(this, contextGroup,
                        connector.getDispatcherConfig(), connector.getClhPort(clhId), worker.getCpcId());
                threadPool.addElement(fresh);
                fresh.start();
            }
        }
    }

    public int getMaxThreadNum() {
        return workerCount();
    }

    public TmaxConnector getConnector() {
        return connector;
    }


    public int getClid() {
        return connector.getClid();
    }

    public int getSpri() {
        return connector.getSpri();
    }

    public TmaxHeader getTmaxHeader() {
        return connector.getTmaxHeader();
    }

    public String getWebServerAddress() {
        return connector.getWebServerAddress();
    }

    public String getServerGroupName() {
        return connDesc.getServerGroupName();
    }

    /** whether the server registered with is a TMS (rather than a Tmax server) */
    public boolean isTms() {
        return "tms".equalsIgnoreCase(connDesc.getServerType());
    }

    /** "listener-clh : address:port (n workers)" */
    public String getConnectionInfo() {
        return threadPoolId + " : " + getWebServerAddress() + ":" + connector.getClhPort(clhId) + " ("
                + threadPool.size() + " workers)";
    }
}
