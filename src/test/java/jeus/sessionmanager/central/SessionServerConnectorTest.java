/*
 * Runs a central session server in a child JVM and drives it from this JVM through a
 * SessionServerConnector. The child runs main, which picks a free port, starts the socket
 * dispatcher, the naming server and session server sessionA on it, prints "PORT n" and blocks on
 * stdin. startServer reads that line and points this JVM's naming properties at the same port, and
 * stopServer closes the child's stdin to end it. Every test of the class shares the child, so
 * sessions stored by one test can still be there in another.
 */
package jeus.sessionmanager.central;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;

import jeus.descriptor.jeusserver.SessionServerDescriptor;
import jeus.jndi.JNSConstants;
import jeus.jndi.jns.server.JNSServer;
import jeus.util.JeusPort;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * A central session server in its own JVM (with the naming server, behind its base port on
 * loopback), and an engine's connector to it in this one.
 */
class SessionServerConnectorTest {
    /**
     * Child JVM running main; startServer starts it once and stopServer ends it.
     */
    static Process server;

    /** The session server JVM: prints its base port, runs until stdin closes. */
    public static void main(String[] args) throws Exception {
        // Binding port 0 lets the OS choose a free port, and the socket is closed at once so the
        // dispatcher can listen on that number.
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // The dispatcher, the naming server and the session server all use this one base port.
        JeusPort.JeusBase = port;
        JeusSocketDispatcher.setListenPort(port);
        JeusSocketDispatcher.start(true);
        JNSServer.start("127.0.0.1", port);
        naming(port);
        CentralSessionServer.start(new SessionServerDescriptor("sessionA", null), "127.0.0.1", port);
        // The parent waits for exactly this prefix, and it is printed only after sessionA has
        // started, so the parent never connects too early.
        System.out.println("PORT " + port);
        // Blocks until stdin reaches end of stream, which happens when stopServer closes the
        // process's output stream.
        while (System.in.read() >= 0) {
        }
        CentralSessionServer.stop("sessionA");
        System.exit(0);
    }

