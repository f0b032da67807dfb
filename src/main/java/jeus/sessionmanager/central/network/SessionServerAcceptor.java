/*
 * Exports one endpoint at a host, base port and virtual id, and for each accepted socket creates a
 * ServiceHandler stored in a map under a generated id. The returned listener sets up per-socket
 * data on handshake, passes byte-array messages to that handler with its id, and on close clears
 * the socket data and destroys the handler. start must run before connections can arrive; stop
 * unexports and destroys every handler still mapped.
 */
package jeus.sessionmanager.central.network;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.AcceptorConnectionListenerSupport;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.impl.NodeInfo;

/**
 * Accepts the engines' connections to the central session servers of this process, behind the
 * base port of a host. Each connection gets its ServiceHandler, which serves the packets it
 * brings and is dropped when the connection closes.
 */
public class SessionServerAcceptor implements ConnectionListenerFactory {
    /**
     * Static, so ids stay unique across all acceptors in the process.
     */
    private static final AtomicInteger ids = new AtomicInteger();

    private final NodeInfo address;
    private final ConcurrentHashMap<String, ServiceHandler> handlers = new ConcurrentHashMap<String, ServiceHandler>();
    /**
     * Null before start and after stop; start and stop are synchronized on this.
     */
    private Endpoint endpoint;

    public SessionServerAcceptor(String host, int basePort, String virtualID) {
        this.address = new NodeInfo(host, basePort, virtualID);
    }

    public synchronized void start() throws Exception {
        endpoint = new Endpoint("CentralSessionServerAcceptor",
                JeusIOComponentCreator.createBlockingCreator("IO-CentralSessionServer", 0), address, this);
        endpoint.export();
    }

    public synchronized void stop() {
        if (endpoint != null)
            endpoint.unexport();
        endpoint = null;
        // A ConcurrentHashMap key view tolerates removal while iterating, so each mapped handler
        // is destroyed.
        for (String id : handlers.keySet())
            removeHandler(id);
    }

    /** where engines reach this acceptor: host:basePort/virtualID */
    public String getBindName() {
        return address.getHost() + ":" + address.getBasePort() + "/" + address.getVirtualID();
    }

    /** Drops the handler of a connection that closed or failed. */
    public void removeHandler(String id) {
        // The atomic remove returns the handler only once, so a close racing stop destroys it a
        // single time.
        ServiceHandler h = handlers.remove(id);
        if (h != null)
            h.destroy();
    }

    public ConnectionListener createConnectionListener(Socket socket, SocketID socketId) {
        // For example, the third accepted socket gets "SessionServerHandler-3".
        final String id = "SessionServerHandler-" + ids.incrementAndGet();
        final ServiceHandler handler = new ServiceHandler(this);
        // Mapped before the handshake, so stop can destroy it even if the connection never
        // completes.
        handlers.put(id, handler);
        return new AcceptorConnectionListenerSupport() {
            public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType,
                    Object piggybackedData) throws IOException {
                // Per-socket data is created before super completes the handshake.
                handler.makeDataPerSocketId(sockStream.getSocketID());
                super.connectionAllowed(sockStream, packet, connectionType, piggybackedData);
            }

            public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) {
                // Other message types are ignored.
                if (obj instanceof byte[])
                    handler.receivePacket((byte[]) obj, sockStream, id);
            }

            public void connectionClosed(Exception e, SocketStream sockStream) {
                handler.clearDataPerSocketId(sockStream.getSocketID());
                removeHandler(id);
            }
        };
    }
}
