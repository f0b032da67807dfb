package jeus.jdbc.util;

/**
 * The store behind an LruCache: told to drop an entry when the cache evicts its key.
 */
public interface RepositoryEvent {
    void removeFromRepository(Object key);
}
