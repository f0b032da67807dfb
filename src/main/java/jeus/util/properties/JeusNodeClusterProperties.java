package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of node clustering (none read yet).
 */
public class JeusNodeClusterProperties extends JeusProperties {
}
