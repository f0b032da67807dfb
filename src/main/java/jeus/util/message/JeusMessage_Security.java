/*
 * Holds the security module's log messages as groups of three static fields with a shared numeric
 * suffix, numbered 1 to 46 with no gaps: a mutable int starting at 0, a java.util.logging Level,
 * and a text that may carry {n} placeholders. Levels run in blocks: a few FINE entries, a long
 * INFO run, one CONFIG entry, then SEVERE and WARNING entries at the end. The closing static block
 * passes the class to ErrorMsgManager.init once all fields are assigned.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * New messages must add _N, _N_LEVEL and _N_MSG together under one unused N. A repeated name does
 * not compile.
 */
public class JeusMessage_Security extends JeusMessage {
	/**
	 * Reading moduleName or any _MSG from outside does not run the static block, because these are
	 * compile-time constants. Touching an int _N or a Level field does run it.
	 */
	public static final String moduleName="Security";
	/**
	 * Not final, so other code may assign it after class initialization. It starts at 0.
	 */
	public static int _1 =0;
	/**
	 * _1, _2 and _5 are FINE, so the default INFO threshold of java.util.logging hides them.
	 */
	public static final Level _1_LEVEL=Level.FINE;
	public static final String _1_MSG ="New connection to [{0}]";
	public static int _2 =0;
	public static final Level _2_LEVEL=Level.FINE;
	public static final String _2_MSG ="Already connection to [{0}]";
	public static int _3 =0;
	public static final Level _3_LEVEL=Level.INFO;
	/**
	 * Takes three arguments. The first two are printed joined by a colon inside brackets, and the
	 * third after "count :". With a, b and 3 the text reads "Fail to connection [a:b] retry
	 * remains count : 3".
	 */
	public static final String _3_MSG ="Fail to connection [{0}:{1}] retry remains count : {2}";
	public static int _4 =0;
	public static final Level _4_LEVEL=Level.INFO;
	public static final String _4_MSG ="ResurrectionEvent : [{0}:{1}]";
	public static int _5 =0;
	public static final Level _5_LEVEL=Level.FINE;
	public static final String _5_MSG ="Enable Security NIO : {0}";
	public static int _6 =0;
	public static final Level _6_LEVEL=Level.INFO;
	/**
	 * Entries 6 through 38 are INFO and take no arguments, so the text is logged unchanged.
	 */
	public static final String _6_MSG ="Check codeSubject Fail";
	public static int _7 =0;
	public static final Level _7_LEVEL=Level.INFO;
	public static final String _7_MSG ="MBean Instance Already Exist";
	public static int _8 =0;
	public static final Level _8_LEVEL=Level.INFO;
	public static final String _8_MSG ="Fail to destroy mbean";
	public static int _9 =0;
	public static final Level _9_LEVEL=Level.INFO;
	public static final String _9_MSG ="Fail to make Subject";
	public static int _10 =0;
	public static final Level _10_LEVEL=Level.INFO;
	public static final String _10_MSG ="Fail to returns the CALLER principal of the EJB";
	public static int _11 =0;
	public static final Level _11_LEVEL=Level.INFO;
	public static final String _11_MSG ="Fail to add permission";
	public static int _12 =0;
	public static final Level _12_LEVEL=Level.INFO;
	public static final String _12_MSG ="Authentication failed: internal error occured";
	public static int _13 =0;
	public static final Level _13_LEVEL=Level.INFO;
	public static final String _13_MSG ="Authentication failed: incorrect username and/or credentials presented";
	public static int _14 =0;
	public static final Level _14_LEVEL=Level.INFO;
	public static final String _14_MSG ="Fail to remove cache";
	public static int _15 =0;
	public static final Level _15_LEVEL=Level.INFO;
	public static final String _15_MSG ="Fai to write close";
	public static int _16 =0;
	public static final Level _16_LEVEL=Level.INFO;
	public static final String _16_MSG ="Fil to output stream close";
	public static int _17 =0;
	public static final Level _17_LEVEL=Level.INFO;
	public static final String _17_MSG ="Fail to makeing JAAS Subject based on JEUS Subject";
	public static int _18 =0;
	public static final Level _18_LEVEL=Level.INFO;
	public static final String _18_MSG ="File to add domain";
	public static int _19 =0;
	public static final Level _19_LEVEL=Level.INFO;
	public static final String _19_MSG ="File to remove domain";
	public static int _20 =0;
	public static final Level _20_LEVEL=Level.INFO;
	public static final String _20_MSG ="Authorization fail : JACC";
	public static int _21 =0;
	public static final Level _21_LEVEL=Level.INFO;
	public static final String _21_MSG ="File to lockout Subject";
	public static int _22 =0;
	public static final Level _22_LEVEL=Level.INFO;
	public static final String _22_MSG ="File to link node";
	public static int _23 =0;
	public static final Level _23_LEVEL=Level.INFO;
	public static final String _23_MSG ="Fail to execute resurrection event";
	public static int _24 =0;
	public static final Level _24_LEVEL=Level.INFO;
	public static final String _24_MSG ="Fail to subject serialize";
	public static int _25 =0;
	public static final Level _25_LEVEL=Level.INFO;
	public static final String _25_MSG ="Fail to send packet";
	public static int _26 =0;
	public static final Level _26_LEVEL=Level.INFO;
	public static final String _26_MSG ="Fail to select network message";
	public static int _27 =0;
	public static final Level _27_LEVEL=Level.INFO;
	public static final String _27_MSG ="Fail to initialize Non Blocking Acceptor";
	public static int _28 =0;
	public static final Level _28_LEVEL=Level.INFO;
	public static final String _28_MSG ="Fail to close network";
	public static int _29 =0;
	public static final Level _29_LEVEL=Level.INFO;
	public static final String _29_MSG ="Fail to get cipher";
	public static int _30 =0;
	public static final Level _30_LEVEL=Level.INFO;
	public static final String _30_MSG ="Fail to handle event";
	public static int _31 =0;
	public static final Level _31_LEVEL=Level.INFO;
	public static final String _31_MSG ="Fail to logout in NetworkService";
	public static int _32 =0;
	public static final Level _32_LEVEL=Level.INFO;
	public static final String _32_MSG ="Fail to uninstall security";
	public static int _33 =0;
	public static final Level _33_LEVEL=Level.INFO;
	public static final String _33_MSG ="Fail to occur handle event";
	public static int _34 =0;
	public static final Level _34_LEVEL=Level.INFO;
	public static final String _34_MSG ="Fail to get keys in OneToManyMap";
	public static int _35 =0;
	public static final Level _35_LEVEL=Level.INFO;
	public static final String _35_MSG ="Fail to setAttribute";
	public static int _36 =0;
	public static final Level _36_LEVEL=Level.INFO;
	public static final String _36_MSG ="Fail to db access";
	public static int _37 =0;
	public static final Level _37_LEVEL=Level.INFO;
	public static final String _37_MSG ="Runtime Exception occur";
	public static int _38 =0;
	public static final Level _38_LEVEL=Level.INFO;
	public static final String _38_MSG ="Fail to invocation";
	public static int _39 =0;
	/**
	 * _39 is the only CONFIG entry. It sits below INFO, so under the default threshold it is not
	 * shown. Its two arguments fill the domain name and the policy in that order.
	 */
	public static final Level _39_LEVEL=Level.CONFIG;
	public static final String _39_MSG ="Domain[{0}] has policy {1}";
	public static int _40 =0;
	/**
	 * _40 and _41 are the only SEVERE entries here.
	 */
	public static final Level _40_LEVEL=Level.SEVERE;
	public static final String _40_MSG ="Fail to read reply message";
	public static int _41 =0;
	public static final Level _41_LEVEL=Level.SEVERE;
	public static final String _41_MSG ="Fail to read network message";
	public static int _42 =0;
	/**
	 * Entries 42 through 46 are WARNING. Opcode 7 as the single argument gives "Unknown opcode :
	 * 7".
	 */
	public static final Level _42_LEVEL=Level.WARNING;
	public static final String _42_MSG ="Unknown opcode : {0}";
	public static int _43 =0;
	public static final Level _43_LEVEL=Level.WARNING;
	public static final String _43_MSG ="Unknown message type : {0}";
	public static int _44 =0;
	public static final Level _44_LEVEL=Level.WARNING;
	public static final String _44_MSG ="NetworkMessage is Exception";
	public static int _45 =0;
	public static final Level _45_LEVEL=Level.WARNING;
	public static final String _45_MSG ="Fail to write network message";
	public static int _46 =0;
	public static final Level _46_LEVEL=Level.WARNING;
	/**
	 * Last number in this class. A new entry would take 47.
	 */
	public static final String _46_MSG ="accounts.xml file not exist";

// registers this module's messages with ErrorMsgManager
static
{
	// Placed after all fields, so by Java's text-order rule for static initializers every _LEVEL
	// field is already assigned when init receives the class.
	ErrorMsgManager.init(JeusMessage_Security.class);
}
}
