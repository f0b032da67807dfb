/*
 * Holds the shared settings of an administration and deployment tool in public static fields: file
 * and directory names, XML element names, integer context-type codes, help texts, and mutable
 * connection, validation and UI options. The static lookup methods turn a context-type code into a
 * DTD public identifier, a remote or local DTD system identifier, a main config file name, a
 * display label or a standard descriptor name. Each lookup is an if-else chain of == tests that
 * ends in a fixed fallback string or -1. ModuleType values first map to deploy-module codes, and
 * those codes then map to descriptor codes. Field initializers run in textual order, then the
 * static block rewrites HOST_NAME. Every caller in the same class loader sees the same mutable
 * fields.
 */
package jeus.tool.common;

import java.awt.Color;

import javax.enterprise.deploy.shared.ModuleType;

import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusProperties;
import jeus.util.properties.JeusNetPropertyValues;

/**
 * Has no constructor of its own, so the compiler adds a public no-argument one. Every member is
 * static except monitorColorList.
 */
public class WIOParameters {
    /**
     * Read from the system property once, when the class is initialized. The path fields below
     * join their parts with it, so the separator matches the running platform, for example "/" on
     * Unix-like systems.
     */
    public static final String FS = System.getProperty("file.separator");

    public static final String XML = "xml";
    public static final String CONF = "conf";
    public static final String SERVLET_HOME_AUTO = "servlet:";
    public static final String WEB_INF = "WEB-INF";
    public static final String WEB_CONF = "web.conf";

    public static final String SOURCE_JAR_AUTO = "ejb:/sourceJar.jar";
    
    /**
     * Copied once, when this class is initialized, into a field that can never be reassigned, so
     * WORKSPACE_DIR and WORKING_DIR are built from this value.
     */
    public static final String JEUS_HOME = JeusBootstrapProperties.JEUS_HOME;
    public static final String CONFIG = "config";
    public static final String CONFIG_DIR = JeusProperties.JEUS_CONFIG_HOME;
    /**
     * FS comes from a system property and is not a compile-time constant, so these fields are
     * filled in declaration order. WORKING_DIR must stay below WORKSPACE_DIR, or it would read
     * null and the path would begin with "null". With a home of /opt/srv and "/" as separator the
     * results are /opt/srv/workspace and /opt/srv/workspace/deployment.
     */
    public static final String WORKSPACE_DIR = JEUS_HOME + FS + "workspace";
    public static final String WORKING_DIR = WIOParameters.WORKSPACE_DIR + FS + "deployment";

    public static final String JEUS_MAIN_XML = "JEUSMain.xml"; 
    public static final String EJB_MAIN_XML = "EJBMain.xml"; 
    public static final String SERVLET_MAIN_XML = "WEBMain.xml";
    public static final String JMS_MAIN_XML = "JMSMain.xml";
    
    public static final String FILE_REALM_XML = "file-realm.xml";
    public static final String JNLP_MAIN_XML = "JNLPMain.xml";

    public static final String JPS_MAIN_XML = "JPSMain.xml";

    public static final String JPS_RESOURCE_SCHEMA_XML = "JPSConfig.xml";
    
    public static final String JEUS_CLIENT_DD_XML = "jeus-client-dd.xml";

    public static final String JEUS_EJB_DD_PREFIX = "jeus-ejb-dd_";
    public static final String JEUS_WEB_DD_PREFIX = "jeus-web-dd_";
    public static final String JEUS_WS_DD_PREFIX = "";
    public static final String JEUS_CONNECTOR_DD_PREFIX = "";
    public static final String JEUS_CLIENT_DD_PREFIX = "";
    
    public static final String DEFAULT_CONTEXT = "default_context";
    
    /**
     * The level values leave gaps: ANALYSIS_ELEMENT (21) sits between ELEMENT (20) and ADMIN_UI
     * (30).
     */
    public static final int CONTEXT_LEVEL_DEFAULT = 0;
    public static final int CONTEXT_LEVEL_TOP = 1;
    public static final int CONTEXT_LEVEL_DOMAIN = 10;
    public static final int CONTEXT_LEVEL_ELEMENT = 20;
    public static final int CONTEXT_LEVEL_ADMIN_UI = 30;
    public static final int CONTEXT_LEVEL_ANALYSIS_ELEMENT = 21;

    public static final String CONTEXT_DOMAIN_ADMIN = "domain_admin";
    public static final String CONTEXT_DOMAIN_DEPLOY = "domain_deploy";
    public static final String CONTEXT_DOMAIN_ANALYSIS = "domain_analysis";
    public static final String CONTEXT_DOMAIN_RELOAD = "domain_reload";
    
