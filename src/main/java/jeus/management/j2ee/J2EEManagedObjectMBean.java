package jeus.management.j2ee;

import java.util.List;

import javax.management.ObjectName;

/**
 * The management interface every JSR-77 managed object of the server offers.
 */
public interface J2EEManagedObjectMBean {
    /** the canonical object name */
    String getobjectName();

    boolean isstateManageable();

    boolean isstatisticsProvider();

    boolean iseventProvider();

    /** the resource name the object's permissions are made for, e.g. "jeus.server.node1" */
    String getPermissionName();

    String getJ2EEType();

    String getJeusType();

    /** the troubles of this object and of all its children */
    List getTroubles();

    /** the troubles of this object only */
    List getOwnTroubles();

    void addChild(ObjectName child);

    void removeChild(ObjectName child);
}
