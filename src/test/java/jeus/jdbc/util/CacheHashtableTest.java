/*
 * Checks that a CacheHashtable of capacity 2 evicts its least recently used statement when a third
 * is put, and that it calls realClose on the evicted one.
 */
package jeus.jdbc.util;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import jeus.jdbc.common.JeusPreparedStatement;

import org.junit.jupiter.api.Test;

class CacheHashtableTest {

    /** a cached statement over an H2 one; realClose closes the H2 statement */
    static JeusPreparedStatement cached(PreparedStatement ps) {
        // The proxy turns realClose into a close of the H2 statement and passes every other call
        // through, so the H2 statement's isClosed shows whether the cache really closed it.
        return (JeusPreparedStatement) Proxy.newProxyInstance(CacheHashtableTest.class.getClassLoader(),
                new Class[] { JeusPreparedStatement.class },
                (proxy, m, args) -> m.getName().equals("realClose") ? invokeClose(ps) : m.invoke(ps, args));
    }

    static Object invokeClose(PreparedStatement ps) throws Exception {
        ps.close();
        return null;
    }

    @Test
    void leastRecentlyUsedStatementIsEvictedAndReallyClosed() throws Exception {
        try (Connection con = DriverManager.getConnection("jdbc:h2:mem:stmtcache")) {
            PreparedStatement a = con.prepareStatement("select 1"), b = con.prepareStatement("select 2"),
                    c = con.prepareStatement("select 3");
            CacheHashtable cache = new CacheHashtable(2);
            cache.put("select 1", cached(a));
            cache.put("select 2", cached(b));
            // This get makes select 1 the more recently used entry, so select 2 is the eldest when
            // select 3 arrives.
            assertNotNull(cache.get("select 1"));
            cache.put("select 3", cached(c));

            assertNull(cache.get("select 2"));
            assertTrue(b.isClosed());
            assertFalse(a.isClosed());
            assertEquals(2, cache.size());

            // The remove leaves one entry, so putting select 2 again fills the cache to 2 without
            // an eviction, and c stays open.
            cache.remove("select 1");
            cache.put("select 2", cached(con.prepareStatement("select 2")));
            assertFalse(c.isClosed());
            assertEquals(2, cache.size());
        }
    }
}
