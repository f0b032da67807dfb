/*
 * Holds one context parameter's name, value and optional description, and prints them as one line.
 */
package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;

/**
 * A context-param of web.xml.
 */
public class ContextParamDescriptor implements Serializable {
    private String paramName;
    private String paramValue;
    private String description;

    public ContextParamDescriptor(String name, String value, String description) {
        paramName = name;
        paramValue = value;
        this.description = description;
    }

    public String getParamName() {
        return paramName;
    }

    public String getParamValue() {
        return paramValue;
    }

    public void printDescriptor(PrintWriter out) {
        // The description is appended only when present, e.g. name "a", value "b", description "c"
        // print as "  - a : b (c)".
        out.println("  - " + paramName + " : " + paramValue
                + (description == null ? "" : " (" + description + ")"));
    }
}
