package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the JDBC connection pools.
 */
public class JeusJDBCProperties extends JeusProperties {
    /** whether statements are handed out wrapped */
    public static final boolean USE_STATEMENT_WRAPPER = getBooleanSystemProperty("jeus.jdbc.useStatementWrapper", true);

    /** whether the Sybase driver logs its calls */
    public static final boolean SYBASE_DEBUG = getBooleanSystemProperty("jeus.jdbc.sybase.debug", false);
}
