/*
 * Opens outbound TCP connections for one web connector and registers each connected socket with
 * the NIO selector, like Acceptor but from the client side. init checks its arguments and creates
 * a ChannelConnector with the connect timeout. For a TMAXWebConnector, init also opens one
 * connection per minimum worker thread and registers each with the connector before passing it to
 * onSocket. onSocket, which shares a lock with destroy, applies client-mode SSL settings, wraps
 * the socket in a stream handler, and adds it to the selector and to the connector's handler list.
 */
package jeus.servlet.connector;

import java.io.IOException;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.SSLContext;

import jeus.io.Selector;
import jeus.io.SocketListener;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.handler.StreamHandler;
import jeus.io.helper.IOComponentCreator;
import jeus.io.impl.nio.ChannelConnector;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;
import jeus.net.JeusSSLConfiguration;
import jeus.servlet.connector.protocol.tmax.TMAXWebConnector;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer10;
import jeus.util.properties.JeusNetProperties;

public class Connector implements SocketListener {
    protected final static JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connector");

    //one TCPContentHandlerCreator for one connector
    private WebContentHandlerCreator webContentHandlerCreator = null;

    private Selector jeusSelector;
    private boolean destroyed;


    /**
     * JEUS connector used to open outgoing connections.
     */
    private jeus.io.Connector jeusConnector = null;


    private final static int INVALID_PORT = -1;

    private WebConnector connector;

    /**
     * Applied to the ChannelConnector when init creates it, and passed to each connection that
     * init opens at startup.
     */
    private int connectionTimeout = JeusNetProperties.CONNECT_TIMEOUT;

    /**
     * Read timeout passed only to the startup connections opened in init; connect and connectOnly
     * take their own timeouts as arguments.
     */
    private int readTimeout = 20000;

    private SSLContext sslContext = null;

    private static final Map sslProperty;

    static {
        sslProperty = new HashMap();
        // Client-side settings: client mode and needClientAuth are both TRUE. onSocket passes this
        // shared map as it is, with no per-connector override.
        sslProperty.put("useClientMode", Boolean.TRUE);
        sslProperty.put("needClientAuth", Boolean.TRUE);
    }

    public Connector(WebConnector connector, Selector jeusSelector, boolean useSSL) {
        if (logger.isLoggable(JeusMessage_WebContainer10._10217_LEVEL))
            logger.log(JeusMessage_WebContainer10._10217_LEVEL, JeusMessage_WebContainer10._10217,
                    new Object[]{connector, jeusSelector, String.valueOf(useSSL)});

        this.destroyed = false;

        this.connector = connector;
        this.jeusSelector = jeusSelector;
        // Unlike Acceptor, the useSSL argument decides here, and the context comes from
        // JeusSSLConfiguration.
        if (useSSL) {
            sslContext = JeusSSLConfiguration.sslContext;
        }
    }

    public void init(String name, int port, WebContentHandlerCreator webContentHandlerCreator) throws IOException {
        // The port argument is only checked and logged; startup connections use the TMAX
        // connector's own port instead.
        if (port <= 0 || port > 65535) {
            IOException ie = new IOException("accept port is not valid");
            if (logger.isLoggable(JeusMessage_WebContainer10._10207_LEVEL))
                logger.log(JeusMessage_WebContainer10._10207_LEVEL, JeusMessage_WebContainer10._10207,
                        new Object[]{name, String.valueOf(port)});

            throw ie;
        }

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

        if (jeusConnector == null) {
            jeusConnector = new ChannelConnector();
            // The timeout is set only when the ChannelConnector is first created.
            jeusConnector.setTimeout(connectionTimeout);
        }

        // handling for connecting once at starting...
		if (connector instanceof TMAXWebConnector) {
			String host = connector.getConnectionDescriptor().getWebServerAddress();
			// Opens one connection per minimum worker thread. With a minimum of 4, the slots are 0
			// to 3, or 4 to 7 when isOutChannel is true. A failed connect returns null, and its
			// slot is left unregistered.
			for (int i = 0 ; i <connector.getMinWorkerThreads(); i++) {
				int clhPort = ((TMAXWebConnector)connector).getPort();
                
                Socket socket = connectOnly(host, clhPort, connectionTimeout, readTimeout);
                if (socket == null)
                    continue;
                if ( ((TMAXWebConnector)connector).isOutChannel() )
				    ((TMAXWebConnector)connector).registerCLH(i+connector.getMinWorkerThreads(), socket);
                else
                    ((TMAXWebConnector)connector).registerCLH(i, socket);
                // Called only after registerCLH, so the socket is recorded with the TMAX connector
                // before its handler is built.
                onSocket(socket);
			}
		}
    }

