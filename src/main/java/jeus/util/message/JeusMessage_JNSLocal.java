/*
 * Defines the log-message catalogue for the local naming module. It has two parts. The first is a
 * series of numbered message triples that share a suffix: an int code, a java.util.logging Level,
 * and a text pattern with indexed placeholders such as {0}. The second is a block of String keys
 * that map a four-digit number to a class name, and that number plus a two-digit suffix to one of
 * that class's method names. Every member is static, so no instance is needed. The static
 * initializer at the end passes the class itself to ErrorMsgManager.init once the field
 * initializers above it have run.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;
import jeus.util.StringUtil;

/**
 * Every member is static, so the class is used through its fields rather than through instances.
 * Because it extends JeusMessage, it can be handed wherever that base type is expected.
 */
public class JeusMessage_JNSLocal extends JeusMessage {

	/**
	 * Labels the whole message set as a single module. Every code, level and pattern below belongs
	 * under this one label.
	 */
	public final static String moduleName = "JNDI.Local";

	/**
	 * Each message is a triple: _N, _N_LEVEL and _N_MSG. The int field is neither final nor
	 * initialized, so it reads 0 until some code assigns it. The level and text are final and
	 * fixed when the class initializes. Keep all three names in step when adding a message.
	 */
	public static int _1 ;
	public final static Level _1_LEVEL = Level.INFO;
	/**
	 * The single placeholder takes the version text. A caller passing a version string V gets the
	 * line "JEUS JNDI version : V". It is logged at INFO, the most prominent level used for
	 * start-up information here.
	 */
	public final static String _1_MSG = "JEUS JNDI version : {0}";

	/**
	 * Messages 2 to 5 follow the start-up order: initializing, initialized, starting, then
	 * started. The milestones use CONFIG, while the "Starting" step sits lower at FINE.
	 */
	public static int _2 ;
	public final static Level _2_LEVEL = Level.CONFIG;
	public final static String _2_MSG = "Initializing JNSLocal...";

	public static int _3 ;
	public final static Level _3_LEVEL = Level.CONFIG;
	public final static String _3_MSG = "Successfully initialized.";

	public static int _4 ;
	public final static Level _4_LEVEL = Level.FINE;
	public final static String _4_MSG = "Starting.....";

	public static int _5 ;
	public final static Level _5_LEVEL = Level.CONFIG;
	/**
	 * {0} is the identifier of the started instance. Filling it with 7 yields "Successfully
	 * started. (ID 7)". Messages 13 and 14 use the same "(ID {0})" shape.
	 */
	public final static String _5_MSG = "Successfully started. (ID {0})";

	public static int _6 ;
	public final static Level _6_LEVEL = Level.WARNING;
	/**
	 * Start-up failure is a WARNING here. By contrast, failure to initiate the server in message
	 * 18 is SEVERE.
	 */
	public final static String _6_MSG = "Failed to start JNSLocal server";

	/**
	 * Messages 7 and 8 form a pair for the same shutdown request. Message 7 names the instance
	 * being brought down. Message 8 names an instance that turns out not to exist. Both take the
	 * instance name as {0} and log at FINE.
	 */
	public static int _7 ;
	public final static Level _7_LEVEL = Level.FINE;
	public final static String _7_MSG = "try to down JNSLocal [{0}]";

	public static int _8 ;
	public final static Level _8_LEVEL = Level.FINE;
	public final static String _8_MSG = "there is no JNSLocal [{0}]";

	public static int _9 ;
	public final static Level _9_LEVEL = Level.FINE;
	public final static String _9_MSG = "Stopping.....";

	/**
	 * Messages 9 to 12 cover the stop sequence: stopping, clearing the sync table, then either a
	 * SEVERE error or a FINE success.
	 */
	public static int _10 ;
	public final static Level _10_LEVEL = Level.FINE;
	public final static String _10_MSG = "Clearing Sync Table (NOT_AVAIL).";

	public static int _11 ;
	public final static Level _11_LEVEL = Level.SEVERE;
	public final static String _11_MSG = "Error occurred when stop Local Name Server.";

	public static int _12 ;
	public final static Level _12_LEVEL = Level.FINE;
	public final static String _12_MSG = "Successfully stopped.";

	/**
	 * The reconnect messages 13 and 14 carry the same ID argument. A start and its success can
	 * therefore be matched in the log. A failure (message 15) takes no argument and is SEVERE.
	 */
	public static int _13 ;
	public final static Level _13_LEVEL = Level.FINE;
	public final static String _13_MSG = "Reconnecting..... (ID {0})";

	public static int _14 ;
	public final static Level _14_LEVEL = Level.FINE;
	public final static String _14_MSG = "Successfully reconnected. (ID {0})";

