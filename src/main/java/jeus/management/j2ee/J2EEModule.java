package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.security.CodeSource;
import java.security.Permission;
import java.security.PermissionCollection;
import java.security.Permissions;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.ObjectName;

import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchive;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.management.JMXUtility;
import jeus.util.file.FileUtils;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.ClassloadingType;

/**
 * A module deployed in a server (EJB, web, connector or client module), as JSR-77 J2EEModule.
 * The deployer makes the MBean, gives it the application it belongs to, lets it extract its
 * archive and then deploy; undeploy stops it, releases what the deployment holds and
 * unregisters it.
 */
public abstract class J2EEModule extends J2EEManagedObjectSupport implements J2EEModuleMBean {
    /** "permission class ["name" [, "actions"]];" as in a policy file */
    private static final Pattern PERMISSION = Pattern.compile(
            "permission\\s+([\\w.$]+)(?:\\s+\"([^\"]*)\"(?:\\s*,\\s*\"([^\"]*)\")?)?\\s*;");

    /** where the module's archive lies: its own path, or that of its application */
    protected String path;
    protected String appName;
    protected ApplicationType appType;
    protected ClassLoader appClassLoader;
    protected CodeSource codeSource;
    protected boolean isDeployed;
    protected boolean isIsolatedClassloading;
    protected TargetModuleID myModuleID;
    private FileArchive rootArchive;

    public J2EEModule(ObjectName parent) {
        super(parent);
    }

    /** Deploys the extracted module; returns its id on the server's target. */
    public abstract TargetModuleID deploy(Object deployInfo) throws Exception;

    /** Opens the module's archive and builds its class loader; returns the archives it opened. */
    public abstract List extract() throws IOException;

    /**
     * Releases what deploy made.
     *
     * @param gracefulTimeout milliseconds work in progress may take to end: 0 for none, negative
     *            for as long as it takes
     */
    protected abstract void undeployInternal(long gracefulTimeout) throws Exception;

    public abstract ModuleTypeSerializable getModuleType();

    public abstract boolean isStandaloneDeploy();

    /** the permissions every module of this kind gets */
    public abstract PermissionCollection getDefaultPermissions();

    /** the loader of the module's classes */
    public ClassLoader getClassLoader() {
        return appClassLoader;
    }

    /** the module's entry in the application's deployment descriptor */
    public abstract void setComponentType(Object componentType);

    public abstract Object getComponentType();

    /** the permission name of the parent followed by the module's name */
    protected String initPermissionName() {
        return initDefaultPermission();
    }

    /** Gives the module the application it belongs to, where its archive lies and its name. */
    public void setApplication(ApplicationType appType, String appName, String path) {
        this.appType = appType;
        this.appName = appName;
        this.path = path;
        isIsolatedClassloading = appType != null && appType.getClassloading() == ClassloadingType.ISOLATED;
    }

    public void undeploy(boolean forced) throws Exception {
        try {
            try {
                if (getstate() == 1) {
                    stop();
                }
            } finally {
                undeployInternal(forced ? 0 : -1);
            }
        } finally {
            isDeployed = false;
            destroyMBean();
        }
    }

    public TargetModuleID getTargetModuleID() {
        return myModuleID;
    }

    public String getApplicationName() {
        return appName;
    }

    public boolean isFastDeploy() {
        return appType != null && Boolean.TRUE.equals(appType.isFastDeploy());
    }

    public boolean isKeepGenerated() {
        return appType != null && Boolean.TRUE.equals(appType.isKeepGenerated());
    }

    /** the directory of the module's archive, once extracted; the module's code comes from there */
    public void setRootArchive(FileArchive rootArchive) {
        this.rootArchive = rootArchive;
        codeSource = rootArchive == null ? null : new CodeSource(rootArchive.getArchiveUrl(), (Certificate[]) null);
    }

    public FileArchive getRootArchive() {
        return rootArchive;
    }

