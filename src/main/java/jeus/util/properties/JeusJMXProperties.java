package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the JMX manager (none read yet).
 */
public class JeusJMXProperties extends JeusProperties {
}