    /**
     * These help strings are not final, so any code can replace the text at run time.
     */
    public static String EAR_DEPLOY_EXPLAIN = 
        "Deployment of EAR Module can be done in 2 mode : Batch Mode and Interactive Mode.\n"+                                                   
        " In the Batch Mode, it is assumed that each sub module contains corresponding JEUS DD in the package. You must choose the Engine Container to perform the deployment.\n"+                      
        " In the Interactive mode, You perform deployment for each module one by one by creating JEUS DD file and set the target engine.";

    public static String EJB_DEPLOY_EXPLAIN = 
        "Deployment of EJB can be done in 2 mode : JAR and DIR.\n"+                                                   
        " DIR mode is basically extracting all the content of jar files into EJB_HOME directory. In the JAR mode, you can deploy the EJB Module as jar format without extraction. To switch the mode, '-Djeus.ejb.classloadingmode' option must be set.";
        
    public static String WEB_DEPLOY_EXPLAIN = 
        "The WEB Module is deployed onto the context group as one context. The content of war file is extracted in the context group path under WEB_HOME directory. The deployment descriptor for the JEUS specific information is created as 'jeus-web-dd_contextname.xml' under the engine directory.";
        
    public static String RAR_DEPLOY_EXPLAIN = 
        "The deployment of RAR module is basically transfering files into lib directory. All the jar files will be transferred into JEUS_HOME/lib/datasource and other system library into JEUS_HOME/lib/system. You must set the <connector-source> of the JEUSMain.xml afterwards.";
        
    public static String APP_CLIENT_DEPLOY_EXPLAIN = 
        "In the Application Client Module deployment, the jar file is copied into the CLIENT_HOME directory and the deployment descriptor jeus-client-dd.xml is created under the same directory.";
    
    public static String MODULE_DEPLOY_EXPLAIN = 
        "The deployment procedure for J2EE Module is unified since JEUS 5.0. Regardless of module type, you must specify Deployment Target and optionally choose the deployment plan jar file. If the deployment plan jar file is not specified, the tool assumes that the DD file for corresponding module exist within the module.";  
        
    public static String MODULE_CONTROL_EXPLAIN = 
        " Regardless of module type, the status of the module can be one of ftped, stopped (or distributed), started.  You can control the status of the module through this dialog.";  
        
        
    /**
     * These two values coincide with CONTEXT_TYPE_DEFAULT and CONTEXT_TYPE_SYSTEM. A lookup method
     * given ADMIN_UI_WINDOW would therefore answer as it does for CONTEXT_TYPE_SYSTEM.
     */
    public static final int ADMIN_UI_TAB = 0;
    public static final int ADMIN_UI_WINDOW = 1;

    /**
     * This is the only negative context code. getPublicID, getSystemID, getLocalSystemID and
     * getFileDescription each have a branch for it. getMainFileName reaches it only through its
     * fallback to getFileDescription, and getConfigName has no branch for it.
     */
    public static final int CONTEXT_TYPE_TOOL_OPTION = -10;
    
    // Top
    public static final int CONTEXT_TYPE_DEFAULT = 0;
    /**
     * Every context code in this class is distinct. The lookups compare codes with == and return
     * on the first match, so a second constant with an existing value would always get the answer
     * of the earlier branch.
     */
    public static final int CONTEXT_TYPE_SYSTEM = 1;
    public static final int CONTEXT_TYPE_EJB_ENGINE = 2;
    public static final int CONTEXT_TYPE_JMS_ENGINE = 3;
    public static final int CONTEXT_TYPE_WEB_ENGINE = 4;
    public static final int CONTEXT_TYPE_WS_ENGINE = 5;
    public static final int CONTEXT_TYPE_SECURITY_CONFIG = 6;
    public static final int CONTEXT_TYPE_SECURITY_REALM = 7;
    public static final int CONTEXT_TYPE_NODE = 8;
    public static final int CONTEXT_TYPE_ENGINE_CONTAINER = 9;
    public static final int CONTEXT_TYPE_ENGINE_GROUP = 10;
    public static final int CONTEXT_TYPE_DATASOURCE = 11;
    public static final int CONTEXT_TYPE_DATABASE = 12;

    // Security info sub level
    public static final int CONTEXT_TYPE_SECURITY = 100;
    /**
     * Of the security codes, the lookups handle only CONTEXT_TYPE_SECURITY (100). Codes 101 to 108
     * reach each method's fallback, for example " a file" from getFileDescription.
     */
    public static final int SECURITY_INFO_USERS = 101;
    public static final int SECURITY_INFO_USER = 102;
    public static final int SECURITY_INFO_GROUPS = 103;
    public static final int SECURITY_INFO_GROUP = 104;
    public static final int SECURITY_INFO_ROLES = 105;
    public static final int SECURITY_INFO_ROLE = 106;
    public static final int SECURITY_INFO_ACLS = 107;
    public static final int SECURITY_INFO_ACL = 108;

