/*
 * Checks how DestinationCreationParam splits a string of the form name@broker?key=value&key=value
 * into its getters, and which strings it refuses with JMSException. The boolean passed to the
 * constructor comes back from isCreationCommand.
 */
package jeus.jms.common.util;

import static org.junit.jupiter.api.Assertions.*;

import javax.jms.JMSException;

import org.junit.jupiter.api.Test;

class DestinationCreationParamTest {
    @Test
    void parsesNameBrokerAndOptions() throws Exception {
        // The name ends at @, the broker at ?, and each option after ? sets one getter.
        DestinationCreationParam p = new DestinationCreationParam(true,
                "orders@broker1?export-name=jms/orders&multiple-receiver=true");
        assertEquals("orders", p.getDestinationName());
        assertEquals("broker1", p.getBrokerName());
        assertEquals("jms/orders", p.getExportName());
        assertTrue(p.getMultipleReceiver());
        assertTrue(p.isCreationCommand());

        // Without @ the broker is null, and with no export-name option the export name is the
        // destination name.
        DestinationCreationParam plain = new DestinationCreationParam(false, "news");
        assertNull(plain.getBrokerName());
        assertEquals("news", plain.getExportName());
        assertFalse(plain.isCreationCommand());
    }

    @Test
    void rejectsBadStrings() {
        // multiple-receiver is a queue option only; an empty broker and an empty name are refused
        assertThrows(JMSException.class, () -> new DestinationCreationParam(false, "news?multiple-receiver=true"));
        assertThrows(JMSException.class, () -> new DestinationCreationParam(true, "orders@"));
        assertThrows(JMSException.class, () -> new DestinationCreationParam(true, "@b?"));
        // A repeated option key is refused as well.
        assertThrows(JMSException.class, () -> new DestinationCreationParam(true, "q?export-name=a&export-name=b"));
    }
}
