package jeus.management.j2ee;

import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.resource.ResourceException;

import jeus.xml.binding.connectorHelper.ConnectorPair;

/**
 * The resource adapter of a connector module. Deploying it deploys its JCA resource (the
 * connection definitions of the module); undeploying it undeploys that resource and unregisters
 * the adapter.
 */
public class ResourceAdapter extends J2EEManagedObjectSupport implements ResourceAdapterMBean {
    private final javax.resource.spi.ResourceAdapter ra;
    private final String moduleName;
    private final ConnectorPair desc;
    private final String appName;
    private final ClassLoader loader;
    private final boolean standalone;
    private JCAResource jcaResource;

    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent,
            javax.resource.spi.ResourceAdapter ra, String moduleName, ConnectorPair desc, String appName,
            ClassLoader loader, boolean standalone) throws InstanceAlreadyExistsException {
        ResourceAdapter adapter = new ResourceAdapter(parent, ra, moduleName, desc, appName, loader, standalone);
        return adapter.createMBean(mBeanName, J2EE_TYPE, parent, parentKeyMap, null);
    }

    private ResourceAdapter(ObjectName parent, javax.resource.spi.ResourceAdapter ra, String moduleName,
            ConnectorPair desc, String appName, ClassLoader loader, boolean standalone) {
        super(parent);
        this.ra = ra;
        this.moduleName = moduleName;
        this.desc = desc;
        this.appName = appName;
        this.loader = loader;
        this.standalone = standalone;
    }

    /** the JCA resource the adapter deployed, or null before deploy and after undeploy */
    public JCAResource getjcaResource() {
        return jcaResource;
    }

    /** Makes the JCA resource of the module under this adapter and deploys its connection factories. */
    public void deploy() throws ResourceException {
        jcaResource = (JCAResource) JCAResource.createMBean(moduleName, myObjectName, ra, desc, appName, loader,
                standalone);
        try {
            jcaResource.deploy();
        } catch (ResourceException e) {
            // the factories deployed before the failing one are undeployed with the resource
            try {
                jcaResource.undeploy();
            } catch (ResourceException ignored) {
            }
            jcaResource = null;
            throw e;
        }
    }

    public void undeploy() throws ResourceException {
        try {
            if (jcaResource != null) {
                jcaResource.undeploy();
                jcaResource = null;
            }
        } finally {
            destroyMBean();
        }
    }

    public String[] getjcaResources() {
        JCAResource resource = jcaResource;
        return resource == null ? new String[0] : new String[] {resource.getobjectName()};
    }
}