    // DB & Connector
    public static final int CONTEXT_TYPE_DB_CONN_POOL_J_LABEL = 201;
    public static final int CONTEXT_TYPE_DB_CONN_POOL_J = 202;
    public static final int CONTEXT_TYPE_DB_CONN_POOL_W_LABEL = 203;
    public static final int CONTEXT_TYPE_DB_CONN_POOL_W = 204;
    public static final int CONTEXT_TYPE_CONNECTOR_INFO_LABEL = 205;
    public static final int CONTEXT_TYPE_CONNECTOR_INFO = 206;
    
    // EJB
    public static final int CONTEXT_TYPE_EJB_MODULE = 300;
    public static final int CONTEXT_TYPE_EJB_BEAN = 301;
    
    // Servlet
    public static final int CONTEXT_TYPE_WEB_CONTEXT_GROUP = 401;
    public static final int CONTEXT_TYPE_WEB_CONTEXT = 402;
    public static final int CONTEXT_TYPE_WEB_SERVLET = 403;
    public static final int CONTEXT_TYPE_WEB_LISTENER_LABEL = 404;
    public static final int CONTEXT_TYPE_WEB_LISTENER = 405;
    
    // JMS
    public static final int CONTEXT_TYPE_JMS_CLIENT_LABEL = 500;
    public static final int CONTEXT_TYPE_JMS_CLIENT = 501;
    public static final int CONTEXT_TYPE_JMS_DSUBSCRIBER_LABEL = 502;
    public static final int CONTEXT_TYPE_JMS_DSUBSCRIBER = 503;
    public static final int CONTEXT_TYPE_JMS_DESTINATION_LABEL = 504;
    public static final int CONTEXT_TYPE_JMS_DESTINATION_Q = 505;
    public static final int CONTEXT_TYPE_JMS_CONNECTION_FACTORY_LABEL = 506;
    public static final int CONTEXT_TYPE_JMS_CONNECTION_FACTORY_Q = 507;
    public static final int CONTEXT_TYPE_JMS_DESTINATION_T = 508;
    public static final int CONTEXT_TYPE_JMS_CONNECTION_FACTORY_T = 509;

    // JNLP
    public static final int CONTEXT_TYPE_JNLP_RESOURCE = 601;
    public static final int CONTEXT_TYPE_JNLP = 602;

    // Descriptor
    public static final int CONTEXT_TYPE_JEUS_DD = 1000;
    /**
     * The plain descriptor codes 1000 to 1002 pair with the deploy descriptor codes 1107, 1109 and
     * 1108. Every lookup method gives the same answer for both members of a pair.
     */
    public static final int CONTEXT_TYPE_JEUS_CLIENT_DD = 1001;
    public static final int CONTEXT_TYPE_JEUS_WEB_DD = 1002;

    // Deploy
    public static final int DEPLOY_MODULE = 1110;
    /**
     * getContextTypeFromModule returns codes from this block. getDeployDDContext maps 1100, 1101
     * and 1102 to 1107, 1109 and 1108, and maps the others to -1.
     */
    public static final int CONTEXT_TYPE_DEPLOY_EJB_MODULE = 1100;
    public static final int CONTEXT_TYPE_DEPLOY_WEB_MODULE = 1101;
    public static final int CONTEXT_TYPE_DEPLOY_CLIENT_MODULE = 1102;
    public static final int CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE = 1103;
    public static final int CONTEXT_TYPE_DEPLOY_EJB_BEAN = 1104;
    public static final int CONTEXT_TYPE_DEPLOY_RAR_MODULE = 1105;
    public static final int CONTEXT_TYPE_DEPLOY_SERVLET = 1106;
    public static final int CONTEXT_TYPE_DEPLOY_JEUS_DD = 1107;
    public static final int CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD = 1108;
    public static final int CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD = 1109;

    /**
     * No lookup method handles the action codes 1120 to 1124. Passed in, they get each method's
     * fallback.
     */
    public static final int CONTEXT_TYPE_DEPLOY_ACTION_APPLICATION = 1120;
    public static final int CONTEXT_TYPE_DEPLOY_ACTION_EJB = 1121;
    public static final int CONTEXT_TYPE_DEPLOY_ACTION_WEB = 1122;
    public static final int CONTEXT_TYPE_DEPLOY_ACTION_CLIENT = 1123;
    public static final int CONTEXT_TYPE_DEPLOY_ACTION_RAR = 1124;
    
