package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.io.runtime.ClientRuntimeDDFile;
import jeus.xml.binding.jeusDD.ClientComponentType;

/**
 * The MBean of an application client module (a client jar): the server keeps it extracted, with
 * its jeus-client-dd.xml read, for the clients that run it.
 */
public class AppClientModule extends J2EEModule implements AppClientModuleMBean {
    private ClientComponentType component;
    private final boolean standalone;

    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object component,
            boolean standalone) throws InstanceAlreadyExistsException {
        return new AppClientModule(parent, component, standalone).createMBean(mBeanName, J2EE_TYPE, parent, parentKeyMap, null);
    }

    public AppClientModule(ObjectName parent, Object component, boolean standalone) {
        super(parent);
        this.component = (ClientComponentType) component;
        this.standalone = standalone;
    }

    /** Extracts a packed jar next to it (its directory without ".jar") and opens it. */
    public List extract() throws IOException {
        // a standalone client jar registered by its path: the jar is the module, its directory the root
        if (path != null && component.getUri() == null) {
            component.setUri(new File(path).getName());
            path = new File(path).getParent();
        }
        List opened = new ArrayList();
        opened.add(extractModule(component.getUri(), ".jar"));
        return opened;
    }

    /** Reads the module's jeus-client-dd.xml, when it has one. */
    public TargetModuleID deploy(Object deployInfo) throws Exception {
        FileArchive root = getRootArchive();
        ClientRuntimeDDFile dd = new ClientRuntimeDDFile();
        if (dd.existsDescriptorFile(root)) {
            dd.getDeploymentDescriptor(root);
        }
        return makeModuleID();
    }

    protected void undeployInternal(long gracefulTimeout) throws Exception {
        if (getRootArchive() != null) {
            getRootArchive().close();
        }
    }

    public ModuleTypeSerializable getModuleType() {
        return ModuleTypeSerializable.CAR;
    }

    public boolean isStandaloneDeploy() {
        return standalone;
    }

    public PermissionCollection getDefaultPermissions() {
        return new Permissions();
    }

    public void setComponentType(Object componentType) {
        this.component = (ClientComponentType) componentType;
    }

    public Object getComponentType() {
        return component;
    }
}
