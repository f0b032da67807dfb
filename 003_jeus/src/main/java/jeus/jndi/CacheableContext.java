package jeus.jndi;

import javax.naming.event.EventDirContext;

/**
 * A naming context that caches bindings in the client and can drop a cached name.
 */
public interface CacheableContext extends EventDirContext {

    void removeCache(String name);
}
