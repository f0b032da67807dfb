package jeus.transaction.sub;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jeus.transaction.TxTestProcess;

/**
 * A transaction spread over two server JVMs: the second server works in it as a subordinate,
 * registers with the root, and the root's two-phase commit reaches it over a TM link.
 */
class SubCoordinatorTest {
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    void subordinateServerCommitsWithTheRoot() throws Exception {
        Process sub = TxTestProcess.start("jeus.transaction.TxTestProcess", "server", String.valueOf(freePort()));
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(sub.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("app "))
                ;
            assertNotNull(line, "server did not start");
            String root = TxTestProcess.run(0, "jeus.transaction.TxTestProcess", "root", String.valueOf(freePort()),
                    line.substring(4));
            assertTrue(root.contains("rows here 1 there 1"), root);
            assertTrue(sub.waitFor(30, TimeUnit.SECONDS));
        } finally {
            sub.destroyForcibly();
        }
    }
}
