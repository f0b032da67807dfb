package jeus.servlet.loader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import jeus.management.j2ee.servlet.ServletInfo;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.util.URLResolver;

/**
 * The class loader of one web application: WEB-INF/classes, the jars of WEB-INF/lib and the class
 * paths the context descriptor adds. It also keeps the application's servlets and JSPs by name.
 * Loading asks the parent first. {@link #modified} tells whether a class or jar changed since the
 * loader was made, for contexts that reload.
 */
public class ContextLoader extends URLClassLoader {

    private final Context context;

    private final ClassLoader parentLoader;

    private final Hashtable servlets = new Hashtable();

    /** the newest modification time of the class path when the loader was made */
    private final long loadedStamp;

    public ContextLoader(URL docBase, Context context, ClassLoader parent) {
        super(classPathOf(docBase, context), parent);
        this.context = context;
        this.parentLoader = parent;
        this.loadedStamp = newestStamp();
    }

    private static URL[] classPathOf(URL docBase, Context context) {
        List urls = new ArrayList();
        File base = toFile(docBase);
        if (base != null) {
            File webInf = new File(base, "WEB-INF");
            File classes = new File(webInf, "classes");
            try {
                urls.add(dirURL(classes));
                File[] jars = new File(webInf, "lib").listFiles();
                if (jars != null) {
                    java.util.Arrays.sort(jars);
                    for (int i = 0; i < jars.length; i++) {
                        String name = jars[i].getName().toLowerCase();
                        if (jars[i].isFile() && (name.endsWith(".jar") || name.endsWith(".zip"))) {
                            urls.add(jars[i].toURI().toURL());
                        }
                    }
                }
            } catch (MalformedURLException e) {
                // a file path always makes a URL
            }
        }
        Vector added = context == null ? null : context.getAddedClassPath();
        if (added != null) {
            for (int i = 0; i < added.size(); i++) {
                String path = (String) added.get(i);
                try {
                    File f = new File(path);
                    urls.add(f.isDirectory() ? dirURL(f) : URLResolver.resolve(path));
                } catch (MalformedURLException e) {
                    // an entry that is no path or URL is left out
                }
            }
        }
        return (URL[]) urls.toArray(new URL[urls.size()]);
    }

    private static URL dirURL(File dir) throws MalformedURLException {
        String s = dir.getAbsoluteFile().toURI().toString();
        return new URL(s.endsWith("/") ? s : s + "/");
    }