	public static int _15 ;
	public final static Level _15_LEVEL = Level.SEVERE;
	public final static String _15_MSG = "Failed to reconnect to JEUS Naming Server";

	/**
	 * Messages 16 to 22 describe one connect attempt to the naming server. Each takes the target
	 * as {0}: a try, a failure, a successful connection, an unknown host, a timeout, and a retry.
	 * Message 18 has no placeholder.
	 */
	public static int _16 ;
	public final static Level _16_LEVEL = Level.CONFIG;
	public final static String _16_MSG = "Try to connect to {0}";

	public static int _17 ;
	public final static Level _17_LEVEL = Level.SEVERE;
	public final static String _17_MSG = "Failed to connect to JNSServer({0})";

	public static int _18 ;
	public final static Level _18_LEVEL = Level.SEVERE;
	public final static String _18_MSG = "Failed to initiate JNSLocal server.";

	public static int _19 ;
	public final static Level _19_LEVEL = Level.CONFIG;
	public final static String _19_MSG = "Connected to JNSServer {0}";

	public static int _20 ;
	public final static Level _20_LEVEL = Level.SEVERE;
	public final static String _20_MSG = "Unknown host {0}";

	public static int _21 ;
	public final static Level _21_LEVEL = Level.SEVERE;
	public final static String _21_MSG = "Connection Timeout to JNSServer {0}";

	public static int _22 ;
	public final static Level _22_LEVEL = Level.SEVERE;
	public final static String _22_MSG = "Try again to connect to {0}";

	/**
	 * Messages 23 to 26 repeat the connect set for reconnection: try, fail, reconnected, try
	 * again. Each takes the target as {0}. Their levels differ from the connect set: the failure
	 * message 24 is CONFIG, where its connect counterpart 17 is SEVERE.
	 */
	public static int _23 ;
	public final static Level _23_LEVEL = Level.CONFIG;
	public final static String _23_MSG = "Try to reconnect to {0}";

	public static int _24 ;
	public final static Level _24_LEVEL = Level.CONFIG;
	public final static String _24_MSG = "fail to reconnect to JNSServer({0})";

	public static int _25 ;
	public final static Level _25_LEVEL = Level.CONFIG;
	public final static String _25_MSG = "Reconnected to JNSServer {0}";

	public static int _26 ;
	public final static Level _26_LEVEL = Level.SEVERE;
	public final static String _26_MSG = "Try again to reconnect to {0}";

	/**
	 * Messages 27 to 38, and 59 and 60, state configuration rules in their text. Resolution,
	 * connect timeout, retry count and connect duration must be numbers and not below 0.
	 * MinPoolSize must not be below 0. MaxPoolSize must be above 0. MinPoolSize must not exceed
	 * MaxPoolSize, so min 10 with max 5 matches message 34. Increasing Step must not be below 0.
	 * Resizing Period must be above 0.
	 */
	public static int _27 ;
	public final static Level _27_LEVEL = Level.SEVERE;
	public final static String _27_MSG = "Resolution value should be a number.";

	public static int _28 ;
	public final static Level _28_LEVEL = Level.SEVERE;
	public final static String _28_MSG = "Resolution value cannot be smaller than 0.";

	public static int _29 ;
	public final static Level _29_LEVEL = Level.SEVERE;
	public final static String _29_MSG = "Connect Timeout value should be a number.";

	public static int _30 ;
	public final static Level _30_LEVEL = Level.SEVERE;
	/**
	 * This message has no placeholder, so the log line does not say which thread-pool setting
	 * could not be read.
	 */
	public final static String _30_MSG = "Connect Timeout value cannot be smaller than 0.";

	public static int _31 ;
	public final static Level _31_LEVEL = Level.SEVERE;
	public final static String _31_MSG = "Failed to get ThreadPool Configuration.";

	public static int _32 ;
	public final static Level _32_LEVEL = Level.SEVERE;
	public final static String _32_MSG = "MinPoolSize value cannot be smaller than 0.";

	public static int _33 ;
	public final static Level _33_LEVEL = Level.SEVERE;
	public final static String _33_MSG = "MaxPoolSize value should be larger than 0.";

	public static int _34 ;
	public final static Level _34_LEVEL = Level.SEVERE;
	public final static String _34_MSG = "MinPoolSize value cannot be larger than MaxPoolSize value.";

	public static int _35 ;
	public final static Level _35_LEVEL = Level.SEVERE;
	public final static String _35_MSG = "Increasing Step value cannot be smaller than 0.";

	public static int _36 ;
	public final static Level _36_LEVEL = Level.SEVERE;
	public final static String _36_MSG = "Resizing Period value should be larger than 0.";

