/*
 * Maps each ConnectionRequestInfo to its own ConnectionPool, creating the pool the first time a
 * connection for that info is asked for or returned. A null request info is stored under a private
 * sentinel key. Returned connections go back to the pool of their request info unless they are
 * disposable or already destroyed, in which case they are destroyed. The bulk operations (destroy,
 * shrink, dissociate, invalidate, validate, idle count) first copy the pools into an array and
 * then call each pool without holding the table's lock.
 */
package jeus.connector;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ValidatingManagedConnectionFactory;

import jeus.util.logging.JeusLogger;

/**
 * The ConnectionPools of one ManagedConnectionPool, one for each ConnectionRequestInfo the
 * application asked with (connections made for different request infos are not interchangeable).
 */
final class ConnectionPoolTable {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.connector");

    /** Stands for the null request info, which a Hashtable cannot hold. */
    private static final Object NULL_INFO = new Object() {
        public String toString() {
            return "default";
        }
    };

    private final Hashtable pools;
    private final ManagedConnectionPool mcp;

    ConnectionPoolTable(int initialCapacity, ManagedConnectionPool mcp) {
        this.pools = new Hashtable(initialCapacity);
        this.mcp = mcp;
    }

    private static Object key(ConnectionRequestInfo info) {
        // Request infos that are equal by equals and hashCode share one pool; all null infos share
        // the sentinel's pool.
        return info == null ? NULL_INFO : info;
    }

    /** The pool of the request info, or null if no connection was ever made for it. */
    ConnectionPool getConnectionPool(ConnectionRequestInfo info) {
        // Reads without the explicit lock, relying on Hashtable's own synchronization; this never
        // creates a pool.
        return (ConnectionPool) pools.get(key(info));
    }

    ConnectionPool getOrCreateConnectionPool(ConnectionRequestInfo info) {
        Object key = key(info);
        // The lock makes the lookup and the insertion one step, so two threads asking for the same
        // info at once cannot each build a pool and lose one of them.
        synchronized (pools) {
            ConnectionPool pool = (ConnectionPool) pools.get(key);
            if (pool == null) {
                // The pool is given the map key, which is the sentinel object rather than null
                // when the request info is null.
                pool = new ConnectionPool(mcp, key);
                pools.put(key, pool);
            }
            return pool;
        }
    }

    /**
     * Takes back a connection the application is done with. A disposable connection is not kept:
     * it is destroyed.
     */
    void putConnectionHandler(ManagedConnectionHandler mch) {
        // The destroyed check stops a connection that is already destroyed from being destroyed
        // twice or put back into a pool.
        if (mch.isDisposable() || mch.isDestroyed()) {
            if (!mch.isDestroyed())
                mch.destroy();
            return;
        }
        // Creates the pool if none exists for this info, for example after destroyPools has
        // cleared the table.
        getOrCreateConnectionPool(mch.getResuestInfo()).returnConnection(mch);
    }

    private ConnectionPool[] snapshot() {
        // Copying the values first lets each pool be called without keeping the table locked, so
        // other threads can still look up pools during a long operation.
        return (ConnectionPool[]) pools.values().toArray(new ConnectionPool[0]);
    }

    void destroyPools() {
        ConnectionPool[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            all[i].destoy();
        pools.clear();
    }

    void shrinkPools() {
        ConnectionPool[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            all[i].shrink();
    }

    void dissociatePools() {
        ConnectionPool[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            all[i].dissociate();
    }

    void invalidatePools() {
        ConnectionPool[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            all[i].invalidate();
    }

    /**
     * Asks the ValidatingManagedConnectionFactory which idle connections are broken and removes
     * those from the pools.
     */
    void validatePools() {
        ConnectionPool[] all = snapshot();
        // The real connections of every pool go into one set so that the factory is asked only
        // once per validation pass.
        Set idle = new HashSet();
        for (int i = 0; i < all.length; i++) {
            ManagedConnectionHandler[] handlers = all[i].retrieveConnectionHandlers();
            for (int j = 0; j < handlers.length; j++) {
                if (handlers[j] != null)
                    idle.add(handlers[j].getRealConnection());
            }
        }
        // With no idle connections the factory is not asked at all.
        if (idle.isEmpty())
            return;
        Set invalid;
        try {
            // If the factory does not implement ValidatingManagedConnectionFactory, the cast
            // throws ClassCastException, which the catch below logs as a warning before returning.
            invalid = ((ValidatingManagedConnectionFactory) mcp.getManagedConnectionFactory()).getInvalidConnections(idle);
        } catch (Exception e) {
            logger.warning("connection validation failed: " + e);
            return;
        }
        if (invalid == null || invalid.isEmpty())
            return;
        // Every pool gets the whole invalid set; each pool picks out the connections it holds.
        for (int i = 0; i < all.length; i++)
            all[i].invalidate(invalid);
    }

    int getNumOfIdleConnections() {
        int n = 0;
        ConnectionPool[] all = snapshot();
        for (int i = 0; i < all.length; i++)
            n += all[i].size();
        return n;
    }

    void printPools() {
        // Iterating a Hashtable's entry set needs the table's lock held for the whole loop;
        // Hashtable only locks each single call.
        synchronized (pools) {
            for (Iterator it = pools.entrySet().iterator(); it.hasNext();) {
                java.util.Map.Entry e = (java.util.Map.Entry) it.next();
                logger.info("connection pool " + e.getKey() + " : " + e.getValue());
            }
        }
    }
}
