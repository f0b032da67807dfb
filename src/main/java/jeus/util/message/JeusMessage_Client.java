/*
 * Declares the log message catalogue for the client module as static data. Each entry is a triple
 * sharing one name stem: a plain int id, a java.util.logging Level and a message text, so _N,
 * _N_LEVEL and _N_MSG belong together. Nothing here logs or formats anything itself. When the
 * class is initialized, the field initializers run first and the static block runs last, handing
 * the class to ErrorMsgManager.init once every Level and String is in place.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Every member declared here is static, so the class is read through its fields rather than
 * through instances.
 */
public class JeusMessage_Client extends JeusMessage {
    /**
     * module name : CLIENT
     */
    public static final String moduleName = "CLIENT";

    /**
     * Has no initializer, so it starts at 0; it is not final, so it can be assigned later. The
     * same holds for every plain int entry below.
     */
    public static int		_1;
    /**
     * CONFIG ranks between INFO and FINE in java.util.logging, so this entry sits below INFO
     * output but above the FINE detail entries.
     */
    public static final Level	_1_LEVEL					   =Level.CONFIG;
    /**
     * {0} is the only placeholder, so one argument fills it; in the texts of this group that
     * argument is a path.
     */
    public static final String	_1_MSG							= "add clientStub path : {0}";
    
    public static int		_2;
    public static final Level	_2_LEVEL					   =Level.CONFIG;
    public static final String	_2_MSG						    = "ear path : {0}";
    
    public static int		_3;
    public static final Level	_3_LEVEL					   =Level.FINE;
    /**
     * _3 and _7 have no placeholder and take no argument; their texts give the two outcomes of the
     * same APP-INF check.
     */
    public static final String	_3_MSG						    = "APP-INF directory exists";
    
    public static int		_4;
    public static final Level	_4_LEVEL					   =Level.FINE;
    public static final String	_4_MSG 						    = "add APP-INF/classes : {0}";
    
    public static int		_5;
    public static final Level	_5_LEVEL					   =Level.FINE;
    public static final String	_5_MSG						    = "jar file in APP-INF/lib : {0}";
    
    public static int		_6;
    public static final Level	_6_LEVEL					   =Level.FINE;
    public static final String	_6_MSG						    = "add APP-INF/lib : {0}";
    
    public static int		_7;
    public static final Level	_7_LEVEL					   =Level.FINE;
    public static final String	_7_MSG 							= "does NOT exists APP-INF";
    
    public static int		_8;
    public static final Level	_8_LEVEL					   =Level.FINE;
    public static final String	_8_MSG						    = "add client url : {0}";
    
    public static int		_9;
    public static final Level	_9_LEVEL					   =Level.FINE;
    public static final String	_9_MSG						    = "client archive uri : {0}";
    
    public static int		_10;
    public static final Level	_10_LEVEL					   =Level.FINE;
    public static final String	_10_MSG						   = "ear module directory : {0}";
    
    public static int		_11;
    public static final Level	_11_LEVEL					   =Level.FINE;
    public static final String	_11_MSG						   = "ear absolute module directory : {0}";
    
    public static int		_12;
    public static final Level	_12_LEVEL					   =Level.FINE;
    public static final String	_12_MSG						   = "add ear module directory : {0}";
    
    public static int		_13;
    public static final Level	_13_LEVEL					   =Level.FINE;
    public static final String	_13_MSG						   = "scan stub ear path : {0}";
    
    public static int		_14;
    public static final Level	_14_LEVEL					   =Level.FINE;
    public static final String	_14_MSG						   = "add stub path : {0}";
    
    public static int		_15;
    public static final Level	_15_LEVEL					   =Level.FINE;
    public static final String	_15_MSG						   = "add ejb client path : {0}";
    
    public static int		_16;
    public static final Level	_16_LEVEL					   =Level.FINE;
    /**
     * The text says an invalid stub path is ignored, not failed, yet the entry stays at FINE like
     * the other path entries.
     */
    public static final String	_16_MSG						   = "stub path is invalid, ignore : {0}";
    
