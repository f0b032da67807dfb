package jeus.jms.client;

import jeus.jms.common.JMSProperties;

/**
 * A client's link to a broker.
 */
public class JMSServerEntry {
	/**
	 * Behave as the JMS reference implementation does where it differs from the specification: a
	 * connection that sets a client ID already in use takes it over instead of being refused.
	 * Set with -Djeus.jms.ri-compatible=true.
	 */
	public static final boolean RI_COMPATIBLE = JMSProperties.getBooleanSystemProperty("jeus.jms.ri-compatible", false);
}
