/*
 * Holds one servlet's settings as filled by setters: class and JSP file are trimmed when set, init
 * parameters with a null name or value are dropped, and printDescriptor writes one summary line
 * followed by one line for each init parameter.
 */
package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * A servlet of web.xml: its name, class or JSP file, init parameters, load-on-startup order
 * (negative: loaded on first request) and run-as role.
 */
public class ServletDescriptor implements Serializable {
    private String servletName;
    private String servletClass;
    private String jspFile;
    private Hashtable initParams = new Hashtable();
    /**
     * -1 until set; WebConfiguration stores Integer.MAX_VALUE for an empty load-on-startup
     * element.
     */
    private int loadOnStartUp = -1;
    private String runAs;

    public ServletDescriptor(String servletName) {
        this.servletName = servletName;
    }

    public String getServletName() {
        return servletName;
    }

    public String getServletClass() {
        return servletClass;
    }

    public void setServletClass(String servletClass) {
        // Null stays null; anything else is trimmed.
        this.servletClass = servletClass == null ? null : servletClass.trim();
    }

    public String getJSPFile() {
        return jspFile;
    }

    public void setJSPFile(String jspFile) {
        this.jspFile = jspFile == null ? null : jspFile.trim();
    }

    /** init parameter values by name, never null */
    public Hashtable getInitParamValues() {
        return initParams;
    }

    public void addInitParam(String name, String value) {
        // A null name or value is skipped silently; a repeated name overwrites the earlier value.
        if (name != null && value != null)
            initParams.put(name, value);
    }

    public int getLoadOnStartUp() {
        return loadOnStartUp;
    }

    public void setLoadOnStartUp(int order) {
        loadOnStartUp = order;
    }

    public String getRunAs() {
        return runAs;
    }

    public void setRunAs(String role) {
        runAs = role;
    }

    public void printDescriptor(PrintWriter out) {
        // Shows the class when set, else the JSP file, so a servlet with neither prints "jsp-file
        // null".
        out.println("  - servlet [" + servletName + "] "
                + (servletClass != null ? servletClass : "jsp-file " + jspFile)
                + ", load-on-startup " + loadOnStartUp + (runAs == null ? "" : ", run-as " + runAs));
        for (Enumeration e = initParams.keys(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            out.println("    + " + name + " : " + initParams.get(name));
        }
    }
}
