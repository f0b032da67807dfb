package jeus.servlet.filter;

import java.util.Collections;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;

import jeus.servlet.engine.Context;

/**
 * A started filter of a context: made from its definition, it loads the filter class through the
 * context's class loader and initializes the filter with itself as the filter config.
 */
public class FilterConfigImpl implements FilterConfig {

    private final Context context;

    private final FilterDef filterDef;

    private Filter filter;

    /**
     * Loads, instantiates and initializes the filter.
     *
     * @throws ClassNotFoundException when the class cannot be loaded
     * @throws ServletException when the filter's init fails or the class is not a Filter
     */
    public FilterConfigImpl(Context context, FilterDef filterDef) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, ServletException {
        this.context = context;
        this.filterDef = filterDef;

        ClassLoader loader = context.getContextLoader();
        if (loader == null) {
            loader = Thread.currentThread().getContextClassLoader();
        }
        Class clazz = Class.forName(filterDef.getFilterClass(), true, loader);
        Object instance;
        try {
            instance = clazz.getDeclaredConstructor().newInstance();
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new ServletException("filter " + filterDef.getFilterName() + " failed to construct",
                    e.getCause());
        } catch (NoSuchMethodException e) {
            throw new InstantiationException(clazz.getName() + " has no public no-argument constructor");
        }
        if (!(instance instanceof Filter)) {
            throw new ServletException(clazz.getName() + " is not a javax.servlet.Filter");
        }
        Filter f = (Filter) instance;
        f.init(this);
        this.filter = f;
    }

    public String getFilterName() {
        return filterDef.getFilterName();
    }

    public ServletContext getServletContext() {
        return context;
    }

    public String getInitParameter(String name) {
        return (String) filterDef.getParameterMap().get(name);
    }

    public Enumeration getInitParameterNames() {
        return Collections.enumeration(filterDef.getParameterMap().keySet());
    }

    /** the filter, or null once released */
    public Filter getFilter() {
        return filter;
    }

    /** Destroys the filter; a second call does nothing. */
    public void release() {
        Filter f = filter;
        filter = null;
        if (f != null) {
            f.destroy();
        }
    }

    public String toString() {
        return "FilterConfigImpl[" + filterDef + "]";
    }
}
