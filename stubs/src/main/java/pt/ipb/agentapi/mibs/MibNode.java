// Stand-in for pt.ipb.agentapi.mibs.MibNode of the outside "agentapi" SNMP MIB library, which no
// registry serves: one node of the OID tree read from MIB files (label, OID, description, parent,
// children in arc order).
package pt.ipb.agentapi.mibs;

import java.util.Enumeration;
import java.util.TreeMap;
import java.util.Vector;

public class MibNode {
    final String label;
    final long arc;
    final MibNode parent;
    String description;
    final TreeMap children = new TreeMap();

    MibNode(String label, long arc, MibNode parent) {
        this.label = label;
        this.arc = arc;
        this.parent = parent;
    }

    MibNode child(long arc, String label) {
        MibNode node = (MibNode) children.get(Long.valueOf(arc));
        if (node == null) {
            node = new MibNode(label, arc, this);
            children.put(Long.valueOf(arc), node);
        }
        return node;
    }

    public Enumeration children() {
        return new Vector(children.values()).elements();
    }

    public MibNode getParent() {
        return parent;
    }

    public String getLabel() {
        return label;
    }

    /** the dotted OID with a leading dot, e.g. ".1.3.6.1.4.1"; empty for the tree root */
    public String getOID() {
        return parent == null ? "" : parent.getOID() + "." + arc;
    }

    /** the DESCRIPTION clause as written, quotes included; null when there is none */
    public String getDescription() {
        return description;
    }
}
