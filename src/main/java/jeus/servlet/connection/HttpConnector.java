package jeus.servlet.connection;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.List;

import javax.net.ssl.SSLServerSocket;

import jeus.servlet.deployment.StartingException;
import jeus.servlet.deployment.descriptor.ConnectionDescriptor;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpThreadPoolManager;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.util.SimpleTimer;

/**
 * The blocking HTTP listener of a context group: accepts connections on the listener's port and
 * queues them for the workers of its thread pool (HttpRequestProcessor), which read the requests,
 * run the servlets and answer on the same socket.
 */
public class HttpConnector extends Connector {

    private ThreadPoolManager poolManager;

    private ServerSocket serverSocket;

    private Thread acceptThread;

    private volatile boolean running;

    public HttpConnector(ContextGroup contextGroup, ConnectionDescriptor connDesc) {
        super(contextGroup, connDesc);
    }

    public void init() throws StartingException {
        poolManager = createPoolManager();
    }

    /** the workers serving the accepted connections */
    protected ThreadPoolManager createPoolManager() {
        return new HttpThreadPoolManager(contextGroup, connDesc);
    }

    /** Listens on the port (0: any free port), makes the workers and starts accepting. */
    public synchronized void startConnector() {
        if (running) {
            return;
        }
        try {
            serverSocket = connDesc.isEnableSecure() ? createSSLServerSocket() : new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new java.net.InetSocketAddress(port), Math.max(connDesc.getBacklog(), 0));
            poolManager.createPool();
        } catch (Exception e) {
            logger.log(java.util.logging.Level.SEVERE, "listener " + listenerId + " cannot listen on port " + port, e);
            closeServerSocket();
            return;
        }
        running = true;
        acceptThread = new Thread(this, listenerType + "-" + listenerId);
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** a server socket of the listener's SSL context, its client-auth and cipher suites */
    private ServerSocket createSSLServerSocket() throws Exception {
        SSLServerSocket ss = (SSLServerSocket) SSLSupport.createSSLContext(connDesc).getServerSocketFactory().createServerSocket();
        ss.setNeedClientAuth("true".equalsIgnoreCase(connDesc.getClientAuth()));
        List suites = connDesc.getCipherSuites();
        if (suites != null && !suites.isEmpty()) {
            ss.setEnabledCipherSuites((String[]) suites.toArray(new String[suites.size()]));
        }
        return ss;
    }

    public void run() {
        while (running) {
            Socket socket;
            try {
                socket = serverSocket.accept();
            } catch (SocketException se) {
                // closed by destroy
                break;
            } catch (IOException ioe) {
                logger.log(java.util.logging.Level.WARNING, "listener " + listenerId + " failed to accept", ioe);
                continue;
            }
            try {
                socket.setTcpNoDelay(true);
            } catch (SocketException e) {
                // served anyway
            }
            if (!poolManager.addConnection(socket)) {
                try {
                    socket.close();
                } catch (IOException e) {
                    // refused anyway
                }
            }
        }
    }

    public void destroy(SimpleTimer timer) {
        synchronized (this) {
            running = false;
            closeServerSocket();
        }
        if (poolManager != null) {
            poolManager.destroy();
            poolManager.waitWorkerDestroy(timer);
        }
    }

    private void closeServerSocket() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) {
                // closing anyway
            }
        }
    }

    /** the port listened on, -1 when not listening */
    public int getServerSocketPort() {
        ServerSocket ss = serverSocket;
        return ss == null || ss.isClosed() ? -1 : ss.getLocalPort();
    }

    public ThreadPoolManager[] getThreadPoolManager() {
        return new ThreadPoolManager[] { poolManager };
    }
}
