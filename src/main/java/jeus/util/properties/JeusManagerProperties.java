package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the node's server (JeusServer).
 */
public class JeusManagerProperties extends JeusProperties {
    /** whether each container listens on a base port of its own */
    public static final boolean USE_LISTEN_PORT_PER_CONTAINER = getBooleanSystemProperty("jeus.listenPortPerContainer", false);

    /** comma separated prefixes of the system properties passed on to container processes */
    public static final String REPLICATE_SYSTEM_PROPERTIES = getSystemProperty("jeus.replicate.systemProperties", null);

    /** whether the server installs its own security manager */
    public static final boolean ENABLE_JEUSSECURITY_MANAGER = getBooleanSystemProperty("jeus.enableSecurityManager", false);

    /** whether a backup node goes down when its primary boots */
    public static final boolean DOWN_FOR_PRIMARY_BOOT = getBooleanSystemProperty("jeus.downForPrimaryBoot", false);

    /** how often configuration files are checked for changes (ms) */
    public static final long FILE_MONITOR_INTERVAL = getLongSystemProperty("jeus.fileMonitorInterval", 10000);

    /** property file of the descriptor generator (ddinit reads it only when it exists) */
    public static final String DDINIT_PROPERTY_PATH = getSystemProperty("jeus.ddinit.property",
            JEUS_CONFIG_HOME + java.io.File.separator + "ddinit.properties");

    /** "32" or "64": the data model of the JVM */
    public static final String VM_BITS = getSystemProperty("jeus.vm.bits", getSystemProperty("sun.arch.data.model", "32"));
}
