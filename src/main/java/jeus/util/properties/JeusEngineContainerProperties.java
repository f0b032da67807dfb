package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the engine container processes.
 */
public class JeusEngineContainerProperties extends JeusProperties {
    /** boot class path the server gives the container JVMs */
    public static final String JEUS_BOOT_PATH = getSystemProperty("jeus.boot.path", "");

    /** directory of user resources put on the class path */
    public static final String JEUS_USER_RESOURCE = getSystemProperty("jeus.userresource", null);

    /** whether the container JVMs run with native threads */
    public static final boolean JVM_NATIVE = getBooleanSystemProperty("jeus.jvm.native", false);

    /** whether the server runs as a Windows service */
    public static final boolean JVM_NT_SERVICE = getBooleanSystemProperty("jeus.jvm.ntservice", false);

    /** JVM version the container processes are started for */
    public static final String JVM_VERSION = getSystemProperty("jeus.jvm.version", getSystemProperty("java.specification.version"));

    /** command that wraps the container JVM for profiling, or null */
    public static final String PROFILE_EXECUTOR = getSystemProperty("jeus.profile.executor", null);

    /** native library path added to the server's own */
    public static final String SUN_BOOT_LIB_PATH = getSystemProperty("sun.boot.library.path", "");
}
