/*
 * Prints the role table: a heading, then each role with its principal vector.
 */
package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The principals each security role of a context is mapped to.
 */
public class RoleMappingDescriptor implements Serializable {
    /**
     * Role name to a Vector of principal names.
     */
    private Hashtable roles = new Hashtable();

    public void printDescriptor(PrintWriter out) {
        out.println("  ++ role mapping ++");
        for (Enumeration e = roles.keys(); e.hasMoreElements();) {
            String role = (String) e.nextElement();
            // Vector.toString shows the principals as a bracketed list, e.g. "  - admin : [p1,
            // p2]".
            out.println("  - " + role + " : " + (Vector) roles.get(role));
        }
    }
}
