/*
 * Exercises DistributableWebSession through its HttpSession wrapper with binding and attribute
 * listeners. It writes sessions to bytes and reads them back on a fresh instance, including at an
 * offset, backs them up, activates one from a ByteArraySessionImpl replica and lets one expire.
 * newSession builds a session whose config carries a JkRouter for engine1, with all three times
 * set to now and an interval of 1800.
 */
package jeus.sessionmanager.session;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import jeus.sessionmanager.JkRouter;
import jeus.sessionmanager.SessionAttributeListener;
import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class DistributableWebSessionTest {

    /**
     * Records its bound and unbound events; the list is transient, so it is not serialized with
     * the value.
     */
    static class Tracked implements HttpSessionBindingListener, java.io.Serializable {
        final String value;
        transient List<String> events = new ArrayList<>();
        Tracked(String value) { this.value = value; }
        public void valueBound(HttpSessionBindingEvent e) { events.add("bound " + e.getName()); }
        public void valueUnbound(HttpSessionBindingEvent e) { events.add("unbound " + e.getName()); }
    }

    /**
     * Records add, replace and remove notifications by attribute name; each payload is cast to
     * HttpSessionBindingEvent.
     */
    static class Recorder implements SessionAttributeListener {
        final List<String> events = new ArrayList<>();
        public void notifyAttibuteAddition(Object p) { events.add("add " + ((HttpSessionBindingEvent) p).getName()); }
        public void notifyAttibuteReplacement(Object p) { events.add("replace " + ((HttpSessionBindingEvent) p).getName()); }
        public void notifyAttibuteRemoval(Object p) { events.add("remove " + ((HttpSessionBindingEvent) p).getName()); }
    }

    private static DistributableWebSession newSession(String id) {
        // The JkRouter makes the HttpSession id carry ".engine1" after the internal id, as checked
        // below.
        DistributableWebSession s = new DistributableWebSession(new WebSessionConfigImpl(new JkRouter("engine1")));
        s.initialize(id);
        long now = System.currentTimeMillis();
        s.initialize(now, now, now, 1800);
        return s;
    }

    /** S1/S4: a web session is used through its HttpSession, stored as bytes and read back on another engine. */
    @Test
    void sessionSurvivesWriteAndRead() throws Exception {
        DistributableWebSession s = newSession("abc123");
        Recorder rec = new Recorder();
        s.setAttributeListenerSupport(rec);
        HttpSession http = s.getHttpWrapper();
        assertEquals("abc123.engine1", http.getId());
        assertTrue(http.isNew());

        Tracked cart = new Tracked("3 books");
        // Only cart is a binding listener, so it gets one bound event, while the recorder sees
        // each set: two adds, then a replace for the second user value.
        http.setAttribute("cart", cart);
        http.setAttribute("user", "kim");
        http.setAttribute("user", "lee");
        assertEquals(List.of("bound cart"), cart.events);
        assertEquals(List.of("add cart", "add user", "replace user"), rec.events);

        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        s.writeSession(out);
        byte[] stored = out.getByteArray();

        // The copy has no router and only the internal id; everything else comes from the bytes.
        DistributableWebSession copy = new DistributableWebSession(new WebSessionConfigImpl());
        copy.initialize("abc123");
        assertEquals(stored.length, copy.readSession(stored));
        // A session read back from bytes is not new.
        assertFalse(copy.isNew());
        assertEquals(s.getCreationTime(), copy.getCreationTime());
        assertEquals(1800, copy.getMaxInactiveInterval());
        assertEquals("lee", copy.getAttribute("user"));
        assertEquals("3 books", ((Tracked) copy.getAttribute("cart")).value);

        // Invalidation unbinds cart, and any later access through the wrapper throws
        // IllegalStateException.
        http.invalidate();
        assertEquals(List.of("bound cart", "unbound cart"), cart.events);
        assertThrows(IllegalStateException.class, () -> http.getAttribute("user"));
        assertFalse(s.validate());
    }

    /** a session stored at an offset inside a larger buffer is read back with its attributes */
    @Test
    void sessionReadAtAnOffset() throws Exception {
        DistributableWebSession s = newSession("off1");
        s.setAttribute("user", "kim");
        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        s.writeSession(out);
        byte[] stored = out.getByteArray();
        byte[] buffer = new byte[100 + stored.length];
        System.arraycopy(stored, 0, buffer, 100, stored.length);

        DistributableWebSession copy = new DistributableWebSession(new WebSessionConfigImpl());
        copy.initialize("off1");
        assertEquals(stored.length, copy.readSession(buffer, 100, stored.length));
        assertEquals("kim", copy.getAttribute("user"));
    }

    /** Passivation: serializable attributes leave the live map, the others are dropped with unbound events. */
    @Test
    void backupDropsUnserializableAttributes() {
        DistributableWebSession s = newSession("p1");
        Object plain = new Object();
        s.setAttribute("plain", plain);
        s.setAttribute("n", 42);
        // The non-serializable plain Object is dropped, the Integer 42 stays readable, and
        // removing n later is not undone by the serialized copy.
        s.backupSessions();
        assertNull(s.getAttribute("plain"));
        assertEquals(42, s.getAttribute("n"));
        s.removeAttribute("n");
        assertNull(s.getAttribute("n"), "a removed attribute must not come back from the serialized copy");
    }

    /** S4: a replica held only as bytes (ByteArraySession) is activated into a live web session. */
    @Test
    void byteSessionActivation() throws Exception {
        DistributableWebSession owner = newSession("r9");
        owner.setAttribute("k", "v");
        SessionByteArrayOutputStream content = new SessionByteArrayOutputStream();
        // The bytes from writeContent become the byte session's data below.
        owner.writeContent(content);

        ByteArraySessionImpl bytes = new ByteArraySessionImpl();
        bytes.initialize("r9");
        // Creation time is 1000, the third value 3000 is read back as the this-accessed time, and
        // the interval is 60.
        bytes.initialize(1000L, 2000L, 3000L, 60);
        bytes.setBytesData(content.getByteArray());
        SessionByteArrayOutputStream wire = new SessionByteArrayOutputStream();
        bytes.writeSession(wire);
        ByteArraySessionImpl received = new ByteArraySessionImpl();
        received.readSession(wire.getByteArray());
        assertEquals("r9", received.getInternalId());
        assertEquals(3000L, received.getThisAccessedTime());

        DistributableWebSession replica = new DistributableWebSession(new WebSessionConfigImpl());
        // Before activation the replica already reports the byte session's creation time of 1000;
        // activating rebuilds the attributes from the data and drops the byte session.
        replica.setByteSession(received);
        assertEquals(1000L, replica.getCreationTime());
        assertTrue(replica.activateSession());
        assertNull(replica.getByteSession());
        assertEquals("v", replica.getAttribute("k"));
    }

    /** a byte session read from the wire and given new data is written with the new length */
    @Test
    void byteSessionWithNewDataIsWrittenWhole() throws Exception {
        ByteArraySessionImpl bytes = new ByteArraySessionImpl();
        bytes.initialize("r10");
        bytes.setBytesData(new byte[] {1, 2, 3});
        SessionByteArrayOutputStream wire = new SessionByteArrayOutputStream();
        bytes.writeSession(wire);
        ByteArraySessionImpl received = new ByteArraySessionImpl();
        received.readSession(wire.getByteArray());

        // Five new bytes replace the three read from the wire, and the next write and read must
        // carry all five.
        received.setBytesData(new byte[] {4, 5, 6, 7, 8});
        wire = new SessionByteArrayOutputStream();
        received.writeSession(wire);
        ByteArraySessionImpl again = new ByteArraySessionImpl();
        again.readSession(wire.getByteArray());
        assertArrayEquals(new byte[] {4, 5, 6, 7, 8}, again.getBytesData());
    }

    @Test
    void idleSessionExpires() {
        DistributableWebSession s = newSession("old");
        // A last access 3000 ms ago with a 1 second interval makes the session invalid; once
        // accessed and not yet ended it validates, and the endAccess in finally closes that
        // access.
        s.setThisAccessedTime(System.currentTimeMillis() - 3000);
        s.setMaxInactiveInterval(1);
        assertFalse(s.validate());
        s.access();
        try {
            assertTrue(s.validate(), "a session in use is never idle");
        } finally {
            s.endAccess();
        }
    }
}
