package jeus.management.j2ee;

import javax.management.ObjectName;

/**
 * The base of the resource MBeans, registered under their J2EEServer.
 */
public abstract class J2EEResource extends J2EEManagedObjectSupport implements J2EEResourceMBean {
    public J2EEResource() {
        super();
    }

    public J2EEResource(ObjectName parent) {
        super(parent);
    }
}