    public static int		_17;
    public static final Level	_17_LEVEL					   =Level.FINE;
    /**
     * _17 and _18 form a pair, the count of URLs first and then the list itself, each through a
     * single {0}.
     */
    public static final String	_17_MSG						   = "URL list length : {0}";
    
    public static int		_18;
    public static final Level	_18_LEVEL					   =Level.FINE;
    public static final String	_18_MSG						   = "URL list : {0}";
    
    public static int		_19;
    public static final Level	_19_LEVEL					   =Level.SEVERE;
    /**
     * _19 to _21 are SEVERE and have no placeholder; their texts name the stages before, during
     * and after one invocation.
     */
    public static final String	_19_MSG							= "a problem in preInvoke";
    
    public static int		_20;
    public static final Level	_20_LEVEL					   =Level.SEVERE;
    public static final String	_20_MSG							= "a problem in application code";
    
    public static int		_21;
    public static final Level	_21_LEVEL					   =Level.SEVERE;
    public static final String	_21_MSG							= "a problem in postInvoke";
    
    public static int		_22;
    public static final Level	_22_LEVEL					   =Level.FINE;
    public static final String	_22_MSG							= "add url by classpath : {0}";
    
    public static int		_23;
    public static final Level	_23_LEVEL					   =Level.SEVERE;
    /**
     * _23 and _41 have the same text and level but are separate entries, each with its own id
     * field.
     */
    public static final String	_23_MSG							= "fail to unexport scheduler";
    
    public static int		_24;
    public static final Level	_24_LEVEL					   =Level.FINE;
    public static final String	_24_MSG							= "Security Conetxt before JNDI Call";
    
    public static int		_25;
    public static final Level	_25_LEVEL					   =Level.FINE;
    /**
     * Takes two arguments in index order: {0} for the principal and {1} for the current thread.
     */
    public static final String	_25_MSG							= "Principal : {0}, current thread : {1}";
    
    public static int		_26;
    public static final Level	_26_LEVEL					   =Level.FINE;
    public static final String	_26_MSG							= "envRoot : {0}";
    
    public static int		_27;
    public static final Level	_27_LEVEL					   =Level.CONFIG;
    public static final String	_27_MSG							= "End of JNDI SETUP";
    
    public static int		_28;
    public static final Level	_28_LEVEL					   =Level.INFO;
    public static final String	_28_MSG							= "client container is started";
    
    public static int		_29;
    public static final Level	_29_LEVEL					   =Level.CONFIG;
    /**
     * Three placeholders in the shape {0}/{1} -> {2}; _30 below uses the same shape, so callers
     * pass three values for either one.
     */
    public static final String	_29_MSG							= "env-entry : {0}/{1} -> {2}";
    
    public static int		_30;
    public static final Level	_30_LEVEL					   =Level.CONFIG;
    public static final String	_30_MSG							= "JNDI : {0}/{1} -> {2}";
    
    public static int		_31;
    public static final Level	_31_LEVEL					   =Level.FINE;
    public static final String	_31_MSG							= "getting main class from MANIFEST : {0}";
    
    public static int		_32;
    public static final Level	_32_LEVEL					   =Level.SEVERE;
    public static final String	_32_MSG							= "No MANIFEST.MF in the client container JAR file : {0}";
    
    public static int		_33;
    public static final Level	_33_LEVEL					   =Level.SEVERE;
    public static final String	_33_MSG							= "META-INF/application-client.xml not found.";
    
    public static int		_34;
    public static final Level	_34_LEVEL					   =Level.FINE;
    public static final String	_34_MSG							= "appClientArchive = {0}";
    
    public static int		_35;
    public static final Level	_35_LEVEL					   =Level.FINE;
    public static final String	_35_MSG							= "JeusWebservicesClientDD = {0}";
    
