package jeus.jndi.jns.server;

import java.io.IOException;
import java.net.Socket;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.jndi.JNSConstants;
import jeus.jndi.jns.common.Environment;
import jeus.jndi.jns.common.Message;
import jeus.jndi.jns.server.repository.ListenerProxy;
import jeus.net.AcceptorConnectionListenerSupport;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.NetworkControlPacket;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.SocketStreamResurrectListener;
import jeus.net.impl.NodeInfo;
import jeus.util.JeusPort;
import jeus.util.VirtualDNS;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSServer;

/**
 * The naming server. It shares the base port through the socket dispatcher under the virtual ID
 * {@link JeusPort#JNDI_ID}; the naming clients of the JVMs of the node (JNSLocal) connect to it
 * and send {@link Message} requests, which a {@link ServiceHandler} answers from the name tree
 * ({@link DirService}). Other naming servers connect with the connection type
 * {@link #SERVER_CONNECTION} ({@link #connectToServers}): bindings made here are replicated to
 * them, and changes are passed to the clients that cache bindings.
 */
public class JNSServer implements ConnectionListenerFactory, SocketStreamResurrectListener {
    /** Connection type of a naming client. */
    public static final int LOCAL_CONNECTION = 0;
    /** Connection type of another naming server. */
    public static final int SERVER_CONNECTION = 1;

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    private static final DirService dirService = new DirService();

    private static final Set<SocketStream> locals = new CopyOnWriteArraySet<SocketStream>();
    private static final Set<SocketStream> servers = new CopyOnWriteArraySet<SocketStream>();
    private static final Map<String, ListenerProxy> listeners = new ConcurrentHashMap<String, ListenerProxy>();

    private static JNSServer server;

    private Endpoint endpoint;
    private ExecutorService executor;

    private JNSServer() {
    }

    public static DirService getDirService() {
        return dirService;
    }

    public static JeusLogger getLogger() {
        return logger;
    }

