package jeus.management.j2ee;

/**
 * A resource of a server (JDBC, JCA, JTA, JMS, JNDI ...), as JSR-77 J2EEResource.
 */
public interface J2EEResourceMBean extends J2EEManagedObjectMBean {
    /** the keys of the parents a resource's name carries: its node manager and its server */
    String[] parentKeyMap = {"JeusManager", "J2EEServer"};
}
