package jeus.server;

import java.net.URL;
import java.net.URLClassLoader;

/**
 * The class loader that Bootstrapper builds over the server class path. Lookups are parent first,
 * as in any URLClassLoader. It also holds the EJB root class loader of the process, which the
 * engine container adopts when it builds its own.
 */
public class RootClassLoader extends URLClassLoader {
    private ClassLoader ejbRootClassLoader;

    public RootClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    /**
     * Loads through the ordinary URLClassLoader lookup and returns null, not an exception, when
     * no loader on the chain has the class.
     */
    public Class loadClassFromSuper(String name, boolean resolve) {
        try {
            return super.loadClass(name, resolve);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * A later registration replaces the earlier one.
     */
    public synchronized void registerEJBRootClassLoader(ClassLoader loader) {
        ejbRootClassLoader = loader;
    }

    public synchronized ClassLoader getEJBRootClassLoader() {
        return ejbRootClassLoader;
    }

    /**
     * Returns the registered loader, or null, and forgets it.
     */
    public synchronized ClassLoader removeEJBRootClassLoader() {
        ClassLoader loader = ejbRootClassLoader;
        ejbRootClassLoader = null;
        return loader;
    }
}
