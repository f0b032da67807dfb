/*
 * A synchronized HashMap that records each put, hit and remove in an LruCache built with the given
 * capacity and with this map as its RepositoryEvent. removeFromRepository is the RepositoryEvent
 * path: it drops the entry from the map alone and calls realClose on JeusPreparedStatement values.
 */
package jeus.jdbc.util;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;

import jeus.jdbc.common.JeusPreparedStatement;
import jeus.jdbc.util.lru.LruCache;

public class CacheHashtable extends HashMap implements RepositoryEvent {
    private LruCache cache;

    public CacheHashtable(int max) {

        cache = new LruCache(max, this);
    }

    public synchronized Object put(Object key, Object value) {
        cache.addObject(key);
        return super.put(key, value);
    }

    public synchronized Object get(Object key) {
        Object obj = super.get(key);
        // Only hits touch the cache; a miss leaves the cache's order alone.
        if (obj != null)
            cache.getObject(key);
        return obj;
    }

    public synchronized Object remove(Object key) {
        cache.delete(key);
        return super.remove(key);
    }

    public synchronized void removeFromRepository(Object key) {
        // super.remove avoids the cache delete that this class's remove() would also perform.
        Object obj = super.remove(key);
        if (obj != null) {
            if (obj instanceof JeusPreparedStatement) {
                JeusPreparedStatement pstmt = (JeusPreparedStatement) obj;
                try {
                    pstmt.realClose();
                } catch (SQLException sex) {
                }
            }
        }
    }

    public synchronized Set keySet() {
        return (super.keySet());
    }

    public synchronized void clear() {
        super.clear();
        cache.clear();
    }
}
