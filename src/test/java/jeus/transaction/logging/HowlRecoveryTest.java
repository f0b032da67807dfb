package jeus.transaction.logging;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.transaction.TxTestProcess;

/**
 * A server stops dead after both branches prepared and the commit decision was logged; the log
 * then holds one in-doubt transaction, and the next start of the server commits both branches.
 */
class HowlRecoveryTest {
    @TempDir
    Path dir;

    @Test
    void recoveryAtNextStartCommitsWhatTheLogDecided() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        // the server writes its log where it works: the run's directory is the root of the logs
        java.io.File logs = java.nio.file.Files.createDirectories(dir.resolve("logs")).toFile();
        String dbs = dir.resolve("db").toString();

        TxTestProcess.run(logs, 3, "jeus.transaction.TxTestProcess", "crash", dbs, String.valueOf(port));

        String dump = TxTestProcess.run(0, "jeus.transaction.logging.HowlLogManager", logs.toString(), "node_c1");
        assertTrue(dump.contains("Recovered Resource References, length : 2"), dump);
        assertTrue(dump.contains("datasource-a") && dump.contains("datasource-b"), dump);
        assertTrue(dump.contains("Incomplete transaction, length : 1"), dump);
        assertTrue(dump.contains("decision for the tx : COMMIT"), dump);

        String recovered = TxTestProcess.run(logs, 0, "jeus.transaction.TxTestProcess", "recover", dbs, String.valueOf(port));
        assertTrue(recovered.contains("rows 1 1"), recovered);
        assertTrue(recovered.contains("incomplete 0"), recovered);
    }
}
