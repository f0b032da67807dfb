/*
 * Accepts inbound TCP connections for one web connector and hands each accepted socket to the NIO
 * selector. init checks the port and handler creator, builds a ChannelAcceptor with this instance
 * as its listener, and runs it on a daemon thread. onSocket, which shares a lock with destroy,
 * passes each socket through the hook, the client-statistics check and an optional handshake. It
 * then sets up SSL when needed, wraps the socket in a stream handler, registers the handler with
 * the selector and notifies the connection listener. destroy marks the instance destroyed, drops
 * its references and stops accepting.
 */
package jeus.servlet.connector;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;

import jeus.io.Selector;
import jeus.io.SocketListener;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.helper.IOComponentCreator;
import jeus.io.impl.nio.ChannelAcceptor;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;
import jeus.servlet.connector.protocol.http.HTTPWebContentHandlerCreator;
import jeus.servlet.connector.protocol.tcp.TCPWebContentHandlerCreator;
import jeus.servlet.tcp.ConnectionHandshaker;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer10;
import jeus.util.properties.JeusNetProperties;

public class Acceptor implements SocketListener {
    protected final static JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connector");

    //one TCPContentHandlerCreator for one connector
    private WebContentHandlerCreator webContentHandlerCreator = null;

    private Selector jeusSelector;
    /**
     * Set by destroy under the instance lock and checked first in onSocket, so sockets that arrive
     * later are closed instead of registered.
     */
    private boolean destroyed;


    /**
     * only one Connector have JEUSAcceptor.
     * JEUSAcceptor must be released when system goes down.
     */
    private jeus.io.Acceptor jeusAcceptor = null;

    /**
     * only one Connector have acceptorThread.
     * So the thread must be interrupted at only one phase.
     */
    private Thread acceptorThread = null;

    /**
     * Returned by getServerSocketPort when no acceptor exists, either before init or after
     * destroy.
     */
    private final static int INVALID_PORT = -1;

    protected WebConnector connector;

    /**
     * Non-null only when the connector's descriptor enables secure connections; that is what sends
     * onSocket into its SSL setup branch.
     */
    private SSLContext sslContext = null;

    /**
     * Shared by every Acceptor instance as defaults. onSocket copies it on each secure accept and
     * sets needClientAuth in the copy from this connector's getClientAuth.
     */
    private static final Map sslProperty;

    static {
        // Server-side defaults: the engine does not run in client mode, and client authentication
        // starts off.
        sslProperty = new HashMap();
        sslProperty.put("useClientMode", Boolean.FALSE);
        sslProperty.put("needClientAuth", Boolean.FALSE);
    }

    public Acceptor(WebConnector connector, Selector jeusSelector, boolean useSSL) {
        if (logger.isLoggable(JeusMessage_WebContainer10._10217_LEVEL))
            logger.log(JeusMessage_WebContainer10._10217_LEVEL, JeusMessage_WebContainer10._10217,
                    new Object[]{connector, jeusSelector, String.valueOf(useSSL)});

        this.destroyed = false;

        this.connector = connector;
        this.jeusSelector = jeusSelector;
        // Whether the connection is secure is decided by the descriptor; the useSSL argument
        // appears only in the log message above.
        if (connector.getConnectionDescriptor().isEnableSecure()) {
            sslContext = connector.getSSLContext();
        }
    }

    public void init(String name, int port, WebContentHandlerCreator webContentHandlerCreator, int backlog) throws IOException {
        // Accepts only ports 1 to 65535, so 0 or 70000 throws here before any socket or thread is
        // created.
        if (port <= 0 || port > 65535) {
            IOException ie = new IOException("accept port is not valid");
            if (logger.isLoggable(JeusMessage_WebContainer10._10207_LEVEL))
                logger.log(JeusMessage_WebContainer10._10207_LEVEL, JeusMessage_WebContainer10._10207,
                        new Object[]{name, String.valueOf(port)});

            throw ie;
        }

        // Checked here because onSocket hands this creator to every handler. onSocket checks it
        // again because destroy clears the field.
        if ( webContentHandlerCreator == null ) {
        	IOException ie = new IOException("WebContentHandlerCreator must be initialized");
            if (logger.isLoggable(JeusMessage_WebContainer10._10207_LEVEL))
                logger.log(JeusMessage_WebContainer10._10207_LEVEL, JeusMessage_WebContainer10._10207,
                        new Object[]{name, String.valueOf(port)});
            throw ie;
        }

        this.webContentHandlerCreator = webContentHandlerCreator;

        if (logger.isLoggable(JeusMessage_WebContainer10._10208_LEVEL))
            logger.log(JeusMessage_WebContainer10._10208_LEVEL, JeusMessage_WebContainer10._10208,
                    new Object[]{name, String.valueOf(port)});

        // Created only once. Repeated init calls reuse the same acceptor, with the backlog and the
        // REUSE_ADDRESS setting passed through unchanged.
        if (jeusAcceptor == null) {
            jeusAcceptor = new ChannelAcceptor(port, this, backlog, null, JeusNetProperties.REUSE_ADDRESS);
        }

        //there is only one acceptor thread associated with each connector.
        if (acceptorThread == null) {
            // The ChannelAcceptor is the thread's Runnable, and the thread is named after the
            // given acceptor name.
            acceptorThread = new Thread(jeusAcceptor, name);
        }

        // Must come before start, since Thread.setDaemon throws once the thread is alive. As a
        // daemon, the accept loop does not keep the JVM running.
        acceptorThread.setDaemon(true);
        acceptorThread.start();
    }

