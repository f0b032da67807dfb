package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import javax.enterprise.deploy.shared.ModuleType;
import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.ObjectName;
import javax.xml.bind.JAXBElement;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.server.enginecontainer.EngineContainer;
import jeus.service.archive.ArchiveArrayClassLoader;
import jeus.util.file.FileUtils;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ClientComponentType;
import jeus.xml.binding.jeusDD.ConnectorComponentType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.WebComponentType;

/**
 * An application (EAR) deployed on a server, as the MBean of its modules, and the class path its
 * modules share. Class path maps are keyed by the absolute path of the archive and hold the
 * opened archive.
 */
public class J2EEApplication extends J2EEManagedObjectSupport implements J2EEApplicationMBean {
    /** the kinds of modules in the order they deploy */
    private static final Class[] MODULE_ORDER = {ConnectorComponentType.class, EjbComponentType.class, WebComponentType.class,
            ClientComponentType.class};

    /** the deployed modules, in the order they were deployed */
    private final List modules = new ArrayList();

    /** the archives of the EAR's libraries */
    private final List libraries = new ArrayList();

    private J2EEApplication(ObjectName parent) {
        super(parent);
    }

    /**
     * Deploys the EAR at path on the server: extracts it beside itself, puts its libraries on a
     * loader its modules share (the container's, as a shared module's) and deploys under this
     * application the modules its descriptor names, else those of its META-INF/application.xml:
     * connectors, then EJB jars, then wars, then client jars.
     */
    public static TargetModuleID deploy(ObjectName server, ApplicationType appType, String name, String path)
            throws Exception {
        J2EEApplication app = (J2EEApplication) new J2EEApplication(server).createMBean(name, J2EE_TYPE, server,
                new String[] {"JeusManager", "J2EEServer"}, null);
        try {
            FileArchive ear = J2EEModule.extract(J2EEModule.getAppRootArchive(new File(path).getParent()),
                    new File(path).getName(), ".ear");
            Map classpath = new LinkedHashMap();
            try {
                putAppLibraries(ear, classpath);
            } finally {
                app.libraries.addAll(classpath.values());
            }
            if (EngineContainer.rootClassLoader != null)
                EngineContainer.rootClassLoader.add(name, ArchiveArrayClassLoader.createClassLoader((AbstractArchive[])
                        app.libraries.toArray(new AbstractArchive[0]), EngineContainer.rootClassLoader, false, name));
            List components = appType.getNameAndPathAndDeploymentType();
            if (!hasModule(components))
                components = JeusDeploymentManager.fillApplicationDDFromModuleType(ModuleType.EAR, ear.getArchiveUri(),
                        JeusDeploymentManager.getApplicationInfo(ear), null).getNameAndPathAndDeploymentType();
            for (int k = 0; k < MODULE_ORDER.length; k++) {
                for (Iterator i = components.iterator(); i.hasNext();) {
                    Object c = ((JAXBElement) i.next()).getValue();
                    if (MODULE_ORDER[k].isInstance(c))
                        app.deployModule(c, appType, ear);
                }
            }
        } catch (Exception e) {
            app.undeploy(true);
            throw e;
        }
        return new TargetModuleIDImpl(app.myObjectName, new TargetImpl(server));
    }

    private static boolean hasModule(List components) {
        for (Iterator i = components.iterator(); i.hasNext();) {
            Object c = ((JAXBElement) i.next()).getValue();
            for (int k = 0; k < MODULE_ORDER.length; k++) {
                if (MODULE_ORDER[k].isInstance(c))
                    return true;
            }
        }
        return false;
    }