	public static int _37 ;
	public final static Level _37_LEVEL = Level.SEVERE;
	public final static String _37_MSG = "Retry Count value should be a number.";

	public static int _38 ;
	public final static Level _38_LEVEL = Level.SEVERE;
	public final static String _38_MSG = "Retry Count value cannot be smaller than 0.";

	/**
	 * This is the only pattern here built from several lines. Each segment is joined with
	 * StringUtil.lineSeparator, so the line breaks follow that value rather than a fixed
	 * character.
	 */
	public static int _39 ;
	public final static Level _39_LEVEL = Level.FINEST;
	/**
	 * Three arguments fill the slots in order: resolution time in milliseconds, buffer size in
	 * bytes, and retry count. For example, 3000, 4096 and 5 produce "JNSLocal resolution time :
	 * 3000 ms", "JNSLocal Buffer size : 4096 byte" and "Connect retry count : 5" under the two
	 * heading lines.
	 */
	public final static String _39_MSG = 
		"JEUS Local naming server configuration." + StringUtil.lineSeparator + //$NON-NLS-1$
		"<<< General configuration >>>" + StringUtil.lineSeparator + //$NON-NLS-1$
		"   JNSLocal resolution time     : {0} ms" + StringUtil.lineSeparator + //$NON-NLS-1$
		"   JNSLocal Buffer size         : {1} byte" + StringUtil.lineSeparator + //$NON-NLS-1$
		"   Connect retry count          : {2}"; //$NON-NLS-1$

	/**
	 * A plain separator at FINEST, the same level as the configuration dump above it. Both
	 * therefore appear under the same logging threshold.
	 */
	public static int _40 ;
	public final static Level _40_LEVEL = Level.FINEST;
	public final static String _40_MSG = "------------------------------------------";

	/**
	 * Message 41 traces each received item at FINEST. Messages 42 to 46, 61 and 62 name the
	 * exception type that stopped or interrupted the receiver. SocketException (61) is logged at
	 * FINE, while ClassNotFoundException, IOException, EOFException and the general Exception are
	 * WARNING.
	 */
	public static int _41 ;
	public final static Level _41_LEVEL = Level.FINEST;
	public final static String _41_MSG = "<Local> RECEIVE {0}";

	public static int _42 ;
	public final static Level _42_LEVEL = Level.WARNING;
	public final static String _42_MSG = "<<RECEIVER : ClassNotFoundException>>";

	public static int _43 ;
	public final static Level _43_LEVEL = Level.WARNING;
	public final static String _43_MSG = "Disconnecting from JNSServer...";

	/**
	 * {0} receives whatever identifies the closed connection, so the text depends entirely on the
	 * argument passed.
	 */
	public static int _44 ;
	public final static Level _44_LEVEL = Level.WARNING;
	public final static String _44_MSG = "Connection Closed : {0}";

	public static int _45 ;
	public final static Level _45_LEVEL = Level.WARNING;
	public final static String _45_MSG = "<<RECEIVER : IOException>>";

	public static int _46 ;
	public final static Level _46_LEVEL = Level.WARNING;
	public final static String _46_MSG = "<<RECEIVER : Exception>>";

	/**
	 * Messages 47 to 50 build a table listing: a header, one "> {0}:{1}" line per entry, a footer,
	 * and a single-value "> {0}" variant. All four are SEVERE, so the listing appears at any
	 * threshold that lets SEVERE through. Passing a name and a value gives "> name:value".
	 */
	public static int _47 ;
	public final static Level _47_LEVEL = Level.SEVERE;
	public final static String _47_MSG = "===== [Cache Local Binding Table] =====";

	public static int _48 ;
	public final static Level _48_LEVEL = Level.SEVERE;
	public final static String _48_MSG = "> {0}:{1}";

	public static int _49 ;
	public final static Level _49_LEVEL = Level.SEVERE;
	public final static String _49_MSG = "=======================================";

	public static int _50 ;
	public final static Level _50_LEVEL = Level.SEVERE;
	public final static String _50_MSG = "> {0}";

	public static int _51 ;
	public final static Level _51_LEVEL = Level.FINEST;
	public final static String _51_MSG = "<receive EVENT> {0}";

	public static int _52 ;
	public final static Level _52_LEVEL = Level.SEVERE;
	public final static String _52_MSG = "Error occured while trying to stop Local Server.";

	public static int _53 ;
	public final static Level _53_LEVEL = Level.FINEST;
	public final static String _53_MSG = "<send> {0}";

