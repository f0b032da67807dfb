/*
 * Checks that a client ID registered through the static ConnectionManager belongs to one client
 * entry at a time. Registering a taken ID, or updating onto one, throws InvalidClientIDException
 * and keeps the old ID active. A null ID is not checked. unregisterClientID answers true only
 * while the ID is still registered, so a second unregister of cm-a gives false.
 */
package jeus.jms.server.manager;

import static org.junit.jupiter.api.Assertions.*;

import javax.jms.InvalidClientIDException;

import jeus.jms.server.JMSClientEntry;

import org.junit.jupiter.api.Test;

class ConnectionManagerTest {
    /**
     * A JMSClientEntry with an empty shutdownAll, enough to stand in the registry for a
     * connection.
     */
    static class Entry extends JMSClientEntry {
        Entry(long id) {
            super(id);
        }

        public void shutdownAll() {
        }
    }

    @Test
    void clientIdBelongsToOneConnection() throws Exception {
        Entry first = new Entry(1), second = new Entry(2);
        ConnectionManager.registerClientID("cm-a", first);
        assertThrows(InvalidClientIDException.class, () -> ConnectionManager.registerClientID("cm-a", second));
        ConnectionManager.registerClientID(null, second); // no client ID: nothing to check

        ConnectionManager.registerClientID("cm-b", second);
        assertThrows(InvalidClientIDException.class, () -> ConnectionManager.updateClientID("cm-b", "cm-a", second));
        assertTrue(ConnectionManager.isClientIDActive("cm-b"), "a refused update keeps the old ID");

        ConnectionManager.updateClientID("cm-b", "cm-c", second);
        assertFalse(ConnectionManager.isClientIDActive("cm-b"));
        assertTrue(ConnectionManager.unregisterClientID("cm-c"));
        assertTrue(ConnectionManager.unregisterClientID("cm-a"));
        assertFalse(ConnectionManager.unregisterClientID("cm-a"));
    }
}
