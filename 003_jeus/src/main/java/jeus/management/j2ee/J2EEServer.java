package jeus.management.j2ee;

import java.io.IOException;
import java.util.Iterator;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.xml.bind.JAXBElement;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetImpl;
import jeus.deploy.archivist.FileArchive;
import jeus.server.enginecontainer.EngineContainer;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;

/**
 * The MBean of an engine container (one per container process), under the node's manager. The
 * node manager starts and stops the container's engines and brings it down through it, the
 * container's resources and modules are registered under it, and it deploys the applications
 * the container boots with.
 */
public class J2EEServer extends J2EEManagedObjectSupport implements J2EEServerMBean {
    private final EngineContainer container;

    public static J2EEManagedObject createMBean(String name, ObjectName parent, Object target)
            throws InstanceAlreadyExistsException {
        return new J2EEServer(parent, (EngineContainer) target).createMBean(name, J2EE_TYPE, parent, null, null);
    }

    private J2EEServer(ObjectName parent, EngineContainer container) {
        super(parent);
        this.container = container;
    }

    /**
     * The directory an application's modules lie in: the given path (relative paths under the
     * container's deployment home), or the deployment home itself.
     */
    public static FileArchive getAppRootArchive(String path) throws IOException {
        return J2EEModule.getAppRootArchive(path);
    }

    /** this server as a deployment target */
    public Target getTarget() {
        return new TargetImpl(myObjectName);
    }

    /**
     * Deploys an application of the container's descriptor: makes the module MBean under this
     * server, extracts the module and deploys it. Connector modules are deployed here; the
     * others come in through their own containers.
     */
    public TargetModuleID deploy(ApplicationType appType) throws Exception {
        ModuleType type = JeusDeploymentManager.getModuleType(appType);
        String name = JeusDeploymentManager.getNameFromPath(appType);
        String path = JeusDeploymentManager.getApplicationPath(appType);
        J2EEModule module;
        if (ModuleType.RAR.equals(type)) {
            module = (J2EEModule) ResourceAdapterModule.createMBean(name, myObjectName,
                    component(appType, ConnectorComponentType.class), true);
        } else {
            throw new Exception("a " + type + " module cannot be deployed by the server itself: " + name);
        }
        try {
            module.setApplication(appType, name, path);
            module.extract();
            return module.deploy(null);
        } catch (Exception e) {
            module.destroyMBean();
            throw e;
        }
    }

    private static Object component(ApplicationType appType, Class type) {
        for (Iterator i = appType.getNameAndPathAndDeploymentType().iterator(); i.hasNext();) {
            Object value = ((JAXBElement) i.next()).getValue();
            if (type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    public void startEngine(String engineName) throws Exception {
        container.startEngine(engineName);
    }

    public void downEngine(String engineName) throws Exception {
        container.downEngine(engineName);
    }

    public void down() {
        container.down();
    }
}