	/**
	 * Messages 53 to 56 trace traffic at FINEST: each sent item, each received message, and
	 * whether the waiting MsgSync for a given key was notified or not. Message 57 adds cache
	 * drops.
	 */
	public static int _54 ;
	public final static Level _54_LEVEL = Level.FINEST;
	public final static String _54_MSG = "<receive msg> {0}";

	public static int _55 ;
	public final static Level _55_LEVEL = Level.FINEST;
	public final static String _55_MSG = "MsgSync for {0} notified";

	public static int _56 ;
	public final static Level _56_LEVEL = Level.FINEST;
	public final static String _56_MSG = "MsgSync for {0} is not notified";

	public static int _57 ;
	public final static Level _57_LEVEL = Level.FINEST;
	public final static String _57_MSG = "<recv> CACHE DROP ({0})";

	public static int _58 ;
	public final static Level _58_LEVEL = Level.SEVERE;
	public final static String _58_MSG = "Fail to start the timer.";

	/**
	 * Message 58 reports a timer start failure. Messages 59 and 60 complete the numeric-rule set
	 * begun at message 27, this time for Connect Duration.
	 */
	public static int _59 ;
	public final static Level _59_LEVEL = Level.SEVERE;
	public final static String _59_MSG = "Connect Duration value should be a number.";

	public static int _60 ;
	public final static Level _60_LEVEL = Level.SEVERE;
	public final static String _60_MSG = "Connect Duration value cannot be smaller than 0.";

	public static int _61 ;
	public final static Level _61_LEVEL = Level.FINE;
	public final static String _61_MSG = "<<RECEIVER : SocketException>>";

	public static int _62 ;
	public final static Level _62_LEVEL = Level.WARNING;
	public final static String _62_MSG = "<<RECEIVER : EOFException>>";

	/**
	 * Message 63 takes no argument. Message 64 reports the cluster info value that is set, under
	 * the "[ConnectionManager]" prefix.
	 */
	public static int _63 ;
	public final static Level _63_LEVEL = Level.FINE;
	public final static String _63_MSG = "Try to reconnect to JNSServer.";

	public static int _64 ;
	public final static Level _64_LEVEL = Level.FINE;
	public final static String _64_MSG = "[ConnectionManager] cluster info ({0})";

	public static int _65 ;
	public final static Level _65_LEVEL = Level.SEVERE;
	public final static String _65_MSG = "";

	/**
	 * Messages 66 and 67 carry the "[JEUSClusterContext]" prefix and are INFO. Message 66 names
	 * the JNDI server that is not yet ready.
	 */
	public static int _66 ;
	public final static Level _66_LEVEL = Level.INFO;
	public final static String _66_MSG = "[JEUSClusterContext] not ready to service in JNDI Server[{0}]";

	public static int _67 ;
	public final static Level _67_LEVEL = Level.INFO;
	public final static String _67_MSG = "[JEUSClusterContext] fail to connect naming server";

	/**
	 * Messages 68 to 72 report name conflicts. A name is already bound, a name is not found, or a
	 * global binding cannot be rebound, unbound or renamed locally. Each takes the name as {0}.
	 * The "not found" and global-binding cases are SEVERE; the others are INFO.
	 */
	public static int _68 ;
	public final static Level _68_LEVEL = Level.INFO;
	public final static String _68_MSG = "Name ({0}) already bound.";

	public static int _69 ;
	public final static Level _69_LEVEL = Level.INFO;
	public final static String _69_MSG = "Can't rebind global binding {0} in local.";

	public static int _70 ;
	public final static Level _70_LEVEL = Level.SEVERE;
	public final static String _70_MSG = "Name ({0}) not found.";

	public static int _71 ;
	public final static Level _71_LEVEL = Level.SEVERE;
	public final static String _71_MSG = "Can't unbind global binding {0} in local.";

	public static int _72 ;
	public final static Level _72_LEVEL = Level.SEVERE;
	public final static String _72_MSG = "Can't rename global binding {0} in local.";

	public static int _73 ;
	public final static Level _73_LEVEL = Level.SEVERE;
	public final static String _73_MSG = "<JNSLocal.MessageSender> Problem in connection to Name Server.";

	/**
	 * Message 73 reports a connection problem from the message sender. Message 74 reports a
	 * response timeout. Both are SEVERE and take no argument.
	 */
	public static int _74 ;
	public final static Level _74_LEVEL = Level.SEVERE;
	public final static String _74_MSG = "JNDI Response Timeout. (Name Server busy or in problem)";

	/**
	 * Codes jump from 74 to 80, and no fields exist for 75 to 79. Code that walks the numbers
	 * should not assume an unbroken range.
	 */
	public static int _80 ;
	public final static Level _80_LEVEL = Level.FINE;
	public final static String _80_MSG = "dereference link name \'{0}\' with {1} : {2}";

