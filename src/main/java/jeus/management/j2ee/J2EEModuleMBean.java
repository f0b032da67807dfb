package jeus.management.j2ee;

/**
 * A deployed module of an application (EJB, web, connector or client module), as JSR-77
 * J2EEModule. The deployer starts a module through its id once it is deployed.
 */
public interface J2EEModuleMBean extends J2EEDeployedObjectMBean, StateManageable {
    /** the keys of the parents a module's name carries */
    String[] parentKeyMap = {"JeusManager", "J2EEServer", "J2EEApplication"};
}
