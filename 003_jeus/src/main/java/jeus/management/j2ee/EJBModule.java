package jeus.management.j2ee;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.Policy;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;

import jeus.deploy.ModuleTypeSerializable;
import jeus.util.JeusRuntimeException;
import jeus.xml.binding.jeusDD.EjbComponentType;

/**
 * The MBean of an EJB module. The module's jar is extracted here; the EJB engine, while the
 * module is its deployment context, reads the module (ModuleInfo) and makes its bean MBeans
 * under it.
 */
public class EJBModule extends J2EEModule implements EJBModuleMBean {
    private static final PermissionCollection defaultPermissions;

    static {
        try {
            defaultPermissions = Policy.getPolicy()
                    .getPermissions(new CodeSource(new URL("file:/jeus/ejb/"), (Certificate[]) null));
        } catch (MalformedURLException e) {
            throw new JeusRuntimeException(e);
        }
    }

    private EjbComponentType component;
    private boolean standalone;

    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object component,
            boolean standalone) throws InstanceAlreadyExistsException {
        EJBModule module = new EJBModule(parent, component);
        module.standalone = standalone;
        return module.createMBean(mBeanName, J2EE_TYPE, parent, parentKeyMap, null);
    }

    public EJBModule(ObjectName parent, Object component) {
        super(parent);
        this.component = (EjbComponentType) component;
    }

    /** Extracts a packed jar next to it (its directory without ".jar") and opens it. */
    public List extract() throws IOException {
        List opened = new ArrayList();
        opened.add(extractModule(component.getUri(), ".jar"));
        return opened;
    }

    public TargetModuleID deploy(Object deployInfo) throws Exception {
        return makeModuleID();
    }

    protected void undeployInternal(long gracefulTimeout) throws Exception {
        if (getRootArchive() != null) {
            getRootArchive().close();
        }
    }

    public ModuleTypeSerializable getModuleType() {
        return ModuleTypeSerializable.EJB;
    }

    public boolean isStandaloneDeploy() {
        return standalone;
    }

    public PermissionCollection getDefaultPermissions() {
        return defaultPermissions;
    }

    public void setComponentType(Object componentType) {
        this.component = (EjbComponentType) componentType;
    }

    public Object getComponentType() {
        return component;
    }
}