    /**
     * Points JNDI at the naming server on loopback at the given port, so connectors in either JVM
     * look up session servers through it.
     */
    static void naming(int port) {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);
        System.setProperty(Context.PROVIDER_URL, "127.0.0.1:" + port);
    }

    @BeforeAll
    static void startServer() throws Exception {
        // Uses the same java executable and class path as this JVM to run this class's main, and
        // merges stderr so that a startup failure appears in the collected output.
        server = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), SessionServerConnectorTest.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader in = new BufferedReader(new InputStreamReader(server.getInputStream()));
        int port = 0;
        StringBuilder out = new StringBuilder();
        // Collects lines until the PORT line; if the child dies first, readLine returns null, port
        // stays 0 and the assertion below fails with the child's output.
        for (String line; (line = in.readLine()) != null;) {
            out.append(line).append('\n');
            if (line.startsWith("PORT ")) {
                port = Integer.parseInt(line.substring(5));
                break;
            }
        }
        assertTrue(port > 0, "the session server started: " + out);
        naming(port);
    }

    @AfterAll
    static void stopServer() throws Exception {
        if (server != null) {
            // Closing stdin ends the child's read loop so it stops sessionA and exits; if the
            // child is still alive after 10 seconds, it is killed.
            server.getOutputStream().close();
            if (!server.waitFor(10, TimeUnit.SECONDS))
                server.destroyForcibly();
        }
    }

    @Test
    void aSessionIsStoredReadBackAndRemoved() throws Exception {
        SessionServerConnector connector = new SessionServerConnector("engine1", "sessionA");
        assertTrue(connector.checkReady("sessionA", 2000, 2000), "recovered and serving");
        connector.initialize(2000, 5000);
        try {
            byte[] session = { 1, 2, 3, 4 };
            // Counts are taken relative to before, because another test may already have stored
            // sessions in the shared server.
            int before = connector.getAllSessionsSize();
            connector.addNewSession("s1", session);
            assertArrayEquals(session, connector.getSession("s1"));
            assertArrayEquals(session, connector.findSession("s1"));
            assertNull(connector.getSession("nobody"));
            assertEquals(before + 1, connector.getAllSessionsSize());
            assertEquals(before + 1, connector.getActiveSessionsSize());
            assertEquals(0, connector.getPassivateSessionsSize());

            // With a length of 2, only the first two of the three bytes are kept, giving {9, 9};
            // the store is asynchronous, so the loop polls up to 50 reads until a two-byte value
            // shows up.
            connector.addSession("s1", new byte[] { 9, 9, 9 }, 2);
            byte[] changed = null;
            for (int i = 0; i < 50 && (changed == null || changed.length != 2); i++)
                changed = connector.getSession("s1");
            assertArrayEquals(new byte[] { 9, 9 }, changed, "asynchronous store of the first bodylen bytes");

            connector.removeSession("s1");
            assertNull(connector.getSession("s1"));
            assertTrue(connector.checkConnector());
            // Only this connector's connection to sessionA is open.
            assertEquals(1, connector.getCurrentConnections());
        } finally {
            connector.destroy();
        }
        // After destroy the connector has no client, so reads throw and it counts no connections.
        assertThrows(Exception.class, () -> connector.getSession("s1"), "no client after destroy");
        assertEquals(0, connector.getCurrentConnections());
    }

    /**
     * A second session server, in this JVM, whose backup is the first: it recovers the first's
     * sessions as it starts, and what it holds reaches the first when it stops.
     */
    @Test
    void aServerRecoversFromItsBackupAndBacksUpToIt() throws Exception {
        // Connector in this JVM to sessionA in the child.
        SessionServerConnector toA = new SessionServerConnector("engine1", "sessionA");
        toA.initialize(2000, 5000);
        try {
            toA.addSession("r1", new byte[] { 7 });
            // more than one reply holds: the recovery is paged
            toA.addSession("big1", new byte[200000]);
            toA.addSession("big2", new byte[300000]);

            // A second free port and dispatcher in this JVM serve sessionB, which starts here and
            // not in the child.
            int port;
            try (ServerSocket s = new ServerSocket(0)) {
                port = s.getLocalPort();
            }
            JeusPort.JeusBase = port;
            JeusSocketDispatcher.setListenPort(port);
            JeusSocketDispatcher.start(true);
            try {
                // The descriptor names sessionA as backup, so start recovers r1, big1 and big2
                // from it before returning.
                SessionManager b = CentralSessionServer.start(new SessionServerDescriptor("sessionB", "sessionA"),
                        "127.0.0.1", port);
                assertTrue(b.isRecovery());
                assertArrayEquals(new byte[] { 7 }, b.getSession("r1"), "recovered from the backup");
                assertEquals(200000, b.getSession("big1").length);
                assertEquals(300000, b.getSession("big2").length);
                b.addSession("r2", new byte[] { 8 });
                b.removeSession("r1");
                // While B runs, its add and remove are not yet sent to A.
                assertNotNull(toA.getSession("r1"), "changes wait for the backup trigger");
                // Stopping B pushes its changes to sessionA, as the assertions after the finally
                // block check: r2 arrives there and r1 is removed.
                CentralSessionServer.stop("sessionB");
            } finally {
                JeusSocketDispatcher.destroySocketDispatcher();
            }
            assertArrayEquals(new byte[] { 8 }, toA.getSession("r2"), "sent to the backup as the server stopped");
            assertNull(toA.getSession("r1"));
        } finally {
            toA.destroy();
        }
    }

    @Test
    void anUnknownSessionServerIsNotReached() throws Exception {
        // The other test stops its sessionB before it ends, so no server by this name can be
        // reached: initialize throws and both checks report false.
        SessionServerConnector connector = new SessionServerConnector("engine1", "sessionB");
        assertThrows(Exception.class, () -> connector.initialize(1000, 1000));
        assertFalse(connector.checkReady("sessionB", 1000, 1000));
        assertFalse(connector.checkConnector());
    }
}
