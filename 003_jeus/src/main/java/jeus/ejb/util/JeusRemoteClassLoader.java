package jeus.ejb.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

/**
 * A class loader over a list of class path entries that can tell its class path as text, for
 * the compilers the server runs (see jeus.util.JeusRootClassLoader).
 */
public class JeusRemoteClassLoader extends URLClassLoader {
    public JeusRemoteClassLoader(URL[] urls, ClassLoader parent) {
        super(urls, parent);
    }

    /** the file paths of this loader's entries, separated by the path separator ("" for none) */
    public String getClassPath() {
        URL[] urls = getURLs();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < urls.length; i++) {
            if (buf.length() > 0)
                buf.append(File.pathSeparator);
            String path = urls[i].getPath();
            if ("file".equals(urls[i].getProtocol())) {
                try {
                    path = new File(urls[i].toURI()).getPath();
                } catch (Exception e) {
                    // keep the URL path
                }
            }
            buf.append(path);
        }
        return buf.toString();
    }
}
