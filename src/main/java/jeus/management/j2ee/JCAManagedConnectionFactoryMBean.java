package jeus.management.j2ee;

/**
 * The managed connection factory of a JCA connection factory.
 */
public interface JCAManagedConnectionFactoryMBean extends J2EEManagedObjectMBean {
    String J2EE_TYPE = "JCAManagedConnectionFactory";

    /** the keys its name takes from its connection factory's name, and that one's own */
    String[] parentKeyMap = {"JeusManager", "J2EEServer", "J2EEApplication", "ResourceAdapterModule",
            "ResourceAdapter", "JCAResource", "JCAConnectionFactory"};
}
