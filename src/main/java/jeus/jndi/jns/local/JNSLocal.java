package jeus.jndi.jns.local;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.naming.Context;

import jeus.io.helper.JeusIOComponentCreator;
import jeus.jndi.JNSConstants;
import jeus.jndi.JNSContext;
import jeus.jndi.jns.common.Message;
import jeus.jndi.jns.common.NamingServerException;
import jeus.net.AcceptorConnectionListenerSupport;
import jeus.net.ConnectionListener;
import jeus.net.ConnectionListenerFactory;
import jeus.net.Endpoint;
import jeus.net.NoListenID;
import jeus.net.SocketID;
import jeus.net.SocketStream;
import jeus.net.impl.NodeInfo;
import jeus.util.JeusPort;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_JNSLocal;

/**
 * The naming client of a JVM for one naming server ("host:port" of the provider URL; the local
 * node's server when none is given). It keeps the connection to the server, over which its
 * {@link DirService} sends the requests of the contexts, and receives the naming events and the
 * binding changes the server passes on (codes 405, 301, 303). Bindings made local to the JVM
 * never reach the server.
 */
public class JNSLocal implements ConnectionListenerFactory {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jndi");

    /** Default connect timeout in ms, unless jeus.jndi.jns.connecttimeout says otherwise. */
    private static final int DEFAULT_CONNECT_TIMEOUT = 5000;

    private static final Map<String, JNSLocal> localServers = new ConcurrentHashMap<String, JNSLocal>();

