package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of application deployment and the application compiler.
 */
public class JeusAppProperties extends JeusProperties {
    /** "ISOLATED" or "SHARED": whether an application gets a class loader of its own */
    public static final String DEFAULT_CLASSLOADING = getSystemProperty("jeus.app.classloading", "ISOLATED");

    /** how the application compiler runs the Java compiler */
    public static final String APP_COMPILER_MODE = getSystemProperty("jeus.app.compiler.mode", "internal");

    /** extra options for the Java compiler */
    public static final String APP_COMPILER_OPTION = getSystemProperty("jeus.app.compiler.option", "");

    /** "true" to report compile errors in full */
    public static final String APP_COMPILER_ERROR_REPORT = getSystemProperty("jeus.app.compiler.errorReport", "false");

    /** "exception" to fail the deployment on a compile error */
    public static final String APP_COMPILER_FAILCHECK = getSystemProperty("jeus.app.compiler.failcheck", "exception");
}