    /**
     * Returns null when connecting fails, after printing the trace, so callers must check for
     * null.
     */
    public Socket connectOnly(String host, int port, int connectionTimeout, int readTimeout) {
        Socket socket = null;
        try {
            socket = jeusConnector.connect(host, port, null, connectionTimeout, readTimeout);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        return socket;
    }


    /**
     * Returns false only when the connect itself throws. onSocket catches its own IOExceptions, so
     * the result is still true when onSocket logs an error and closes the socket.
     */
    public boolean connect(String host, int port, int connectionTimeout, int readTimeout) {
        Socket socket = null;
        try {
            socket = jeusConnector.connect(host, port, null, connectionTimeout, readTimeout);

            onSocket(socket);
        } catch (IOException ioe) {
            return false;
        }

        return true;
    }

    /**
     * When TCP socket connected, it can be closed or ignored
     *
     * @param socket tcp socket from the containers
     */
    public synchronized void onSocket(Socket socket) {
        // After destroy the socket is logged and closed.
        if (destroyed) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10209_LEVEL))
                logger.log(JeusMessage_WebContainer10._10209_LEVEL, JeusMessage_WebContainer10._10209, socket);

            closeQuietly(socket);
            return;
        }

        try {
            if (logger.isLoggable(JeusMessage_WebContainer10._10210_LEVEL))
                logger.log(JeusMessage_WebContainer10._10210_LEVEL, JeusMessage_WebContainer10._10210, socket);

            socket.setSoLinger(false, 0);

            if (logger.isLoggable(JeusMessage_WebContainer10._10211_LEVEL))
                logger.log(JeusMessage_WebContainer10._10211_LEVEL, JeusMessage_WebContainer10._10211, socket);

            // set tcp-stream content receiver
            StreamContentReceiver contentReceiver = new WebStreamContentReceiver(connector);

            if (sslContext != null) {
                IOComponentCreator.setSSLInfo(sslContext, sslProperty, webContentHandlerCreator);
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

            StreamHandler handler = new NIOStreamHandlerImpl(contentReceiver, webContentHandlerCreator,
                    JeusNetProperties.WRITE_LIMIT, JeusNetProperties.WRITE_RESTART, JeusNetProperties.WRITE_REPEAT_COUNT);

            handler.setSocket(socket);

            if (logger.isLoggable(JeusMessage_WebContainer10._10214_LEVEL))
                logger.log(JeusMessage_WebContainer10._10214_LEVEL, JeusMessage_WebContainer10._10214,
                        new Object[]{handler, jeusSelector});

            jeusSelector.addSelectItem(handler);

            // Unlike Acceptor, each handler is also recorded in the connector's handler list, and
            // no connection listener is notified.
            connector.addHandlerList(handler);

            connector.incrementTotalAcceptCount();
        } catch (IOException e) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10215_LEVEL))
                logger.log(JeusMessage_WebContainer10._10215_LEVEL, JeusMessage_WebContainer10._10215, socket, e);
            closeQuietly(socket);
        }
    }

    /**
     * Closes the socket while accepting null and discarding any error from close.
     */
    private static void closeQuietly(Socket socket) {
        if (socket == null)
            return;
        try {
            socket.close();
        } catch (IOException ignore) {
        }
    }

    /**
     * Only marks the instance destroyed and clears its fields. Handlers already registered with
     * the selector are not touched here.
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
    }

    public int getServerSocketPort() {
        // outgoing connections have no listening port
        return INVALID_PORT;
    }
}
