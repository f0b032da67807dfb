package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the persistence provider (none read yet).
 */
public class JeusPersistenceProperties extends JeusProperties {
}
