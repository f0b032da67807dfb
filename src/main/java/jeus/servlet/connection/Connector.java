package jeus.servlet.connection;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.util.SimpleTimer;
import jeus.util.logging.JeusLogger;

/**
 * A listener of a context group: takes requests from a web server or a client over its
 * connection and hands them to its thread pools. The connection descriptor (one listener element
 * of WEBMain.xml) says where and how.
 */
public abstract class Connector implements Runnable {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connection");

    protected ContextGroup contextGroup;
    protected ConnectionDescriptor connDesc;
    protected String listenerId;
    protected String listenerType;
    protected int port;

    protected Connector(ContextGroup contextGroup, ConnectionDescriptor connDesc) {
        this.contextGroup = contextGroup;
        this.connDesc = connDesc;
        this.listenerId = connDesc.getListenerId();
        this.listenerType = connDesc.getListenerType();
        this.port = connDesc.getPort();
    }

    public String getListenerId() {
        return listenerId;
    }

    public String getListenerType() {
        return listenerType;
    }

    public int getPort() {
        return port;
    }

    public ConnectionDescriptor getConnectionDescriptor() {
        return connDesc;
    }

    public ContextGroup getContextGroup() {
        return contextGroup;
    }

    /** Prepares the connector after it is built; nothing is accepted before startConnector. */
    public abstract void init() throws StartingException;

    /** Starts taking requests. */
    public abstract void startConnector();

    /** Stops taking requests and ends the worker threads (waiting at most as the timer allows). */
    public abstract void destroy(SimpleTimer timer);

    /** the thread pools serving this connector's requests */
    public abstract ThreadPoolManager[] getThreadPoolManager();

    /** Removes what the connector registered for management; a connector registers nothing by default. */
    public void unregisterMBean() {
    }
}
