package jeus.management.j2ee;

import javax.enterprise.deploy.spi.TargetModuleID;

import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * An engine container of a node, as JSR-77 J2EEServer: the node manager starts and stops its
 * engines and brings it down through this interface.
 */
public interface J2EEServerMBean extends J2EEManagedObjectMBean, EventProvider {
    String J2EE_TYPE = "J2EEServer";

    /**
     * Deploys the application on this container; the module it made.
     */
    TargetModuleID deploy(ApplicationType appType) throws Exception;

    void startEngine(String engineName) throws Exception;

    void downEngine(String engineName) throws Exception;

    /** Stops the container and its process. */
    void down();
}
