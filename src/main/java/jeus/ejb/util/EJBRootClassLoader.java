package jeus.ejb.util;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The root class loader of the EJB modules of one engine container, named after the container
 * (e.g. "node1_default"). The server registers it with its RootClassLoader before it starts,
 * and the container adopts it when it builds its own loaders.
 * Modules deployed as shared (not isolated) add their loaders here by name, so their classes are
 * seen by every application; undeploying them removes them again.
 */
public class EJBRootClassLoader extends JeusRemoteClassLoader {
    /** whether an engine container adopted the loader the server registered */
    private static volatile boolean initialized;

    /** run when shared classes changed, so the web container rebuilds its loaders */
    private static final List webContainerReloaders = new ArrayList();

    private final String containerName;

    private final Map modules = new LinkedHashMap();

    /** the class names the modules are being asked for on the thread */
    private static final ThreadLocal SEARCHING = ThreadLocal.withInitial(HashSet::new);

    public EJBRootClassLoader(URL[] urls, ClassLoader parent, String containerName) {
        super(urls, parent);
        this.containerName = containerName;
    }

    public String getContainerName() {
        return containerName;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setInitialized() {
        initialized = true;
    }

    /** Makes the classes of a shared module visible through this loader. */
    public synchronized void add(String moduleName, ClassLoader moduleLoader) {
        modules.put(moduleName, moduleLoader);
    }

    /** Takes a shared module's classes away again. */
    public synchronized void remove(String moduleName) {
        modules.remove(moduleName);
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        try {
            return super.findClass(name);
        } catch (ClassNotFoundException e) {
            // a module's loader asks this one, its parent, first: a name already searched for on
            // this thread is not searched for again
            Set searching = (Set) SEARCHING.get();
            if (!searching.add(name)) {
                throw e;
            }
            try {
                ClassLoader[] loaders;
                synchronized (this) {
                    loaders = (ClassLoader[]) modules.values().toArray(new ClassLoader[0]);
                }
                for (int i = 0; i < loaders.length; i++) {
                    try {
                        return loaders[i].loadClass(name);
                    } catch (ClassNotFoundException next) {
                    }
                }
                throw e;
            } finally {
                searching.remove(name);
            }
        }
    }

    /** Forgets every module and releases the loader's files; the loader is not used afterwards. */
    public void clear() {
        synchronized (this) {
            modules.clear();
        }
        try {
            close();
        } catch (IOException ignore) {
        }
    }

    public static void addWebContainerReloader(Runnable reloader) {
        synchronized (webContainerReloaders) {
            webContainerReloaders.add(reloader);
        }
    }

    /** Lets the web container reload its applications after shared classes changed. */
    public static void reloadWebContainer() {
        Runnable[] reloaders;
        synchronized (webContainerReloaders) {
            reloaders = (Runnable[]) webContainerReloaders.toArray(new Runnable[0]);
        }
        for (int i = 0; i < reloaders.length; i++)
            reloaders[i].run();
    }
}
