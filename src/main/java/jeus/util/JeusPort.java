package jeus.util;

import java.io.InputStream;
import java.net.URL;
import java.util.Properties;

import jeus.util.properties.JeusNetProperties;

/**
 * These are ports used by Jeus Servers.
 */
public class JeusPort {

    /** Base port used by server to recognize the domain. */
    public static int JeusBase;

    /** NodeController port. */
    public static int NodeController;

    /** Beacon handler reference name. */
    public static final String Beacon_ID = "BeaconHandler";

    /** JNDI server Reference name. */
    public static final String JNDI_ID = "JNSServer";

    /** jeus.security.JeusSecurityServer reference name. */
	public static String Security_ID = "SecurityServer";

    /** jeus.session.SesssionServer reference name. */
    public static final int SessionServer_ID = 14;

    /** jeus.session.DistributedSesssionServer reference name. */
	public static final int DistributedSessionServer_ID = 13;


    /** SSL port offset from Base port. */
	public static final int JeusBaseSSL_OFFSET = 1;

    /** JNDI SSL port offset from Base port. */
	public static final int JNDI_SSL_OFFSET = 2;

    /** jeus.deploy.DynamicClassLoader port offset from Base port. */
	public static final int ClassFTP_OFFSET = 3;

    /** TyphoonNaming port offset from Base port. */
	public static final int TNAMESERV_OFFSET = 4;

    /** jms.jeus.JMSServer port offset from Base port. */
	public static final int JMS_OFFSET = 5;

    /** SecurityServerservice port offset from Base port. */
	public static final int Security_SSL_OFFSET = 6;

    /** WebAdministration port offset from Base port. */
	public static final int WEBADMIN_OFFSET = 8;

    /** TMFailthread port offset from Base port for client. This value is used as base port. */
	public static final int TMSERVER_FOR_CLIENT_OFFSET = 10;

    /** Containerservice port offset from Base port. */
	public static final int ContainerBase_OFFSET = 15;

    /** ClassFTP port. */
	public static int ClassFTP;

    /** JNDI SSL port. */
	public static int JNDI_SSL;

    /** SessionServer port. */
	public static int SessionServer;

    /** DistributedSessionServer port. */
	public static int DistributedSessionServer;

    /** JMS port. */
	public static int JMS;

    /** port based on TMFailthread port offset from Base port. */
	public static int TMBase;

    /** TyphoonNaming port. */
	public static int TnameServ;

    /** Security SSL port. */
	public static int Security_SSL;

    /** Web Admin port. */
	public static int SystemEngine;

    /** SSL port. */
	public static int JeusBaseSSL;
	
	/** Port number used for each container. */
	public static final int portsPerContainer = 10;	
	
	
	public static final int JVM_SSL_OFFSET = 9;
    /**
     * ORB port.
     * The ORB port for inprocess ORB used               java:comp/env/orb. (It must be able to use more than one container)
     *  Use (portsPerContainer * (ContainerID -1)) + CONTAINER_ORB_OFFSET;
     */
    public static final int CONTAINER_ORB_OFFSET = 1;
    
    /**
     * ORB Secure port. 
     * It must be able to use more than one container
     *  Use (portsPerContainer * (ContainerID -1)) + CONTAINER_ORB_SSL_OFFSET;
     */
    public static final int CONTAINER_ORB_SSL_OFFSET = 2;

    /**
     * ORB TC port. 
     * It must be able to use more than one container
     * Use (portsPerContainer * (ContainerID -1)) + CONTAINER_ORB_SSL_TC_OFFSET;
     */
    public static final int CONTAINER_ORB_SSL_TC_OFFSET = 3;
    
    /**
     * RMIServerSocketFactory Port.
     */
    public static final int RMI_DEFAULT_EXPORT_PORT_OFFSET = 7;
    /**
     * RMIServerSocketFactory Port for jeus.ejb.spec.session.EJBObjectImpl.
     */
    public static final int RMI_DEFAULT_EXPORT_PORT_FOR_JEUSRMI_OFFSET = 11;

    // Static section
    static {
        // The base port comes from JeusNetProperties first. Any Throwable there, including a class
        // loading error, falls back to reading META-INF/jeus.properties through this class's
        // loader.
        try {
            JeusBase = JeusNetProperties.JEUS_BASE_PORT;
        } catch (Throwable t) {
            try {
                ClassLoader loader = JeusPort.class.getClassLoader();
                String filename = "META-INF/jeus.properties";

                URL url = loader.getResource(filename);

                // If the resource is absent, the default base 9736 applies.
                if (url == null) {
                    JeusBase = 9736;
                } else {
                    InputStream input = (InputStream) url.getContent();
                    Properties config = new Properties();

                    config.load(input);
                    input.close();

                    // If "jeus.baseport" is missing, parseInt(null) throws NumberFormatException,
                    // which is caught below so the default applies.
                    JeusBase = Integer.parseInt(config.getProperty("jeus.baseport"));
                }
            } catch (Exception e) {
                // Any failure while reading or parsing the file also leaves the base at 9736.
                JeusBase = 9736;
            }
        }

        // The derived ports stay 0 until this runs, so it must follow the JeusBase assignment.
        setPorts();
    }

    // Method to set the ports
    private static void setPorts() {
        // Each derived port is JeusBase plus a fixed offset. With base 9736: JNDI_SSL 9738,
        // ClassFTP 9739, TnameServ 9740, JMS 9741, Security_SSL 9742, SystemEngine 9744,
        // JeusBaseSSL 9745, TMBase 9746, DistributedSessionServer 9749, SessionServer 9750.
        NodeController = JeusBase;
        JNDI_SSL = JeusBase + JNDI_SSL_OFFSET;
        TnameServ = JeusBase + TNAMESERV_OFFSET;
        ClassFTP = JeusBase + ClassFTP_OFFSET;
        JMS = JeusBase + JMS_OFFSET;
        Security_SSL = JeusBase + Security_SSL_OFFSET;
        SystemEngine = JeusBase + WEBADMIN_OFFSET;
        SessionServer = JeusBase + 14;
        DistributedSessionServer = JeusBase + 13;
        TMBase = JeusBase + TMSERVER_FOR_CLIENT_OFFSET;
        JeusBaseSSL = JeusBase + 9;
    }

    /**
     * Sets the base port for the Base server as well as all other port numbers.
     *
     * @param basePort  Base port to be used.
     */
    public static void setBasePort(int basePort) {
        JeusBase = basePort;
        // The system property is kept in step so later readers of "jeus.baseport" see the same
        // base. setPorts must follow, or the derived ports keep the old base.
        System.setProperty("jeus.baseport", String.valueOf(basePort));
        setPorts();
    }
}
