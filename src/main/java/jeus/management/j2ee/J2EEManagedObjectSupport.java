package jeus.management.j2ee;

import java.util.Map;

import javax.management.ObjectName;

import jeus.management.JMXManagerException;
import jeus.management.enterprise.support.NotificationBroadcasterSupport;

/**
 * A managed object that needs none of the life cycle hooks: each does nothing, the name gets no
 * extra keys, and the permission name is the parent's followed by this object's name.
 */
public abstract class J2EEManagedObjectSupport extends J2EEManagedObject {
    public J2EEManagedObjectSupport() {
        super();
    }

    public J2EEManagedObjectSupport(ObjectName parent) {
        super(parent);
    }

    public J2EEManagedObjectSupport(NotificationBroadcasterSupport notificationSupport) {
        super(notificationSupport);
    }

    public void refreshMonitoring() {
    }

    protected void setAdditionalNameProperties(Map properties) {
    }

    protected String initPermissionName() throws JMXManagerException {
        return initDefaultPermission();
    }

    protected void preCreation() throws Exception {
    }

    protected void postCreation(boolean registrationDone) throws Exception {
    }

    protected void preDestruction() throws Exception {
    }

    protected void preStart() throws Exception {
    }

    protected void postStart() throws Exception {
    }

    protected void preStop() throws Exception {
    }

    protected void postStop() throws Exception {
    }
}
