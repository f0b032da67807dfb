package jeus.jdbc.connectionpool;

/**
 * What the process does around a connection pool's life, set once per process on the
 * ConnectionPoolManager (a server registers the pool for management and transaction recovery).
 */
public interface ConnectionPoolInitializer {
    void poolCreated(ConnectionPool pool) throws ConnectionPoolException;

    void poolDestroyed(ConnectionPool pool);
}
