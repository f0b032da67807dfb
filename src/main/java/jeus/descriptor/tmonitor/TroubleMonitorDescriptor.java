package jeus.descriptor.tmonitor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import javax.management.ObjectName;

/**
 * The thresholds of the trouble monitors, per managed object: a name pattern (e.g.
 * "JEUS:j2eeType=JDBCDataSource,*") maps to the properties that hold the warning and fatal values
 * under their keys.
 */
public class TroubleMonitorDescriptor {
    private static final Map constraints = new LinkedHashMap();

    public static synchronized void setConstraints(ObjectName pattern, Properties properties) {
        constraints.put(pattern, properties);
    }

    /**
     * The properties of the first pattern that matches the name, or null.
     */
    public static synchronized Properties getConstraints(ObjectName name) {
        if (name == null) {
            return null;
        }
        for (Iterator i = constraints.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            if (((ObjectName) entry.getKey()).apply(name)) {
                return (Properties) entry.getValue();
            }
        }
        return null;
    }
}
