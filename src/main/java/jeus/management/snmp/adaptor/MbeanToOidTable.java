package jeus.management.snmp.adaptor;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * For each MBean class name, the OIDs of the MIB leaves of its attributes.
 */
public class MbeanToOidTable {
    private final Hashtable table = new Hashtable();

    public synchronized void putAttribute(String mbeanName, String attributeName, String oid) {
        ArrayList oids = (ArrayList) table.get(mbeanName);
        if (oids == null) {
            oids = new ArrayList();
            table.put(mbeanName, oids);
        }
        if (!oids.contains(oid)) {
            oids.add(oid);
        }
    }

    /** the OIDs of the class's leaves, or null when the MIB has none for it */
    public synchronized ArrayList getAttributes(String mbeanName) {
        if (mbeanName == null) {
            return null;
        }
        ArrayList oids = (ArrayList) table.get(mbeanName);
        return oids == null ? null : new ArrayList(oids);
    }

    public synchronized void clear() {
        table.clear();
    }
}