    public static int		_36;
    public static final Level	_36_LEVEL					   =Level.FINE;
    public static final String	_36_MSG							= "client main class : {0}";

    public static int		_37;
    public static final Level	_37_LEVEL					   =Level.FINE;
    public static final String	_37_MSG							= "classloader : {0}";

    public static int		_38;
    public static final Level	_38_LEVEL					   =Level.INFO;
    public static final String	_38_MSG							= "starting client application {0}";
    
    public static int		_39;
    public static final Level	_39_LEVEL					   =Level.FINE;
    public static final String	_39_MSG							= "Security Conetxt before RMI Call";
    
    public static int		_40;
    public static final Level	_40_LEVEL					   =Level.FINE;
    public static final String	_40_MSG							= "arg[{0}] : {1}";
    
    public static int		_41;
    public static final Level	_41_LEVEL					   =Level.SEVERE;
    public static final String	_41_MSG							= "fail to unexport scheduler";
    
    public static int		_42;
    public static final Level	_42_LEVEL					   =Level.FINE;
    public static final String	_42_MSG							= "client container is down";
    
    public static int		_43;
    public static final Level	_43_LEVEL					   =Level.FINE;
    public static final String	_43_MSG							= "Loaded appclient properties";
    
    public static int		_44;
    public static final Level	_44_LEVEL					   =Level.INFO;
    public static final String	_44_MSG							= "appclient module version = {0}";
    
    public static int		_45;
    public static final Level	_45_LEVEL					   =Level.INFO;
    /**
     * {0} takes the elapsed time; the text gives the unit as milliseconds, so the caller's value
     * should already be in ms.
     */
    public static final String	_45_MSG							= "Elapsed pre-processing time: {0} (ms)";
    
    public static int	   _46;
    public static final Level	_46_LEVEL				      =Level.SEVERE;
    /**
     * Ends with a colon and a space but has no placeholder, so any detail shown after it cannot
     * come from a {0} argument.
     */
    public static final String	_46_MSG						   = "Exception occurred : ";
    
    public static int   _47;
    /**
     * FINEST is the lowest named level below FINER, so _47 and _48 are the most detailed entries
     * in this catalogue.
     */
    public static final Level _47_LEVEL                = Level.FINEST; 
    public static final String _47_MSG                 = "Parent classpath = {0}";
    public static int   _48;
    public static final Level _48_LEVEL                = Level.FINEST; 
    public static final String _48_MSG                 = "Main class URL = {0}";

    public static int   _49;
    public static final Level _49_LEVEL                = Level.WARNING; 
    public static final String _49_MSG                 = "PostConstruct callback throws Exception";
    
    public static int   _50;
    public static final Level _50_LEVEL                = Level.SEVERE; 
    public static final String _50_MSG                 = "Starting the Application Client Container - {0}";
    
    public static int   _51;
    public static final Level _51_LEVEL                = Level.SEVERE; 
    /**
     * A one-line usage text. By its bracket notation, -client is required, while -main and -cp are
     * optional before the application arguments.
     */
    public static final String _51_MSG                 = "Usage: appclient -client <client_jar_path> [-main <main_class>] [-cp <classpath>] application_arguments...";
    
    public static int   _52;
    public static final Level _52_LEVEL                = Level.WARNING; 
    public static final String _52_MSG                 = "Injection failed on {0}";
    
    public static	int _53;
    public static final Level	_53_LEVEL				 = Level.SEVERE;
    public static final String _53_MSG			 = "Error occured in processing annotations in {0}";

    /**
     * Runs once, at class initialization, after the field initializers above, since Java runs
     * static initializers in textual order. The String texts are compile-time constants and are
     * set wherever they stand. The Level fields are not, so moving this block higher would call
     * init while they are still null.
     */
    static
    {
        // Passes the Class object rather than an instance, so init works on the static fields of
        // this class as they stand at this point.
        ErrorMsgManager.init(JeusMessage_Client.class);
    }
}
