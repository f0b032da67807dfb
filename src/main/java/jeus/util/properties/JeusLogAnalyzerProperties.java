package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the log analyzer (none read yet).
 */
public class JeusLogAnalyzerProperties extends JeusProperties {
}
