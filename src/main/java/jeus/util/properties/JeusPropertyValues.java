package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * Values of the running process as a whole. JEUS_CATEGORY tells what kind of process this is;
 * Bootstrapper sets it reflectively from the static int field of this class whose name it is
 * given (JEUS_CLIENT, JEUS_SERVER or JEUS_CONTAINER).
 */
public class JeusPropertyValues extends JeusProperties {
    /** a client program or tool */
    public static final int JEUS_CLIENT = 0;

    /** the node's server (JeusServer) */
    public static final int JEUS_SERVER = 1;

    /** an engine container process */
    public static final int JEUS_CONTAINER = 2;

    public static int JEUS_CATEGORY = JEUS_CLIENT;

    /**
     * System properties the server passes on to the container processes it starts (each as
     * -Dname=value, when set).
     */
    public static final String[] propertiesForContainer = {
        "jeus.home", "jeus.baseport", "jeus.config.home", "jeus.log.home", "jeus.tm.port",
        "java.library.path", "java.security.policy", "java.security.auth.login.config",
        "file.encoding", "user.language", "user.country"
    };
}
