package jeus.servlet.loader;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import jeus.servlet.engine.Context;

/**
 * Makes and destroys the class loaders of the web applications of a web container. An
 * application deployed on its own gets the container's loader as parent; one of an enterprise
 * application gets the application's loader.
 */
public class ClassLoadManager {

    private final ClassLoader parent;

    private final List loaders = new ArrayList();

    public ClassLoadManager(ClassLoader parent, URL jeusHome, String engineName, boolean standalone) {
        // the home, engine name and mode name the container the loaders serve; the loaders
        // themselves only need the parent
        this.parent = parent;
    }

    public ContextLoader createContextLoader(URL docBase, Context context) {
        return createContextLoader(docBase, context, parent);
    }

    public ContextLoader createContextLoader(URL docBase, Context context, ClassLoader parentLoader) {
        ContextLoader loader = new ContextLoader(docBase, context, parentLoader == null ? parent : parentLoader);
        synchronized (loaders) {
            loaders.add(loader);
        }
        return loader;
    }

    /** Destroys the servlets of the loader and closes it. */
    public void destroyContextLoader(ContextLoader loader) {
        if (loader == null) {
            return;
        }
        synchronized (loaders) {
            loaders.remove(loader);
        }
        loader.destroy();
    }
}
