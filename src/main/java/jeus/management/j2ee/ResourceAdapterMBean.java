package jeus.management.j2ee;

/**
 * A resource adapter of a connector module, as JSR-77 ResourceAdapter.
 */
public interface ResourceAdapterMBean extends J2EEManagedObjectMBean, StateManageable {
    String J2EE_TYPE = "ResourceAdapter";

    /** the keys of the parents the adapter's name carries */
    String[] parentKeyMap = {"JeusManager", "J2EEServer", "J2EEApplication", "ResourceAdapterModule"};

    /** the object names of the JCA resources the adapter provides */
    String[] getjcaResources();
}
