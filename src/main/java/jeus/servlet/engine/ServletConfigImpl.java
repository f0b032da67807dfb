/*
 * Holds one servlet's configuration, which is its context, its init parameter table and its names,
 * filled through the setters and read back through the ServletConfig methods.
 */
package jeus.servlet.engine;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public final class ServletConfigImpl implements ServletConfig {
    private Context context;
    private Hashtable initParams = null;
    private String servletName = null;
    private String servletClassName = null;

    public ServletConfigImpl(Context ctx) {
        context = ctx;
    }

    /**
     * The table is stored as given, so later changes to it show in the lookups.
     */
    public void setInitParams(Hashtable initparams) {
        this.initParams = initparams;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }

    public void setServletClassName(String servletClassName) {
        this.servletClassName = servletClassName;
    }


    public ServletContext getServletContext() {
        return context;
    }

    public String getInitParameter(String name) {
        // A null name gives null instead of an exception, since Hashtable rejects null keys.
        if (name == null) return null;

        if (initParams != null) {
            return (String) initParams.get(name);
        } else {
            return null;
        }
    }

    /**
     * Without init parameters an empty enumeration is returned, never null.
     */
    public Enumeration getInitParameterNames() {
        if (initParams != null) {
            return initParams.keys();
        } else {
            Vector v = new Vector();
            return v.elements();
        }
    }

    /**
     * Returns the servlet name, or the servlet class name if no name is set.
     */
    public String getServletName() {
        return servletName != null ? servletName : servletClassName;
    }
}
