package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the session manager (none read yet).
 */
public class JeusSessionManagerProperties extends JeusProperties {
}
