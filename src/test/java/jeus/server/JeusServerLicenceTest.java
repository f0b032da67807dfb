package jeus.server;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;

import org.junit.jupiter.api.Test;

/** The start from the shipped home stops at the licence check: no key ships, so main refuses. */
class JeusServerLicenceTest {
    @Test
    void mainRefusesWithoutALicence() {
        System.setProperty("jeus.home", "home");
        List<Object> logged = new ArrayList<>();
        JeusLogger.getLogger("jeus").addHandler(new Handler() {
            public void publish(LogRecord record) {
                logged.add(record.getMessage());
                if (record.getParameters() != null) {
                    logged.add(record.getParameters()[0]);
                }
            }
            public void flush() {
            }
            public void close() {
            }
        });
        JeusServer.main(new String[0]);
        assertTrue(logged.toString().contains("Invalid License"), logged.toString());
        assertNull(JeusServer.server);
    }
}