    static File toFile(URL url) {
        if (url == null || !"file".equalsIgnoreCase(url.getProtocol())) {
            return null;
        }
        try {
            return new File(URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            return new File(url.getFile());
        }
    }

    public Context getContext() {
        return context;
    }

    public ClassLoader getParentClassLoader() {
        return parentLoader;
    }

    /** Adds a class path entry; one already there is not added twice. */
    public void addClassPath(URL url) {
        URL[] current = getURLs();
        for (int i = 0; i < current.length; i++) {
            if (current[i].equals(url)) {
                return;
            }
        }
        addURL(url);
    }

    /** the file paths of the class path, joined by the path separator (for compilers) */
    public String getClassPath() {
        StringBuffer sb = new StringBuffer();
        URL[] urls = getURLs();
        for (int i = 0; i < urls.length; i++) {
            File f = toFile(urls[i]);
            if (f == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(File.pathSeparator);
            }
            sb.append(f.getPath());
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------
    // servlets of the application
    // ------------------------------------------------------------------

    /** Makes (or remakes) the servlet of this name; its class is loaded on first use. */
    public ServletWrapper createServlet(String servletName, String servletClass, Hashtable params,
            ServletManager manager, String runAs) {
        ServletReloader reloader = new ServletReloader(context, servletName, servletClass, params);
        ServletWrapper wrapper = new ServletWrapper(servletName, manager, reloader, runAs);
        ServletWrapper old = (ServletWrapper) servlets.put(servletName, wrapper);
        if (old != null) {
            old.destroyServlet();
            old.destroyMBean();
        }
        return wrapper;
    }

    /**
     * The JSP servlet of this name, made on first call. The page is compiled when it is first
     * served and again when its source is newer than its class.
     *
     * @param samename true when the JSP is named by its own URI (a request for the page) rather
     *            than by a servlet declaration; a page named by its URI is looked up under the
     *            URI as well
     * @throws FileNotFoundException when the page does not exist and no JSP resource provider
     *             serves the context
     */
    public synchronized JspServletWrapper createJsp(String jspName, String jspUri, Hashtable params,
            ServletManager manager, boolean samename) throws FileNotFoundException {
        Object existing = servlets.get(jspName);
        if (existing == null && samename) {
            existing = servlets.get(jspUri);
        }
        if (existing instanceof JspServletWrapper) {
            return (JspServletWrapper) existing;
        }
        JspReloader reloader;
        if (context.getJspResourceProvider() != null) {
            reloader = new JspResourceJspReloader(context, jspName, jspUri, params);
        } else {
            String realPath = context.getRealPath(jspUri);
            if (realPath == null || !new File(realPath).isFile()) {
                throw new FileNotFoundException(jspUri);
            }
            reloader = new JspReloader(context, jspName, jspUri, params);
        }
        JspServletWrapper wrapper = new JspServletWrapper(jspName, manager, reloader);
        reloader.setJspServletWrapper(wrapper);
        servlets.put(jspName, wrapper);
        return wrapper;
    }

    public ServletWrapper getServlet(String name) {
        return name == null ? null : (ServletWrapper) servlets.get(name);
    }

    public Enumeration getServlets() {
        return new Vector(servlets.values()).elements();
    }

    /** Forgets the servlet and destroys its instances. */
    public ServletWrapper removeServlet(String name) {
        ServletWrapper wrapper = name == null ? null : (ServletWrapper) servlets.remove(name);
        if (wrapper != null) {
            wrapper.destroyServlet();
        }
        return wrapper;
    }

    /** the management view of every servlet */
    public ServletInfo[] getAllServletInfo() {
        List infos = new ArrayList();
        for (Iterator it = new ArrayList(servlets.values()).iterator(); it.hasNext();) {
            infos.add(((ServletWrapper) it.next()).getServletInfo());
        }
        return (ServletInfo[]) infos.toArray(new ServletInfo[infos.size()]);
    }

    /** Every servlet answers 503 until resumed. */
    public boolean suspendServlets() {
        for (Iterator it = new ArrayList(servlets.values()).iterator(); it.hasNext();) {
            ((ServletWrapper) it.next()).suspend();
        }
        return true;
    }

    public boolean resumeServlets() {
        for (Iterator it = new ArrayList(servlets.values()).iterator(); it.hasNext();) {
            ((ServletWrapper) it.next()).resume();
        }
        return true;
    }

    // ------------------------------------------------------------------
    // reloading
    // ------------------------------------------------------------------

    /** whether the context reloads when its classes change */
    public boolean isReloadable() {
        return context != null && context.getContextDescriptor() != null
                && context.getContextDescriptor().isAutoReload();
    }

    /** whether the change check is made when a request comes (rather than periodically) */
    public boolean isCheckOnDemand() {
        return context != null && context.getContextDescriptor() != null
                && context.getContextDescriptor().isCheckOnDemand();
    }

    /** whether a class file or jar of the class path changed since the loader was made */
    public boolean modified() {
        return newestStamp() > loadedStamp;
    }

    private long newestStamp() {
        long newest = 0;
        URL[] urls = getURLs();
        for (int i = 0; i < urls.length; i++) {
            File f = toFile(urls[i]);
            if (f != null) {
                newest = Math.max(newest, newest(f));
            }
        }
        return newest;
    }

    private static long newest(File f) {
        if (!f.isDirectory()) {
            return f.lastModified();
        }
        long newest = f.lastModified();
        File[] children = f.listFiles();
        if (children != null) {
            for (int i = 0; i < children.length; i++) {
                newest = Math.max(newest, newest(children[i]));
            }
        }
        return newest;
    }

    /** Destroys the servlets and closes the class path. */
    public void destroy() {
        for (Iterator it = new ArrayList(servlets.values()).iterator(); it.hasNext();) {
            ((ServletWrapper) it.next()).destroyServlet();
        }
        servlets.clear();
        try {
            close();
        } catch (java.io.IOException e) {
            // the jars are released as far as they can be
        }
    }

    public String toString() {
        return "ContextLoader[" + (context == null ? "" : context.getContextName()) + "]";
    }
}
