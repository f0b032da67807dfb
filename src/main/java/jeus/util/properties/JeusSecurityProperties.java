package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the security service.
 */
public class JeusSecurityProperties extends JeusProperties {
    /** whether key files are kept protected */
    public static final boolean PROTECTKEY_MODE = getBooleanSystemProperty("jeus.security.protectkey", false);
}
