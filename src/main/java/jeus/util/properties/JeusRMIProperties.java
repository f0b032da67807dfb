package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the RMI layer (none read yet).
 */
public class JeusRMIProperties extends JeusProperties {
}
