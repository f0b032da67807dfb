/*
 * Holds the catalogue of messages about descriptor element checks, file and archive handling,
 * conversion failures and the ddinit run that builds deployment descriptors. Each message is a
 * trio of static fields sharing one number: an int slot _NNNN, a java.util.logging Level
 * _NNNN_LEVEL and a text pattern _NNNN_MSG with indexed placeholders such as {0}. Callers pick a
 * message by its number and supply the arguments for its placeholders. The int slots get no value
 * here. The static block at the end passes this Class to ErrorMsgManager.init once, when the class
 * is first initialized.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * This class defines message identifier, message string and message log level
 * for Converter.
 */
public class JeusMessage_Converter extends JeusMessage {
	/**
	 * Module label kept as a compile-time constant, so reading it does not by itself run the
	 * static block at the end of the class.
	 */
	public final static String moduleName = "XML";
	
	/**
	 * Number slot for the message. It is neither final nor assigned here, so it reads 0 until
	 * something assigns it at run time. Reading it, or any _LEVEL field, initializes the class and
	 * so runs ErrorMsgManager.init first.
	 */
	public static int _6001;

	/**
	 * FINEST is below the INFO threshold of the default java.util.logging setup, so with default
	 * settings this entry and the other FINEST entries up to _6201 are not shown.
	 */
	public static final Level _6001_LEVEL = Level.FINEST;
	public static final String _6001_MSG = "setting required - element [{0}] is mandatory.";

	public static int _6002;

	public static final Level _6002_LEVEL = Level.FINEST;
	/**
	 * Two placeholders, filled in order: with {0} = port and {1} = int the text reads "wrong type
	 * of value - element [port] must be int type."
	 */
	public static final String _6002_MSG = "wrong type of value - element [{0}] must be {1} type.";

	public static int _6003;

	public static final Level _6003_LEVEL = Level.FINEST;
	/**
	 * The one argument is the element name that appears more than once in a single file.
	 */
	public static final String _6003_MSG = "setting duplicated - element [{0}] must set once a file";

	public static int _6101;

	public static final Level _6101_LEVEL = Level.FINEST;
	public static final String _6101_MSG = "Fail to open absolute path {0}";

	public static int _6102;

	public static final Level _6102_LEVEL = Level.FINEST;
	public static final String _6102_MSG = "Fail to extract archive {0}";

	public static int _6103;

	public static final Level _6103_LEVEL = Level.FINEST;
	public static final String _6103_MSG = "Fail to make archive {0}";

	public static int _6104;

	public static final Level _6104_LEVEL = Level.FINEST;
	/**
	 * The one argument is the path or name found to exist already.
	 */
	public static final String _6104_MSG = "{0} already exists";

	public static int _6105;

	public static final Level _6105_LEVEL = Level.FINEST;
	public static final String _6105_MSG = "Fail to get converter class {0}";

	public static int _6106;

	public static final Level _6106_LEVEL = Level.FINEST;
	public static final String _6106_MSG = "Fail to get xmlTree for {0}";

	public static int _6107;

	public static final Level _6107_LEVEL = Level.FINEST;
	public static final String _6107_MSG = "Fail to marshal descriptor for {0}";

	public static int _6108;

	public static final Level _6108_LEVEL = Level.FINEST;
	public static final String _6108_MSG = "Fail to create {0}";

	public static int _6109;

	public static final Level _6109_LEVEL = Level.FINEST;
	public static final String _6109_MSG = "{0} does not exist";

	public static int _6201;

	public static final Level _6201_LEVEL = Level.FINEST;
	public static final String _6201_MSG = "ejbModule: {0} is not in EJB Home";
	
	public static int _6301;

	public static final Level _6301_LEVEL = Level.WARNING;
	/**
	 * WARNING is above INFO, so unlike the FINEST group this entry shows under default logging.
	 * {0} and {1} are filled in that order.
	 */
	public static final String _6301_MSG = "occured exception while decrypting password : {0}, {1}";
	
	public static int _6401;

	public static final Level _6401_LEVEL = Level.WARNING;
	/**
	 * {0} is the source and {1} the destination, matching the "to" in the text.
	 */
	public static final String _6401_MSG = "occured exception while copying file {0} to {1}";

	public static int _6501;

	public static final Level _6501_LEVEL = Level.SEVERE;
	/**
	 * Has no placeholders, so the text is used as is, at SEVERE.
	 */
	public static final String _6501_MSG = "Error Msg Initializing is Failed";

	public static int _6502;

	public static final Level _6502_LEVEL = Level.SEVERE;
	public static final String _6502_MSG = "Conversion Fail - {0}";

	public static int _6503;

	public static final Level _6503_LEVEL = Level.SEVERE;
	public static final String _6503_MSG = "Fail to convert application {0}";