	/**
	 * Messages 80 to 82 trace link dereferencing. Message 80 takes three values: the link name,
	 * what it is dereferenced with, and the result. Messages 81 and 82 report the resolved name
	 * for a plain link and for a dynamic link.
	 */
	public static int _81 ;
	public final static Level _81_LEVEL = Level.FINE;
	public final static String _81_MSG = "dereferenced name is \'{0}\'";

	public static int _82 ;
	public final static Level _82_LEVEL = Level.FINER;
	public final static String _82_MSG = "dereferenced name of dynamic link is \'{0}\'";

	public static int _83 ;
	public final static Level _83_LEVEL = Level.FINEST;
	/**
	 * The bind, rebind, unbind and rename messages (83 to 101) share one pattern: a start line, a
	 * line for the local-object case, a "not local object" line for rebind, unbind and rename, and
	 * then success or failure. The start lines are FINEST for bind and rebind but FINE for unbind
	 * and rename.
	 */
	public final static String _83_MSG = "start binding object {0} to name \'{1}\'";

	public static int _84 ;
	public final static Level _84_LEVEL = Level.FINER;
	public final static String _84_MSG = "object {0} is locally bound to name \'{1}\'";

	public static int _85 ;
	public final static Level _85_LEVEL = Level.FINE;
	public final static String _85_MSG = "binding success";

	public static int _86 ;
	public final static Level _86_LEVEL = Level.FINE;
	public final static String _86_MSG = "binding failed";

	public static int _87 ;
	public final static Level _87_LEVEL = Level.FINEST;
	public final static String _87_MSG = "start rebinding object {0} to name \'{1}\'";

	public static int _88 ;
	public final static Level _88_LEVEL = Level.FINER;
	public final static String _88_MSG = "object {0} is locally rebound to name \'{1}\'";

	public static int _89 ;
	public final static Level _89_LEVEL = Level.FINE;
	public final static String _89_MSG = "existing object for rebounding is not local object";

	public static int _90 ;
	public final static Level _90_LEVEL = Level.FINE;
	public final static String _90_MSG = "rebinding success";

	public static int _91 ;
	public final static Level _91_LEVEL = Level.FINE;
	public final static String _91_MSG = "rebinding failed";

	public static int _92 ;
	public final static Level _92_LEVEL = Level.FINE;
	public final static String _92_MSG = "start unbinding named object \'{0}\' with {1}";

	public static int _93 ;
	public final static Level _93_LEVEL = Level.FINE;
	public final static String _93_MSG = "local object {0} is unbound";

	public static int _94 ;
	public final static Level _94_LEVEL = Level.FINE;
	public final static String _94_MSG = "existing object for unbounding is not local object";

	public static int _95 ;
	public final static Level _95_LEVEL = Level.FINE;
	public final static String _95_MSG = "unbounding success";

	public static int _96 ;
	public final static Level _96_LEVEL = Level.FINE;
	public final static String _96_MSG = "unbounding failed";

	public static int _97 ;
	public final static Level _97_LEVEL = Level.FINE;
	public final static String _97_MSG = "start renaming named object \'{0}\' to \'{1}\'";

	public static int _98 ;
	public final static Level _98_LEVEL = Level.FINER;
	public final static String _98_MSG = "local object name of \'{0}\' is renamed to \'{1}\'";

	public static int _99 ;
	public final static Level _99_LEVEL = Level.FINE;
	public final static String _99_MSG = "existing object for renaming is not local object";

	public static int _100 ;
	public final static Level _100_LEVEL = Level.FINE;
	public final static String _100_MSG = "renaming success";

	public static int _101 ;
	public final static Level _101_LEVEL = Level.FINE;
	public final static String _101_MSG = "renaming failed";

	/**
	 * Messages 102 to 105 cover listing. The start line of a listing takes the context name as
	 * {0}. Message 105 is the local-listing variant of message 102.
	 */
	public static int _102 ;
	public final static Level _102_LEVEL = Level.FINE;
	public final static String _102_MSG = "start listing name-class pair for context \'{0}\'";

	public static int _103 ;
	public final static Level _103_LEVEL = Level.FINE;
	public final static String _103_MSG = "listing success";

	public static int _104 ;
	public final static Level _104_LEVEL = Level.FINE;
	public final static String _104_MSG = "listing failed";

	public static int _105 ;
	public final static Level _105_LEVEL = Level.FINE;
	public final static String _105_MSG = "start listing local name-class fair for context \'{0}\'";

