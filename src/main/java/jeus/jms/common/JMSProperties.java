package jeus.jms.common;

import jeus.util.JeusPort;
import jeus.util.JeusProperties;

/**
 * System properties of the JMS engine. The JDK level checks (isUpperJDK4, isUpperJDK5) are the
 * inherited ones.
 */
public class JMSProperties extends JeusProperties {
    /**
     * Port of the store-and-forward engine's "internal" service on 127.0.0.1; by default the port
     * after the JMS port's neighbours, base + 15.
     */
    public static final int SAF_ENGINE_PORT = getIntSystemProperty("jeus.jms.saf.port", JeusPort.JeusBase + 15);
}
