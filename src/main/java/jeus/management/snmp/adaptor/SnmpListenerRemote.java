package jeus.management.snmp.adaptor;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.Iterator;

import javax.management.AttributeNotFoundException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectInstance;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.Stats;

import jeus.management.snmp.agent.SnmpAgent;
import jeus.management.snmp.agent.SnmpAgentForRMI;
import jeus.management.snmp.core.AsnInteger;
import jeus.management.snmp.core.AsnObject;
import jeus.management.snmp.core.AsnOctets;
import jeus.management.snmp.core.LeafOIDListener;

/**
 * One leaf of the agent's MIB: reads the attribute the MIB names for its OID from an MBean.
 * <p/>
 * A leaf of the agent exported through RMI serves the MBean registered for its class
 * (putObjectName), else the first server MBean implementing the MBean interface of that name.
 * <p/>
 * The attribute name is a path as the MIB generator writes it: "heapSize" is the attribute,
 * "freeMemory-count" is getCount() of what getFreeMemory() gives, taken from the attribute
 * freeMemory or, when the MBean has none, from its stats. Numbers and booleans are served as
 * integers, anything else as its string.
 */
public class SnmpListenerRemote implements LeafOIDListener {
    private final SnmpAgent agent;
    private final String mbeanName;
    private final String oid;
    private final String uniqueId;
    private final String objName;

    /**
     * A leaf of the agent exported through RMI: a scalar served from the first object name the
     * agent knows for the class.
     */
    public SnmpListenerRemote(SnmpAgent agent, String mbeanName, String oid) {
        this(agent, mbeanName, oid, null, null);
    }

    /** a leaf of the given MBean, under its own instance suffix */
    public SnmpListenerRemote(SnmpAgent agent, String mbeanName, String oid, String uniqueId, String objName) {
        this.agent = agent;
        this.mbeanName = mbeanName;
        this.oid = oid;
        this.uniqueId = uniqueId;
        this.objName = objName;
    }

    public String getOID() {
        return oid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public AsnObject getValue() throws Exception {
        String[] entry = agent.getMIBTable().get(oid);
        if (entry == null) {
            throw new Exception("no MIB entry for " + oid);
        }
        MBeanServerConnection connection = agent.getMBeanServerConnection();
        if (connection == null) {
            throw new Exception("the SNMP agent is not started");
        }
        ObjectName name;
        if (objName != null) {
            name = new ObjectName(objName);
        } else {
            name = ((SnmpAgentForRMI) agent).getObjectNameTable().get(mbeanName);
            if (name == null) {
                name = findByInterface(connection, mbeanName);
            }
            if (name == null) {
                throw new Exception("no MBean of " + mbeanName + " is registered");
            }
        }
        return toAsn(read(connection, name, entry[1]));
    }

    /** the first server MBean whose class implements the MBean interface of that simple name */
    private static ObjectName findByInterface(MBeanServerConnection connection, String interfaceName)
            throws Exception {
        for (Iterator i = connection.queryMBeans(new ObjectName("JEUS:*"), null).iterator(); i.hasNext();) {
            ObjectInstance instance = (ObjectInstance) i.next();
            Class cls;
            try {
                cls = Class.forName(instance.getClassName());
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (; cls != null; cls = cls.getSuperclass()) {
                Class[] interfaces = cls.getInterfaces();
                for (int k = 0; k < interfaces.length; k++) {
                    if (interfaces[k].getSimpleName().equals(interfaceName)) {
                        return instance.getObjectName();
                    }
                }
            }
        }
        return null;
    }

    static Object read(MBeanServerConnection connection, ObjectName name, String path) throws Exception {
        String[] parts = path.split("-");
        Object value;
        try {
            value = attribute(connection, name, parts[0]);
        } catch (AttributeNotFoundException e) {
            if (parts.length == 1) {
                throw e;
            }
            Stats stats = (Stats) connection.getAttribute(name, "stats");
            value = stats == null ? null : get(stats, parts[0]);
        }
        for (int i = 1; i < parts.length && value != null; i++) {
            value = get(value, parts[i]);
        }
        return value;
    }

    /** the attribute as the MIB names it (first letter lower case), else as its getter names it */
    private static Object attribute(MBeanServerConnection connection, ObjectName name, String attribute)
            throws Exception {
        try {
            return connection.getAttribute(name, attribute);
        } catch (AttributeNotFoundException e) {
            String capitalized = Character.toUpperCase(attribute.charAt(0)) + attribute.substring(1);
            if (capitalized.equals(attribute)) {
                throw e;
            }
            return connection.getAttribute(name, capitalized);
        }
    }

    private static Object get(Object target, String property) throws Exception {
        String getter = "get" + Character.toUpperCase(property.charAt(0)) + property.substring(1);
        Method method;
        try {
            method = target.getClass().getMethod(getter);
        } catch (NoSuchMethodException e) {
            if (target instanceof Stats) {
                return ((Stats) target).getStatistic(property);
            }
            throw e;
        }
        return method.invoke(target);
    }

    static AsnObject toAsn(Object value) {
        if (value instanceof Number && !(value instanceof Float || value instanceof Double)) {
            return new AsnInteger(((Number) value).longValue());
        }
        if (value instanceof Boolean) {
            return new AsnInteger(((Boolean) value).booleanValue() ? 1 : 0);
        }
        if (value != null && value.getClass().isArray()) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < Array.getLength(value); i++) {
                text.append(i == 0 ? "" : ", ").append(Array.get(value, i));
            }
            return new AsnOctets(text.toString());
        }
        return new AsnOctets(String.valueOf(value));
    }
}
