package jeus.management.j2ee;

/**
 * An application (ear) deployed on a server, as JSR-77 J2EEApplication.
 */
public interface J2EEApplicationMBean extends J2EEDeployedObjectMBean, StateManageable {
    String J2EE_TYPE = "J2EEApplication";
}
