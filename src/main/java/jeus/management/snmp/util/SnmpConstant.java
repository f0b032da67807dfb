package jeus.management.snmp.util;

import java.io.File;

import jeus.util.JeusProperties;

/**
 * Settings of the SNMP agent, read once from system properties.
 */
public class SnmpConstant {
    /**
     * With dynamic OIDs (the default) each MBean instance gets its own instance suffix and the
     * agent follows MBean registrations; "jeus.management.snmp.dynamic=false" selects the agent
     * exported through RMI, fed by the SnmpSupport classes.
     */
    public static final boolean IS_DYNAMIC_SNMP_OID =
            !"false".equalsIgnoreCase(System.getProperty("jeus.management.snmp.dynamic"));

    /** milliseconds before the first look for the MBean servers of other managers */
    public static final long SNMP_TIMER_TASK_DELAY =
            Long.getLong("jeus.management.snmp.timer.delay", 10000L).longValue();

    /** milliseconds between two looks */
    public static final long SNMP_TIMER_TASK_PERIOD =
            Long.getLong("jeus.management.snmp.timer.period", 60000L).longValue();

    /** the MIB the agent serves: which attribute of which MBean class each OID stands for */
    public static final String MIB_FILE = System.getProperty("jeus.management.snmp.mib",
            JeusProperties.JEUS_CONFIG_HOME + File.separator + "snmp" + File.separator + "jeus.mib");

    /** the subtree of the server MBeans in the MIB (enterprises.tmax.jeus) */
    public static final String JEUS_OID = "1.3.6.1.4.1.14586.100";
}
