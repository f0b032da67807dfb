package jeus.xml.util;

import java.net.URL;

/**
 * A directory on the class path ("jeus/xml/binding/resource") resources are read from.
 */
public class ClasspathLocation {

    private final String path;

    public ClasspathLocation(String path) {
        this.path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    /**
     * The resource of that name in this directory, through the thread's context class loader or
     * else the loader of this class; null when there is none.
     */
    public URL getResource(String name) {
        String resource = path + "/" + name;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        URL url = (loader == null) ? null : loader.getResource(resource);
        if (url == null)
            url = ClasspathLocation.class.getClassLoader().getResource(resource);
        return url;
    }
}
