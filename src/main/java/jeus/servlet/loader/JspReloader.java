package jeus.servlet.loader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.jsp.JspProperty;
import jeus.servlet.jsp.JspServletWrapper;

/**
 * Hands out the servlet of a JSP page. The page is translated and compiled (by the context's JSP
 * engine) when it has no class yet or its source is newer than its class; the class is then
 * loaded by a fresh loader, so a changed page replaces the old servlet. Generated sources go to
 * the context's JSP work directory and classes to its compile output directory, under the
 * package of the page's directory.
 */
public class JspReloader extends ServletReloader {

    protected final String jspUri;

    private final String packageName;

    private final String classOnlyName;

    private JspServletWrapper wrapper;

    private Class loadedClass;

    private long loadedStamp = -1;

    public JspReloader(Context context, String jspName, String jspUri, Hashtable params) {
        super(context, jspName, generateClassName(context, jspUri, JspServletWrapper.FILENAME_IGNORECASE), params);
        this.jspUri = jspUri;
        int dot = className.lastIndexOf('.');
        this.packageName = dot < 0 ? "" : className.substring(0, dot);
        this.classOnlyName = className.substring(dot + 1);
    }

    /**
     * The servlet class name of a page: the package prefix, then the directories of the URI, then
     * the file name, each made a Java identifier. "/a/b-c/index.jsp" gives
     * "jeus_jspwork.a.b_002dc._index_jsp" (with the default prefix; "_jspwork" when the prefix
     * is switched off, so a page always has a package).
     *
     * @param ignoreCase whether the URI is taken in lower case (file systems that ignore case)
     */
    public static String generateClassName(Context context, String jspUri, boolean ignoreCase) {
        String uri = jspUri.replace('\\', '/');
        if (ignoreCase) {
            uri = uri.toLowerCase();
        }
        StringBuffer sb = new StringBuffer();
        sb.append(JspServletWrapper.PKGNAME_PREFIX != null ? JspServletWrapper.PKGNAME_PREFIX : "_jspwork");
        String[] parts = uri.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            if (parts[i].length() > 0) {
                sb.append('.').append(mangle(parts[i]));
            }
        }
        sb.append("._").append(mangle(parts[parts.length - 1]));
        return sb.toString();
    }

    /** a Java identifier for a name: other characters become "_" and their hex code ("." gives "_") */
    private static String mangle(String name) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '.') {
                sb.append('_');
            } else if (Character.isJavaIdentifierPart(c) && c != '$') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append('_');
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        if (sb.length() == 0 || !Character.isJavaIdentifierStart(sb.charAt(0))) {
            sb.insert(0, '_');
        }
        return sb.toString();
    }

    void setJspServletWrapper(JspServletWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public JspServletWrapper getJspServlerWrapper() {
        return wrapper;
    }

    public String getJspUri() {
        return jspUri;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassOnlyName() {
        return classOnlyName;
    }

    private String jspDir(String key) {
        Hashtable conf = context.getJSPConfig();
        String dir = conf == null ? null : (String) conf.get(key);
        if (dir == null) {
            dir = context.getDocBase() + File.separator + "WEB-INF" + File.separator + "classes";
        }
        return dir;
    }

    /** the generated source of the page */
    public String getJavaFileName() {
        return new File(jspDir("JspWorkDir"), className.replace('.', File.separatorChar) + ".java").getPath();
    }

    /** the compiled class of the page */
    public String getClassFileName() {
        return new File(jspDir("CompileOutputDir"), className.replace('.', File.separatorChar) + ".class").getPath();
    }

    /** the jsp-property-group settings that apply to the page, or null */
    public JspProperty getJspProperty() {
        ServletManager manager = context.getServletManager();
        if (manager == null || manager.getJspConfig() == null) {
            return null;
        }
        return manager.getJspConfig().getJspPropertyMapper().getJspProperty(jspUri, getJspFile().getPath());
    }

    /** the page's source file */
    protected File getJspFile() {
        String real = context.getRealPath(jspUri);
        return new File(real == null ? jspUri : real);
    }

    /** whether the page must be compiled: no class yet, or the source is newer */
    protected boolean isOutDated() {
        File classFile = new File(getClassFileName());
        return !classFile.exists() || getJspFile().lastModified() > classFile.lastModified();
    }

    /** Compiles the page when it is out of date, without loading it. */
    public synchronized void batchCompile() throws ServletException {
        if (isOutDated()) {
            compile();
        }
    }

    protected void compile() throws ServletException {
        ServletManager manager = context.getServletManager();
        if (manager == null || manager.getJspEngine() == null) {
            throw new ServletException("no JSP engine serves " + jspUri);
        }
        try {
            manager.getJspEngine().parseAndCompile(this);
        } catch (ServletException e) {
            throw e;
        } catch (Exception e) {
            throw new ServletException("failed to compile " + jspUri, e);
        }
    }

    /** The servlet of the current page, compiled and loaded again when the page changed. */
    public Servlet getServlet() throws ServletException {
        synchronized (this) {
            if (loadedClass == null || isOutDated()) {
                if (isOutDated()) {
                    compile();
                }
                long stamp = new File(getClassFileName()).lastModified();
                if (loadedClass == null || stamp != loadedStamp) {
                    destroy();
                    loadedClass = null;
                    loadedStamp = stamp;
                }
            }
        }
        return super.getServlet();
    }

    protected Class loadServletClass() throws ClassNotFoundException {
        synchronized (this) {
            if (loadedClass == null) {
                try {
                    URL out = new File(jspDir("CompileOutputDir")).getAbsoluteFile().toURI().toURL();
                    ClassLoader loader = new URLClassLoader(new URL[] {out}, getClassLoader());
                    loadedClass = Class.forName(className, false, loader);
                } catch (MalformedURLException e) {
                    throw new ClassNotFoundException(className, e);
                }
            }
            return loadedClass;
        }
    }

    /**
     * Moves the class file of the page aside (".corrupted"), so that the next request compiles
     * the page again.
     */
    public void renameCorruptedClassFile() {
        File classFile = new File(getClassFileName());
        if (classFile.exists()) {
            File aside = new File(classFile.getPath() + ".corrupted");
            aside.delete();
            classFile.renameTo(aside);
        }
    }

    /** Moves the class file aside when the failure shows the class itself is broken. */
    public void renameCorruptedClassFile(Throwable cause) {
        if (cause instanceof ClassFormatError || cause instanceof NoClassDefFoundError
                || cause instanceof IncompatibleClassChangeError) {
            renameCorruptedClassFile();
        }
    }
}
