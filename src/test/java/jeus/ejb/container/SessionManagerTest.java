/*
 * Uses the session manager as a cache keyed by an entry's identity and a non-negative hash.
 * Entries are added, looked up by key and hash, replaced by an entry with an equal key, removed,
 * and finally drained by removeAll.
 */
package jeus.ejb.container;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SessionManagerTest {

    static class Entry implements ActiveResourceManagable {
        final Object key;

        Entry(Object key) {
            this.key = key;
        }

        public int getHashCode() {
            // Masking off the sign bit keeps the hash non-negative: a key whose hashCode is -5
            // gives 2147483643.
            return key.hashCode() & 0x7fffffff;
        }

        public Object getIdentity() {
            return key;
        }

        public boolean isSame(Object identity) {
            return key.equals(identity);
        }
    }

    @Test
    void cachesEntitiesByPrimaryKey() {
        SessionManager cache = new SessionManager(7);
        Entry a = new Entry("pk-1"), b = new Entry("pk-8");
        cache.addElement(a);
        cache.addElement(b);
        assertEquals(2, cache.size());
        assertSame(b, cache.get("pk-8", b.getHashCode()));

        Entry a2 = new Entry("pk-1");
        // An entry whose key equals a cached one replaces it instead of adding. So the size stays
        // 2 and the lookup by pk-1 returns a2, not a.
        cache.updateElement(a2);
        assertEquals(2, cache.size());
        assertSame(a2, cache.get("pk-1", a.getHashCode()));

        cache.removeElement(a2);
        assertNull(cache.get("pk-1", a.getHashCode()));
        assertEquals(1, cache.size());
        // After the removal only pk-8 remains, so removeAll hands back a collection of one.
        assertEquals(1, cache.removeAll().size());
    }
}
