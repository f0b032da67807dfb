package jeus.jndi;

import javax.naming.Referenceable;
import javax.naming.event.EventDirContext;

/**
 * A naming context that caches bindings in the client and can drop a cached name. It can be
 * bound itself (as its Reference).
 */
public interface CacheableContext extends EventDirContext, Referenceable {

    void removeCache(String name);
}
