package jeus.management.snmp.adaptor;

import java.util.Hashtable;

/**
 * The agent's MIB: for each leaf OID, the MBean and the attribute whose value it
 * serves.
 */
public class MIBTable {
    private final Hashtable table = new Hashtable();

    public void put(String oid, String mbeanName, String attributeName) {
        table.put(oid, new String[] {mbeanName, attributeName});
    }

    /** {MBean class name, attribute name} of the leaf, or null */
    public String[] get(String oid) {
        return (String[]) table.get(oid);
    }

    public void clear() {
        table.clear();
    }
}
