package jeus.management.j2ee;

/**
 * The management domain of the system: the top of the MBean tree of a server process.
 */
public interface J2EEDomainMBean extends J2EEManagedObjectMBean {
    String J2EE_TYPE = "J2EEDomain";
}
