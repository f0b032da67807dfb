package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the naming service.
 */
public class JeusJNDIProperties extends JeusProperties {
    /** how long a naming request waits for its answer (ms) */
    public static final int JNDI_WAIT_TIME_OUT = getIntSystemProperty("jeus.jndi.waittimeout", 60000);
}