    // JPS Tree
    public static final int CONTEXT_TYPE_JPS_RESOURCE_SCHEMA = 1200;   

    public static final int CONTEXT_TYPE_JPS_RULESET = 1201;
    
    /**
     * No constant here has the value 1202.
     */
    public static final int CONTEXT_TYPE_JPS_ENGINE = 1203;  

    // Monitoring Tree
    public static final int CONTEXT_TYPE_WEB_CONTEXTGROUP = 2000;
    /**
     * The monitoring codes 2000 to 2002 and TOOL_SETTING appear in no lookup branch.
     */
    public static final int CONTEXT_TYPE_ERROR_LOG = 2001; 
    public static final int CONTEXT_TYPE_ACCESS_LOG = 2002;

    // Tool Settings
    public static final int TOOL_SETTING = 3000;

    /**
     * This is an instance field, so each object of this class gets its own seven-element array,
     * and it can only be reached through an instance.
     */
    public Color[] monitorColorList = new Color[] 
        {Color.yellow, Color.green, Color.pink, Color.magenta, Color.cyan, Color.red, Color.blue};

    /**
     * These status codes are not final, so any code can reassign them.
     */
    public static int MODULE_RUNNING = 1;
    public static int MODULE_STOP = 2;
    public static int MODULE_FTP = 3;

    public static final int DEPLOY_MODE_DIR = 1;
    public static final int DEPLOY_MODE_JAR = 2;

    public static final String TYPE_EJB_STRING = "ejb";
    public static final String TYPE_SERVLET_STRING = "servlet";
    public static final String TYPE_JMS_STRING = "jms";
    public static final String TYPE_WS_STRING = "ws";
    public static final String TYPE_JPS_STRING = "jps";
    
    public static final String WIZARD_KEY = "wizard-key";
    public static final String WIZARD_DEPLOY_KEY = "wizard-deploy-key";

    /**
     * NODE_NAME and NAME hold the same string, so two values compared with equals cannot show
     * which constant was used.
     */
    public static final String NODE_CONFIG = "node";
    public static final String NODE_NAME = "name";
    public static final String ENGINE_CONTAINER = "engine-container";
    public static final String ENGINE_COMMAND = "engine-command";
    public static final String TYPE = "type";
    public static final String NAME = "name";
    
    public static final String DATABASE = "database";
    public static final String DATA_SOURCE = "data-source";
    public static final String EXPORT_NAME = "export-name";

    public static final String SECURITY_MANAGER_CONFIG = "security-manager";

    // dtd documents    
    public static final String JEUS_MAIN_DTD = "jeus-main-config.dtd";
    /**
     * The lookup methods append these DTD file names to DTD_PATH or LOCAL_DTD_PATH. The
     * tool-option DTD has no constant; its name is written directly inside those two methods.
     */
    public static final String EJB_MAIN_DTD = "ejb-main-config.dtd";
    public static final String SERVLET_MAIN_DTD = "web-main-config.dtd";
    public static final String JMS_MAIN_DTD = "jms-main-config.dtd";
    
    public static final String FILE_REALM_DTD = "file-realm.dtd";
    public static final String JNLP_MAIN_DTD = "jnlp-resource-config.dtd";

    public static final String JEUS_EJB_DD_DTD = "jeus-ejb-dd.dtd";
    public static final String JEUS_CLIENT_DD_DTD = "jeus-client-dd.dtd";
    public static final String JEUS_WEB_DD_DTD = "jeus-web-dd.dtd";
    
    /**
     * These are the standard descriptor DTDs for the application, EJB jar, web application,
     * application client and connector modules. The deploy-module codes 1103, 1100, 1101, 1102 and
     * 1105 select them.
     */
    public static final String APPLICATION_DTD = "application_1_3.dtd";
    public static final String EJB_JAR_DTD = "ejb-jar_2_0.dtd";
    public static final String WEB_WAR_DTD = "web-app_2_3.dtd";
    public static final String APPLICATION_CLIENT_DTD = "application-client_1_3.dtd";
    public static final String RAR_DTD = "connector_1_0.dtd";
    
    public static final String JPS_RULESET_DTD = "jps-ruleset.dtd";
    public static final String JPS_RESOURCE_SCHEMA_DTD = "jps-resource-schema.dtd";
    public static final String JPS_MAIN_CONFIG_DTD = "jps-main-config.dtd";

    /**
     * Both fields start null, and nothing in this class ever assigns them.
     */
    public static String LOGIN_NAME = null;
    public static String LOGIN_PASSWORD = null;

