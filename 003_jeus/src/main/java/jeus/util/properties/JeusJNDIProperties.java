package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the naming service.
 */
public class JeusJNDIProperties extends JeusProperties {
    /** how long a naming request waits for its answer (ms) */
    public static final long JNDI_WAIT_TIME_OUT = getLongSystemProperty("jeus.jndi.waittimeout", 60000);
}
