/*
 * Checks that DistributableObjectSession, which holds one user object, survives being written to
 * bytes and read back by a second instance. It also covers reading from an offset, backupSessions,
 * and refusing an object that cannot be serialized.
 */
package jeus.sessionmanager.session;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class DistributableObjectSessionTest {

    /** S4: an object session (one user object) is replicated as bytes and rebuilt on the peer. */
    @Test
    void objectSessionRoundTrip() throws Exception {
        DistributableObjectSession s = new DistributableObjectSession(new WebSessionConfigImpl());
        s.initialize("o1");
        s.initialize(5L, 6L, 7L, 120);
        List<String> state = new ArrayList<>(List.of("step1", "step2"));
        s.setObject(state);
        // Setting the object marks the session for update.
        assertTrue(s.isNeedUpdate());
        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        s.writeSession(out);

        DistributableObjectSession peer = new DistributableObjectSession(new WebSessionConfigImpl());
        peer.initialize("o1");
        byte[] bytes = out.getByteArray();
        assertEquals(bytes.length, peer.readSession(bytes));
        assertEquals(state, peer.getObject());
        // The third value given to initialize, 7, comes back as the this-accessed time, and 120 as
        // the max inactive interval.
        assertEquals(7L, peer.getThisAccessedTime());
        assertEquals(120, peer.getMaxInactiveInterval());
        // With an accessed time of 7 and a limit of 200, a time 100 later is not passivated and a
        // time 300 later is.
        assertFalse(peer.checkPassivation(7L + 100, 200));
        assertTrue(peer.checkPassivation(7L + 300, 200));
    }

    /** an object session stored at an offset inside a larger buffer is read back with its object */
    @Test
    void objectSessionReadAtAnOffset() throws Exception {
        DistributableObjectSession s = new DistributableObjectSession(new WebSessionConfigImpl());
        s.initialize("o4");
        s.setObject("cart");
        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        s.writeSession(out);
        byte[] stored = out.getByteArray();
        // The record is copied to offset 100 of a larger buffer, and the three-argument
        // readSession reads it from there.
        byte[] buffer = new byte[100 + stored.length];
        System.arraycopy(stored, 0, buffer, 100, stored.length);

        DistributableObjectSession peer = new DistributableObjectSession(new WebSessionConfigImpl());
        peer.initialize("o4");
        peer.readSession(buffer, 100, stored.length);
        assertEquals("cart", peer.getObject());
    }

    /** a backed-up object (held as bytes only) is read back, and a failed backup keeps it */
    @Test
    void backedUpObjectIsReadBack() {
        DistributableObjectSession s = new DistributableObjectSession(new WebSessionConfigImpl());
        s.initialize("o3");
        List<String> state = new ArrayList<>(List.of("cart"));
        s.setObject(state);
        // After a backup, the object returned is still equal to the one set.
        s.backupSessions();
        assertEquals(state, s.getObject());

        List<Object> unwritable = new ArrayList<>(List.of(new Object()));
        s.setObject(unwritable);
        // An object that cannot be serialized survives a backup as the same instance.
        s.backupSessions();
        assertSame(unwritable, s.getObject());
    }

    @Test
    void unserializableObjectIsRefused() {
        DistributableObjectSession s = new DistributableObjectSession(new WebSessionConfigImpl());
        s.initialize("o2");
        s.setObject(new Object());
        // writeSession throws for a plain Object.
        assertThrows(Exception.class, () -> s.writeSession(new SessionByteArrayOutputStream()));
    }
}
