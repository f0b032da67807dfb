package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the SNMP agent (none read yet).
 */
public class JeusSnmpProperties extends JeusProperties {
}