	public static int _6504;

	public static final Level _6504_LEVEL = Level.SEVERE;
	public static final String _6504_MSG = "check the <connection-url> element format of {0} in  WEBMain.xml";

	public static int _6505;

	public static final Level _6505_LEVEL = Level.SEVERE;
	public static final String _6505_MSG = "fill the <data-source-class-name> element of {0}";

	public static int _6506;

	public static final Level _6506_LEVEL = Level.SEVERE;
	/**
	 * Three placeholders: with connection-url, data source and ds1 the text reads "check the
	 * <connection-url> of data source ds1 in WEBMain.xml".
	 */
	public static final String _6506_MSG = "check the <{0}> of {1} {2} in WEBMain.xml";

	public static int _6510;

	public static final Level _6510_LEVEL = Level.INFO;
	public static final String _6510_MSG = "DD Init Started..";

	public static int _6511;

	public static final Level _6511_LEVEL = Level.INFO;
	public static final String _6511_MSG = "All J2EE DD exists, do not make J2EE DD";

	public static int _6512;

	public static final Level _6512_LEVEL = Level.INFO;
	public static final String _6512_MSG = "JEUS DD exists, do not make JEUS DD";

	public static int _6513;

	public static final Level _6513_LEVEL = Level.INFO;
	public static final String _6513_MSG = "DD Init finished..";

	public static int _6514;

	public static final Level _6514_LEVEL = Level.INFO;
	public static final String _6514_MSG = "Loading classes";

	public static int _6515;

	public static final Level _6515_LEVEL = Level.INFO;
	/**
	 * Has the same text as _6551_MSG, and _6514 matches _6549. Only the number a caller picks, not
	 * the text, tells such pairs apart.
	 */
	public static final String _6515_MSG = "No class is found under basedir = {0}";

	public static int _6516;

	public static final Level _6516_LEVEL = Level.INFO;
	public static final String _6516_MSG = "classes are found under basedir = {0}";

	public static int _6517;

	public static final Level _6517_LEVEL = Level.SEVERE;
	/**
	 * Has no placeholders, so the text carries no class name.
	 */
	public static final String _6517_MSG = "ClassNotFound";

	public static int _6518;

	public static final Level _6518_LEVEL = Level.SEVERE;
	public static final String _6518_MSG = "NoClassNotFound";

	public static int _6519;

	public static final Level _6519_LEVEL = Level.INFO;
	public static final String _6519_MSG = "BASE DIR is not set";

	public static int _6520;

	public static final Level _6520_LEVEL = Level.INFO;
	/**
	 * Has no placeholders. The concatenated parts form one block with embedded newlines that shows
	 * two forms: -property with a file on its own, or an optional -property, an optional -level
	 * and a source archive file or directory.
	 */
	public static final String _6520_MSG = 
		"\nusage: <> is required argument, [] is optional argument.\n" + 
		"--------------------------------------------------------------------\n " +
		"ddinit -property <property-file-path>\n or, \n " +
		"ddinit [-property <property-file-path>] [[-level <log-level>] <source-archive-file or directory>]\n" + 
		"--------------------------------------------------------------------";

	public static int _6521;

	public static final Level _6521_LEVEL = Level.INFO;
	/**
	 * From here on the _MSG fields are not final. They are not compile-time constants, so reading
	 * one initializes the class, and code can reassign the text at run time.
	 */
	public static String _6521_MSG = "parameters setting successful..";

	public static int _6522;

	public static final Level _6522_LEVEL = Level.INFO;
	public static String _6522_MSG =
		"[Warning] Could not find a bean class that declares all the methods contained in the remote interface '{0}'";

	public static int _6523;

	public static final Level _6523_LEVEL = Level.INFO;
	public static String _6523_MSG =
		"[Warning] Guessing that '{0}' is the bean class for the remote interface '{1}'";

	public static int _6524;

	public static final Level _6524_LEVEL = Level.INFO;
	public static String _6524_MSG = "Creating jeus descriptors";

	public static int _6525;

	public static final Level _6525_LEVEL = Level.INFO;
	public static String _6525_MSG = "Creating descriptors";

	public static int _6526;

	public static final Level _6526_LEVEL = Level.INFO;
	public static String _6526_MSG = "found EJBHome = {0}";

	public static int _6527;

	public static final Level _6527_LEVEL = Level.INFO;
	public static String _6527_MSG = "found EJBLocalHome  = {0}";

	public static int _6528;

	public static final Level _6528_LEVEL = Level.INFO;
	public static String _6528_MSG = "found Webservice Endpoint = {0}";

	public static int _6529;

	public static final Level _6529_LEVEL = Level.INFO;
	public static String _6529_MSG = "Home Interface : {0}";

