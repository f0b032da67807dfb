package jeus.management.j2ee;

/**
 * A JDBC driver of a server, as JSR-77 JDBCDriver.
 */
public interface JDBCDriverMBean extends J2EEManagedObjectMBean {
}
