package jeus.servlet.connector;

import java.io.IOException;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;

import javax.net.ssl.SSLContext;

import jeus.io.Selector;
import jeus.io.handler.StreamHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.nio.NIOSelector;
import jeus.servlet.connection.SSLSupport;
import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.tcp.ConnectionHandshaker;
import jeus.servlet.util.SimpleTimer;
import jeus.util.logging.JeusLogger;

/**
 * A listener of a context group served by non-blocking IO: its connections are registered with
 * its selector, their readers make messages of the bytes, and each message is served by a task
 * on the connector's workers. Subclasses say how connections are made (accepted or opened) and
 * which protocol is spoken.
 */
public abstract class WebConnector extends jeus.servlet.connection.Connector {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connector");

    /** the group served (the acceptor checks its licensed clients) */
    final ContextGroup contextGroup;

    /** the selector every connection of this connector is registered with */
    protected Selector jeusSelector;

    /** listener id plus the postfix the subclass gives */
    protected String name;

    protected WebContentHandlerCreator webContentHandlerCreator;

    /** what the connection listener keeps per connection, by handler */
    final Map connectionContextMap = new Hashtable();

    private final Vector handlerList = new Vector();

    private final AtomicLong totalAcceptCount = new AtomicLong();

    private final LinkedList idleTasks = new LinkedList();

    protected WebThreadPoolManager threadPoolManager;

    protected WebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) throws WebConnectorException {
        this(contextGroup, connDesc, null);
    }

    protected WebConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc, String postfix)
            throws WebConnectorException {
        super(contextGroup, connDesc);
        this.contextGroup = contextGroup;
        this.name = postfix == null ? listenerId : listenerId + postfix;
        int selectors = 1;
        try {
            selectors = Math.max(1, Integer.parseInt(connDesc.getSelectorCount().trim()));
        } catch (RuntimeException e) {
            // one selector thread
        }
        try {
            jeusSelector = new NIOSelector(name, selectors, true);
        } catch (IOException ioe) {
            throw new WebConnectorException("cannot open the selector of " + name, ioe);
        }
        threadPoolManager = new WebThreadPoolManager(contextGroup, connDesc);
    }

    /** the content handler creator of the protocol spoken */
    protected abstract WebContentHandlerCreator createContentHandlerCreator();

    /** a new task serving this connector's messages */
    protected abstract AbstractTask createTask();

    /** Starts the workers and makes the content handler creator; subclasses then connect. */
    protected void export() throws IOException {
        webContentHandlerCreator = createContentHandlerCreator();
        try {
            threadPoolManager.createPool();
        } catch (StartingException se) {
            throw new IOException(se.getMessage(), se);
        }
    }

    /** Closes every connection and the selector. */
    protected void unexport() {
        Object[] handlers = handlerList.toArray();
        for (int i = 0; i < handlers.length; i++) {
            ((StreamHandler) handlers[i]).close(null);
        }
        handlerList.clear();
        connectionContextMap.clear();
        if (jeusSelector != null) {
            jeusSelector.destroySelector();
        }
    }

    public void init() throws StartingException {
    }

    public void startConnector() {
        try {
            export();
        } catch (IOException ioe) {
            logger.log(Level.SEVERE, "listener " + name + " cannot start", ioe);
            unexport();
        }
    }

    /** Starts the connector on the calling thread. */
    public void run() {
        startConnector();
    }

    public void destroy(SimpleTimer timer) {
        unexport();
        threadPoolManager.destroy();
        threadPoolManager.waitWorkerDestroy(timer);
    }

    public ThreadPoolManager[] getThreadPoolManager() {
        return new ThreadPoolManager[] { threadPoolManager };
    }

    public Selector getJeusSelector() {
        return jeusSelector;
    }

    /** the SSL context of the listener's ssl-config */
    public SSLContext getSSLContext() {
        try {
            return SSLSupport.createSSLContext(connDesc);
        } catch (Exception e) {
            throw new IllegalStateException("listener " + name + " cannot make its SSL context", e);
        }
    }

    /** whether a secure listener asks its clients for certificates */
    public boolean getClientAuth() {
        return "true".equalsIgnoreCase(connDesc.getClientAuth());
    }

    /** the handshake new connections must pass; none by default */
    public ConnectionHandshaker getHandshaker() {
        return null;
    }

    /** the listener told of new connections; none by default */
    public WebConnectionListener getConnectionListener() {
        return null;
    }

    public void incrementTotalAcceptCount() {
        totalAcceptCount.incrementAndGet();
    }

    public void addHandlerList(StreamHandler handler) {
        handlerList.add(handler);
    }

    /** Forgets a connection that closed. */
    public void removeHandler(StreamHandler handler) {
        handlerList.remove(handler);
        connectionContextMap.remove(handler);
    }

    public int getMinWorkerThreads() {
        return connDesc.getThreadPoolDescriptor() == null ? 1 : connDesc.getThreadPoolDescriptor().getMinThreadNum();
    }

    /** whether connections are kept open between requests */
    public boolean isPersistentConnection() {
        return connDesc.isKeepAlive();
    }

    /** Serves a message read on a connection on one of the workers. */
    public void dispatch(Object message, final StreamHandler handler) {
        AbstractTask task;
        synchronized (idleTasks) {
            task = idleTasks.isEmpty() ? null : (AbstractTask) idleTasks.removeFirst();
        }
        if (task == null) {
            task = createTask();
            task.setConnector(this);
        }
        task.setTaskContext(new TaskContext((StreamHandlerImpl) handler, message));
        threadPoolManager.execute(task, new Runnable() {
            public void run() {
                requestDone((StreamHandlerImpl) handler);
            }
        });
    }

    /** Called after a request of the connection was served; the connection may read the next. */
    protected void requestDone(StreamHandlerImpl handler) {
    }

    /** Takes back a task that finished, for the next message. */
    public void returnTask(AbstractTask task) {
        synchronized (idleTasks) {
            idleTasks.addLast(task);
        }
    }
}