	/**
	 * Messages 106 to 113 trace a lookup. It starts with the name and its context. It then ends in
	 * one of several result lines: a linked object, an updated dynamic link, a local object, or a
	 * dereferenced name. Success and failure close the trace. Success is FINER while failure is
	 * FINE.
	 */
	public static int _106 ;
	public final static Level _106_LEVEL = Level.FINE;
	public final static String _106_MSG = "start lookup object name of \'{0}\' with \'{1}\'";

	public static int _107 ;
	public final static Level _107_LEVEL = Level.FINE;
	public final static String _107_MSG = "object name \'{0}\' is linked with url \'{1}\'";

	public static int _108 ;
	public final static Level _108_LEVEL = Level.FINEST;
	public final static String _108_MSG = "return linked object {0}";

	public static int _109 ;
	public final static Level _109_LEVEL = Level.FINE;
	public final static String _109_MSG = "return updated dynamic link \'{0}\'";

	public static int _110 ;
	public final static Level _110_LEVEL = Level.FINEST;
	public final static String _110_MSG = "return local object {0}";

	public static int _111 ;
	public final static Level _111_LEVEL = Level.FINER;
	public final static String _111_MSG = "dereferenced object name is \'{0}\'";

	public static int _112 ;
	public final static Level _112_LEVEL = Level.FINER;
	public final static String _112_MSG = "lookup success";

	public static int _113 ;
	public final static Level _113_LEVEL = Level.FINE;
	public final static String _113_MSG = "lookup failed";

	/**
	 * Messages 114 to 131 follow the same start, success, failure shape for attributes,
	 * modification, search and schema retrieval. Several closing texts repeat under different
	 * codes; for example, 121 and 124 are both "search success". Only the code tells the log lines
	 * apart.
	 */
	public static int _114 ;
	public final static Level _114_LEVEL = Level.FINE;
	public final static String _114_MSG = "start retrieving attributes of context \'{0}\'";

	public static int _115 ;
	public final static Level _115_LEVEL = Level.FINE;
	public final static String _115_MSG = "retrive succcess";

	public static int _116 ;
	public final static Level _116_LEVEL = Level.FINE;
	public final static String _116_MSG = "retrive failed";

	public static int _117 ;
	public final static Level _117_LEVEL = Level.FINE;
	public final static String _117_MSG = "start modifying attributes of context \'{0}\'";

	public static int _118 ;
	public final static Level _118_LEVEL = Level.FINE;
	public final static String _118_MSG = "modify failed";

	public static int _119 ;
	public final static Level _119_LEVEL = Level.FINE;
	public final static String _119_MSG = "modify succcess";

	public static int _120 ;
	public final static Level _120_LEVEL = Level.FINE;
	public final static String _120_MSG = "start searching for attributes {0} in context \'{1}\'";

	public static int _121 ;
	public final static Level _121_LEVEL = Level.FINE;
	public final static String _121_MSG = "search success";

	public static int _122 ;
	public final static Level _122_LEVEL = Level.FINE;
	public final static String _122_MSG = "search failed";

	/**
	 * This start line takes three values in order: the context name, the filter, and the scope.
	 */
	public static int _123 ;
	public final static Level _123_LEVEL = Level.FINE;
	public final static String _123_MSG = "start searching in context \'{0}\' for matching filter \'{1}\' in scope {2}";

	public static int _124 ;
	public final static Level _124_LEVEL = Level.FINE;
	public final static String _124_MSG = "search success";

	public static int _125 ;
	public final static Level _125_LEVEL = Level.FINE;
	public final static String _125_MSG = "search failed";

	public static int _126 ;
	public final static Level _126_LEVEL = Level.FINE;
	public final static String _126_MSG = "start retrieving schema of named object \'{0}\'";

	public static int _127 ;
	public final static Level _127_LEVEL = Level.FINE;
	public final static String _127_MSG = "retrive success";

	public static int _128 ;
	public final static Level _128_LEVEL = Level.FINE;
	public final static String _128_MSG = "retrive failed";

	public static int _129 ;
	public final static Level _129_LEVEL = Level.FINE;
	public final static String _129_MSG = "start retrieving context containing schema of the named object \'{0}\'s class definitions";

	public static int _130 ;
	public final static Level _130_LEVEL = Level.FINE;
	public final static String _130_MSG = "retrive success";

	public static int _131 ;
	public final static Level _131_LEVEL = Level.FINE;
	public final static String _131_MSG = "retrive failed";

	/**
	 * Messages 132 to 138 trace event handling: an event arriving, its dispatch to a listener, and
	 * listeners being added or removed. Messages 136 and 137 have identical text and four
	 * arguments, so the code is the only way to tell which path logged the line.
	 */
	public static int _132 ;
	public final static Level _132_LEVEL = Level.FINE;
	public final static String _132_MSG = "event message {0} is arrived";

