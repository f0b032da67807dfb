/*
 * Manages the socket links between this transaction manager and its peers, and routes each frame
 * read from a link to the coordinator it concerns. init starts the worker pool and, in a server
 * VM, binds the listening socket and starts an acceptor thread, while getLink connects on first
 * use. Both ends swap TMInfo hello records before a link is stored under its peer's
 * ip:port:virtual-port key. A daemon reader thread per link then feeds received(), which passes
 * each frame to a worker that runs handle. unexport stops accepting, closes every link and shuts
 * the pool down.
 */
package jeus.transaction.comm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.transaction.xa.XAException;

import jeus.net.ConnectorException;
import jeus.transaction.GTID;
import jeus.transaction.TMInfo;
import jeus.transaction.TMServer;
import jeus.transaction.Terminator;
import jeus.transaction.client.TMClient;
import jeus.transaction.root.CoordinatorResource;
import jeus.transaction.root.RootCoordinator;
import jeus.transaction.sub.SubCoordinator;

/**
 * The links of this manager to the other managers and clients. A server manager listens on its
 * port and accepts links; a client only connects. One link is kept per peer location, and the
 * frames read from a link are handled by a pool of tmMin to tmMax threads (idle ones end after
 * the resizing period), so a coordinator waiting for answers never blocks the reading.
 */
public final class TMLinkManager {
    /**
     * Connect timeout for getLink, in milliseconds.
     */
    private static final int CONNECT_TIMEOUT = 10000;

    private final boolean nonBlocking;
    private final boolean isServerVM;
    /**
     * Keyed by key(peer); reader threads remove entries through removeLink while getLink adds them
     * under its own lock.
     */
    private final Map links = new ConcurrentHashMap();
    private ServerSocket serverSocket;
    private ExecutorService workers;
    private TMInfo myInfo;
    /**
     * Volatile because the acceptor, reader and worker threads read it after unexport clears it on
     * another thread.
     */
    private volatile boolean running;

    public TMLinkManager(boolean nonBlocking, boolean isServerVM) {
        this.nonBlocking = nonBlocking;
        this.isServerVM = isServerVM;
    }

