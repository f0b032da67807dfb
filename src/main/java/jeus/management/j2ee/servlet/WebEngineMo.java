/*
 * Registers a web engine as an MBean of type "WebEngine" under its parent and reports the names of
 * the engine's context groups by reading them from the wrapped WebContainerManager.
 */
package jeus.management.j2ee.servlet;

import java.util.Vector;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.management.j2ee.J2EEManagedObject;
import jeus.management.j2ee.J2EEManagedObjectSupport;
import jeus.servlet.common.WebContainerManager;

/**
 * The MBean of the web engine of a server; its context groups register under it.
 */
public class WebEngineMo extends J2EEManagedObjectSupport implements WebEngineMoMBean {
    /**
     * The container manager queried for the context group names.
     */
    private final WebContainerManager target;

    public static J2EEManagedObject createMBean(String engineName, ObjectName parent, WebContainerManager target)
            throws InstanceAlreadyExistsException {
        // Registration uses the single parent key "JeusManager"; a duplicate name raises
        // InstanceAlreadyExistsException.
        return new WebEngineMo(parent, target).createMBean(engineName, J2EE_TYPE, parent, parentKeyMap, null);
    }

    private WebEngineMo(ObjectName parent, WebContainerManager target) {
        super(parent);
        this.target = target;
    }

    public String[] getcontextGroupNames() {
        Vector names = target.getContextGroupNames();
        // A null Vector from the manager becomes an empty array, so callers never get null.
        return names == null ? new String[0] : (String[]) names.toArray(new String[0]);
    }
}
