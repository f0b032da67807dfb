package jeus.servlet.tcp;

import java.net.Socket;

/**
 * The exchange a listener's peer must pass on a new connection before any request is read.
 */
public interface ConnectionHandshaker {

    /**
     * @return false when the peer failed it; the connection is then closed
     */
    boolean doHandshake(Socket socket);
}