    public static Runnable deployDrawer = null;

    /**
     * The static block below overwrites this default when the class is initialized, so "localhost"
     * survives only until then. HOST_IP is never changed here.
     */
    public static String HOST_NAME = "localhost";
    public static String HOST_IP = "127.0.0.1";

    // ui options
    public static int FONT_SIZE = 13;
    public static String FONT = "gulim";

    /**
     * The static block sets this to the full host name before it shortens HOST_NAME, so this field
     * keeps the dotted form.
     */
    public static String LOCAL_HOST_NAME = "localhost";
    public static boolean IS_LOCAL = true;

    /**
     * Chooses which field CONNECTED_SYSTEM_HOST_ID returns: HOST_IP when true, HOST_NAME when
     * false.
     */
    public static boolean IS_IP_HOST = false;

    /**
     * Reads IS_IP_HOST on every call, so flipping that flag changes the result at once. With the
     * default false it returns HOST_NAME, which after class initialization is only the first label
     * of the host name.
     */
    public static String CONNECTED_SYSTEM_HOST_ID() {
        if (IS_IP_HOST) return HOST_IP;
        else return HOST_NAME;
    }

    /**
     * Built once, at class initialization, from CONFIG_DIR, so it holds the config directory value
     * of that moment.
     */
    public static String TOOL_PROPERTY_PATH = CONFIG_DIR + FS + "tool-option.xml";

    public static boolean XML_VALIDATION = false;
    public static boolean LOCAL_DTD_VALIDATION = false;
    public static boolean IGNORE_ORDER_VALIDATE = true;
    /**
     * DTD_PATH starts out equal to DTD_PATH_DEFAULT and is not final. getSystemID reads DTD_PATH
     * on every call, so reassigning it changes every system identifier produced afterward.
     * DTD_PATH_DEFAULT keeps the initial value.
     */
    public static final String DTD_PATH_DEFAULT = "http://www.vendor.example/jeus/dtd/4.0/";
    public static String DTD_PATH = DTD_PATH_DEFAULT;
    
    /**
     * Built once, at class initialization, from a system property read at that moment. It ends
     * with FS, so getLocalSystemID can append a DTD file name directly, for example prefix + home
     * + "/config/dtds/" + "ejb-main-config.dtd".
     */
    public static String LOCAL_DTD_PATH = JeusBootstrapProperties.JEUS_URL_PREFIX + System.getProperty("jeus4.home") + FS + "config" + FS + "dtds" + FS;

    public static boolean GENERATE_SAVE_BACKUP = false;
    public static boolean FORCED_DTD = false;

    public static boolean IS_DYNAMIC_BOOT = false;
    public static boolean IS_XML_BOOT = true;
    public static boolean IS_EJB_RELOAD_FAST = false;

    public static String LANGUAGE = "english";
    
    public static int NODE_CONNECT_TIMEOUT = 5000;
    
    static {

         // Static initializers run in textual order, so this block runs after HOST_NAME has been
         // set to "localhost" and replaces it.
         HOST_NAME = JeusNetPropertyValues.LOCAL_FULL_HOSTNAME;
         LOCAL_HOST_NAME = HOST_NAME;
         
         // keep only the first label of the host name
         int index = HOST_NAME.indexOf('.');
         // Only an index above zero shortens the name. "app.example.org" becomes "app". A name
         // with no dot (index -1) or one that starts with a dot (index 0) stays whole.
         if (index > 0) {
             HOST_NAME = HOST_NAME.substring(0, index);
         }
    }
        