    /**
     * Subclass hook: returning false makes onSocket return at once without closing the socket, so
     * an override that rejects a socket must close it or keep it itself.
     */
    protected boolean onSocketHook(Socket s) {
        return true;
    }

    /**
     * When TCP socket connected, it can be closed or ignored
     *
     * @param socket tcp socket from the containers
     */

    public synchronized void onSocket(Socket socket) {
        // Holding the lock, this cannot interleave with destroy. After destroy the socket is
        // logged and closed here.
        if (destroyed) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10209_LEVEL))
                logger.log(JeusMessage_WebContainer10._10209_LEVEL, JeusMessage_WebContainer10._10209, socket);

            try {
                socket.close();
            } catch (IOException e) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10232_LEVEL))
                    logger.log(JeusMessage_WebContainer10._10232_LEVEL, JeusMessage_WebContainer10._10232, socket, e);
            }
            return;
        }

        //turn off the TCP Nagle algorithm
        try {
            // Nagle is turned off so small writes go out at once. If this fails, the trace is
            // printed and the socket is still processed.
            socket.setTcpNoDelay(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!onSocketHook(socket))
            return;

        // Admission check keyed by the client's IP string. A false result closes the socket before
        // any handler exists.
        String remoteAddr = socket.getInetAddress().getHostAddress();
        if (!connector.contextGroup.getContainerManager()
                .updateClientStats(remoteAddr)) {
            try {
                socket.close();
            } catch (IOException e) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10232_LEVEL))
                    logger.log(JeusMessage_WebContainer10._10232_LEVEL, JeusMessage_WebContainer10._10232, socket, e);
            }
            return;
        }

        // The handshake is optional: with no handshaker this step is skipped, and a failed
        // handshake logs and closes the socket.
        ConnectionHandshaker handshaker = this.connector.getHandshaker();
        if (handshaker != null
                && handshaker.doHandshake(socket) == false) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10231_LEVEL))
                logger.log(JeusMessage_WebContainer10._10231_LEVEL, JeusMessage_WebContainer10._10231, socket);

            try {
                socket.close();
            } catch (IOException ioe) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10232_LEVEL))
                    logger.log(JeusMessage_WebContainer10._10232_LEVEL, JeusMessage_WebContainer10._10232, socket, ioe);
            }
            return;
        }

        try {
            if (logger.isLoggable(JeusMessage_WebContainer10._10210_LEVEL))
                logger.log(JeusMessage_WebContainer10._10210_LEVEL, JeusMessage_WebContainer10._10210, socket);

            // SO_LINGER is disabled, so close uses the operating system's default behaviour rather
            // than waiting for unsent data.
            socket.setSoLinger(false, 0);

            if (logger.isLoggable(JeusMessage_WebContainer10._10211_LEVEL))
                logger.log(JeusMessage_WebContainer10._10211_LEVEL, JeusMessage_WebContainer10._10211, socket);

            // set tcp-stream content receiver
            StreamContentReceiver contentReceiver = new WebStreamContentReceiver(connector);

            if (sslContext != null) {
                // A fresh copy is made on each accept so the shared static defaults never change.
                // For example, with getClientAuth true, the copy holds useClientMode FALSE and
                // needClientAuth TRUE.
                Map sslProps = new HashMap(sslProperty);
                if (connector.getClientAuth()) {
                    sslProps.put("needClientAuth", Boolean.TRUE);
                } else {
                    sslProps.put("needClientAuth", Boolean.FALSE);
                }
                // TCP creators receive the SSL settings through setSSLInfo. HTTP creators receive
                // an SSLEngine built from the same settings, which is stored on the creator. A
                // creator of any other type gets no SSL setup.
                if(webContentHandlerCreator instanceof TCPWebContentHandlerCreator)
                    IOComponentCreator.setSSLInfo(sslContext, sslProps, webContentHandlerCreator);
                if(webContentHandlerCreator instanceof HTTPWebContentHandlerCreator){
                    SSLEngine se = IOComponentCreator.setSSLInfoToWriter(sslContext, sslProps, webContentHandlerCreator);
                    List suites = connector.getConnectionDescriptor().getCipherSuites();
                    if (suites != null && !suites.isEmpty()) {
                        // A null or empty cipher list leaves the engine's default suites enabled.
                        se.setEnabledCipherSuites((String[]) suites.toArray(new String[suites.size()]));
                    }
                    webContentHandlerCreator.setSSLEngine(se);
                }
            }

            // set tcp-stream handler

            if (logger.isLoggable(JeusMessage_WebContainer10._10212_LEVEL))
                logger.log(JeusMessage_WebContainer10._10212_LEVEL, JeusMessage_WebContainer10._10212, socket);


            // This exception falls into the catch below, which logs it and closes the socket.
            if ( this.webContentHandlerCreator == null ) {
            	IOException ie = new IOException("content handler creator must be initialized.");
				if (logger.isLoggable(JeusMessage_WebContainer10._10213_LEVEL))
					logger.log(JeusMessage_WebContainer10._10213_LEVEL, JeusMessage_WebContainer10._10213, socket, ie);
				throw ie;
			}

            // The write limit, restart and repeat count from JeusNetProperties control how the
            // handler throttles outgoing writes.
            NIOStreamHandlerImpl handler = new NIOStreamHandlerImpl(contentReceiver, webContentHandlerCreator,
                    JeusNetProperties.WRITE_LIMIT, JeusNetProperties.WRITE_RESTART,
                    JeusNetProperties.WRITE_REPEAT_COUNT);

            handler.setSocket(socket);

            if (logger.isLoggable(JeusMessage_WebContainer10._10214_LEVEL))
                logger.log(JeusMessage_WebContainer10._10214_LEVEL, JeusMessage_WebContainer10._10214,
                        new Object[]{handler, jeusSelector});

            jeusSelector.addSelectItem(handler);

            WebConnectionListener connListener = connector.getConnectionListener();
            Object connectionContext = null;
            // The listener may return a per-connection context. Only a non-null context is stored
            // in the connector's connectionContextMap, keyed by the handler.
            if (connListener != null) {
                logger.log(JeusMessage_WebContainer10._10234_LEVEL, JeusMessage_WebContainer10._10234, connListener);
                connectionContext = connListener.connectionEstablished(handler);
                if (connectionContext != null) {
                    logger.log(JeusMessage_WebContainer10._10235_LEVEL, JeusMessage_WebContainer10._10235,
                            new Object[]{connectionContext, connListener});
                    connector.connectionContextMap.put(handler, connectionContext);
                }
            }

            // Counted only after the handler reaches the selector; sockets rejected earlier or
            // failing with an IOException are not counted.
            connector.incrementTotalAcceptCount();

        } catch (IOException e) {
            // The socket is closed on this path.
            if (logger.isLoggable(JeusMessage_WebContainer10._10215_LEVEL))
                logger.log(JeusMessage_WebContainer10._10215_LEVEL, JeusMessage_WebContainer10._10215, socket, e);
            try {
                socket.close();
            } catch (IOException ioe) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10232_LEVEL))
                    logger.log(JeusMessage_WebContainer10._10232_LEVEL, JeusMessage_WebContainer10._10232, socket, ioe);
            }
        }
    }

    /**
     * Shares the lock with onSocket, so an accept already in progress finishes before the fields
     * are cleared. The port is logged first because getServerSocketPort needs jeusAcceptor, which
     * is cleared below.
     */
    public synchronized void destroy() {
        if (logger.isLoggable(JeusMessage_WebContainer10._10216_LEVEL))
            logger.log(JeusMessage_WebContainer10._10216_LEVEL, JeusMessage_WebContainer10._10216,
                    String.valueOf(getServerSocketPort()));

        this.destroyed = true;

        this.connector = null;

        this.sslContext = null;

        this.jeusSelector = null;
        this.webContentHandlerCreator = null;

        //each connector can have one acceptor.
        if (jeusAcceptor != null) {
            // Stopping the acceptor and nulling it makes a second destroy skip this step; the same
            // holds for interrupting the thread below.
            jeusAcceptor.stop();
            jeusAcceptor = null;
        }

        //each connector can have one acceptorThread.
        if (acceptorThread != null) {
            acceptorThread.interrupt();
            acceptorThread = null;
        }
    }

    /**
     * While the acceptor exists, this reports the port actually bound, from getRealListenPort;
     * otherwise it returns -1.
     */
    public int getServerSocketPort() {
        if (jeusAcceptor != null) {
            return jeusAcceptor.getRealListenPort();
        }
        return INVALID_PORT;
    }
}
