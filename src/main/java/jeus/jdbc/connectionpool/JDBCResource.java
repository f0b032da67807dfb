package jeus.jdbc.connectionpool;

import jeus.jdbc.common.JeusConnection;
import jeus.util.trace.ManagedResource;

/**
 * A connection of a JDBC pool as the invocation tracker records it while an invocation holds it.
 */
public class JDBCResource implements ManagedResource {
    private final ConnectionPool pool;
    private final JeusConnection connection;

    public JDBCResource(ConnectionPool pool, JeusConnection connection) {
        this.pool = pool;
        this.connection = connection;
    }

    public String toString() {
        return "JDBCResource[" + (pool == null ? null : pool.getExportName()) + "]";
    }
}