	public static int _133 ;
	public final static Level _133_LEVEL = Level.FINE;
	public final static String _133_MSG = "dispatch event {0} to event listener {1}";

	public static int _134 ;
	public final static Level _134_LEVEL = Level.FINE;
	public final static String _134_MSG = "add event listener {0} to named object \'{1}\' in scope {2}";

	public static int _135 ;
	public final static Level _135_LEVEL = Level.FINE;
	public final static String _135_MSG = "remove event listener {0}";

	public static int _136 ;
	public final static Level _136_LEVEL = Level.FINE;
	public final static String _136_MSG = "add event listener {0} to named object \'{1}\' of filtering {2} in scope {3}";

	public static int _137 ;
	public final static Level _137_LEVEL = Level.FINE;
	public final static String _137_MSG = "add event listener {0} to named object \'{1}\' of filtering {2} in scope {3}";

	public static int _138 ;
	public final static Level _138_LEVEL = Level.FINER;
	public final static String _138_MSG = "named object \'{0}\' will be removed from local cache";

	/**
	 * Messages 139 and 140 share identical text. They differ only by code.
	 */
	public static int _139 ;
	public final static Level _139_LEVEL = Level.FINER;
	public final static String _139_MSG = "return corba object of url \'{0}\'";

	public static int _140 ;
	public final static Level _140_LEVEL = Level.FINER;
	public final static String _140_MSG = "return corba object of url \'{0}\'";


