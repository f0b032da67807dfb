package jeus.util.properties;

import jeus.util.JeusProperties;

/**
 * System properties of the EJB engine.
 */
public class JeusEJBProperties extends JeusProperties {
    /** RMI export port of EJB objects; 0 for any */
    public static final int EJB_DEFAULT_EXPORT_PORT = getIntSystemProperty("jeus.ejb.exportport", 0);

    /** RMI export port of EJB objects exported through the server's own RMI; 0 for any */
    public static final int EJB_DEFAULT_EXPORT_PORT_FOR_JEUSRMI = getIntSystemProperty("jeus.ejb.exportport.jeusrmi", 0);

    /** whether EJB objects use the server's own RMI */
    public static final boolean JEUS_RMI = getBooleanSystemProperty("jeus.ejb.jeusrmi", true);

    /** class name of the RMISocketFactory to install, or null */
    public static final String RMI_SOCKET_FACTORY_CLASS = getSystemProperty("jeus.ejb.rmiSocketFactory");

    /** whether dynamic references carry the host address instead of the host name */
    public static final boolean USE_IP_FOR_DYNAMIC_REF = getBooleanSystemProperty("jeus.ejb.useIPForDynamicRef", false);

    /** whether CMP beans check their tables at deployment */
    public static final boolean CHECK_TABLE = getBooleanSystemProperty("jeus.ejb.checktable", false);

    /** whether tables may be deleted at undeployment */
    public static final boolean ENABLE_CONFIG_DELETE = getBooleanSystemProperty("jeus.ejb.enable.configDeleteOption", false);

    /** whether a CMR shared between CMP beans may be changed */
    public static final boolean ALLOW_MODIFY_SHARED_CMP_CMR = getBooleanSystemProperty("jeus.ejb.allowModifySharedCmpCmr", false);

    /** transaction attribute of methods the descriptor gives none */
    public static final String DEFAULT_EJB_TX_ATTRIBUTE = getSystemProperty("jeus.ejb.defaultTxAttribute", "Required");
}