    /**
     * The directory an application's modules lie in: the given path (relative paths under the
     * container's deployment home, JEUS_HOME/webhome/&lt;container&gt;), or the deployment home
     * itself.
     */
    static FileArchive getAppRootArchive(String path) {
        File home = new File(JeusManagerPropertyValues.getModuleArchive().getArchiveUri(),
                JeusManagerPropertyValues.containerName);
        if (path == null || path.length() == 0) {
            return new FileArchive(home.getPath());
        }
        File dir = new File(path);
        return new FileArchive((dir.isAbsolute() ? dir : new File(home, path)).getPath());
    }

    /**
     * Opens the module's directory under the application root as the root archive; a packed
     * module (uri ending in the extension) is first extracted to the directory of its name
     * without the extension.
     */
    protected FileArchive extractModule(String uri, String extension) throws IOException {
        FileArchive root = extract(getAppRootArchive(path), uri, extension);
        setRootArchive(root);
        return root;
    }

    /** the directory of the archive at uri under appRoot, extracted there first when it is packed */
    static FileArchive extract(FileArchive appRoot, String uri, String extension) throws IOException {
        String home = uri;
        if (!FileUtils.isExploded(appRoot.getArchiveUri(), uri)) {
            home = uri.substring(0, uri.lastIndexOf(extension));
            appRoot.deleteEntry(home);
            ArchiveHelper.extractArchive(appRoot, uri, extension);
        }
        return (FileArchive) appRoot.getEmbeddedArchive(home);
    }

    /** Marks the module deployed and makes its id on its server (the J2EEServer key of its name). */
    protected TargetModuleID makeModuleID() throws Exception {
        ObjectName server = JMXUtility.queryJ2EEServer(mbs, myObjectName.getKeyProperty(J2EEServerMBean.J2EE_TYPE));
        isDeployed = true;
        myModuleID = new TargetModuleIDImpl(myObjectName, new TargetImpl(server));
        return myModuleID;
    }

    /** Makes this module the one the current thread deploys, until popDeploymentContext. */
    protected void pushDeploymentContext() {
        DeploymentContext.push(this);
    }

    protected void popDeploymentContext() {
        DeploymentContext.pop();
    }

    /**
     * Adds the permissions a java-security-permission spec of the descriptor grants, each as
     * {class, name, actions}.
     */
    protected void addDescPermission(String spec, ArrayList permissionsList) {
        if (spec == null) {
            return;
        }
        Matcher m = PERMISSION.matcher(spec);
        while (m.find()) {
            permissionsList.add(new String[] {m.group(1), m.group(2), m.group(3)});
        }
    }

    /**
     * The default permissions of the module with those of the list, whose classes are loaded
     * through the given loader. A permission that cannot be made fails the deployment.
     */
    protected PermissionCollection getPermissions(ArrayList permissionsList, EJBRootClassLoader loader)
            throws IllegalArgumentException {
        Permissions permissions = new Permissions();
        PermissionCollection defaults = getDefaultPermissions();
        if (defaults != null) {
            for (Enumeration e = defaults.elements(); e.hasMoreElements();) {
                permissions.add((Permission) e.nextElement());
            }
        }
        for (int i = 0; i < permissionsList.size(); i++) {
            String[] p = (String[]) permissionsList.get(i);
            try {
                Class cls = Class.forName(p[0], true, loader);
                Permission permission;
                if (p[1] == null) {
                    permission = (Permission) cls.getConstructor().newInstance();
                } else if (p[2] == null) {
                    permission = (Permission) newInstance(cls, new Object[] {p[1]});
                } else {
                    permission = (Permission) newInstance(cls, new Object[] {p[1], p[2]});
                }
                permissions.add(permission);
            } catch (Exception e) {
                throw new IllegalArgumentException("bad permission " + p[0] + " " + p[1], e);
            }
        }
        return permissions;
    }

    /** the constructor with as many String parameters as given; a name-only permission ignores actions */
    private static Object newInstance(Class cls, Object[] args) throws Exception {
        Class[] types = new Class[args.length];
        Arrays.fill(types, String.class);
        Constructor c;
        try {
            c = cls.getConstructor(types);
        } catch (NoSuchMethodException e) {
            if (args.length == 2) {
                return cls.getConstructor(String.class).newInstance(args[0]);
            }
            throw e;
        }
        return c.newInstance(args);
    }
}
