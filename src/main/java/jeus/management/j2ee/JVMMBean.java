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

    /** bytes of the heap in use, committed and at most, as the runtime counts them */
    long getheapUsed();

    long getheapCommitted();

    long getheapMax();

    /** Runs the garbage collector. */
    void collectGarbage();

    /** the stacks of the JVM's threads */
    String dumpThreads();
}