	public static int _6530;

	public static final Level _6530_LEVEL = Level.INFO;
	public static String _6530_MSG = "Remote Interface : {0}";

	public static int _6531;

	public static final Level _6531_LEVEL = Level.INFO;
	public static String _6531_MSG = "Unable to determine bean class for remote interface '{0}'";

	public static int _6532;

	public static final Level _6532_LEVEL = Level.INFO;
	public static String _6532_MSG = "Unable to determine bean class for local interface '{0}'";

	public static int _6533;

	public static final Level _6533_LEVEL = Level.INFO;
	public static String _6533_MSG = "Unable to determine bean class for webservice endpoint '{0}'";

	public static int _6534;

	public static final Level _6534_LEVEL = Level.INFO;
	public static String _6534_MSG = "Bean Class : {0}";

	public static int _6535;

	public static final Level _6535_LEVEL = Level.INFO;
	public static String _6535_MSG = "Found no EJBs in the specified directory.";

	public static int _6536;

	public static final Level _6536_LEVEL = Level.INFO;
	public static String _6536_MSG =
		"Be sure the EJB classes are in the proper package heirarchy under the specified directory '{0}.'";

	public static int _6537;

	public static final Level _6537_LEVEL = Level.INFO;
	public static String _6537_MSG =
		"Added cmr-field {0} for {1} with relation to {2}";

	public static int _6538;

	public static final Level _6538_LEVEL = Level.INFO;
	public static String _6538_MSG =
		"Unable to determine CMR field for {0} with relation to {1}";

	public static int _6539;

	public static final Level _6539_LEVEL = Level.INFO;
	public static String _6539_MSG = "Class {0} uses {1} in method {2}";

	public static int _6540;

	public static final Level _6540_LEVEL = Level.INFO;
	/**
	 * The two leading spaces stay in the text and indent this line. _6543_MSG and _6544_MSG do the
	 * same.
	 */
	public static String _6540_MSG = "  Setting prim-key-class to {0}";

	public static int _6541;

	public static final Level _6541_LEVEL = Level.INFO;
	public static String _6541_MSG =
		"[Warning] Could not find a remote interface that equals 'create' method return type of home interface '{0}'";

	public static int _6542;

	public static final Level _6542_LEVEL = Level.INFO;
	public static String _6542_MSG =
		"[Warning] Guessing that '{0}' is the remote interface for the home interface '{1}'";

	public static int _6543;

	public static final Level _6543_LEVEL = Level.INFO;
	/**
	 * Ends in an upper-case caution that tells the reader the chosen primkey-field needs checking.
	 */
	public static String _6543_MSG =
		"  Setting primkey-field to {0}, YOU SHOULD CHECK THIS";

	public static int _6544;

	public static final Level _6544_LEVEL = Level.INFO;
	public static String _6544_MSG = "  Added cmp-field {0}";

	public static int _6545;

	public static final Level _6545_LEVEL = Level.WARNING;
	/**
	 * Has no placeholders and is logged at WARNING, one of the few entries in the 65xx range above
	 * INFO.
	 */
	public static String _6545_MSG =
		"The relation name in ejb-jar.xml is not specified, do not make corresponding jeus-relation in jeus-ejb-dd.xml";

	public static int _6546;

	public static final Level _6546_LEVEL = Level.INFO;
	public static String _6546_MSG = "found servlet context listner class : {0}";

	public static int _6547;

	public static final Level _6547_LEVEL = Level.INFO;
	public static String _6547_MSG = "found filter class : {0}";

	public static int _6548;

	public static final Level _6548_LEVEL = Level.INFO;
	public static String _6548_MSG = "found servlet class : {0}";

	public static int _6549;

	public static final Level _6549_LEVEL = Level.INFO;
	public static String _6549_MSG = "Loading classes";

	public static int _6550;

	public static final Level _6550_LEVEL = Level.FINE;
	/**
	 * Is logged at FINE, unlike the INFO entries around it, so it shows only when the logger level
	 * is FINE or lower.
	 */
	public static String _6550_MSG = "WAR Path : {0}";

	public static int _6551;

	public static final Level _6551_LEVEL = Level.INFO;
	public static String _6551_MSG = "No class is found under basedir = {0}";

	public static int _6552;

	public static final Level _6552_LEVEL = Level.INFO;
	public static String _6552_MSG = "classes are found under basedir = {0}";

	static {
		// Runs once, on first initialization of the class, and passes the Class object rather than
		// an instance. Reading a compile-time-constant _MSG field or moduleName does not run it.
		// Reading an int slot, a _LEVEL field or a non-final _MSG field does.
		ErrorMsgManager.init(JeusMessage_Converter.class);
	}
}