    /** Runs the naming events and cache updates, which may use the naming service themselves. */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "JNSLocal-Receiver");
            t.setDaemon(true);
            return t;
        }
    });

    /** "host:port" of the naming server. */
    public final String localServerID;

    private final SocketID serverID;
    private final int connectTimeout;
    private final DirService dirService;
    private final Endpoint endpoint;
    private volatile SocketStream stream;
    private volatile boolean running = true;

    private JNSLocal(String id, Hashtable env) {
        localServerID = id;
        int index = id.lastIndexOf(':');
        serverID = new NodeInfo(id.substring(0, index), Integer.parseInt(id.substring(index + 1)), JeusPort.JNDI_ID);
        connectTimeout = getInt(env, JNSContext.CONNECT_TIMEOUT, DEFAULT_CONNECT_TIMEOUT);
        Object cache = (env == null) ? null : env.get(JNSContext.ENABLE_CACHE);
        dirService = new DirService(this, cache == null || Boolean.valueOf(cache.toString()).booleanValue());
        endpoint = new Endpoint("JNSLocal-" + id, JeusIOComponentCreator.createBlockingCreator("IO-JNSLocal", 0), this);
    }

    private static int getInt(Hashtable env, String key, int defaultValue) {
        Object value = (env == null) ? null : env.get(key);
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                // the default is kept
            }
        }
        return defaultValue;
    }

    /** "host:port" of the server a provider URL names; the port defaults to the base port. */
    static String getServerID(String url) {
        if (url == null || url.length() == 0) {
            url = JNSConstants.LOOPBACK_ADDR;
        }
        if (url.startsWith("//")) {
            url = url.substring(2);
        }
        return (url.lastIndexOf(':') == -1) ? url + ":" + JeusPort.JeusBase : url;
    }

    public static JeusLogger getLogger() {
        return logger;
    }

    /** The naming client for the local node's naming server. */
    public static JNSLocal getLocalServer() throws NamingServerException {
        return getLocalServer((Hashtable) null);
    }

    /** The naming client for the server of the environment's provider URL. */
    public static JNSLocal getLocalServer(Hashtable env) throws NamingServerException {
        return getLocalServer(getServerID(env == null ? null : (String) env.get(Context.PROVIDER_URL)), env);
    }

    /**
     * The running naming client for the server, connected: a cancelled one is replaced and a
     * lost connection made again.
     *
     * @throws NamingServerException when the server cannot be reached
     */
    public static JNSLocal getLocalServer(String localServerID, Hashtable env) throws NamingServerException {
        synchronized (localServers) {
            JNSLocal local = localServers.get(localServerID);
            if (local == null || !local.running) {
                local = new JNSLocal(localServerID, env);
                localServers.put(localServerID, local);
            }
            local.connect();
            return local;
        }
    }

    private void connect() throws NamingServerException {
        if (!isSocketStreamDown()) {
            return;
        }
        try {
            stream = endpoint.getSocketStream(serverID, 1, null, connectTimeout, 0);
            if (logger.isLoggable(JeusMessage_JNSLocal._19_LEVEL)) {
                logger.log(JeusMessage_JNSLocal._19_LEVEL, JeusMessage_JNSLocal._19, localServerID);
            }
        } catch (Exception e) {
            if (logger.isLoggable(JeusMessage_JNSLocal._17_LEVEL)) {
                logger.log(JeusMessage_JNSLocal._17_LEVEL, JeusMessage_JNSLocal._17, localServerID);
            }
            NamingServerException ne = new NamingServerException("cannot connect to the naming server " + localServerID);
            ne.setRootCause(e);
            throw ne;
        }
    }

    public DirService getDirService() {
        return dirService;
    }

    /** The connection to the server, or null when it is lost. */
    public SocketStream getSocketStream() {
        SocketStream s = stream;
        return (s == null || s.isClosed()) ? null : s;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isSocketStreamDown() {
        return getSocketStream() == null;
    }

    /**
     * Stops this client: its connection is closed, its cache dropped, and the next request for
     * its server makes a new client.
     */
    public void cancel() {
        running = false;
        localServers.remove(localServerID, this);
        if (logger.isLoggable(JeusMessage_JNSLocal._43_LEVEL)) {
            logger.log(JeusMessage_JNSLocal._43_LEVEL, JeusMessage_JNSLocal._43);
        }
        endpoint.unexport();
        stream = null;
        dirService.destroy();
    }

    /** Stops every naming client of this JVM. */
    public static void down() {
        List<JNSLocal> all = new ArrayList<JNSLocal>(localServers.values());
        for (Iterator<JNSLocal> i = all.iterator(); i.hasNext(); ) {
            i.next().cancel();
        }
    }

    /** Stops the naming client of the server named as in a provider URL. */
    public static void down(String serverName) {
        String id = getServerID(serverName);
        if (logger.isLoggable(JeusMessage_JNSLocal._7_LEVEL)) {
            logger.log(JeusMessage_JNSLocal._7_LEVEL, JeusMessage_JNSLocal._7, id);
        }
        JNSLocal local = localServers.get(id);
        if (local != null) {
            local.cancel();
        } else if (logger.isLoggable(JeusMessage_JNSLocal._8_LEVEL)) {
            logger.log(JeusMessage_JNSLocal._8_LEVEL, JeusMessage_JNSLocal._8, id);
        }
    }

    public ConnectionListener createConnectionListener(Socket socket, SocketID socketID) {
        return new Receiver();
    }

    /** Listener of the connection to the server. */
    private class Receiver extends AcceptorConnectionListenerSupport {

        public void runDelegatedTask(Runnable messageProcessor, boolean isReplyPacket, Object message) {
            if (isReplyPacket) {
                messageProcessor.run();
            } else {
                executor.execute(messageProcessor);
            }
        }

        public void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception {
            if (!(obj instanceof Message)) {
                return;
            }
            Message msg = (Message) obj;
            switch (msg.getCode()) {
            case 405:
                dirService.dispatchEvent(msg);
                break;
            case 301:
                dirService.replicate((String) msg.get(JNSConstants.FIRST), msg.get(JNSConstants.SECOND));
                break;
            case 303:
                dirService.drop((String) msg.get(JNSConstants.FIRST));
                break;
            default:
                break;
            }
        }

        public void connectionClosed(Exception e, SocketStream sockStream) {
            if (stream == sockStream) {
                stream = null;
            }
            if (logger.isLoggable(JeusMessage_JNSLocal._44_LEVEL)) {
                logger.log(JeusMessage_JNSLocal._44_LEVEL, JeusMessage_JNSLocal._44, localServerID);
            }
        }
    }
}
