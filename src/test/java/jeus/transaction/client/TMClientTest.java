/*
 * Starts a server JVM on a free TM port and reads its output until a line beginning with "app ".
 * It passes the rest of that line to a client JVM, which must report 0 rows before its commit and
 * 1 after. The server JVM must then end on its own within 30 seconds.
 */
package jeus.transaction.client;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jeus.transaction.TxTestProcess;

/**
 * A client JVM begins a transaction, a server JVM works in it, and the client's commit reaches
 * the server's manager over a TM link on loopback.
 */
class TMClientTest {
    @Test
    void remoteClientBeginsAndCommitsOnServerManager() throws Exception {
        int tmPort;
        // Port 0 lets the system pick a free port. The socket is closed again so the server JVM
        // can bind that port itself.
        try (ServerSocket s = new ServerSocket(0)) {
            tmPort = s.getLocalPort();
        }
        Process server = TxTestProcess.start("jeus.transaction.TxTestProcess", "server", String.valueOf(tmPort));
        try {
            BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
            String line;
            while ((line = out.readLine()) != null && !line.startsWith("app "))
                ;
            assertNotNull(line, "server did not start");
            String client = TxTestProcess.run(0, "jeus.transaction.TxTestProcess", "client", line.substring(4));
            assertTrue(client.contains("rows before commit 0"), client);
            assertTrue(client.contains("rows after commit 1"), client);
            assertTrue(server.waitFor(30, TimeUnit.SECONDS));
        } finally {
            server.destroyForcibly();
        }
    }
}
