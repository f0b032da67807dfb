package jeus.management.j2ee;

/**
 * A deployed module of an application (EJB, web, connector or client module), as JSR-77
 * J2EEModule.
 */
public interface J2EEModuleMBean extends J2EEManagedObjectMBean {
}