    /** Deploys a module of the EAR, named after its uri without the extension, under this application. */
    private void deployModule(Object component, ApplicationType appType, FileArchive ear) throws Exception {
        String uri = component instanceof ConnectorComponentType ? ((ConnectorComponentType) component).getUri()
                : component instanceof EjbComponentType ? ((EjbComponentType) component).getUri()
                : component instanceof WebComponentType ? ((WebComponentType) component).getUri()
                : ((ClientComponentType) component).getUri();
        String name = FileUtils.getFileNameWithoutExtension(uri);
        J2EEModule module = (J2EEModule) (component instanceof ConnectorComponentType
                ? ResourceAdapterModule.createMBean(name, myObjectName, component, false)
                : component instanceof EjbComponentType ? EJBModule.createMBean(name, myObjectName, component, false)
                : component instanceof WebComponentType ? WebModule.createMBean(name, myObjectName, component, false)
                : AppClientModule.createMBean(name, myObjectName, component, false));
        try {
            module.setApplication(appType, myNameString, ear.getArchiveUri());
            module.extract();
            module.deploy(null);
        } catch (Exception e) {
            module.destroyMBean();
            throw e;
        }
        modules.add(module);
    }

    /** starts the modules */
    protected void postStart() throws Exception {
        for (int i = 0; i < modules.size(); i++)
            ((J2EEModule) modules.get(i)).start();
    }

    /** Stops the application if it runs, undeploys its modules (the last first) and unregisters it. */
    public void undeploy(boolean forced) throws Exception {
        try {
            try {
                if (getstate() == 1)
                    stop();
            } finally {
                for (int i = modules.size() - 1; i >= 0; i--)
                    ((J2EEModule) modules.remove(i)).undeploy(forced);
            }
        } finally {
            if (EngineContainer.rootClassLoader != null)
                EngineContainer.rootClassLoader.remove(myNameString);
            for (int i = 0; i < libraries.size(); i++)
                ((AbstractArchive) libraries.get(i)).close();
            destroyMBean();
        }
    }

    /** the library directories of an EAR: lib (Java EE 5) and APP-INF/lib, with APP-INF/classes */
    private static final String[] LIBRARY_DIRECTORIES = {"lib", "APP-INF" + File.separator + "lib"};

    private static final String CLASSES_DIRECTORY = "APP-INF" + File.separator + "classes";

    /** Puts the EAR's libraries (APP-INF/classes, then the jars of its library directories). */
    public static void putAppLibraries(FileArchive earArchive, Map classpathMap) throws IOException {
        File classes = new File(earArchive.getArchiveUri(), CLASSES_DIRECTORY);
        if (classes.isDirectory() && !classpathMap.containsKey(classes.getAbsolutePath()))
            classpathMap.put(classes.getAbsolutePath(), new FileArchive(classes.getAbsolutePath()));
        for (String directory : LIBRARY_DIRECTORIES) {
            File[] jars = new File(earArchive.getArchiveUri(), directory).listFiles();
            if (jars == null)
                continue;
            java.util.Arrays.sort(jars);
            for (File jar : jars) {
                if (jar.isFile() && jar.getName().endsWith(".jar"))
                    putArchive(jar, classpathMap);
            }
        }
    }

    /**
     * Puts the archives that the Class-Path of the module's manifest names, relative to the
     * module in the EAR; names of no file in the EAR are skipped.
     */
    public static void getClasspathArchives(AbstractArchive moduleArchive, FileArchive earArchive, Map classpathMap)
            throws IOException {
        Manifest manifest = moduleArchive.getManifest();
        if (manifest == null)
            return;
        String classPath = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        if (classPath == null)
            return;
        File base = new File(moduleArchive.getArchiveUri()).getParentFile();
        for (StringTokenizer st = new StringTokenizer(classPath); st.hasMoreTokens();) {
            File entry = new File(base, st.nextToken()).getCanonicalFile();
            if (!(entry.getPath() + File.separator).startsWith(new File(earArchive.getArchiveUri()).getCanonicalPath() + File.separator) || !entry.exists())
                continue;
            if (entry.isDirectory()) {
                if (!classpathMap.containsKey(entry.getPath()))
                    classpathMap.put(entry.getPath(), new FileArchive(entry.getPath()));
            } else {
                putArchive(entry, classpathMap);
            }
        }
    }

    private static void putArchive(File jar, Map classpathMap) throws IOException {
        String key = jar.getAbsolutePath();
        if (!classpathMap.containsKey(key))
            classpathMap.put(key, JarArchiveFactory.openArchiveStatic(jar));
    }
}
