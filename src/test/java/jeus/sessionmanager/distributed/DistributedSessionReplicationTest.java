/*
 * Runs two distributed session managers: B in this JVM, and A in a child JVM started with B's base
 * port as its argument and set to back up to B. The test feeds A lines on stdin. For each line, A
 * creates a session holding that line as attribute "user" and prints its id, which id() reads
 * back. After A is killed, the test looks up both ids on B.
 */
package jeus.sessionmanager.distributed;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;

import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.distributed.network.SCAddress;
import jeus.sessionmanager.distributed.network.SCTransceiver;
import jeus.sessionmanager.session.AbstractWebSession;
import jeus.util.JeusPort;
import jeus.util.net.JeusSocketDispatcher;

import org.junit.jupiter.api.Test;

/**
 * Peer replication between two distributed session servers, each in its own JVM on loopback:
 * what A's manager sets reaches B's as a backup, B takes it over once A is gone, and a session A
 * invalidated is gone on B too.
 */
class DistributedSessionReplicationTest {
    /**
     * Listen port 0 lets the dispatcher choose a free port, which then becomes the base port; the
     * virtual id string is parsed as the transceiver's int id.
     */
    static DistributedSessionManager start(String virtualId, SCAddress backup) throws Exception {
        JeusSocketDispatcher.setListenPort(0);
        JeusSocketDispatcher.start(true);
        JeusPort.JeusBase = JeusSocketDispatcher.instance.getPort();
        SCTransceiver t = new SCTransceiver("127.0.0.1", Integer.parseInt(virtualId), 1, 4, 60000, 2000, 2000, true);
        t.start();
        DistributedSessionManager m = new DistributedSessionManager("ctx", new DistributableWebSessionFactory(),
                new WebSessionConfigImpl(), null, false);
        // A passes B's address here as its backup, and B passes null.
        m.getLocalId().setBackupAddress(backup);
        m.setTransceiver(t);
        m.start();
        return m;
    }

    /** Server A: backs up to B (port in args); makes a session per line read, invalidating "gone". */
    public static void main(String[] args) throws Exception {
        // A uses virtual id 3 and names B by its base port and virtual id 2.
        DistributedSessionManager a = start("3", new SCAddress("127.0.0.1", Integer.parseInt(args[0]), "2"));
        System.out.println("READY");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null;) {
            AbstractWebSession s = (AbstractWebSession) a.createSession();
            s.access();
            s.setAttribute("user", line);
            // For "gone", the session's first access is ended, then it is accessed again and
            // destroyed; the shared endAccess below closes that second access.
            if (line.equals("gone")) {
                s.endAccess();
                a.endAccess(s);
                s.access();
                s.destroy();
            }
            s.endAccess();
            a.endAccess(s);
            // The parent reads this line to learn which id to look up on B.
            System.out.println("ID " + s.getId());
        }
    }

    @Test
    void aSessionOfAServerThatWentDownIsTakenOverAndAnInvalidatedOneIsGone() throws Exception {
        // B starts first so that its base port exists to pass to A.
        DistributedSessionManager b = start("2", null);
        Process a = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), getClass().getName(), String.valueOf(JeusPort.JeusBase))
                .redirectErrorStream(true).start();
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(a.getInputStream()));
            PrintStream to = new PrintStream(a.getOutputStream(), true);
            // Waits for READY so that no line is sent before A's manager runs.
            id(out, null);
            to.println("kim");
            String kept = id(out, "ID ");
            to.println("gone");
            String gone = id(out, "ID ");
            // A is killed without stopping, so B holds only what A had sent it by then.
            a.destroyForcibly().waitFor();

            assertEquals("kim", ((AbstractWebSession) b.getSession(kept)).getAttribute("user"), "taken over on B");
            assertNull(b.getSession(gone), "invalidated on A, gone on B");
        } finally {
            a.destroyForcibly();
            b.stop();
            JeusSocketDispatcher.destroySocketDispatcher();
        }
    }

    /** the rest of the first line of A's output that starts with prefix (null: READY) */
    static String id(BufferedReader out, String prefix) throws Exception {
        // Lines that don't match are kept for the failure message; end of stream means A exited,
        // and fail throws, so the return null is never reached.
        StringBuilder seen = new StringBuilder();
        for (String line; (line = out.readLine()) != null;) {
            if (prefix == null ? line.equals("READY") : line.startsWith(prefix))
                return prefix == null ? line : line.substring(prefix.length());
            seen.append(line).append('\n');
        }
        fail("server A ended: " + seen);
        return null;
    }
}
