package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of client programs (none read yet).
 */
public class JeusClientProperties extends JeusProperties {
}
