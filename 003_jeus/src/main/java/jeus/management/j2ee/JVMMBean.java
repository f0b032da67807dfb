package jeus.management.j2ee;

/**
 * The JSR-77 JVM a server process runs in.
 */
public interface JVMMBean extends J2EEManagedObjectMBean {
    String J2EE_TYPE = "JVM";

    String getjavaVersion();

    String getjavaVendor();

    /** the host the JVM runs on */
    String getnode();
}
