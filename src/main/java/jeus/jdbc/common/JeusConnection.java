package jeus.jdbc.common;

import java.sql.Connection;

import jeus.jdbc.connectionpool.ConnectionPool;
import jeus.util.trace.ManagedResource;

/**
 * Logical connection the pool hands to applications. Besides the JDBC calls it carries the pool
 * that is told when the physical connection goes away, and the resource record the invocation
 * tracker keeps while the connection is open.
 */
public interface JeusConnection extends Connection {

    void setConnectionPool(ConnectionPool connectionPool);

    ManagedResource getManagedResource();
}
