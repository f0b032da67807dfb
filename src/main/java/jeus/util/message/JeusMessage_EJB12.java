/*
 * Holds the EJB module's log messages numbered 9001 to 9202 as a table of public static fields,
 * with three fields per message: an int code, a java.util.logging Level and a text with numbered
 * {n} placeholders. Callers read the three fields of one message together when they log. The int
 * codes have no initializer in their declarations, so they read 0 until something assigns them.
 * The only code that runs here is the static block, which passes this class to
 * ErrorMsgManager.init once, when the class is first initialized.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Fields are grouped by the digits after the underscore: _NNNN, _NNNN_LEVEL and _NNNN_MSG form one
 * message, so a new message needs all three with the same number, written on one line like the
 * rest. The _MSG strings and moduleName are compile-time constants, so javac copies their text
 * into each caller's class file, and edited text reaches a caller only after that caller is
 * recompiled. The Level fields and the int codes are not constants, so callers read them at run
 * time.
 */
public class JeusMessage_EJB12 {
	/**
	 * A compile-time constant, so reading only this field, or only a _MSG field, does not
	 * initialize the class or run the static block; reading an int code or a _LEVEL field does.
	 */
	public final static String moduleName = "EJB" ;
	// message codes are left unset here and filled in by ErrorMsgManager.init
	public static int _9001;		public final static Level _9001_LEVEL = Level.FINE;		public final static String _9001_MSG = "EJBEngineTimer is disabled because resolution value is 0";
	/**
	 * This message and the next form a pair that differs only in the verb, and each takes one
	 * argument in {0}.
	 */
	public static int _9002;		public final static Level _9002_LEVEL = Level.FINE;		public final static String _9002_MSG = "Exported RemoteInvokerServer for {0}";
	public static int _9003;		public final static Level _9003_LEVEL = Level.FINE;		public final static String _9003_MSG = "Unexported RemoteInvokerServer for {0}";
	/**
	 * Has no placeholder, so arguments passed with this code do not appear in the text.
	 */
	public static int _9004;		public final static Level _9004_LEVEL = Level.WARNING;		public final static String _9004_MSG = "a problem in dispatch()";
	/**
	 * The two literals joined with + are folded by the compiler into one constant string. That
	 * string has three placeholders, filled in order: the stub's exception {0}, the failover
	 * exception {1} and the detail {2}.
	 */
	public static int _9005;		public final static Level _9005_LEVEL = Level.FINE;		public final static String _9005_MSG = "the exception from RMI stub is {0}" +
			   "failover exception : {1}, detail : {2}";
	public static int _9006;		public final static Level _9006_LEVEL = Level.FINE;		public final static String _9006_MSG = "Exception occurred to get failover stub from url {0}";
	public static int _9007;		public final static Level _9007_LEVEL = Level.FINE;		public final static String _9007_MSG = "Exception occurred during failover";
	/**
	 * Messages 9008 to 9012 trace a method check in sequence: the method checked, a bean method
	 * with the same name, then a mismatch in return type, parameter count or a parameter's type.
	 */
	public static int _9008;		public final static Level _9008_LEVEL = Level.FINE;		public final static String _9008_MSG = "check method {0}";
	public static int _9009;		public final static Level _9009_LEVEL = Level.FINE;		public final static String _9009_MSG = "found bean method with same name : {0}";
	/**
	 * Takes four arguments in fixed order: {0} is the bean method's return type and {1} its
	 * classloader, {2} the interface method's return type and {3} its classloader. Passing only
	 * two arguments would leave {2} and {3} unfilled in the text.
	 */
	public static int _9010;		public final static Level _9010_LEVEL = Level.FINE;		public final static String _9010_MSG = "bean mathod return type differs, " +
						 "bean method return type : {0}, classloader : {1}, " +
						 "interface method return type : {2}, classloader : {3}";
	/**
	 * {0} is the bean method's parameter count and {1} the interface method's. For example, 2 and
	 * 3 render as "bean method param length : 2, interface param length : 3".
	 */
	public static int _9011;		public final static Level _9011_LEVEL = Level.FINE;		public final static String _9011_MSG = "bean mathod param length differs, " +
						 "bean method param length : {0}, interface param length : {1}";
	/**
	 * {0} is the parameter index, followed by the bean's type {1} and the interface's type {2} at
	 * that index.
	 */
	public static int _9012;		public final static Level _9012_LEVEL = Level.FINE;		public final static String _9012_MSG = "bean mathod param type differs, " +
						 "index : {0}, bean type : {1}, interface type : {2}";
	/**
	 * At FINEST, the lowest level, so MessageEndpoint tracing shows only when the logger is opened
	 * all the way. Of the three MDB messages, only 9015 is at INFO.
	 */
	public static int _9013;		public final static Level _9013_LEVEL = Level.FINEST;		public final static String _9013_MSG = "[MDB] Created MessageEndpoint#{0} ({1})";
	public static int _9014;		public final static Level _9014_LEVEL = Level.FINEST;		public final static String _9014_MSG = "[MDB] MessageEndpoint#{0}.{1} ({2})";
	public static int _9015;		public final static Level _9015_LEVEL = Level.INFO;		public final static String _9015_MSG = "[MDB] Exception ocurred during MessageEndpoint call";
	/**
	 * Messages 9016 to 9021 and 9041 to 9048 name the sources of a passivate or disconnect
	 * timeout. Some pairs have the same text under different codes: 9016 and 9045, 9018 and 9047,
	 * 9020 and 9041, 9021 and 9043. The rendered text alone therefore does not show which code
	 * logged it, and only the code value tells them apart.
	 */
	public static int _9016;		public final static Level _9016_LEVEL = Level.FINE;		public final static String _9016_MSG = "use passivate timeout from jeus-ejb-dd.xml : {0}";
	public static int _9017;		public final static Level _9017_LEVEL = Level.FINE;		public final static String _9017_MSG = "use disconnect timeout from system property setting (jeus.ejb.entity.disconnect) : {0}";
	public static int _9018;		public final static Level _9018_LEVEL = Level.FINE;		public final static String _9018_MSG = "use passivate timeout from system property setting (jeus.ejb.all.passivate) : {0}";
	public static int _9019;		public final static Level _9019_LEVEL = Level.FINE;		public final static String _9019_MSG = "use default passivate timeout : {0}";
	public static int _9020;		public final static Level _9020_LEVEL = Level.FINE;		public final static String _9020_MSG = "use disconnect timeout from jeus-ejb-dd.xml : {0}";
	public static int _9021;		public final static Level _9021_LEVEL = Level.FINE;		public final static String _9021_MSG = "use disconnect timeout from system property setting (jeus.ejb.all.disconnect) : {0}";
	/**
	 * At INFO, so it shows at the usual threshold, unlike the FINE messages around it.
	 */
	public static int _9022;		public final static Level _9022_LEVEL = Level.INFO;		public final static String _9022_MSG = "ContainerException occurred, cancel timer";
	public static int _9023;		public final static Level _9023_LEVEL = Level.FINE;		public final static String _9023_MSG = "Resolved all injections of {0} instance";
	public static int _9024;		public final static Level _9024_LEVEL = Level.FINE;		public final static String _9024_MSG = "Initialized system interceptors for {0}";
	public static int _9025;		public final static Level _9025_LEVEL = Level.FINE;		public final static String _9025_MSG = "JMS message comes to the MDB {0} : {1}";
	/**
	 * One of the WARNING messages; its {0} takes the subject the element is missing for.
	 */
	public static int _9026;		public final static Level _9026_LEVEL = Level.WARNING;		public final static String _9026_MSG = "Warning : <abstract-schema-name> element is not specified for {0}";
	public static int _9027;		public final static Level _9027_LEVEL = Level.FINE;		public final static String _9027_MSG = "problem in handling security";
	public static int _9028;		public final static Level _9028_LEVEL = Level.FINE;		public final static String _9028_MSG = "Created internal local BusinessHome object for {0}";
	/**
	 * Unlike its neighbours, has no placeholder and takes no timeout value; 9048 is the same.
	 */
	public static int _9029;		public final static Level _9029_LEVEL = Level.FINE;		public final static String _9029_MSG = "Bound internal local BusinessHome object as {0}";
	/**
	 * Messages 9030, 9031 and 9034 are at INFO, so the bindings of business interfaces and local
	 * and remote views are logged at the usual threshold. The internal BusinessHome messages
	 * around them stay at FINE.
	 */
	public static int _9030;		public final static Level _9030_LEVEL = Level.INFO;		public final static String _9030_MSG = "Bound EJB business interface {0} as {1}";
	public static int _9031;		public final static Level _9031_LEVEL = Level.INFO;		public final static String _9031_MSG = "Bound EJB {0} local view as {1}";
	public static int _9032;		public final static Level _9032_LEVEL = Level.FINE;		public final static String _9032_MSG = "Created(Exported) internal remote BusinessHome object for {0}";
	public static int _9033;		public final static Level _9033_LEVEL = Level.FINE;		public final static String _9033_MSG = "Bound internal remote BusinessHome object as {0}";
	/**
	 * {0} takes the method that was invoked, as in the lifecycle messages 9035 to 9037 above.
	 */
	public static int _9034;		public final static Level _9034_LEVEL = Level.INFO;		public final static String _9034_MSG = "Bound EJB {0} remote view as {1}";
	public static int _9035;		public final static Level _9035_LEVEL = Level.FINE;		public final static String _9035_MSG = "Created a session context instance {0}";
	/**
	 * Messages 9051, 9054 and 9055 are the WARNING-level replication failures. 9054 takes the
	 * method name in {0} and the bean name in {1}, while the other two take the bean name in {0}.
	 */
	public static int _9036;		public final static Level _9036_LEVEL = Level.FINE;		public final static String _9036_MSG = "Removed the bean instance {0}";
	public static int _9037;		public final static Level _9037_LEVEL = Level.FINE;		public final static String _9037_MSG = "Dircarded the bean instance {0}";
	public static int _9038;		public final static Level _9038_LEVEL = Level.FINE;		public final static String _9038_MSG = "Unbound business interface {0}";
	public static int _9039;		public final static Level _9039_LEVEL = Level.FINE;		public final static String _9039_MSG = "[{0}] Unexported remote business home";
	public static int _9040;		public final static Level _9040_LEVEL = Level.FINE;		public final static String _9040_MSG = "Unbound local business home";
	public static int _9041;		public final static Level _9041_LEVEL = Level.FINE;		public final static String _9041_MSG = "use disconnect timeout from jeus-ejb-dd.xml : {0}";
	public static int _9042;		public final static Level _9042_LEVEL = Level.FINE;		public final static String _9042_MSG = "use disconnect timeout from system property setting (jeus.ejb.stateful.disconnect) : {0}";
	public static int _9043;		public final static Level _9043_LEVEL = Level.FINE;		public final static String _9043_MSG = "use disconnect timeout from system property setting (jeus.ejb.all.disconnect) : {0}";
	/**
	 * Messages 9059 to 9062 form a set for the four generated impl classes, and each takes one
	 * argument in {0}.
	 */
	public static int _9044;		public final static Level _9044_LEVEL = Level.FINE;		public final static String _9044_MSG = "use disconnect timeout from session manager configuration in JeusMain.xml";
	public static int _9045;		public final static Level _9045_LEVEL = Level.FINE;		public final static String _9045_MSG = "use passivate timeout from jeus-ejb-dd.xml : {0}";
	public static int _9046;		public final static Level _9046_LEVEL = Level.FINE;		public final static String _9046_MSG = "use passivate timeout from system property setting (jeus.ejb.stateful.passivate) : {0}";
	public static int _9047;		public final static Level _9047_LEVEL = Level.FINE;		public final static String _9047_MSG = "use passivate timeout from system property setting (jeus.ejb.all.passivate) : {0}";
	/**
	 * Messages 9063 to 9065 share the arrow prefix and one argument, so consecutive lines read as
	 * a trace of callback, interceptor and bean method.
	 */
	public static int _9048;		public final static Level _9048_LEVEL = Level.FINE;		public final static String _9048_MSG = "use passivate timeout from session manager configuration in JeusMain.xml";
	public static int _9049;		public final static Level _9049_LEVEL = Level.FINE;		public final static String _9049_MSG = "Invoked the init/ejbCreate method {0}";
	public static int _9050;		public final static Level _9050_LEVEL = Level.INFO;		public final static String _9050_MSG = "problem in hadling the request";
	/**
	 * Takes two arguments: the callback in {0} and its target in {1}.
	 */
	public static int _9051;		public final static Level _9051_LEVEL = Level.WARNING;		public final static String _9051_MSG = "Session replication failed during the SFSB[name={0}] creation";
	public static int _9052;		public final static Level _9052_LEVEL = Level.FINE;		public final static String _9052_MSG = "Destroyed extended EntityManager: {0}";
	/**
	 * Messages 9068 to 9091 are all at FINER, so this request and reply trace is hidden unless the
	 * logger is at FINER or FINEST. Most of them have no placeholder and take no arguments.
	 */
	public static int _9053;		public final static Level _9053_LEVEL = Level.FINE;		public final static String _9053_MSG = "Exception during destroying extended EntityManager";
	public static int _9054;		public final static Level _9054_LEVEL = Level.WARNING;		public final static String _9054_MSG = "Session replication failed after invocation of method[name={0}], SFSB[name={1}]";
	public static int _9055;		public final static Level _9055_LEVEL = Level.WARNING;		public final static String _9055_MSG = "Session replication failed during the SFSB[name={0}] fail-over process(findByInstanceKey)";
	public static int _9056;		public final static Level _9056_LEVEL = Level.INFO;		public final static String _9056_MSG = "Exception during remove bean";
	/**
	 * {0} takes the dummy context and {1} the current gtid; 9081 takes the same two plus a third
	 * argument in {2}.
	 */
	public static int _9057;		public final static Level _9057_LEVEL = Level.FINE;		public final static String _9057_MSG = "Finished creating/post-initializing a bean instance";
	public static int _9058;		public final static Level _9058_LEVEL = Level.WARNING;		public final static String _9058_MSG = "fail to get EJB context for destroying {0}";
	public static int _9059;		public final static Level _9059_LEVEL = Level.FINE;		public final static String _9059_MSG = "Generating EJBHome impl class of {0}";
	public static int _9060;		public final static Level _9060_LEVEL = Level.FINE;		public final static String _9060_MSG = "Generating EJBObject impl class of {0}";
	public static int _9061;		public final static Level _9061_LEVEL = Level.FINE;		public final static String _9061_MSG = "Generating EJBLocalHome impl class of {0}";
	/**
	 * The policy message 9077 and the done message 9084 mark the start and end of the
	 * receive_request_service_contexts trace, with 9078 to 9083 between them.
	 */
	public static int _9062;		public final static Level _9062_LEVEL = Level.FINE;		public final static String _9062_MSG = "Generating EJBLocalObject impl class of {0}";
	public static int _9063;		public final static Level _9063_LEVEL = Level.FINE;		public final static String _9063_MSG = "--> callback method {0}";
	public static int _9064;		public final static Level _9064_LEVEL = Level.FINE;		public final static String _9064_MSG = "--> intercept method {0}";
	public static int _9065;		public final static Level _9065_LEVEL = Level.FINE;		public final static String _9065_MSG = "--> bean method {0}";
	public static int _9066;		public final static Level _9066_LEVEL = Level.FINE;		public final static String _9066_MSG = "Invoked {0} callback on the {1}";
	public static int _9067;		public final static Level _9067_LEVEL = Level.FINE;		public final static String _9067_MSG = "Created a interceptor instance {0}";
	public static int _9068;		public final static Level _9068_LEVEL = Level.FINER;		public final static String _9068_MSG = "send_request called, ots component : ";
	public static int _9069;		public final static Level _9069_LEVEL = Level.FINER;		public final static String _9069_MSG = "return1";
	public static int _9070;		public final static Level _9070_LEVEL = Level.FINER;		public final static String _9070_MSG = "_NOTSUPPORT value, just return";
	public static int _9071;		public final static Level _9071_LEVEL = Level.FINER;		public final static String _9071_MSG = "transaction is not associated, return";
	public static int _9072;		public final static Level _9072_LEVEL = Level.FINER;		public final static String _9072_MSG = "return dummy context : {0}, current gtid : {1}";
	public static int _9073;		public final static Level _9073_LEVEL = Level.FINER;		public final static String _9073_MSG = "return null context";
	public static int _9074;		public final static Level _9074_LEVEL = Level.FINER;		public final static String _9074_MSG = "send service context";
	public static int _9075;		public final static Level _9075_LEVEL = Level.FINER;		public final static String _9075_MSG = "receive_reply";
	public static int _9076;		public final static Level _9076_LEVEL = Level.FINER;		public final static String _9076_MSG = "receive_other";
	/**
	 * At FINEST; {0} takes the bean name and {1} its clustering information.
	 */
	public static int _9077;		public final static Level _9077_LEVEL = Level.FINER;		public final static String _9077_MSG = "receive_request_service_contexts called, ots policy : {0}";
	/**
	 * Messages 9093 and 9094 are at FINE and take one argument each: the bean class for
	 * annotations, the module for ejb-jar.xml.
	 */
	public static int _9078;		public final static Level _9078_LEVEL = Level.FINER;		public final static String _9078_MSG = "service_contexts : {0}";
	public static int _9079;		public final static Level _9079_LEVEL = Level.FINER;		public final static String _9079_MSG = "return receive 1";
	public static int _9080;		public final static Level _9080_LEVEL = Level.FINER;		public final static String _9080_MSG = "no tx context, return";
	public static int _9081;		public final static Level _9081_LEVEL = Level.FINER;		public final static String _9081_MSG = "got dummy context : {0}, current gtid : {1}, byte : {2}";
	public static int _9082;		public final static Level _9082_LEVEL = Level.FINER;		public final static String _9082_MSG = "got null context";
	public static int _9083;		public final static Level _9083_LEVEL = Level.FINER;		public final static String _9083_MSG = "no interop";
	public static int _9084;		public final static Level _9084_LEVEL = Level.FINER;		public final static String _9084_MSG = "receive_request_service_contexts done";
	public static int _9085;		public final static Level _9085_LEVEL = Level.FINER;		public final static String _9085_MSG = "no tx reply required, return";
	public static int _9086;		public final static Level _9086_LEVEL = Level.FINER;		public final static String _9086_MSG = "TransactionService is not available";
	public static int _9087;		public final static Level _9087_LEVEL = Level.FINER;		public final static String _9087_MSG = "add transaction context to reply";
	public static int _9088;		public final static Level _9088_LEVEL = Level.FINER;		public final static String _9088_MSG = "send reply";
	public static int _9089;		public final static Level _9089_LEVEL = Level.FINER;		public final static String _9089_MSG = "send reply done";
	public static int _9090;		public final static Level _9090_LEVEL = Level.FINER;		public final static String _9090_MSG = "send exception";
	public static int _9091;		public final static Level _9091_LEVEL = Level.FINER;		public final static String _9091_MSG = "send other";
	public static int _9092;		public final static Level _9092_LEVEL = Level.FINEST;		public final static String _9092_MSG = "Clustering information of bean[name={0}] : {1}";
	public static int _9093;		public final static Level _9093_LEVEL = Level.FINE;		public final static String _9093_MSG = "Processing annotations of bean class {0}";
	public static int _9094;		public final static Level _9094_LEVEL = Level.FINE;		public final static String _9094_MSG = "Processing ejb-jar.xml descriptor of module {0}";
	/**
	 * Messages 9095, 9096, 9099 and 9101 are the SEVERE entries, the highest level here. Each
	 * takes the failing input in its placeholders, so that input appears in the log line.
	 */
	public static int _9095;		public final static Level _9095_LEVEL = Level.SEVERE;		public final static String _9095_MSG = "Exception occurred during setToDBStatement, cmPkeyFieldRW : {0}";
	public static int _9096;		public final static Level _9096_LEVEL = Level.SEVERE;		public final static String _9096_MSG = "Exception occurred during executeQuery, SQL : {0}";
	/**
	 * Takes the timeout in {0}. The socket messages after it take host {0} and port {1}, or port
	 * {0} and backlog {1} for the server socket.
	 */
	public static int _9097;		public final static Level _9097_LEVEL = Level.FINE;		public final static String _9097_MSG = "init EJBRMISocketFactory with timeout {0}";
	public static int _9098;		public final static Level _9098_LEVEL = Level.FINE;		public final static String _9098_MSG = "create RMI socket for host {0} and port {1}";
	public static int _9099;		public final static Level _9099_LEVEL = Level.SEVERE;		public final static String _9099_MSG = "Exception for creating socket for host {0} and port {1}";
	public static int _9100;		public final static Level _9100_LEVEL = Level.FINE;		public final static String _9100_MSG = "create RMI server socket for port {0} and backlog {1}";
	public static int _9101;		public final static Level _9101_LEVEL = Level.SEVERE;		public final static String _9101_MSG = "Exception for creating server socket for port {0} and backlog {1}";
	public static int _9102;		public final static Level _9102_LEVEL = Level.WARNING;		public final static String _9102_MSG = "There is no mapping for ejb-ref '{0}'";
	/**
	 * The numbering jumps from 9102 to 9200. Messages 9200 to 9202 share the same two bracketed
	 * arguments, {0} and {1}, so their lines line up in the log.
	 */
	public static int _9200;		public final static Level _9200_LEVEL = Level.FINE;		public final static String _9200_MSG = "[{0}][{1}] new request is denied";
	public static int _9201;		public final static Level _9201_LEVEL = Level.FINE;		public final static String _9201_MSG = "[{0}][{1}] waiting for a ticket";
	/**
	 * A timed-out wait has its own code, set apart from the waiting message 9201 only by the
	 * trailing words.
	 */
	public static int _9202;		public final static Level _9202_LEVEL = Level.FINE;		public final static String _9202_MSG = "[{0}][{1}] waiting for a ticket TIMED OUT";

	static {
		// Runs once when the class is initialized. If ErrorMsgManager.init throws, the first
		// access fails with ExceptionInInitializerError, every later access fails with
		// NoClassDefFoundError, and the int codes and Levels cannot be read.
		ErrorMsgManager.init(JeusMessage_EJB12.class);
	}
}