    /**
     * Starts the link manager.
     *
     * @return the port this manager is reached at (the one bound, when port was 0).
     */
    public int init(byte[] ipaddr, int port, int starttime, int conId, int tmMin, int tmMax, long resizingPeriod)
            throws IOException {
        // Core size is at least 1 and max at least core; for example, tmMin 0 and tmMax 0 give 1
        // and 1. The SynchronousQueue holds no tasks, so past the max the handler starts an extra
        // daemon thread rather than drop the frame, unless the pool is already shut down. Idle
        // threads above core end after resizingPeriod ms.
        workers = new ThreadPoolExecutor(Math.max(1, tmMin), Math.max(Math.max(1, tmMin), tmMax), resizingPeriod,
                TimeUnit.MILLISECONDS, new SynchronousQueue(), new RejectedExecutionHandler() {
                    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                        if (executor.isShutdown())
                            return;
                        Thread t = new Thread(r, "jeus.transaction.comm.TMLinkManager$Worker");
                        t.setDaemon(true);
                        t.start();
                    }
                });
        if (isServerVM) {
            serverSocket = new ServerSocket();
            serverSocket.setReuseAddress(true);
            serverSocket.bind(new InetSocketAddress(InetAddress.getByAddress(ipaddr), port));
            // With port 0 the socket binds a free port; reading it back means myInfo and the
            // return value carry the port peers can actually reach.
            port = serverSocket.getLocalPort();
        }
        // Built after binding, so the hello this manager sends advertises the real port.
        myInfo = new TMInfo(ipaddr, port, starttime, conId);
        // Set before the acceptor starts, otherwise its loop would end at once.
        running = true;
        if (isServerVM) {
            Thread acceptor = new Thread("jeus.transaction.comm.TMLinkManager$Acceptor") {
                public void run() {
                    accept();
                }
            };
            acceptor.setDaemon(true);
            acceptor.start();
        }
        return port;
    }

    public TMInfo getMyInfo() {
        return myInfo;
    }

    /**
     * The virtual port is part of the key, so managers sharing an ip and port but differing in
     * virtual port get separate links.
     */
    private static String key(TMInfo info) {
        return info.getIPString() + ":" + info.getPort() + ":" + info.getVirtualPort();
    }

    private void accept() {
        while (running) {
            try {
                final Socket s = serverSocket.accept();
                // The handshake runs on a worker so one slow peer does not hold up accepting
                // others.
                workers.execute(new Runnable() {
                    public void run() {
                        try {
                            TMLink link = new TMLink(TMLinkManager.this, s);
                            // The accepting end reads the peer's hello first and then sends its
                            // own, the reverse of getLink; if both ends read first, they would
                            // block each other.
                            link.setPeer(link.readHello());
                            link.sendHello(myInfo);
                            // This replaces any link already stored for the same peer;
                            // removeLink's two-argument remove keeps the older link's close from
                            // removing this one.
                            links.put(key(link.getPeer()), link);
                            startReader(link);
                        } catch (IOException e) {
                            try {
                                s.close();
                            } catch (IOException ignore) {
                            }
                        }
                    }
                });
            } catch (IOException e) {
                // unexport closes the server socket, which makes accept throw; with running false
                // the loop ends, otherwise the error is skipped and accepting goes on.
                if (!running)
                    return;
            }
        }
    }

    private void startReader(final TMLink link) {
        // One daemon reader per link, so reading never waits on a coordinator that is busy
        // handling a frame.
        Thread reader = new Thread("jeus.transaction.comm.TMLink$Reader " + link.getPeer()) {
            public void run() {
                link.readLoop();
            }
        };
        reader.setDaemon(true);
        reader.start();
    }

    /** The link to the manager at tmServer, connecting it on first use. */
    public TMLink getLink(TMInfo tmServer) throws ConnectorException {
        if (!running)
            throw new ConnectorException("the link manager is not running");
        String key = key(tmServer);
        // The lock stops two threads from connecting twice to the same peer, but it is held during
        // connect and handshake, so one slow peer can delay getLink for every peer by up to
        // CONNECT_TIMEOUT.
        synchronized (links) {
            TMLink link = (TMLink) links.get(key);
            if (link != null)
                return link;
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(InetAddress.getByAddress(tmServer.getIPAddress()), tmServer.getPort()),
                        CONNECT_TIMEOUT);
                link = new TMLink(this, s);
                // The connecting end speaks first, matching the accepting end, which reads first.
                link.sendHello(myInfo);
                link.setPeer(link.readHello());
                links.put(key, link);
                startReader(link);
                return link;
            } catch (IOException e) {
                // On any failure the socket is closed and the link is not stored, so a later call
                // tries again.
                try {
                    s.close();
                } catch (IOException ignore) {
                }
                throw new ConnectorException("cannot connect to the transaction manager " + tmServer, e);
            }
        }
    }

    void removeLink(TMLink link) {
        // The peer is null when the handshake never finished, and such a link was never stored.
        if (link.getPeer() != null)
            links.remove(key(link.getPeer()), link);
    }

    public void unexport() {
        // Cleared first so the acceptor takes the socket-close exception as shutdown and received
        // drops any late frames.
        running = false;
        try {
            if (serverSocket != null)
                serverSocket.close();
        } catch (IOException ignore) {
        }
        for (Iterator it = links.values().iterator(); it.hasNext();)
            ((TMLink) it.next()).close();
        links.clear();
        if (workers != null)
            workers.shutdown();
    }

    /** Hands a frame read from a link to a worker. */
    void received(final TMLink link, final byte type, final GTID gtid, final byte value) {
        if (!running)
            return;
        workers.execute(new Runnable() {
            public void run() {
                try {
                    handle(link, type, gtid, value);
                } catch (Throwable t) {
                    // Throwable is caught so the worker thread survives; the error is printed and
                    // no answer is sent for that frame.
                    t.printStackTrace();
                }
            }
        });
    }

    private void handle(TMLink link, byte type, GTID gtid, byte value) throws Exception {
        switch (type) {
            // ---- a client or foreign manager completing a transaction owned here
            case TMLink.REMOTE_COMMIT: {
                // The frame's LTID picks the root coordinator; a value of 1 asks for commit, and
                // any other value asks for rollback.
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                byte result;
                if (root == null)
                    result = 1; // timed out and rolled back already
                else if (value == 1)
                    result = Terminator.commit(root);
                else
                    result = Terminator.rollback(root);
                link.send(TMLink.REMOTE_COMMIT_RESPONSE, gtid, result);
                return;
            }
            case TMLink.REMOTE_XA_PREPARE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                // With no root, the XA_RBROLLBACK code is narrowed to a byte; like commit, the
                // answer goes back as REMOTE_COMMIT_RESPONSE.
                link.send(TMLink.REMOTE_COMMIT_RESPONSE, gtid, root == null ? (byte) XAException.XA_RBROLLBACK : Terminator.prepareForXA(root));
                return;
            }
            case TMLink.REMOTE_XA_COMMIT: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                byte result;
                // With no root, a commit request is answered 4 (heuristic) and a rollback request
                // 1 (rolled back).
                if (root == null)
                    result = value == 1 ? (byte) 4 : 1;
                else if (value == 1)
                    result = Terminator.commitForXA(root);
                else
                    result = Terminator.rollback(root);
                link.send(TMLink.REMOTE_COMMIT_RESPONSE, gtid, result);
                return;
            }
            case TMLink.REMOTE_COMMIT_RESPONSE:
                TMClient.remoteCommitResponse(gtid, value);
                return;

            // ---- at the root: a subordinate registers, and its answers
            case TMLink.REGISTER: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                // A missing root or a refused registration both answer 1; an accepted one answers
                // 0. The value 1 is passed to the root as the boolean flag.
                boolean ok = root != null
                        && root.registerSubCoordinatorResource(new CoordinatorResource(link.getPeer(), link, gtid), value == 1);
                link.send(TMLink.REGISTER_RESPONSE, gtid, ok ? (byte) 0 : 1);
                return;
            }
            case TMLink.BEFORE_COMPLETION_RESPONSE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                // Answers for a root that no longer exists are dropped without reply.
                if (root != null)
                    root.beforeCompletionResponse(value);
                return;
            }
            case TMLink.PREPARE_RESPONSE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                if (root != null)
                    root.prepareResponse(link.getPeer(), value);
                return;
            }
            case TMLink.COMMIT_RESPONSE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                // Only a value of 0 counts as committed.
                if (root != null)
                    root.commitResponse(value == 0);
                return;
            }
            case TMLink.FLUSH_RESPONSE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                if (root != null)
                    root.flushResponse(value);
                return;
            }
            case TMLink.COMMIT_LOCALXA_RESPONSE: {
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                if (root != null)
                    root.commitLocalXAResourceResponse(value == 0);
                return;
            }
            case TMLink.REPLAY_COMPLETION: {
                // a subordinate that recovered asks for the decision
                RootCoordinator root = TMServer.getRootCoordinator(gtid.getLTID());
                // When the root is gone, the decision comes from TMServer using the LTID and the
                // GTID's time; 0 is sent as COMMIT, and any other decision as ROLLBACK, each with
                // value 1.
                byte decision = root != null ? root.replayCompletion()
                        : TMServer.getDecisionForUncompletedTx(gtid.getLTID(), gtid.getTime());
                link.send(decision == 0 ? TMLink.COMMIT : TMLink.ROLLBACK, gtid, (byte) 1);
                return;
            }

            // ---- at a subordinate: the root's requests
            default:
                // Every type not matched above lands here, including BEFORE_COMPLETION, PREPARE,
                // COMMIT, ROLLBACK, FLUSH, COMMIT_LOCALXA and REGISTER_RESPONSE; the lookup uses
                // the whole GTID, not just the LTID.
                SubCoordinator sub = TMServer.getSubCoordinator(gtid);
                if (sub == null) {
                    // With no subordinate, COMMIT and ROLLBACK are handed to TMServer for
                    // recovered branches, only COMMIT is acknowledged, and other types are dropped
                    // silently.
                    if (type == TMLink.COMMIT || type == TMLink.ROLLBACK)
                        TMServer.completeRecoveredSubCoordinator(gtid, type == TMLink.COMMIT);
                    if (type == TMLink.COMMIT)
                        link.send(TMLink.COMMIT_RESPONSE, gtid, (byte) 0);
                    return;
                }
                sub.handle(link, type, value);
        }
    }
}
