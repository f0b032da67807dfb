/*
 * Starts a peer SCTransceiver with virtual id 3 in a child JVM and a local one with virtual id 2
 * in this JVM, each on its own dispatcher port, then pings the peer. The child prints its base
 * port and runs until stdin is closed. startBoth reads that port, and stopBoth stops the local
 * side and its dispatcher before closing the child's stdin.
 */
package jeus.sessionmanager.distributed.network;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.TimeUnit;

import jeus.util.JeusPort;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Two distributed session servers, each in its own JVM behind its base port on loopback, as the
 * servers of a cluster run them: one asks whether the other is alive.
 */
class SCTransceiverTest {
    /**
     * The virtual id the peer's acceptor is started under; the test addresses the peer by it.
     */
    static final String PEER_ID = "3";

    static Process peer;
    static int peerPort;
    static SCTransceiver local;

    /** The peer JVM: a session server acceptor; prints its base port, runs until stdin closes. */
    public static void main(String[] args) throws Exception {
        SCTransceiver t = start(PEER_ID);
        // The parent waits for this prefix before starting its own side.
        System.out.println("PORT " + JeusPort.JeusBase);
        // The loop ends when stopBoth closes the child's stdin.
        while (System.in.read() >= 0) {
        }
        t.stop();
        System.exit(0);
    }

    static SCTransceiver start(String virtualId) throws Exception {
        // Port 0 lets the dispatcher choose a free port, which then becomes the base port.
        JeusSocketDispatcher.setListenPort(0);
        JeusSocketDispatcher.start(true);
        JeusPort.JeusBase = JeusSocketDispatcher.instance.getPort();
        SCTransceiver t = new SCTransceiver("127.0.0.1", Integer.parseInt(virtualId), 1, 4, 60000, 2000, 2000, true);
        t.start();
        return t;
    }

    @BeforeAll
    static void startBoth() throws Exception {
        peer = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), SCTransceiverTest.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
        // If the child exits without printing PORT, peerPort stays 0 and the assertion below
        // fails.
        for (String line; (line = in.readLine()) != null;) {
            if (line.startsWith("PORT ")) {
                peerPort = Integer.parseInt(line.substring(5));
                break;
            }
        }
        assertTrue(peerPort > 0, "the peer session server started");
        local = start("2");
    }

    @AfterAll
    static void stopBoth() throws Exception {
        if (local != null)
            local.stop();
        JeusSocketDispatcher.destroySocketDispatcher();
        if (peer != null) {
            peer.getOutputStream().close();
            if (!peer.waitFor(10, TimeUnit.SECONDS))
                peer.destroyForcibly();
        }
    }

    @Test
    void aPeerAnswersPingsAndAnUnknownAcceptorDoesNot() throws Exception {
        // The successful ping leaves one connection, and its status is TRUE.
        assertTrue(local.isAlive(new SCAddress("127.0.0.1", peerPort, PEER_ID)));
        assertEquals(1, local.getConnectionCount());
        assertEquals(Boolean.TRUE, local.getConnectionStatus().values().iterator().next());
        // Virtual id 4 on the same port reaches the peer's dispatcher, but no acceptor runs under
        // that id, so it is not alive; a null address is not alive either.
        assertFalse(local.isAlive(new SCAddress("127.0.0.1", peerPort, "4")), "nobody behind that virtual id");
        assertFalse(local.isAlive(null));
    }
}
