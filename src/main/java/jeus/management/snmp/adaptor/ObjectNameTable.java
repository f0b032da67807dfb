package jeus.management.snmp.adaptor;

import java.util.Hashtable;
import java.util.Vector;

import javax.management.ObjectName;

/**
 * For each MBean class name, the object names registered for it, in registration order.
 */
public class ObjectNameTable {
    private final Hashtable table = new Hashtable();

    public synchronized void put(String mbeanName, ObjectName objectName) {
        Vector names = (Vector) table.get(mbeanName);
        if (names == null) {
            names = new Vector();
            table.put(mbeanName, names);
        }
        if (!names.contains(objectName)) {
            names.addElement(objectName);
        }
    }

    public synchronized void remove(String mbeanName, ObjectName objectName) {
        Vector names = (Vector) table.get(mbeanName);
        if (names != null) {
            names.removeElement(objectName);
            if (names.isEmpty()) {
                table.remove(mbeanName);
            }
        }
    }

    /** the first object name registered for the class that is still there, or null */
    public synchronized ObjectName get(String mbeanName) {
        Vector names = (Vector) table.get(mbeanName);
        return names == null || names.isEmpty() ? null : (ObjectName) names.firstElement();
    }
}
