package jeus.management.j2ee.security;

import jeus.management.j2ee.J2EEManagedObjectMBean;

/**
 * The security service of a server process, as management sees it.
 */
public interface SecurityMoMBean extends J2EEManagedObjectMBean {
    String JEUS_TYPE = "SecurityService";

    /** the names of the configured security domains */
    String[] getdomainNames();

    /** false when security is off (every check passes) */
    boolean issecurityOn();
}
