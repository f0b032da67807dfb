package jeus.servlet.loader;

import java.util.Hashtable;
import java.util.IdentityHashMap;
import java.util.Stack;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.SingleThreadModel;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ServletConfigImpl;

/**
 * Loads the class of one servlet through its context's loader and hands out initialized
 * instances of it. A servlet serves every request with one instance; a SingleThreadModel servlet
 * gets an instance per running request, taken from a pool and given back after the request.
 */
public class ServletReloader {

    protected final Context context;

    protected final String servletName;

    protected String className;

    protected final Hashtable initParams;

    private Servlet instance;

    private boolean singleThreadModel;

    private final Stack pool = new Stack();

    /** the instances made since the last destroy */
    private final IdentityHashMap live = new IdentityHashMap();

    private int instanceCount = 0;

    public ServletReloader(Context context, String servletName, String className, Hashtable initParams) {
        this.context = context;
        this.servletName = servletName;
        this.className = className;
        this.initParams = initParams;
    }

    public String getClassName() {
        return className;
    }

    public String getServletName() {
        return servletName;
    }

    /** the class loader the servlet class comes from */
    protected ClassLoader getClassLoader() {
        ClassLoader loader = context == null ? null : context.getContextLoader();
        return loader != null ? loader : Thread.currentThread().getContextClassLoader();
    }

    /** Loads and initializes the servlet class now, if not done yet. */
    public synchronized void load() throws ServletException {
        if (instance == null && instanceCount == 0) {
            Servlet s = newInstance();
            if (singleThreadModel) {
                pool.push(s);
            } else {
                instance = s;
            }
        }
    }

    /** an initialized instance for one request; give it back with {@link #putServlet} */
    public Servlet getServlet() throws ServletException {
        synchronized (this) {
            if (instance != null) {
                return instance;
            }
            if (!pool.isEmpty()) {
                return (Servlet) pool.pop();
            }
            if (instanceCount == 0) {
                load();
                return getServlet();
            }
        }
        // a single-thread-model servlet whose instances are all busy: one more
        return newInstance();
    }

    /** Takes back an instance given by {@link #getServlet}; null is ignored. */
    public synchronized void putServlet(Servlet servlet) {
        if (servlet == null || servlet == instance) {
            return;
        }
        if (!live.containsKey(servlet)) {
            // made before the last destroy: a single-thread-model one busy then was not destroyed
            if (servlet instanceof SingleThreadModel) {
                servlet.destroy();
            }
            return;
        }
        if (singleThreadModel) {
            pool.push(servlet);
        }
    }

    protected Servlet newInstance() throws ServletException {
        Class clazz;
        try {
            clazz = loadServletClass();
        } catch (ClassNotFoundException e) {
            throw new ServletException("servlet class " + className + " of " + servletName + " not found", e);
        }
        Object o;
        try {
            o = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new ServletException("servlet class " + className + " cannot be instantiated", e);
        }
        if (!(o instanceof Servlet)) {
            throw new ServletException(className + " is not a javax.servlet.Servlet");
        }
        Servlet s = (Servlet) o;
        ServletConfigImpl config = new ServletConfigImpl(context);
        config.setServletName(servletName);
        config.setServletClassName(className);
        config.setInitParams(initParams);
        s.init(config);
        synchronized (this) {
            singleThreadModel = s instanceof SingleThreadModel;
            instanceCount++;
            live.put(s, s);
        }
        return s;
    }

    protected Class loadServletClass() throws ClassNotFoundException {
        return Class.forName(className, false, getClassLoader());
    }

    /** Destroys the instances; the next getServlet loads the class again. */
    public synchronized void destroy() {
        if (instance != null) {
            instance.destroy();
            instance = null;
        }
        while (!pool.isEmpty()) {
            ((Servlet) pool.pop()).destroy();
        }
        live.clear();
        instanceCount = 0;
    }
}