    /**
     * Returns a fixed public identifier string for each DTD-backed code, tested in order. The
     * security and realm codes share one answer, and so do each plain and deploy descriptor pair.
     * The JNLP code returns null, and any other code returns the fallback "public id", so callers
     * get three kinds of result.
     */
    public static String getPublicID(int type) {

        if (type == CONTEXT_TYPE_SYSTEM) {
            return "-//Tmax Soft, Inc.//DTD JEUS Main Config 4.0//EN";
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return "-//Tmax Soft, Inc.//DTD EJB Main Config 4.0//EN";
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return "-//Tmax Soft., Inc.//DTD WEB Main Config 4.0//EN";
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
            return "-//Tmax Soft, Inc.//DTD JMS Main Config 4.0//EN";
        } else if (type == CONTEXT_TYPE_SECURITY) {
            return "-//Tmax Soft, Inc.//DTD File Realm 4.0//EN";
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return "-//Tmax Soft, Inc.//DTD File Realm 4.0//EN";
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return "-//Tmax Soft, Inc.//DTD JNLP Resource Config 4.0//EN";
        } else if (type == CONTEXT_TYPE_JNLP) {
            return null;
        } else if (type == CONTEXT_TYPE_JEUS_DD) {
            return "-//Tmax Soft, Inc.//DTD JEUS EJB Deployment Info 4.0//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_DD) {
            return "-//Tmax Soft, Inc.//DTD JEUS EJB Deployment Info 4.0//EN";
        } else if (type == CONTEXT_TYPE_JEUS_CLIENT_DD) {
            return "-//Sun Microsystems, Inc.//DTD JEUS Application Client 4.0//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD) {
            return "-//Sun Microsystems, Inc.//DTD JEUS Application Client 4.0//EN";
        } else if (type == CONTEXT_TYPE_JEUS_WEB_DD) {
            return "-//Tmax Soft., Inc.//DTD JEUS WEB Deployment Info 4.0//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD) {
            return "-//Tmax Soft., Inc.//DTD JEUS WEB Deployment Info 4.0//EN";
        } else if (type == CONTEXT_TYPE_TOOL_OPTION) {
            return "-//Tmax Soft., Inc.//DTD JEUS Tool Option 4.0//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE) {
            return "-//Sun Microsystems, Inc.//DTD J2EE Application 1.3//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return "-//Sun Microsystems, Inc.//DTD Enterprise JavaBeans 2.0//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return "-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return "-//Sun Microsystems, Inc.//DTD J2EE Application Client 1.3//EN";
        } else if (type == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            return "-//Sun Microsystems, Inc.//DTD Connector 1.0//EN";
        } else if (type == CONTEXT_TYPE_JPS_RESOURCE_SCHEMA) {
            return "-//Tmax Soft., Inc.//DTD Jeus Personalization Server Schema Info.//EN";
        } else if (type == CONTEXT_TYPE_JPS_RULESET) {
            return "-//Tmax Soft., Inc.//DTD Jeus Personalization Server RuleSet.//EN";
        } else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return "-//Tmax Soft, Inc.//DTD Jeus Personalization Server Config.//EN";
        }

