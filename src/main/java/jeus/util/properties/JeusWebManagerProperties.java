package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the web manager (none read yet).
 */
public class JeusWebManagerProperties extends JeusProperties {
}
