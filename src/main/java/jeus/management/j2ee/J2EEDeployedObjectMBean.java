package jeus.management.j2ee;

/**
 * A deployed application or module, as JSR-77 J2EEDeployedObject.
 */
public interface J2EEDeployedObjectMBean extends J2EEManagedObjectMBean {
    /**
     * Stops the object if it runs, releases what its deployment holds and unregisters it.
     *
     * @param forced true to release at once, without waiting for work in progress
     */
    void undeploy(boolean forced) throws Exception;
}
