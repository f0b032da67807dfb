package jeus.jdbc.util.lru;

import java.util.Iterator;
import java.util.LinkedHashSet;

import jeus.jdbc.util.RepositoryEvent;

/**
 * Keeps the keys of a store in least-recently-used order and holds at most max of them. When an
 * added key goes beyond max, the least recently used key is dropped and the store is told to
 * remove its entry. Callers synchronize.
 */
public class LruCache {
    private final int max;
    private final RepositoryEvent repository;
    /** iteration order = use order, least recently used first */
    private final LinkedHashSet<Object> keys = new LinkedHashSet<Object>();

    public LruCache(int max, RepositoryEvent repository) {
        this.max = max;
        this.repository = repository;
    }

    /** records key as the most recently used one, evicting the oldest keys over max */
    public void addObject(Object key) {
        keys.remove(key);
        keys.add(key);
        while (keys.size() > max) {
            Iterator<Object> it = keys.iterator();
            Object oldest = it.next();
            it.remove();
            repository.removeFromRepository(oldest);
        }
    }

    /** marks a present key as just used */
    public void getObject(Object key) {
        if (keys.remove(key))
            keys.add(key);
    }

    public void delete(Object key) {
        keys.remove(key);
    }

    public void clear() {
        keys.clear();
    }
}