        return "public id";
    }

    /**
     * Uses the same branches as getSystemID, but the prefix is LOCAL_DTD_PATH. For example,
     * CONTEXT_TYPE_WEB_ENGINE gives LOCAL_DTD_PATH + "web-main-config.dtd". CONTEXT_TYPE_JNLP
     * gives null, and an unknown code gives the literal "system id" with no prefix.
     */
    public static String getLocalSystemID(int type) {
        if (type == CONTEXT_TYPE_SYSTEM) {
            return LOCAL_DTD_PATH + JEUS_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return LOCAL_DTD_PATH + EJB_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return LOCAL_DTD_PATH + SERVLET_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
            return LOCAL_DTD_PATH + JMS_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_SECURITY) {
            return LOCAL_DTD_PATH + FILE_REALM_DTD;
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return LOCAL_DTD_PATH + FILE_REALM_DTD;
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return LOCAL_DTD_PATH + JNLP_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_JNLP) {
            // Here JNLP returns null, while getFileDescription returns a label for the same code.
            return null;
        } else if (type == CONTEXT_TYPE_JEUS_DD) {
            return LOCAL_DTD_PATH +JEUS_EJB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_DD) {
            return LOCAL_DTD_PATH +JEUS_EJB_DD_DTD;
        } else if (type == CONTEXT_TYPE_JEUS_CLIENT_DD) {
            return LOCAL_DTD_PATH + JEUS_CLIENT_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD) {
            return LOCAL_DTD_PATH + JEUS_CLIENT_DD_DTD;
        } else if (type == CONTEXT_TYPE_JEUS_WEB_DD) {
            return LOCAL_DTD_PATH + JEUS_WEB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD) {
            return LOCAL_DTD_PATH + JEUS_WEB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE) {
            return LOCAL_DTD_PATH + APPLICATION_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return LOCAL_DTD_PATH + EJB_JAR_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return LOCAL_DTD_PATH + WEB_WAR_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return LOCAL_DTD_PATH + APPLICATION_CLIENT_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            return LOCAL_DTD_PATH + RAR_DTD;
        } else if (type == CONTEXT_TYPE_TOOL_OPTION) {
            return LOCAL_DTD_PATH + "tool-option.dtd";
        } else if (type == CONTEXT_TYPE_JPS_RESOURCE_SCHEMA) {
            return LOCAL_DTD_PATH + JPS_RESOURCE_SCHEMA_DTD;
        } else if (type == CONTEXT_TYPE_JPS_RULESET) {
            return LOCAL_DTD_PATH + JPS_RULESET_DTD;
        } else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return LOCAL_DTD_PATH + JPS_MAIN_CONFIG_DTD;
        }

        return "system id";
    }

    /**
     * Adds the matching DTD file name to the current value of DTD_PATH, read at call time.
     * CONTEXT_TYPE_EJB_ENGINE (2) gives DTD_PATH + "ejb-main-config.dtd". JNLP gives null, and an
     * unmatched code returns "system id" without the prefix.
     */
    public static String getSystemID(int type) {
        if (type == CONTEXT_TYPE_SYSTEM) {
            return DTD_PATH + JEUS_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return DTD_PATH + EJB_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return DTD_PATH + SERVLET_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
            return DTD_PATH + JMS_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_SECURITY) {
            return DTD_PATH + FILE_REALM_DTD;
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return DTD_PATH + FILE_REALM_DTD;
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return DTD_PATH + JNLP_MAIN_DTD;
        } else if (type == CONTEXT_TYPE_JNLP) {
            return null;
        } else if (type == CONTEXT_TYPE_JEUS_DD) {
            return DTD_PATH +JEUS_EJB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_DD) {
            return DTD_PATH +JEUS_EJB_DD_DTD;
        } else if (type == CONTEXT_TYPE_JEUS_CLIENT_DD) {
            return DTD_PATH + JEUS_CLIENT_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD) {
            return DTD_PATH + JEUS_CLIENT_DD_DTD;
        } else if (type == CONTEXT_TYPE_JEUS_WEB_DD) {
            return DTD_PATH + JEUS_WEB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD) {
            return DTD_PATH + JEUS_WEB_DD_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE) {
            return DTD_PATH + APPLICATION_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return DTD_PATH + EJB_JAR_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return DTD_PATH + WEB_WAR_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return DTD_PATH + APPLICATION_CLIENT_DTD;
        } else if (type == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            return DTD_PATH + RAR_DTD;
        } else if (type == CONTEXT_TYPE_TOOL_OPTION) {
            return DTD_PATH + "tool-option.dtd";
        } else if (type == CONTEXT_TYPE_JPS_RESOURCE_SCHEMA) {
            return DTD_PATH + JPS_RESOURCE_SCHEMA_DTD;
        } else if (type == CONTEXT_TYPE_JPS_RULESET) {
            return DTD_PATH + JPS_RULESET_DTD;
        } else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return DTD_PATH + JPS_MAIN_CONFIG_DTD;
        }

        return "system id";
    }

    /**
     * Only nine codes map to real XML file names here. Any other code is passed to
     * getFileDescription. CONTEXT_TYPE_JEUS_DD (1000) therefore returns the label "JEUS EJB DD",
     * and an unknown code returns " a file", so the result cannot always be used as a file name.
     */
    public static String getMainFileName(int type) {

        if (type == CONTEXT_TYPE_SYSTEM) {
            return JEUS_MAIN_XML;
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return EJB_MAIN_XML;
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return SERVLET_MAIN_XML;
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
            return JMS_MAIN_XML;
        } else if (type == CONTEXT_TYPE_SECURITY) {
            return FILE_REALM_XML;
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return FILE_REALM_XML;
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return JNLP_MAIN_XML;
        } else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return JPS_MAIN_XML;
        } else if (type == CONTEXT_TYPE_JPS_RESOURCE_SCHEMA) {
            return JPS_RESOURCE_SCHEMA_XML;
        } 
        // This delegation applies to every code not matched above, including the descriptor and
        // deploy-module codes.
        return getFileDescription(type);
    }

    /**
     * Returns a display label for each known code and " a file" for the rest. That fallback starts
     * with a space, and the other lookups return neither it nor a label.
     */
    public static String getFileDescription(int type) {

        if (type == CONTEXT_TYPE_SYSTEM) {
            return "Jeus System Config";
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return "EJB Main Config";
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return "WEB Main Config";
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
        return "JMS Main Config";
        } else if (type == CONTEXT_TYPE_SECURITY) {
            return "Security Config";
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return "File Realm";
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return "JNLP Resource Config";
        } else if (type == CONTEXT_TYPE_JNLP) {
            return "JNLP Description";
        } else if (type == CONTEXT_TYPE_JEUS_DD) {
            return "JEUS EJB DD";
        }  else if (type == CONTEXT_TYPE_DEPLOY_JEUS_DD) {
            return "JEUS EJB DD";
        }  else if (type == CONTEXT_TYPE_JEUS_CLIENT_DD) {
            return "JEUS CLIENT DD";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD) {
            return "JEUS CLIENT DD";
        } else if (type == CONTEXT_TYPE_JEUS_WEB_DD) {
            return "JEUS WEB DD";
        }  else if (type == CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD) {
            return "JEUS WEB DD";
        } else if (type == CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE) {
            return "JEUS Appplication DD";
        }else if (type == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return "EJB Jar DD";
        }else if (type == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return "WEB War DD";
        }else if (type == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return "Application Client DD";
        }else if (type == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            return "Connector RAR DD";
        }else if (type == CONTEXT_TYPE_TOOL_OPTION) {
            return "Tool Option Config";
        }else if (type == CONTEXT_TYPE_JPS_RESOURCE_SCHEMA) {
            return "JPS Resource Schema";
        }else if (type == CONTEXT_TYPE_JPS_RULESET) {
            return "JPS Ruleset";
        }else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return "JPS Main Config";
        }
        return " a file";
    }

    /**
     * Takes a deploy-module code and returns the code of its descriptor. For example,
     * CONTEXT_TYPE_DEPLOY_WEB_MODULE (1101) gives 1109.
     */
    public static int getDeployDDContext(int j2eeType) {
        if (j2eeType == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return CONTEXT_TYPE_DEPLOY_JEUS_DD;
        } else if (j2eeType == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD;
        } else if (j2eeType == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            // The RAR module and any unmatched code, the application module (1103) among them,
            // both return -1. The result does not tell these cases apart.
            return -1;
        } else if (j2eeType == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD;
        }
        return -1;                
    }

    /**
     * Each branch calls equals on moduleType, so a null argument throws NullPointerException at
     * the first test. ModuleType.EJB gives 1100, and passing that to getDeployDDContext gives
     * 1107. A module type outside the five listed gives -1.
     */
    public static int getContextTypeFromModule(ModuleType moduleType) {
        if (moduleType.equals(ModuleType.EAR)) {
            return CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE;
        } else if (moduleType.equals(ModuleType.EJB)) {
            return CONTEXT_TYPE_DEPLOY_EJB_MODULE;
        } else if (moduleType.equals(ModuleType.WAR)) {
            return CONTEXT_TYPE_DEPLOY_WEB_MODULE;
        } else if (moduleType.equals(ModuleType.CAR)) {
            return CONTEXT_TYPE_DEPLOY_CLIENT_MODULE;
        } else if (moduleType.equals(ModuleType.RAR)) {
            return CONTEXT_TYPE_DEPLOY_RAR_MODULE;
        }
        return -1;                
    }

    /**
     * Returns the fixed descriptor or main-config file name for a code. Unlike getMainFileName, it
     * never returns a label. Codes it does not list return "desc", CONTEXT_TYPE_SECURITY (100)
     * among them, even though getMainFileName maps that code to the realm file. Both descriptor
     * codes of a pair give the same name, for example 1000 and 1107 give "jeus-ejb-dd.xml".
     */
    public static String getConfigName(int type) {
        if (type == CONTEXT_TYPE_SYSTEM) {
            return "JEUSMain.xml";
        } else if (type == CONTEXT_TYPE_EJB_ENGINE) {
            return "EJBMain.xml";
        } else if (type == CONTEXT_TYPE_WEB_ENGINE) {
            return "WEBMain.xml";
        } else if (type == CONTEXT_TYPE_JMS_ENGINE) {
            return JMS_MAIN_XML;
        } else if (type == CONTEXT_TYPE_JPS_ENGINE) {
            return JPS_MAIN_XML;
        } else if (type == CONTEXT_TYPE_JNLP_RESOURCE) {
            return "JNLPMain.xml";
        } else if (type == CONTEXT_TYPE_SECURITY_REALM) {
            return FILE_REALM_XML;
        } else if (type == CONTEXT_TYPE_DEPLOY_EJB_MODULE) {
            return "ejb-jar.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_WEB_MODULE) {
            return "web.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_APPLICATION_MODULE) {
            return "application.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_CLIENT_MODULE) {
            return "application-client.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_RAR_MODULE) {
            return "ra.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_DD) {
            return "jeus-ejb-dd.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_WEB_DD) {
            return "jeus-web-dd.xml";
        } else if (type == CONTEXT_TYPE_DEPLOY_JEUS_CLIENT_DD) {
            return "jeus-client-dd.xml";
        } else if (type == CONTEXT_TYPE_JEUS_DD) {
            return "jeus-ejb-dd.xml";
        } else if (type == CONTEXT_TYPE_JEUS_WEB_DD) {
            return "jeus-web-dd.xml";
        } else if (type == CONTEXT_TYPE_JEUS_CLIENT_DD) {
            return "jeus-client-dd.xml";
        }
        return "desc";
    }
}
