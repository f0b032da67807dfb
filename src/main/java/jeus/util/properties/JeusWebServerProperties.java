package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the web server (none read yet).
 */
public class JeusWebServerProperties extends JeusProperties {
}
