/*
 * Round-trips central session records through writeSession and readSession, and checks when a
 * session read from those bytes reports that it must be sent back.
 */
package jeus.sessionmanager.session;

import static org.junit.jupiter.api.Assertions.*;

import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.sessionmanager.util.SessionByteArrayOutputStream;

import org.junit.jupiter.api.Test;

class CentralWebSessionTest {

    /**
     * Serializes the whole session record and returns its bytes.
     */
    private static byte[] write(CentralWebSession s) throws Exception {
        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        s.writeSession(out);
        return out.getByteArray();
    }

    /** S3: a session fetched from the session server is sent back only when its content changed. */
    @Test
    void unchangedSessionNeedsNoUpdate() throws Exception {
        CentralWebSession first = new CentralWebSession(new WebSessionConfigImpl());
        first.initialize("c1");
        first.initialize(10L, 10L, 10L, 600);
        first.setAttribute("user", "kim");
        byte[] fromServer = write(first);

        CentralWebSession s = new CentralWebSession(new WebSessionConfigImpl());
        s.initialize("c1");
        // Turned on before reading, so that later writes compare the content with what was read.
        s.setCheckModified(true);
        // readSession returns how many bytes it consumed, here the whole record.
        assertEquals(fromServer.length, s.readSession(fromServer));
        assertEquals("kim", s.getAttribute("user"));

        s.access();
        s.endAccess();
        // The write, not the access, decides need-update; with only the access times changed it
        // stays false.
        write(s);
        assertFalse(s.isNeedUpdate(), "new access times alone are no change");

        s.getAttribute("user");
        // The flag is cleared first and the map is changed directly, bypassing setAttribute, so
        // the true below comes from the write seeing new content.
        s.setNeedUpdate(false);
        s.attributes.put("cart", "2 items");
        write(s);
        assertTrue(s.isNeedUpdate());
    }

    /** an object session read back from the session server reports the whole record as read */
    @Test
    void objectSessionReadCountsTheWholeRecord() throws Exception {
        CentralObjectSession first = new CentralObjectSession(new WebSessionConfigImpl());
        first.initialize("c2");
        first.setObject("cart");
        SessionByteArrayOutputStream out = new SessionByteArrayOutputStream();
        first.writeSession(out);
        byte[] fromServer = out.getByteArray();

        CentralObjectSession s = new CentralObjectSession(new WebSessionConfigImpl());
        s.initialize("c2");
        assertEquals(fromServer.length, s.readSession(fromServer));
        assertEquals("cart", s.getObject());
    }
}