	/**
	 * The second block assigns each class a key that steps by 50, from 1000 to 1550, for twelve
	 * classes. Its methods take that key plus a two-digit suffix starting at 01. In every group,
	 * suffix 01 is "<init>", the JVM name for a constructor.
	 */
	public final static String _1000 = "ClientDirService" ;
	public final static String _1000_01 = "<init>" ;
	public final static String _1000_02 = "sendMessage" ;
	public final static String _1000_03 = "authorize" ;
	public final static String _1050 = "ClientNameService" ;
	public final static String _1050_01 = "<init>" ;
	public final static String _1050_02 = "sendMessage" ;
	public final static String _1050_03 = "authorize" ;
	public final static String _1100 = "ConnectionManager" ;
	public final static String _1100_01 = "<init>" ;
	public final static String _1100_02 = "destroy" ;
	public final static String _1100_03 = "getInputStream" ;
	public final static String _1100_04 = "getOutputStream" ;
	public final static String _1100_05 = "setClusterInfo" ;
	public final static String _1100_06 = "getSocketID" ;
	public final static String _1100_07 = "setSocketID" ;
	public final static String _1100_08 = "setConnection" ;
	public final static String _1100_09 = "getSocketStream" ;
	public final static String _1100_10 = "getClusterInfo" ;
	public final static String _1100_11 = "inCluster" ;
	public final static String _1150 = "Connector" ;
	public final static String _1150_01 = "<init>" ;
	public final static String _1150_02 = "destroy" ;
	public final static String _1150_03 = "tryToConnect" ;
	public final static String _1150_04 = "tryToReconnect" ;
	/**
	 * The DirService group runs from 02 to 19. Its method names match the operations traced by
	 * messages 80 to 137, from dereference through removeNamingListener.
	 */
	public final static String _1200 = "DirService" ;
	public final static String _1200_01 = "<init>" ;
	public final static String _1200_02 = "dereference" ;
	public final static String _1200_03 = "dereferenceDynamicLinkRef" ;
	public final static String _1200_04 = "bind" ;
	public final static String _1200_05 = "rebind" ;
	public final static String _1200_06 = "localDestroySubcontext" ;
	public final static String _1200_07 = "unbind" ;
	public final static String _1200_08 = "rename" ;
	public final static String _1200_09 = "list" ;
	public final static String _1200_10 = "localList" ;
	public final static String _1200_11 = "lookup" ;
	public final static String _1200_12 = "getAttributes" ;
	public final static String _1200_13 = "modifyAttributes" ;
	public final static String _1200_14 = "search" ;
	public final static String _1200_15 = "getSchema" ;
	public final static String _1200_16 = "getSchemaClassDefinition" ;
	public final static String _1200_17 = "dispatchEvent" ;
	public final static String _1200_18 = "addNamingListener" ;
	public final static String _1200_19 = "removeNamingListener" ;
	/**
	 * The JNSLocal group lists 19 method names. Their order follows the key suffix, not any call
	 * order.
	 */
	public final static String _1250 = "JNSLocal" ;
	public final static String _1250_01 = "<init>" ;
	public final static String _1250_02 = "class$" ;
	public final static String _1250_03 = "init" ;
	public final static String _1250_04 = "stop" ;
	public final static String _1250_05 = "setLastAccessTime" ;
	public final static String _1250_06 = "getDomain" ;
	public final static String _1250_07 = "setEnvironment" ;
	public final static String _1250_08 = "getLogger" ;
	public final static String _1250_09 = "getThreadPool" ;
	public final static String _1250_10 = "getDirService" ;
	public final static String _1250_11 = "getLocalServer" ;
	public final static String _1250_12 = "startup" ;
	public final static String _1250_13 = "down" ;
	public final static String _1250_14 = "innerdown" ;
	public final static String _1250_15 = "cancel" ;
	public final static String _1250_16 = "reconnect" ;
	public final static String _1250_17 = "TimerTimeout" ;
	public final static String _1250_18 = "isRunning" ;
	public final static String _1250_19 = "printConfigInfomation" ;
	/**
	 * Every method name in the JNSLocalClient group also appears in the JNSLocal group, but under
	 * different suffixes. For example, startup is 1300_04 here and 1250_12 there.
	 */
	public final static String _1300 = "JNSLocalClient" ;
	public final static String _1300_01 = "<init>" ;
	public final static String _1300_02 = "setEnvironment" ;
	public final static String _1300_03 = "getLocalServer" ;
	public final static String _1300_04 = "startup" ;
	public final static String _1300_05 = "cancel" ;
	public final static String _1300_06 = "reconnect" ;
	public final static String _1300_07 = "TimerTimeout" ;
	public final static String _1350 = "MessageSender" ;
	public final static String _1350_01 = "<init>" ;
	public final static String _1350_02 = "sendMessage" ;
	/**
	 * NameService has the most entries of any group, with 21. Many of its names also appear in the
	 * Service group with other suffixes; for example, addCache is 1400_15 here and 1500_08 there.
	 * A key therefore identifies a method only together with its class number.
	 */
	public final static String _1400 = "NameService" ;
	public final static String _1400_01 = "<init>" ;
	public final static String _1400_02 = "destroy" ;
	public final static String _1400_03 = "list" ;
	public final static String _1400_04 = "print" ;
	public final static String _1400_05 = "getKey" ;
	public final static String _1400_06 = "lookup" ;
	public final static String _1400_07 = "rename" ;
	public final static String _1400_08 = "sendMessage" ;
	public final static String _1400_09 = "authorize" ;
	public final static String _1400_10 = "setLastAccessTime" ;
	public final static String _1400_11 = "dereference" ;
	public final static String _1400_12 = "bind" ;
	public final static String _1400_13 = "rebind" ;
	public final static String _1400_14 = "unbind" ;
	public final static String _1400_15 = "addCache" ;
	public final static String _1400_16 = "getNextMsgID" ;
	public final static String _1400_17 = "removeCache" ;
	public final static String _1400_18 = "messageArrived" ;
	public final static String _1400_19 = "clearAllSync" ;
	public final static String _1400_20 = "stopAllSync" ;
	public final static String _1400_21 = "drop" ;
	public final static String _1450 = "Receiver" ;
	public final static String _1450_01 = "<init>" ;
	public final static String _1450_02 = "run" ;
	public final static String _1450_03 = "dispatch" ;
	public final static String _1450_04 = "handle" ;
	public final static String _1450_05 = "destroy" ;
	public final static String _1450_06 = "dispatchMsg" ;
	/**
	 * Besides the names it shares with NameService, Service also lists getNextListenerID and
	 * print2.
	 */
	public final static String _1500 = "Service" ;
	public final static String _1500_01 = "<init>" ;
	public final static String _1500_02 = "destroy" ;
	public final static String _1500_03 = "print" ;
	public final static String _1500_04 = "getKey" ;
	public final static String _1500_05 = "sendMessage" ;
	public final static String _1500_06 = "authorize" ;
	public final static String _1500_07 = "setLastAccessTime" ;
	public final static String _1500_08 = "addCache" ;
	public final static String _1500_09 = "getNextMsgID" ;
	public final static String _1500_10 = "removeCache" ;
	public final static String _1500_11 = "getNextListenerID" ;
	public final static String _1500_12 = "messageArrived" ;
	public final static String _1500_13 = "clearAllSync" ;
	public final static String _1500_14 = "stopAllSync" ;
	public final static String _1500_15 = "drop" ;
	public final static String _1500_16 = "print2" ;
	public final static String _1550 = "ServiceHandler" ;
	public final static String _1550_01 = "<init>" ;
	public final static String _1550_02 = "handle" ;


	static {
		// This runs once, when the class is initialized, after every field initializer above has
		// been evaluated. It passes this class object to ErrorMsgManager.init.
		ErrorMsgManager.init(JeusMessage_JNSLocal.class);
	}

}
