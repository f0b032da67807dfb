package jeus.ejb.util;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.rmi.server.RMISocketFactory;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_EJB12;
import jeus.util.properties.JeusNetProperties;

/**
 * The RMI socket factory the server installs for EJB calls: plain sockets whose reads time out,
 * so a call to a peer that stopped answering does not hang its thread for ever.
 */
public class EJBRMISocketFactory extends RMISocketFactory {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.ejb");

    private final RMISocketFactory defaultFactory = RMISocketFactory.getDefaultSocketFactory();

    /** read timeout in milliseconds; 0 waits for ever */
    private final int timeout;

    public EJBRMISocketFactory() {
        this(JeusNetProperties.CHECK_TIMEOUT);
    }

    public EJBRMISocketFactory(int timeout) {
        this.timeout = timeout;
        if (logger.isLoggable(JeusMessage_EJB12._9097_LEVEL))
            logger.log(JeusMessage_EJB12._9097_LEVEL, JeusMessage_EJB12._9097, String.valueOf(timeout));
    }

    public Socket createSocket(String host, int port) throws IOException {
        Socket socket = defaultFactory.createSocket(host, port);
        socket.setSoTimeout(timeout);
        return socket;
    }

    public ServerSocket createServerSocket(int port) throws IOException {
        return defaultFactory.createServerSocket(port);
    }
}
