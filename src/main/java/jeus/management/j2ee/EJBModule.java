package jeus.management.j2ee;

import java.io.File;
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
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.io.EjbDeploymentDescriptorFile;
import jeus.deploy.io.runtime.EjbRuntimeDDFile;
import jeus.ejb.EJBDeploymentException;
import jeus.ejb.EJBEngine;
import jeus.ejb.container.AbstractContainer;
import jeus.ejb.container.BMEntityContainer;
import jeus.ejb.container.CMEntityContainer;
import jeus.ejb.container.EntityContainer;
import jeus.ejb.container.RelationManager;
import jeus.ejb.compiler.EntityBeanCompiler;
import jeus.ejb.compiler.SessionBeanCompiler;
import jeus.ejb.container3.MessageDrivenContainer;
import jeus.ejb.container3.SessionContainer;
import jeus.ejb.container3.StatefulSessionContainer;
import jeus.ejb.container3.StatelessSessionContainer;
import jeus.ejb.metadata.BeanInfo;
import jeus.ejb.metadata.EntityBeanInfo;
import jeus.ejb.metadata.MessageDrivenBeanInfo;
import jeus.ejb.schema.EJBSQLGenerator;
import jeus.ejb.schema.ModuleSchema;
import jeus.ejb.metadata.ModuleInfo;
import jeus.ejb.metadata.SessionBeanInfo;
import jeus.security.container.ejb.EJBSecurity;
import jeus.server.enginecontainer.EngineContainer;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.util.JeusRuntimeException;
import jeus.xml.binding.ObjectFactoryHelper;
import jeus.xml.binding.ejbHelper.CMEntityBeanPair;
import jeus.xml.binding.ejbHelper.RelationshipRolePair;
import jeus.xml.binding.j2ee.EjbJarType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.JeusEjbDdType;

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
    /** the containers of the module's beans, in the order they were deployed */
    private final List containers = new ArrayList();
    private boolean standalone;

    // the compile-only module of appcompiler (AppCompiler), which compiles EJB modules' stubs
    private boolean compileOnlyMode;
    private boolean forcedCompile;
    private String deployType;
    private String appModuleName;
    private String moduleUri;
    private final List additionalModuleUris = new ArrayList();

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
        // a path that names the module itself (a standalone jar) has the module in its directory;
        // a standalone jar's component (as a deployment manager describes it) names no uri
        if (path != null && component.getUri() == null) {
            component.setUri(new File(path).getName());
        }
        if (path != null && new File(path).getName().equals(component.getUri())) {
            path = new File(path).getParent();
        }
        List opened = new ArrayList();
        opened.add(extractModule(component.getUri(), ".jar"));
        return opened;
    }

    /**
     * Reads the extracted module (ejb-jar.xml, jeus-ejb-dd.xml and the annotations of its classes)
     * in the module's own class loader, adds its method permissions and accounts to the security
     * domain, and deploys and starts one container per session or entity bean, a session bean's with
     * its MBean under this module, and one per message-driven bean (its endpoint activated on its
     * resource adapter), in the running EJB engine.
     */
    public TargetModuleID deploy(Object deployInfo) throws Exception {
        EJBEngine engine = EJBEngine.getDefaultEngine();
        if (engine == null) {
            throw new EJBDeploymentException("no EJB engine runs in this container to deploy " + myNameString);
        }
        FileArchive root = getRootArchive();
        EjbDeploymentDescriptorFile ejbJarFile = new EjbDeploymentDescriptorFile();
        EjbJarType ejbJar = ejbJarFile.existsDescriptorFile(root) ? (EjbJarType) ejbJarFile.getDeploymentDescriptor(root) : null;
        EjbRuntimeDDFile ejbDDFile = new EjbRuntimeDDFile();
        JeusEjbDdType ejbDD = ejbDDFile.existsDescriptorFile(root) ? (JeusEjbDdType) ejbDDFile.getDeploymentDescriptor(root)
                : ObjectFactoryHelper.getJeusDDObjectFactory().createJeusEjbDdType();
        ejbDD.fillDefault();
        ArchiveArrayClassLoader loader = ArchiveArrayClassLoader.createClassLoader(new AbstractArchive[] {root},
                EngineContainer.rootClassLoader != null ? EngineContainer.rootClassLoader : getClass().getClassLoader(),
                isIsolatedClassloading, myNameString);
        appClassLoader = loader;
        // a shared (not isolated) module's classes are seen by the container's other modules
        if (!isIsolatedClassloading && EngineContainer.rootClassLoader != null) {
            EngineContainer.rootClassLoader.add(myNameString, loader);
        }

        Thread thread = Thread.currentThread();
        ClassLoader previous = thread.getContextClassLoader();
        thread.setContextClassLoader(loader);
        pushDeploymentContext();
        try {
            ModuleInfo moduleInfo = ModuleInfo.create(myNameString, root, loader, ejbJar, ejbDD, null, null);
            EJBSecurity.addEJBPolicy(moduleInfo, null);
            EJBSecurity.addEJBSubjectsToApp(null, myNameString, root.getArchiveUri());
            ModuleSchema schema = new ModuleSchema(loader, myNameString);
            java.util.Map entityPairs = new java.util.HashMap();
            for (BeanInfo beanInfo : moduleInfo.getBeanList()) {
                if (beanInfo instanceof EntityBeanInfo)
                    entityPairs.put(beanInfo.getBeanName(), ((EntityBeanInfo) beanInfo).getBeanPair());
            }
            schema.addRelations(moduleInfo.getRelationPairList(), entityPairs);
            for (BeanInfo beanInfo : moduleInfo.getBeanList()) {
                if (beanInfo instanceof MessageDrivenBeanInfo) {
                    MessageDrivenContainer container = new MessageDrivenContainer((MessageDrivenBeanInfo) beanInfo, loader, null);
                    container.deploy();
                    containers.add(container);
                    container.start();
                    engine.addContainer(container);
                    continue;
                }
                if (beanInfo instanceof EntityBeanInfo) {
                    deployEntity((EntityBeanInfo) beanInfo, schema, loader, engine);
                    continue;
                }
                if (!(beanInfo instanceof SessionBeanInfo)) {
                    throw new EJBDeploymentException("the bean " + beanInfo.getBeanName() + " of " + myNameString
                            + " is no session, entity or message-driven bean; only those are deployed here");
                }
                SessionBeanInfo sessionInfo = (SessionBeanInfo) beanInfo;
                // a session bean's EJB 2.x remote view: its home and object classes made here
                if (sessionInfo.hasRemoteEjbHome() && sessionInfo.getEJBHomeImplClassName() == null) {
                    new SessionBeanCompiler(sessionInfo, loader, root.getFile("")).compile();
                }
                SessionContainer container = sessionInfo.isStateless()
                        ? new StatelessSessionContainer(sessionInfo, loader, null)
                        : new StatefulSessionContainer(sessionInfo, loader, null);
                container.deploy();
                containers.add(container);
                EJB model = (EJB) (sessionInfo.isStateless()
                        ? StatelessSessionBean.createMBean(beanInfo.getBeanName(), myObjectName, container)
                        : StatefulSessionBean.createMBean(beanInfo.getBeanName(), myObjectName, container));
                container.setBeanModel(model);
                container.start();
                engine.addContainer(container);
                // deployed, not started: its beans refuse remote calls until the module starts
                container.suspend();
            }
        } catch (Exception e) {
            undeployInternal(0);
            throw e;
        } finally {
            popDeploymentContext();
            thread.setContextClassLoader(previous);
        }
        return makeModuleID();
    }

    /** stopped, the module's beans refuse remote calls until it is started again */
    protected void preStop() throws Exception {
        for (int i = 0; i < containers.size(); i++) {
            ((AbstractContainer) containers.get(i)).suspend();
        }
    }

    protected void postStart() throws Exception {
        for (int i = 0; i < containers.size(); i++) {
            ((AbstractContainer) containers.get(i)).resume();
        }
    }

    /**
     * Deploys and starts the container of an entity bean: a CMP bean gets the SQL the generator
     * writes from its descriptor first, and a CMEntityContainer; a BMP bean a BMEntityContainer.
     */
    private void deployEntity(EntityBeanInfo beanInfo, ModuleSchema schema, ArchiveArrayClassLoader loader, EJBEngine engine)
            throws Exception {
        EntityContainer container;
        EntityBeanCompiler compiler = new EntityBeanCompiler(beanInfo.getBeanPair(), loader, getRootArchive().getFile(""));
        if (beanInfo.getBeanPair() instanceof CMEntityBeanPair) {
            CMEntityBeanPair pair = (CMEntityBeanPair) beanInfo.getBeanPair();
            EJBSQLGenerator generator = new EJBSQLGenerator(pair, schema);
            generator.getPkeyFieldInfo();
            generator.analyzeDataSchema(myNameString, pair.getCMPVersion() == 2);
            generator.analyzeColumnSharing();
            generator.generateSQLs();
            generator.updateDBInfo();
            if (Boolean.TRUE.equals(pair.getJeusBeanType().isEnableInstantQl())) {
                pair.setEJBDynamicFinder(new jeus.ejb.schema.cmp20.EJBDynamicFinder(pair.getAbstractSchemaName(),
                        jeus.ejb.schema.EJBFinder.columns(generator), pair.getEJBFinderForContainer()));
            }
            if (pair.getCMPVersion() == 2) {
                java.util.Vector roles = generator.bSchema.relations;
                pair.setRelationManager(new RelationManager(
                        (RelationshipRolePair[]) roles.toArray(new RelationshipRolePair[roles.size()]),
                        generator.cmFieldRWs.size()));
            }
            compiler.setRelations(generator.bSchema.relations);
            compiler.compile();
            container = new CMEntityContainer(beanInfo, null, loader, null);
        } else {
            compiler.compile();
            container = new BMEntityContainer(beanInfo, null, loader, null);
        }
        container.deploy();
        containers.add(container);
        container.start();
        engine.addContainer(container);
    }

    /** stops and undeploys the module's containers, within the grace time (0: at once) */
    protected void undeployInternal(long gracefulTimeout) throws Exception {
        EJBEngine engine = EJBEngine.getDefaultEngine();
        for (int i = containers.size() - 1; i >= 0; i--) {
            AbstractContainer container = (AbstractContainer) containers.get(i);
            container.stop();
            container.destroy(gracefulTimeout < 0 ? Long.MAX_VALUE : gracefulTimeout);
            if (engine != null) {
                engine.removeContainer(container);
            }
        }
        containers.clear();
        if (!isIsolatedClassloading && EngineContainer.rootClassLoader != null) {
            EngineContainer.rootClassLoader.remove(myNameString);
        }
        EJBSecurity.removeEJBPolicy(myNameString, null);
        EJBSecurity.removeEJBSubjectsFromApp(null, myNameString);
        if (getRootArchive() != null) {
            getRootArchive().close();
        }
    }

    /** a module only compiled (appcompiler), never deployed */
    public void setCompileOnlyMode(boolean compileOnlyMode) {
        this.compileOnlyMode = compileOnlyMode;
    }

    /** whether compile writes the stubs a module already holds again */
    public void setForcedCompile(boolean forcedCompile) {
        this.forcedCompile = forcedCompile;
    }

    /** "EAR" or "COMPONENT" (a standalone module) */
    public void setDeployType(String deployType) {
        this.deployType = deployType;
    }

    public void setApplicationName(String appName) {
        this.appName = appName;
    }

    public void setApplicationType(jeus.xml.binding.jeusDD.ApplicationType appType) {
        this.appType = appType;
    }

    public void setIsolatedClassloading(boolean isolated) {
        this.isIsolatedClassloading = isolated;
    }

    /** the class loader of the application (an EAR's) the module's classes are loaded under */
    public void setAppClassLoader(ClassLoader loader) {
        this.appClassLoader = loader;
    }

    public ClassLoader getAppClassLoader() {
        return appClassLoader;
    }

    public void setStandAloneModule(boolean standalone) {
        this.standalone = standalone;
    }

    /** the name of the module compiled next in its EAR */
    public void setAppModuleName(String appModuleName) {
        this.appModuleName = appModuleName;
    }

    /** the uri of the module compiled last */
    public String getModuleUri() {
        return moduleUri;
    }

    /** the archives compile made beside the module (its client view), as uris in the home */
    public List getAdditionalModuleUris() {
        return additionalModuleUris;
    }

    /**
     * Compiles the EJB module uri of the home (a jar, extracted to the home's uri_jar and packed
     * back, or a directory) in compile-only mode: writes the stub of every remote business
     * interface of its session beans (RMICompiler with the server RMI's parts) beside the
     * interface and compiles them with the JDK's compiler; with keep-generated the sources stay in
     * the module. The component's ejb-jar and jeus-ejb-dd files, when given, are the module's
     * descriptors; its client view path, when given, gets a jar of the module without its bean
     * classes and descriptors (the interfaces, the stubs and what they use). Gives the beans whose
     * stubs could not be made; unless the compile is forced, a stub the module holds is kept.
     */
    public jeus.ejb.ejbserver.FailedBeanInfo[] compile(EjbComponentType ejbType, FileArchive home, String uri)
            throws Exception {
        if (!compileOnlyMode)
            throw new IllegalStateException("the EJB module " + uri + " is compiled in compile-only mode only");
        moduleUri = uri;
        additionalModuleUris.clear();
        boolean exploded = new File(home.getArchiveUri(), uri).isDirectory();
        FileArchive root;
        if (exploded) {
            root = (FileArchive) home.getEmbeddedArchive(uri);
        } else {
            // extracted to the directory AppCompiler removes afterwards
            String extracted = jeus.util.file.FileUtils.getExtractDirectoryName(uri);
            home.deleteEntry(extracted);
            jeus.deploy.archivist.InputJarArchive jar = home.getEmbeddedJarArchive(uri);
            try {
                jar.extractArchive(home, extracted);
            } finally {
                jar.close();
            }
            root = (FileArchive) home.getEmbeddedArchive(extracted);
        }
        copyDescriptor(ejbType.getEjbJar(), root, "META-INF/ejb-jar.xml");
        copyDescriptor(ejbType.getJeusEjbDd(), root, "META-INF/jeus-ejb-dd.xml");

        EjbDeploymentDescriptorFile ejbJarFile = new EjbDeploymentDescriptorFile();
        EjbJarType ejbJar = ejbJarFile.existsDescriptorFile(root) ? (EjbJarType) ejbJarFile.getDeploymentDescriptor(root) : null;
        EjbRuntimeDDFile ejbDDFile = new EjbRuntimeDDFile();
        JeusEjbDdType ejbDD = ejbDDFile.existsDescriptorFile(root) ? (JeusEjbDdType) ejbDDFile.getDeploymentDescriptor(root)
                : ObjectFactoryHelper.getJeusDDObjectFactory().createJeusEjbDdType();
        ejbDD.fillDefault();
        ClassLoader parent = appClassLoader != null ? appClassLoader
                : EngineContainer.rootClassLoader != null ? EngineContainer.rootClassLoader : getClass().getClassLoader();
        ArchiveArrayClassLoader loader = ArchiveArrayClassLoader.createClassLoader(new AbstractArchive[] {root}, parent,
                isIsolatedClassloading, uri);
        String name = appModuleName != null ? appModuleName : jeus.util.file.FileUtils.getPathWithoutExtension(uri, ".jar");
        List failed = new ArrayList();
        pushDeploymentContext();
        try {
            ModuleInfo moduleInfo = ModuleInfo.create(name, root, loader, ejbJar, ejbDD, null, null);
            jeus.ejb.compiler.RMICompiler compiler =
                    new jeus.ejb.compiler.RMICompiler(new jeus.ejb.compiler.JEUSRMICompilerConstant());
            java.util.Map sources = new java.util.LinkedHashMap(); // stub source file -> bean name
            List beanClasses = new ArrayList();
            for (BeanInfo beanInfo : moduleInfo.getBeanList()) {
                beanClasses.add(beanInfo.getBeanClassFullName());
                if (!(beanInfo instanceof SessionBeanInfo))
                    continue;
                for (Class intf : ((SessionBeanInfo) beanInfo).getRemoteBusinessInterfaces()) {
                    String stubName = jeus.ejb.compiler.RMICompiler.getStubClassName(intf.getName());
                    String path = stubName.replace('.', '/');
                    File source = new File(root.getArchiveUri(), path + ".java");
                    if (sources.containsKey(source) || (!forcedCompile && root.contains(path + ".class")))
                        continue;
                    try {
                        String stub = compiler.writeStub(intf, beanInfo.getBeanClassFullName());
                        source.getParentFile().mkdirs();
                        java.nio.file.Files.write(source.toPath(), stub.getBytes("UTF-8"));
                        sources.put(source, beanInfo.getBeanName());
                    } catch (Exception e) {
                        jeus.ejb.EJBLoggers.logger.log(java.util.logging.Level.SEVERE,
                                "the stub of " + intf.getName() + " of the bean " + beanInfo.getBeanName() + " is not written", e);
                        if (!failed.contains(beanInfo.getBeanName()))
                            failed.add(beanInfo.getBeanName());
                    }
                }
            }
            if (!sources.isEmpty()) {
                try {
                    jeus.ejb.compiler.RMICompiler.compile(new ArrayList(sources.keySet()), root.getArchiveUri()
                            + File.pathSeparator + jeus.util.JeusRootClassLoader.getRootClassPaths(), new File(root.getArchiveUri()));
                } catch (jeus.ejb.compiler.RMICompilerException e) {
                    jeus.ejb.EJBLoggers.logger.log(java.util.logging.Level.SEVERE, e.getMessage());
                    for (Object bean : sources.values()) {
                        if (!failed.contains(bean))
                            failed.add(bean);
                    }
                }
                if (!isKeepGenerated(ejbType)) {
                    for (Object source : sources.keySet())
                        ((File) source).delete();
                }
            }
            String clientView = ejbType.getClientViewPath();
            if (clientView != null)
                writeClientView(home, root, clientView, beanClasses);
            if (!exploded)
                root.jarArchive(home, uri);
        } finally {
            popDeploymentContext();
            loader.clear();
        }
        jeus.ejb.ejbserver.FailedBeanInfo[] result = new jeus.ejb.ejbserver.FailedBeanInfo[failed.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = new jeus.ejb.ejbserver.FailedBeanInfo((String) failed.get(i));
        return result;
    }

    private static boolean isKeepGenerated(EjbComponentType ejbType) {
        return ejbType.isKeepGenerated() != null && ejbType.isKeepGenerated().booleanValue();
    }

    /** copies the descriptor file given for the module (none: null) over its entry */
    private static void copyDescriptor(String file, FileArchive root, String entry) throws IOException {
        if (file == null)
            return;
        java.io.OutputStream out = root.addEntry(entry);
        jeus.util.file.FileUtils.copy(new java.io.FileInputStream(file), out);
    }

    /**
     * Packs the client view: the module's classes but its beans', without descriptors, through
     * the home's work directory of that name, into clientView (relative to the home).
     */
    private void writeClientView(FileArchive home, FileArchive root, String clientView, List beanClasses)
            throws IOException {
        String work = jeus.util.file.FileUtils.makeFriendlyFileName(clientView);
        home.deleteEntry(work);
        FileArchive view = new FileArchive(new File(home.getArchiveUri(), work).getPath());
        for (java.util.Enumeration e = root.entries(); e.hasMoreElements();) {
            String entry = (String) e.nextElement();
            String className = entry.endsWith(".class") ? entry.substring(0, entry.length() - 6).replace('/', '.') : null;
            if (className == null || beanClasses.contains(className) || beanClasses.contains(className.replaceFirst("\\$.*", "")))
                continue;
            java.io.OutputStream out = view.addEntry(entry);
            jeus.util.file.FileUtils.copy(root.getEntry(entry), out);
        }
        File target = new File(clientView).isAbsolute() ? new File(clientView) : new File(home.getArchiveUri(), clientView);
        view.jarArchive(new FileArchive(target.getParent()), target.getName());
        view.delete();
        if (!new File(clientView).isAbsolute())
            additionalModuleUris.add(clientView);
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
