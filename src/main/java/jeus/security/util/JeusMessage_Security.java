/*
 * Catalog of log and error messages for the security code. Each message has three static members
 * sharing its number: an int id _N, a Level _N_LEVEL and a text _N_MSG whose {0}, {1}, {2} markers
 * take the message arguments. Callers pair an id with its level, testing isLoggable with the level
 * first, as GenericMBean does for _35 and _38. Some hand the id to an exception instead, as
 * InformixSQLBuilder does with _48. The static block at the end passes the class to
 * ErrorMsgManager.init once, when the class is first initialized.
 */
package jeus.security.util;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage;

public class JeusMessage_Security extends JeusMessage {
	public final static String moduleName="Security";
	/**
	 * Ids are neither final nor initialized here, so each holds 0 until assigned elsewhere.
	 * Reading an id or a Level triggers class initialization. The _N_MSG strings are compile-time
	 * constants copied into callers, so reading one alone does not.
	 */
	public static int _1;
	/**
	 * Levels are fixed per message: _1, _2 and _5 are FINE; _3, _4 and _6 to _38 are INFO; _39 is
	 * CONFIG; _42 to _46 are WARNING; and _40, _41 and _47 to _52 are SEVERE.
	 */
	public static final Level _1_LEVEL = java.util.logging.Level.FINE;
	public static final String _1_MSG = "New connection to [{0}]";
	public static int _2;
	public static final Level _2_LEVEL = java.util.logging.Level.FINE;
	public static final String _2_MSG = "Already connection to [{0}]";
	public static int _3;
	public static final Level _3_LEVEL = java.util.logging.Level.INFO;
	/**
	 * Takes three arguments: {0} and {1} fill the bracketed pair and {2} the remaining retry
	 * count.
	 */
	public static final String _3_MSG = "Fail to connection [{0}:{1}] retry remains count : {2}";
	public static int _4;
	public static final Level _4_LEVEL = java.util.logging.Level.INFO;
	public static final String _4_MSG = "ResurrectionEvent : [{0}:{1}]";
	public static int _5;
	public static final Level _5_LEVEL = java.util.logging.Level.FINE;
	public static final String _5_MSG = "Enable Security NIO : {0}";
	public static int _6;
	public static final Level _6_LEVEL = java.util.logging.Level.INFO;
	public static final String _6_MSG = "Check codeSubject Fail";
	public static int _7;
	public static final Level _7_LEVEL = java.util.logging.Level.INFO;
	public static final String _7_MSG = "MBean Instance Already Exist";
	public static int _8;
	public static final Level _8_LEVEL = java.util.logging.Level.INFO;
	public static final String _8_MSG = "Fail to destroy mbean";
	public static int _9;
	public static final Level _9_LEVEL = java.util.logging.Level.INFO;
	public static final String _9_MSG = "Fail to make Subject";
	public static int _10;
	public static final Level _10_LEVEL = java.util.logging.Level.INFO;
	public static final String _10_MSG = "Fail to returns the CALLER principal of the EJB";
	public static int _11;
	public static final Level _11_LEVEL = java.util.logging.Level.INFO;
	public static final String _11_MSG = "Fail to add permission";
	public static int _12;
	public static final Level _12_LEVEL = java.util.logging.Level.INFO;
	public static final String _12_MSG = "Authentication failed: internal error occured";
	public static int _13;
	public static final Level _13_LEVEL = java.util.logging.Level.INFO;
	public static final String _13_MSG = "Authentication failed: incorrect username and/or credentials presented";
	public static int _14;
	public static final Level _14_LEVEL = java.util.logging.Level.INFO;
	public static final String _14_MSG = "Fail to remove cache";
	public static int _15;
	public static final Level _15_LEVEL = java.util.logging.Level.INFO;
	public static final String _15_MSG = "Fai to write close";
	public static int _16;
	public static final Level _16_LEVEL = java.util.logging.Level.INFO;
	public static final String _16_MSG = "Fil to output stream close";
	public static int _17;
	public static final Level _17_LEVEL = java.util.logging.Level.INFO;
	public static final String _17_MSG = "Fail to makeing JAAS Subject based on JEUS Subject";
	public static int _18;
	public static final Level _18_LEVEL = java.util.logging.Level.INFO;
	public static final String _18_MSG = "File to add domain";
	public static int _19;
	public static final Level _19_LEVEL = java.util.logging.Level.INFO;
	public static final String _19_MSG = "File to remove domain";
	public static int _20;
	public static final Level _20_LEVEL = java.util.logging.Level.INFO;
	public static final String _20_MSG = "Authorization fail : JACC";
	public static int _21;
	public static final Level _21_LEVEL = java.util.logging.Level.INFO;
	public static final String _21_MSG = "File to lockout Subject";
	public static int _22;
	public static final Level _22_LEVEL = java.util.logging.Level.INFO;
	public static final String _22_MSG = "File to link node";
	public static int _23;
	public static final Level _23_LEVEL = java.util.logging.Level.INFO;
	public static final String _23_MSG = "Fail to execute resurrection event";
	public static int _24;
	public static final Level _24_LEVEL = java.util.logging.Level.INFO;
	public static final String _24_MSG = "Fail to subject serialize";
	public static int _25;
	public static final Level _25_LEVEL = java.util.logging.Level.INFO;
	public static final String _25_MSG = "Fail to send packet";
	public static int _26;
	public static final Level _26_LEVEL = java.util.logging.Level.INFO;
	public static final String _26_MSG = "Fail to select network message";
	public static int _27;
	public static final Level _27_LEVEL = java.util.logging.Level.INFO;
	public static final String _27_MSG = "Fail to initialize Non Blocking Acceptor";
	public static int _28;
	public static final Level _28_LEVEL = java.util.logging.Level.INFO;
	public static final String _28_MSG = "Fail to close network";
	public static int _29;
	public static final Level _29_LEVEL = java.util.logging.Level.INFO;
	public static final String _29_MSG = "Fail to get cipher";
	public static int _30;
	public static final Level _30_LEVEL = java.util.logging.Level.INFO;
	public static final String _30_MSG = "Fail to handle event";
	public static int _31;
	public static final Level _31_LEVEL = java.util.logging.Level.INFO;
	public static final String _31_MSG = "Fail to logout in NetworkService";
	public static int _32;
	public static final Level _32_LEVEL = java.util.logging.Level.INFO;
	public static final String _32_MSG = "Fail to uninstall security";
	public static int _33;
	public static final Level _33_LEVEL = java.util.logging.Level.INFO;
	public static final String _33_MSG = "Fail to occur handle event";
	public static int _34;
	public static final Level _34_LEVEL = java.util.logging.Level.INFO;
	public static final String _34_MSG = "Fail to get keys in OneToManyMap";
	public static int _35;
	public static final Level _35_LEVEL = java.util.logging.Level.INFO;
	public static final String _35_MSG = "Fail to setAttribute";
	/**
	 * Logged by GenericMBean.setAttributes, with the exception attached, for each attribute whose
	 * update fails.
	 */
	public static int _36;
	public static final Level _36_LEVEL = java.util.logging.Level.INFO;
	public static final String _36_MSG = "Fail to db access";
	public static int _37;
	public static final Level _37_LEVEL = java.util.logging.Level.INFO;
	public static final String _37_MSG = "Runtime Exception occur";
	public static int _38;
	public static final Level _38_LEVEL = java.util.logging.Level.INFO;
	public static final String _38_MSG = "Fail to invocation";
	/**
	 * Logged by GenericMBean.invoke with the target method's exception as cause, before that
	 * exception is wrapped in MBeanException.
	 */
	public static int _39;
	public static final Level _39_LEVEL = java.util.logging.Level.CONFIG;
	public static final String _39_MSG = "Domain[{0}] has policy {1}";
	/**
	 * The only CONFIG message; it takes a domain name and that domain's policy.
	 */
	public static int _40;
	public static final Level _40_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _40_MSG = "Fail to read reply message";
	public static int _41;
	public static final Level _41_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _41_MSG = "Fail to read network message";
	public static int _42;
	/**
	 * Level here is the imported java.util.logging.Level, the same class the fully qualified
	 * entries above name.
	 */
	public static final Level _42_LEVEL = Level.WARNING;
	public static final String _42_MSG = "Unknown opcode : {0}";
	public static int _43;
	public static final Level _43_LEVEL = Level.WARNING;
	public static final String _43_MSG = "Unknown message type : {0}";
	public static int _44;
	public static final Level _44_LEVEL = Level.WARNING;
	public static final String _44_MSG = "NetworkMessage is Exception";
	public static int _45;
	public static final Level _45_LEVEL = java.util.logging.Level.WARNING;
	public static final String _45_MSG = "Fail to write network message";
	public static int _46;
	public static final Level _46_LEVEL = java.util.logging.Level.WARNING;
	public static final String _46_MSG = "accounts.xml file not exist";
	public static int _47;
	public static final Level _47_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _47_MSG = "The DB vendor {0} is not supported";
	public static int _48;
	/**
	 * Used as the message of the SQLParseException that the Informix builder throws for LOCATE.
	 */
	public static final Level _48_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _48_MSG = "Informix doesn't support 'LOCATE' function";
	public static int _49;
	public static final Level _49_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _49_MSG = "Authorization failed";
	public static int _50;
	public static final Level _50_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _50_MSG = "Password file should contain 3 lines.";
	public static int _51;
	public static final Level _51_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _51_MSG = "Password file not found";
	public static int _52;
	public static final Level _52_LEVEL = java.util.logging.Level.SEVERE;
	public static final String _52_MSG = "Exception while reading password file";

    static{
        // Static initializers run in textual order, so every level and text above is already set
        // when ErrorMsgManager.init receives the class.
        ErrorMsgManager.init(JeusMessage_Security.class);
    }
}
