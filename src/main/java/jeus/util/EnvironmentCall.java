package jeus.util;

/**
 * Values of the environment the process runs in, for code that is used by the server and by
 * tools alike.
 */
public class EnvironmentCall {
    public static String getJeusConfigHome() {
        return JeusProperties.JEUS_CONFIG_HOME;
    }

    /** the virtual name of the local node */
    public static String getLocalVirutalName() {
        return VirtualDNS.LOCAL_VIRTUALNAME;
    }
}