    /**
     * Starts the naming server of this node on the base port, which the socket dispatcher must
     * already serve. A second start keeps the running server.
     */
    public static synchronized void start(String host, int basePort) throws Exception {
        if (server != null) {
            return;
        }
        JNSServer s = new JNSServer();
        s.executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "JNSServer-Handler");
                t.setDaemon(true);
                return t;
            }
        });
        s.endpoint = new Endpoint("JNSServer", JeusIOComponentCreator.createBlockingCreator("IO-JNSServer", 0),
                new NodeInfo(host, basePort, JeusPort.JNDI_ID), s);
        try {
            s.endpoint.export();
        } catch (Exception e) {
            s.endpoint.unexport();
            s.executor.shutdownNow();
            throw e;
        }
        server = s;
        if (logger.isLoggable(JeusMessage_JNSServer._178_LEVEL)) {
            logger.log(JeusMessage_JNSServer._178_LEVEL, JeusMessage_JNSServer._178, host);
        }
    }

    /**
     * Stops the naming server: its connections are closed and the name tree is emptied.
     */
    public static synchronized void stop() {
        if (server == null) {
            return;
        }
        server.endpoint.unexport();
        server.executor.shutdownNow();
        server = null;
        locals.clear();
        servers.clear();
        listeners.clear();
        dirService.destroy();
    }

    /**
     * Connects this server to the naming servers of the other nodes (virtual names): of two nodes
     * the one whose real name sorts after the other's connects, and tries again every watch
     * period while the other is down or after it went down. Both ends then send each other the
     * replicated bindings made on them.
     */
    public static void connectToServers(String localNode, List nodeNames) {
        NodeInfo local = VirtualDNS.getNodeInfo(localNode);
        for (Iterator i = nodeNames.iterator(); i.hasNext();) {
            String nodeName = (String) i.next();
            NodeInfo node = VirtualDNS.getNodeInfo(nodeName);
            if (nodeName.equals(localNode)) {
                continue;
            } else if (!local.needConnect(node)) {
                if (logger.isLoggable(JeusMessage_JNSServer._21_LEVEL)) {
                    logger.log(JeusMessage_JNSServer._21_LEVEL, JeusMessage_JNSServer._21, nodeName);
                }
                continue;
            }
            NodeInfo peer = new NodeInfo(node.getHost(), node.getBasePort(), JeusPort.JNDI_ID);
            peer.setConnectionType(SERVER_CONNECTION);
            if (logger.isLoggable(JeusMessage_JNSServer._18_LEVEL)) {
                logger.log(JeusMessage_JNSServer._18_LEVEL, JeusMessage_JNSServer._18, new Object[] {nodeName, peer});
            }
            try {
                serverConnected(server.endpoint.getSocketStream(peer));
            } catch (Exception e) {
                logger.log(JeusMessage_JNSServer._19_LEVEL, JeusMessage_JNSServer._19, peer, e);
                logger.log(JeusMessage_JNSServer._20_LEVEL, JeusMessage_JNSServer._20, peer);
            }
            server.endpoint.registerWatchSocketStream(peer, server);
        }
    }

    public void socketStreamResurrected(SocketStream sockStream) {
        if (logger.isLoggable(JeusMessage_JNSServer._31_LEVEL)) {
            logger.log(JeusMessage_JNSServer._31_LEVEL, JeusMessage_JNSServer._31, sockStream.getSocketID());
        }
        try {
            serverConnected(sockStream);
        } catch (IOException e) {
            logger.log(JeusMessage_JNSServer._32_LEVEL, JeusMessage_JNSServer._32, sockStream.getSocketID(), e);
        }
    }

    public void socketStreamFailed(SocketID socketID, Exception cause) {
        // the watch tries again
    }

    /** Adds the stream of another naming server and sends it the replicated bindings made here. */
    private static void serverConnected(SocketStream sockStream) throws IOException {
        servers.add(sockStream);
        for (Iterator i = dirService.getReplicationItems().iterator(); i.hasNext();) {
            Object[] item = (Object[]) i.next();
            Environment env = new Environment(((Environment) item[2]).toInt());
            env.setDirectBind(false);
            Message message = new Message(301, env, item[0], item[1]);
            message.put(JNSConstants.ATTRS, item[3]);
            if (logger.isLoggable(JeusMessage_JNSServer._53_LEVEL)) {
                logger.log(JeusMessage_JNSServer._53_LEVEL, JeusMessage_JNSServer._53, item[0]);
            }
            sockStream.write(message);
        }
    }

    public static void addListener(ListenerProxy listener) {
        listeners.put(listener.getID(), listener);
    }

    /**
     * Removes the listener registered under the ID (listener ID "@" socket ID) by the client of
     * the socket.
     */
    public static void removeListener(SocketID socketID, String id) {
        ListenerProxy listener = listeners.remove(id);
        if (listener != null) {
            listener.remove();
        }
    }

    /** Sends the message to the other naming servers; false when there is none. */
    public static boolean broadcastToServers(Message message) {
        return broadcast(servers, null, message);
    }

    /** Sends the message to the naming clients but the given one; false when none got it. */
    public static boolean broadcastToLocals(SocketStream excluding, Message message) {
        return broadcast(locals, excluding, message);
    }

    private static boolean broadcast(Set<SocketStream> streams, SocketStream excluding, Message message) {
        boolean sent = false;
        for (SocketStream stream : streams) {
            if (stream == excluding) {
                continue;
            }
            try {
                stream.write(message);
                sent = true;
            } catch (Exception e) {
                streams.remove(stream);
            }
        }
        return sent;
    }

    public ConnectionListener createConnectionListener(Socket socket, SocketID socketID) {
        return new Handler();
    }

    /** Listener of one connection: requests are handled on the server's threads. */
    private class Handler extends AcceptorConnectionListenerSupport {

        public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType,
                Object piggybackedData) throws java.io.IOException {
            super.connectionAllowed(sockStream, packet, connectionType, piggybackedData);
            if (connectionType == SERVER_CONNECTION) {
                serverConnected(sockStream);
            } else {
                locals.add(sockStream);
            }
        }

        public void runDelegatedTask(Runnable messageProcessor, boolean isReplyPacket, Object message) {
            if (isReplyPacket) {
                messageProcessor.run();
            } else {
                executor.execute(messageProcessor);
            }
        }

        public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
            if (obj instanceof Message) {
                new ServiceHandler(sockStream, (Message) obj).handle();
            }
        }

        public void connectionClosed(Exception e, SocketStream sockStream) {
            locals.remove(sockStream);
            servers.remove(sockStream);
            SocketID socketID = sockStream.getSocketID();
            for (Iterator<ListenerProxy> i = listeners.values().iterator(); i.hasNext(); ) {
                ListenerProxy listener = i.next();
                if (socketID != null && socketID.equals(listener.getSocketID())) {
                    i.remove();
                    listener.remove();
                }
            }
        }
    }
}
