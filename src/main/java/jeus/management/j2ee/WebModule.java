package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.InstanceAlreadyExistsException;
import javax.management.ObjectName;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.archivist.FileArchive;
import jeus.server.enginecontainer.EngineContainer;
import jeus.servlet.common.WebContainerManager;
import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.servlet.deployment.descriptor.bind.ContextDescriptorJB;
import jeus.servlet.engine.Context;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.AllTargetsType;
import jeus.xml.binding.jeusDD.AppTargetType;
import jeus.xml.binding.jeusDD.DeploymentTargetType;
import jeus.xml.binding.jeusDD.WebComponentType;
import jeus.xml.binding.jeusDD.WebContextGroupType;

/**
 * The MBean of a web module. The module's archive is extracted here; the web container deploys
 * the module's context, which then attaches itself (setContext) and reads its settings here.
 */
public class WebModule extends J2EEModule implements WebModuleMBean {
    /** where a web module's persistence units may be declared */
    private static final String[] PERSISTENCE_XML = {"WEB-INF/classes/META-INF/persistence.xml",
            "META-INF/persistence.xml"};

    private WebComponentType component;
    private final boolean standalone;
    private Context context;
    private final List entityManagerFactories = new ArrayList();

    public static J2EEManagedObject createMBean(String mBeanName, ObjectName parent, Object component,
            boolean standalone) throws InstanceAlreadyExistsException {
        WebModule module = new WebModule(parent, component, standalone);
        return module.createMBean(mBeanName, J2EE_TYPE, parent, WebModuleMBean.parentKeyMap, null);
    }

    public WebModule(ObjectName parent, Object component, boolean standalone) {
        super(parent);
        this.component = (WebComponentType) component;
        this.standalone = standalone;
    }

    /** Called by the module's context when the web container deploys it. */
    public void setContext(Context context) {
        this.context = context;
    }

    /** stopped, the module's servlets answer 503 until it is started again */
    protected void preStop() throws Exception {
        if (context != null) {
            context.execSuspend();
        }
    }

    protected void postStart() throws Exception {
        if (context != null) {
            context.execResume();
        }
    }

    /** Extracts a packed war next to it (its directory without ".war") and opens it. */
    public List extract() throws IOException {
        List opened = new ArrayList();
        opened.add(extractModule(component.getUri(), ".war"));
        return opened;
    }

    /**
     * Deploys the module's context on the container's servlet engine, in the context group (and
     * virtual hosts) the module's or application's target names for this container, else in the
     * engine's first group. The context path is jeus-web-dd.xml's, else the context root (a
     * leading '/' added when it has none), else "/" and the module's name.
     */
    public TargetModuleID deploy(Object deployInfo) throws Exception {
        TargetModuleID id = makeModuleID();
        FileArchive root = getRootArchive();
        InputStream dd = root.getEntry("WEB-INF/jeus-web-dd.xml");
        ContextDescriptor ctx = dd != null ? ContextDescriptorJB.getContextDescriptor(myNameString, dd)
                : new ContextDescriptor();
        ctx.setContextName(myNameString);
        if (ctx.getContextPath() == null) {
            String contextRoot = component.getContextRoot();
            ctx.setContextPath(contextRoot == null ? "/" + myNameString
                    : contextRoot.startsWith("/") ? contextRoot : "/" + contextRoot);
        }
        ctx.setDocBase(root.getArchiveUri());
        WebContainerManager manager = WebContainerManager.ENGINE_CONTROLLER.getManager();
        WebContextGroupType group = webContextGroup(component.getDeploymentTarget());
        if (group == null && appType != null) {
            group = webContextGroup(appType.getDeploymentTarget());
        }
        manager.deployContext(group != null ? group.getName() : (String) manager.getContextGroupNames().get(0),
                group != null ? group.getVirtualHostName() : new ArrayList(), ctx, null,
                // a shared module sees the classes of the container's shared modules (its EJB modules)
                getClassLoader() != null || isIsolatedClassloading ? getClassLoader() : EngineContainer.rootClassLoader, this);
        // deployed, not started: its servlets answer 503 until the module starts
        if (context != null) {
            context.execSuspend();
        }
        return id;
    }

    private static WebContextGroupType webContextGroup(DeploymentTargetType targets) {
        if (targets == null) {
            return null;
        }
        for (Iterator i = targets.getAllTargetsOrTarget().iterator(); i.hasNext();) {
            Object target = i.next();
            if (target instanceof AllTargetsType && ((AllTargetsType) target).getWebContextGroup() != null) {
                return ((AllTargetsType) target).getWebContextGroup();
            }
            if (target instanceof AppTargetType && ((AppTargetType) target).getWebContextGroup() != null
                    && (((AppTargetType) target).getEngineContainerName() == null
                            || ((AppTargetType) target).getEngineContainerName().equals(JeusManagerPropertyValues.containerName))) {
                return ((AppTargetType) target).getWebContextGroup();
            }
        }
        return null;
    }

    /**
     * Makes the entity manager factory of every persistence unit the module declares, through
     * the persistence providers the module's class loader finds.
     */
    public void initPersistenceUnits() throws Exception {
        FileArchive root = getRootArchive();
        if (root == null) {
            return;
        }
        for (int i = 0; i < PERSISTENCE_XML.length; i++) {
            InputStream in = root.getEntry(PERSISTENCE_XML[i]);
            if (in == null) {
                continue;
            }
            NodeList units;
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                units = factory.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "persistence-unit");
            } finally {
                in.close();
            }
            Thread thread = Thread.currentThread();
            ClassLoader previous = thread.getContextClassLoader();
            if (getClassLoader() != null) {
                thread.setContextClassLoader(getClassLoader());
            }
            try {
                for (int j = 0; j < units.getLength(); j++) {
                    String name = ((Element) units.item(j)).getAttribute("name");
                    entityManagerFactories.add(Persistence.createEntityManagerFactory(name));
                }
            } finally {
                thread.setContextClassLoader(previous);
            }
        }
    }

    protected void undeployInternal(long gracefulTimeout) throws Exception {
        for (int i = 0; i < entityManagerFactories.size(); i++) {
            ((EntityManagerFactory) entityManagerFactories.get(i)).close();
        }
        entityManagerFactories.clear();
        FileArchive root = getRootArchive();
        if (root != null) {
            root.close();
        }
        if (context != null) {
            context.getVirtualHost().getContextGroup().undeployContext(context.getContextName());
        }
        context = null;
    }

    /** the directory the module's generated classes (compiled JSPs and the like) go to */
    public File getModuleGenerationDirectory() {
        String base = EngineContainer.container != null && EngineContainer.container.getGeneratedModulesDirHome() != null
                ? EngineContainer.container.getGeneratedModulesDirHome().getArchiveUri()
                : System.getProperty("java.io.tmpdir");
        return new File(base, myNameString);
    }

    /**
     * The security domain the module's policies go to; null, as no domain of its own is set,
     * leaves them in the default application domain.
     */
    public String getDomainName() {
        return null;
    }

    public boolean isIsolatedStandalone() {
        return standalone && isIsolatedClassloading;
    }

    public ModuleTypeSerializable getModuleType() {
        return ModuleTypeSerializable.WAR;
    }

    public boolean isStandaloneDeploy() {
        return standalone;
    }

    public PermissionCollection getDefaultPermissions() {
        return new Permissions();
    }

    public void setComponentType(Object componentType) {
        this.component = (WebComponentType) componentType;
    }

    public Object getComponentType() {
        return component;
    }
}
