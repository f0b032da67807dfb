package jeus.management.j2ee;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.Target;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.xml.bind.JAXBElement;

import jeus.deploy.JeusDeploymentManager;
import jeus.util.JeusProperties;
import jeus.util.VirtualDNS;
import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.security.util.LoginUtil;
import jeus.server.enginecontainer.EngineContainer;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ClientComponentType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.WebComponentType;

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
     * server, extracts the module and deploys it. Connector, EJB and web modules are deployed
     * here (a web module on the container's servlet engine), client modules and an EAR with its
     * modules; the others come in through their own containers.
     */
    public TargetModuleID deploy(ApplicationType appType) throws Exception {
        ModuleType type = JeusDeploymentManager.getModuleType(appType);
        String name = JeusDeploymentManager.getNameFromPath(appType);
        String path = JeusDeploymentManager.getApplicationPath(appType);
        J2EEModule module;
        if (ModuleType.RAR.equals(type)) {
            // a RAR registered by its path without a uri: the archive's name is its uri
            ConnectorComponentType rar = (ConnectorComponentType) component(appType, ConnectorComponentType.class);
            if (rar.getUri() == null) {
                rar.setUri(new File(path).getName());
            }
            module = (J2EEModule) ResourceAdapterModule.createMBean(name, myObjectName, rar, true);
        } else if (ModuleType.WAR.equals(type)) {
            // a standalone war registered by its path: the war is the module, its directory the root
            WebComponentType web = (WebComponentType) component(appType, WebComponentType.class);
            if (web.getUri() == null) {
                web.setUri(new File(path).getName());
                path = new File(path).getParent();
            }
            module = (J2EEModule) WebModule.createMBean(name, myObjectName, web, true);
        } else if (ModuleType.EJB.equals(type)) {
            module = (J2EEModule) EJBModule.createMBean(name, myObjectName,
                    component(appType, EjbComponentType.class), true);
        } else if (ModuleType.CAR.equals(type)) {
            module = (J2EEModule) AppClientModule.createMBean(name, myObjectName,
                    component(appType, ClientComponentType.class), true);
        } else if (ModuleType.EAR.equals(type)) {
            return J2EEApplication.deploy(myObjectName, appType, name, path);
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

    /** the application's path under the container's deployment home, where deploy finds it */
    public String getFTPDestination(ApplicationType application) throws IOException {
        return new File(getAppRootArchive(null).getArchiveUri(), JeusDeploymentManager.getApplicationPath(application)).getPath();
    }

    public String getNodeName() {
        return VirtualDNS.LOCAL_VIRTUALNAME;
    }

    public TargetModuleID[] getRunningModules(ModuleTypeSerializable type) throws Exception {
        return modules(type, Boolean.TRUE);
    }

    public TargetModuleID[] getNonRunningModules(ModuleTypeSerializable type) throws Exception {
        return modules(type, Boolean.FALSE);
    }

    public TargetModuleID[] getAvailableModules(ModuleTypeSerializable type) throws Exception {
        return modules(type, null);
    }

    /** this server's module MBeans of the type: all, or those running (state 1) or not */
    private TargetModuleID[] modules(ModuleTypeSerializable type, Boolean running) throws Exception {
        ModuleType moduleType = type.getModuleType();
        String j2eeType = ModuleType.WAR.equals(moduleType) ? WebModuleMBean.J2EE_TYPE
                : ModuleType.EJB.equals(moduleType) ? EJBModuleMBean.J2EE_TYPE
                : ModuleType.RAR.equals(moduleType) ? ResourceAdapterModuleMBean.J2EE_TYPE
                : ModuleType.EAR.equals(moduleType) ? "J2EEApplication" : "AppClientModule";
        List ids = new ArrayList();
        MBeanServerConnection server = getMEJBUtility();
        LoginUtil.loginCodeSubjectWithRuntimeException();
        try {
            for (Iterator i = server.queryNames(new ObjectName("JEUS:j2eeType=" + j2eeType + ",J2EEServer="
                    + myObjectName.getKeyProperty("name") + ",*"), null).iterator(); i.hasNext();) {
                ObjectName module = (ObjectName) i.next();
                if (running == null || running.booleanValue() == (((Integer) server.getAttribute(module, "state")).intValue() == 1)) {
                    ids.add(new TargetModuleIDImpl(module, getTarget()));
                }
            }
        } finally {
            LoginUtil.logoutWithRuntimeException();
        }
        return (TargetModuleID[]) ids.toArray(new TargetModuleID[ids.size()]);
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

    public String getRealModuleName(String name) {
        File home = new File(JeusProperties.JEUS_APP_HOME);
        String[] candidates = {name, name + ".ear", name + ".jar", name + ".war", name + ".rar"};
        for (int i = 0; i < candidates.length; i++) {
            if (new File(home, candidates[i]).exists()) {
                return candidates[i];
            }
        }
        return null;
    }

    public ModuleTypeSerializable getModuleType(String absolutePath, String moduleName) throws IOException {
        AbstractArchive archive = open(absolutePath != null ? absolutePath : moduleName);
        try {
            return JeusDeploymentManager.getModuleTypeSerializable(archive);
        } finally {
            archive.close();
        }
    }

    public String getModuleDescriptor(String path, String descriptorName) throws IOException {
        AbstractArchive archive = open(path);
        try {
            InputStream in = archive.getEntry(descriptorName);
            if (in == null) {
                return null;
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0;) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            archive.close();
        }
    }

    public void setModuleDescriptor(String path, String descriptorName, String descriptor) throws IOException {
        AbstractArchive archive = open(path);
        try {
            if (!(archive instanceof FileArchive)) {
                throw new IOException("a packed module cannot be written: " + archive.getArchiveUri());
            }
            OutputStream out = archive.addEntry(descriptorName);
            try {
                out.write(descriptor.getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } finally {
            archive.close();
        }
    }

    /** the module at the path (absolute, or in the deployment home): its directory or its archive file */
    private static AbstractArchive open(String path) throws IOException {
        File file = new File(path);
        if (!file.isAbsolute()) {
            file = new File(J2EEModule.getAppRootArchive(null).getArchiveUri(), path);
        }
        return file.isDirectory() ? FileArchiveFactory.openArchiveStatic(file.getPath())
                : JarArchiveFactory.openArchiveStatic(file);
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
