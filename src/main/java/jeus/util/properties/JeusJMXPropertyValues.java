package jeus.util.properties;

import javax.management.MBeanServer;

/**
 * Values of the JMX manager of this process, set when it starts.
 */
public class JeusJMXPropertyValues extends JeusJMXProperties {
    /** name of this process's JMX manager */
    public static String jmxMgrName;

    public static MBeanServer mBeanServer;
}
