/*
 * Holds the log message catalog for session events under the module name C_SESSION. Each message
 * is three static fields that share a numeric suffix: an int code field, a java.util.logging Level
 * constant, and a pattern string with indexed placeholders such as {0} and {1}. The Level and
 * pattern fields are final. The int fields have no initializer and are not final. When the class
 * is first initialized, Java runs the field initializers top to bottom and then the static block
 * at the end, which passes this class object to ErrorMsgManager.init.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Final, so it cannot be subclassed, and every member is static, so no instance is needed to read
 * any field. The shared suffix is the only thing tying _N, _N_LEVEL and _N_MSG together into one
 * message, so renaming one field of a triple without the other two splits that message apart.
 */
public final class JeusMessage_Session2 extends JeusMessage {
	/**
	 * A static final String set from a literal is a compile-time constant, so classes compiled
	 * against it embed the text itself, and changing it means recompiling those users as well.
	 */
	public final static String moduleName = "C_SESSION";
	/**
	 * Without an initializer this int starts at 0, and being non-final it can be reassigned after
	 * class load. Unlike the patterns, its value is therefore read at run time rather than copied
	 * into callers at compile time.
	 */
	public static int _21000;
	public final static Level _21000_LEVEL = Level.INFO;
	/**
	 * With a single {0} and no other text, the pattern passes its one argument through as the
	 * whole message: an argument "backup thread stopped" yields exactly "backup thread stopped".
	 */
	public final static String _21000_MSG = "{0}";
	
	public static int _21002;
	public final static Level _21002_LEVEL = Level.WARNING;
	/**
	 * Two placeholders fill in index order: with {0} = "mgrA" and {1} = "node2" this reads "<mgrA>
	 * a backup(node2) is not ready". The first argument always lands inside the leading angle
	 * brackets.
	 */
	public final static String _21002_MSG = "<{0}> a backup({1}) is not ready";

	public static int _21003;
	public final static Level _21003_LEVEL = Level.SEVERE;
	public final static String _21003_MSG = "<{0}> a backup({1}) is now ready";

	/**
	 * Declaration order among triples has no effect on any value; the suffix alone identifies a
	 * message. The numbering has gaps (no 21001, 21004 or 21021), and 21014 is declared ahead of
	 * 21005.
	 */
	public static int _21014;
	public final static Level _21014_LEVEL = Level.SEVERE;
	public final static String _21014_MSG = "duplicated session manager name [{0}]";

	public static int _21005;
	public final static Level _21005_LEVEL = Level.SEVERE;
	public final static String _21005_MSG = "fail to init '{0}'";

	public static int _21006;
	public final static Level _21006_LEVEL = Level.WARNING;
	public final static String _21006_MSG = "SessionManager '{0}' exported";

	public static int _21007;
	public final static Level _21007_LEVEL = Level.WARNING;
	public final static String _21007_MSG = "fail to start backup thread";

	public static int _21008;
	public final static Level _21008_LEVEL = Level.SEVERE;
	public final static String _21008_MSG = "fail to export '{0}'";

	public static int _21009;
	public final static Level _21009_LEVEL = Level.WARNING;
	public final static String _21009_MSG = "fail to unexport '{0}'";

	public static int _21010;
	/**
	 * FINE, and also FINER and FINEST further down, fall below INFO, which is the default
	 * threshold of the java.util.logging root logger. So messages at these levels appear only
	 * where a logger or handler is set to a finer level.
	 */
	public final static Level _21010_LEVEL = Level.FINE;
	public final static String _21010_MSG = "<{0}> fail to add a session (key:{1})";

	public static int _21011;
	public final static Level _21011_LEVEL = Level.INFO;
	public final static String _21011_MSG = "<{0}> fail to passivate session(key:{1})";

	public static int _21012;
	public final static Level _21012_LEVEL = Level.FINE;
	public final static String _21012_MSG = "fail to store session in dumpBackup() : {0}";

	public static int _21013;
	public final static Level _21013_LEVEL = Level.FINE;
	/**
	 * Carries no placeholder, so any arguments supplied with it have no place to appear in the
	 * text.
	 */
	public final static String _21013_MSG = "alive checking message received";

	public static int _21015;
	public final static Level _21015_LEVEL = Level.SEVERE;
	public final static String _21015_MSG = "SessionServer exported";

	public static int _21016;
	public final static Level _21016_LEVEL = Level.SEVERE;
	public final static String _21016_MSG = "fail to export SessionServer";

	public static int _21017;
	public final static Level _21017_LEVEL = Level.SEVERE;
	public final static String _21017_MSG = "problem in unexport";

	public static int _21018;
	public final static Level _21018_LEVEL = Level.SEVERE;
	public final static String _21018_MSG = "fail to unexport";

	public static int _21019;
	public final static Level _21019_LEVEL = Level.SEVERE;
	public final static String _21019_MSG = "problem in passivation";

	public static int _21020;
	public final static Level _21020_LEVEL = Level.SEVERE;
	public final static String _21020_MSG = "fail to make SessionStorage";

	public static int _21022;
	public final static Level _21022_LEVEL = Level.WARNING;
	public final static String _21022_MSG = "<SessionStorage> fail to store session";

	public static int _21023;
	public final static Level _21023_LEVEL = Level.FINE;
	public final static String _21023_MSG = "<SessionStorage> session information is not found for ID {0}";

	public static int _21024;
	public final static Level _21024_LEVEL = Level.WARNING;
	public final static String _21024_MSG = "<SessionStorage> fail to load session";

	/**
	 * From here the codes move into the 21300 range. Most of these patterns keep the "<{0}>"
	 * prefix form used above, followed by a key or id as the second argument.
	 */
	public static int _21303;
	public final static Level _21303_LEVEL = Level.FINE;
	public final static String _21303_MSG = "<{0}> sending data to a backup({1}) successful";

	public static int _21305;
	/**
	 * FINEST is the lowest of the standard java.util.logging levels, so this entry is the first to
	 * be dropped by any threshold above it.
	 */
	public final static Level _21305_LEVEL = Level.FINEST;
	public final static String _21305_MSG = "<{0}> passivating session({1}) successful";

	public static int _21306;
	public final static Level _21306_LEVEL = Level.FINEST;
	/**
	 * Same wording as _21311 below, plus a fixed "<dump backup>" tag. Its single argument is the
	 * id printed after "id = ".
	 */
	public final static String _21306_MSG = "<dump backup> session not found while removing session. id = {0}";

	public static int _21307;
	public final static Level _21307_LEVEL = Level.FINE;
	public final static String _21307_MSG = "<{0}> session recovery started";

	public static int _21308;
	public final static Level _21308_LEVEL = Level.INFO;
	/**
	 * The count is the second argument: {0} = "mgrA" and {1} = 42 give "<mgrA> session recovery
	 * successful. recovered sessions count = 42".
	 */
	public final static String _21308_MSG = "<{0}> session recovery successful. recovered sessions count = {1}";

	public static int _21309;
	public final static Level _21309_LEVEL = Level.WARNING;
	public final static String _21309_MSG = "<{0}> session recovery failed";

	public static int _21311;
	public final static Level _21311_LEVEL = Level.FINEST;
	public final static String _21311_MSG = "session not found while removing session. id = {0}";

	public static int _21312;
	public final static Level _21312_LEVEL = Level.FINEST;
	public final static String _21312_MSG = "fail to remove session. id = {0}";

	public static int _21318;
	public final static Level _21318_LEVEL = Level.WARNING;
	public final static String _21318_MSG = "<{0}> fail to get session (key:{1})";

	public static int _21319;
	public final static Level _21319_LEVEL = Level.WARNING;
	public final static String _21319_MSG = "<{0}> fail to remove session (key:{1})";

	public static int _21320;
	public final static Level _21320_LEVEL = Level.WARNING;
	public final static String _21320_MSG = "<{0}> fail to backup sessions";

	public static int _21321;
	public final static Level _21321_LEVEL = Level.WARNING;
	public final static String _21321_MSG = "<{0}> fail to get sessions size";

	public static int _21322;
	public final static Level _21322_LEVEL = Level.WARNING;
	public final static String _21322_MSG = "<{0}> fail to get active sessions size";

	public static int _21323;
	public final static Level _21323_LEVEL = Level.WARNING;
	public final static String _21323_MSG = "<{0}> fail to get passivated sessions size";

	public static int _21324;
	public final static Level _21324_LEVEL = Level.WARNING;
	public final static String _21324_MSG = "a session server({0}) is dead";

	public static int _21326;
	public final static Level _21326_LEVEL = Level.WARNING;
	public final static String _21326_MSG = "<{0}> fail to set passivation-to";

	public static int _21327;
	public final static Level _21327_LEVEL = Level.WARNING;
	public final static String _21327_MSG = "<{0}> fail to set removal-to";

	public static int _21328;
	public final static Level _21328_LEVEL = Level.WARNING;
	public final static String _21328_MSG = "<{0}> fail to set backup-trigger";

	public static int _21329;
	public final static Level _21329_LEVEL = Level.WARNING;
	public final static String _21329_MSG = "<{0}> fail to set check-to";

	public static int _21330;
	public final static Level _21330_LEVEL = Level.WARNING;
	public final static String _21330_MSG = "<{0}> fail to check recovery status";

	public static int _21331;
	public final static Level _21331_LEVEL = Level.WARNING;
	public final static String _21331_MSG = "<{0}> fail to get backup sessions";

	public static int _21333;
	public final static Level _21333_LEVEL = Level.SEVERE;
	/**
	 * A fixed sentence with no placeholders, logged at SEVERE, the highest standard level.
	 */
	public final static String _21333_MSG = "The license does NOT support a distributed session replication feature";

	public static int _21334;
	public final static Level _21334_LEVEL = Level.WARNING;
	public final static String _21334_MSG = "<{0}> fail to get backup(file-db) sessions";

	public static int _21335;
	public final static Level _21335_LEVEL = Level.FINE;
	public final static String _21335_MSG = "<{0}> removing a local session({1}) in passivating";

	public static int _21336;
	public final static Level _21336_LEVEL = Level.INFO;
	public final static String _21336_MSG = "<SessionManagerClient> already shutdowned";

	public static int _21337;
	public final static Level _21337_LEVEL = Level.INFO;
	/**
	 * Two arguments, the prefix and the key. The explanatory tail after the colon is part of the
	 * fixed text, not an argument.
	 */
	public final static String _21337_MSG = "<{0}> fail to add new session (key:{1}) : The session id is inconsistent";

	public static int _21338;
	public final static Level _21338_LEVEL = Level.FINE;
	public final static String _21338_MSG = "<{0}> fail to send a packet to ({1}), but we will try again.";


    /**
     * Start of the 21400 range. The fields are indented with spaces rather than tabs, which has no
     * effect on the compiled class.
     */
    public static int _21400;
    public final static Level _21400_LEVEL = Level.INFO;
    public final static String _21400_MSG = "SessionServerConnector({0}) is destroyed.";
 
    public static int _21401;
    public final static Level _21401_LEVEL = Level.INFO;
    public final static String _21401_MSG = "SessionServerConnector({0}) is already destroyed.";

    public static int _21402;
    public final static Level _21402_LEVEL = Level.INFO;
    public final static String _21402_MSG = "checking connectivity to ({0}) : alive = false";
 
    public static int _21403;
    public final static Level _21403_LEVEL = Level.WARNING;
    public final static String _21403_MSG = "failed to initialize a SessionServerConnector({0})";

    public static int _21404;
    public final static Level _21404_LEVEL = Level.SEVERE;
    /**
     * Uses three arguments in this order: new server, old server, cause. For example, "s2", "s1",
     * "timeout" gives "<Session> fail over to new server (s2) from (s1). <cause> timeout".
     * Reordering the placeholders would change which argument shows where.
     */
    public final static String _21404_MSG = "<Session> fail over to new server ({0}) from ({1}). <cause> {2}";

	/**
	 * Start of the 22000 range. Its first three entries carry a "<packet>" tag in the fixed text
	 * instead of a "<{0}>" prefix.
	 */
	public static int _22000;
	public final static Level _22000_LEVEL = Level.WARNING;
	public final static String _22000_MSG = "<packet> value is null";

	public static int _22001;
	public final static Level _22001_LEVEL = Level.WARNING;
	public final static String _22001_MSG = "<packet> not enough bytes in value";

	public static int _22002;
	public final static Level _22002_LEVEL = Level.SEVERE;
	/**
	 * Logged at SEVERE, unlike the two WARNING-level packet entries just above. The one argument
	 * is printed after the colon.
	 */
	public final static String _22002_MSG = "<packet> magic number mismatch : {0}";
	
	public static int _22008;
	public final static Level _22008_LEVEL = Level.WARNING;
	/**
	 * From here through _22033 the first argument fills the angle-bracket prefix again, and a
	 * second argument, where present, follows the colon or "key =".
	 */
	public final static String _22008_MSG = "<{0}> invalid session manager : {1}";

	public static int _22009;
	public final static Level _22009_LEVEL = Level.WARNING;
	public final static String _22009_MSG = "<{0}> invalid opcode : {1}";

	public static int _22010;
	public final static Level _22010_LEVEL = Level.WARNING;
	public final static String _22010_MSG = "<{0}> adding session failed. key is null";

	public static int _22011;
	public final static Level _22011_LEVEL = Level.WARNING;
	public final static String _22011_MSG = "<{0}> adding session failed. content is null";

	public static int _22012;
	public final static Level _22012_LEVEL = Level.WARNING;
	public final static String _22012_MSG = "<{0}> adding session failed. key = {1}";

	public static int _22013;
	public final static Level _22013_LEVEL = Level.WARNING;
	public final static String _22013_MSG = "<{0}> getting session failed. key is null";

	public static int _22014;
	public final static Level _22014_LEVEL = Level.WARNING;
	public final static String _22014_MSG = "<{0}> getting session failed. key = {1}";

	public static int _22015;
	public final static Level _22015_LEVEL = Level.WARNING;
	public final static String _22015_MSG = "<{0}> removing session failed. key is null";

	public static int _22016;
	public final static Level _22016_LEVEL = Level.WARNING;
	public final static String _22016_MSG = "<{0}> removing session failed. key = {1}";

	public static int _22017;
	public final static Level _22017_LEVEL = Level.FINE;
	public final static String _22017_MSG = "<{0}> I'm alive";

	public static int _22018;
	public final static Level _22018_LEVEL = Level.WARNING;
	public final static String _22018_MSG = "<{0}> sending 'I am alive' message failed";

	public static int _22019;
	public final static Level _22019_LEVEL = Level.WARNING;
	public final static String _22019_MSG = "<{0}> replying to 'get-session-count' request failed";

	public static int _22020;
	public final static Level _22020_LEVEL = Level.WARNING;
	public final static String _22020_MSG = "<{0}> replying to 'get-active-session-count' request failed";

	public static int _22021;
	public final static Level _22021_LEVEL = Level.WARNING;
	public final static String _22021_MSG = "<{0}> replying to 'get-passivated-session-count' request failed";

	public static int _22022;
	public final static Level _22022_LEVEL = Level.WARNING;
	public final static String _22022_MSG = "<{0}> replying to 'set-check-to' request failed";

	public static int _22023;
	public final static Level _22023_LEVEL = Level.WARNING;
	public final static String _22023_MSG = "<{0}> replying to 'set-backup-trigger' request failed";

	public static int _22024;
	public final static Level _22024_LEVEL = Level.WARNING;
	public final static String _22024_MSG = "<{0}> replying to 'set-removal-to' request failed";

	public static int _22025;
	public final static Level _22025_LEVEL = Level.WARNING;
	public final static String _22025_MSG = "<{0}> replying to 'set-passivation-to' request failed";

	public static int _22026;
	public final static Level _22026_LEVEL = Level.WARNING;
	public final static String _22026_MSG = "<{0}> replying to 'is-recovered' request failed";

	public static int _22027;
	public final static Level _22027_LEVEL = Level.FINE;
	public final static String _22027_MSG = "<{0}> dump-backup successful. size = {1}";

	public static int _22028;
	public final static Level _22028_LEVEL = Level.WARNING;
	public final static String _22028_MSG = "<{0}> dump-backup failed";

	public static int _22029;
	public final static Level _22029_LEVEL = Level.FINE;
	/**
	 * Uses three arguments: prefix, position and total. For example, "mgrA", 3, 10 gives "<mgrA>
	 * sending backup-data (3 of 10) to backup server". _22032 below follows the same numbering
	 * form.
	 */
	public final static String _22029_MSG = "<{0}> sending backup-data ({1} of {2}) to backup server";

	public static int _22030;
	public final static Level _22030_LEVEL = Level.WARNING;
	public final static String _22030_MSG = "<{0}> replying to 'get-backup-data' request failed";

	public static int _22031;
	public final static Level _22031_LEVEL = Level.WARNING;
	public final static String _22031_MSG = "<{0}> replying to 'get-new-data' request failed";

	public static int _22032;
	public final static Level _22032_LEVEL = Level.FINE;
	public final static String _22032_MSG = "<{0}> sending new-data ({1} of {2})";

	public static int _22033;
	public final static Level _22033_LEVEL = Level.WARNING;
	public final static String _22033_MSG = "<{0}> sending error-reply failed";
	
	/**
	 * Start of the 22072 group, where the tag is fixed text. Every placeholder in this group is
	 * {0}, and in _22075 through _22078 it stands before "socket id".
	 */
	public static int _22072;
	public final static Level _22072_LEVEL = Level.INFO;
	public final static String _22072_MSG = "<ServiceHandler> The handler is already destroyed";
	
	public static int _22073;
	public final static Level _22073_LEVEL = Level.WARNING;
	public final static String _22073_MSG = "<ServiceHandler> current thread's socket stream is empty";
	
	public static int _22074;
	public final static Level _22074_LEVEL = Level.WARNING;
	public final static String _22074_MSG = "<ServiceHandler> current thread's socket stream is empty or socket id is invalid";
	
	public static int _22075;
	public final static Level _22075_LEVEL = Level.WARNING;
	public final static String _22075_MSG = "<ServiceHandler> {0} socket id doesn't have backup data or backup data index";
	
	public static int _22076;
	public final static Level _22076_LEVEL = Level.WARNING;
	public final static String _22076_MSG = "<ServiceHandler> {0} socket id doesn't have backup data DB or backup data DB index";
	
	public static int _22077;
	public final static Level _22077_LEVEL = Level.FINE;
	public final static String _22077_MSG = "<ServiceHandler> checking {0} socket id because we received a ACCEPTED or ALLOWED packet (for a addition)";
	
	public static int _22078;
	public final static Level _22078_LEVEL = Level.FINE;
	public final static String _22078_MSG = "<ServiceHandler> checking {0} socket id because a socket stream was closed (for a removal)";
	
	public static int _22081;
	public final static Level _22081_LEVEL = Level.WARNING;
	/**
	 * Takes no arguments; the whole text is fixed.
	 */
	public final static String _22081_MSG = "<SessionServerAcceptor> message or socket stream is invalid";

	/**
	 * Start of the 22100 group. The tag is fixed text, and several entries take only an identifier
	 * as {0}.
	 */
	public static int _22100;
	public final static Level _22100_LEVEL = Level.FINE;
	public final static String _22100_MSG = "<SessionTransceiver> starting.....";

	public static int _22101;
	/**
	 * CONFIG ranks between INFO and FINE in java.util.logging. So this message is kept by a logger
	 * at CONFIG or finer, and dropped by one at INFO.
	 */
	public final static Level _22101_LEVEL = Level.CONFIG;
	public final static String _22101_MSG = "<SessionTransceiver> successfully started(ID {0}).";

	public static int _22102;
	public final static Level _22102_LEVEL = Level.WARNING;
	public final static String _22102_MSG = "<SessionTransceiver> failed to start....";

	public static int _22103;
	public final static Level _22103_LEVEL = Level.FINE;
	public final static String _22103_MSG = "<SessionTransceiver> stopping.....";

	public static int _22104;
	public final static Level _22104_LEVEL = Level.SEVERE;
	public final static String _22104_MSG = "<SessionTransceiver> error occurred when stopping(ID {0}).";

	public static int _22105;
	public final static Level _22105_LEVEL = Level.FINE;
	public final static String _22105_MSG = "<SessionTransceiver> successfully stopped(ID {0}).";

	public static int _22106;
	public final static Level _22106_LEVEL = Level.FINE;
	public final static String _22106_MSG = "<SessionTransceiver> connection from {0} is closed.";

	public static int _22107;
	public final static Level _22107_LEVEL = Level.WARNING;
	public final static String _22107_MSG = "<SessionTransceiver> error occurred while handling a received message(ID {0}).";

	public static int _22108;
	public final static Level _22108_LEVEL = Level.INFO;
	public final static String _22108_MSG = "<SessionTransceiver> shutdown(ID {0}).";

	public static int _22111;
	public final static Level _22111_LEVEL = Level.INFO;
	public final static String _22111_MSG = "<SessionTransceiver> try to reconnect.";

	public static int _22112;
	public final static Level _22112_LEVEL = Level.SEVERE;
	/**
	 * SEVERE with fixed text only, the same shape as _21333 above.
	 */
	public final static String _22112_MSG = "<SessionTransceiver> unexpected reply message.";

	/**
	 * Start of the 22120 group. The single argument leads each message, placed directly after the
	 * fixed tag.
	 */
	public static int _22120;
	public final static Level _22120_LEVEL = Level.INFO;
	public final static String _22120_MSG = "<SMAcceptorConnectionListener> {0} connection is allowed";
	
	public static int _22121;
	public final static Level _22121_LEVEL = Level.INFO;
	public final static String _22121_MSG = "<SMAcceptorConnectionListener> {0} connection is closed. But we will ignore this close sign because a cross connection exception was occurred";
	
	public static int _22122;
	public final static Level _22122_LEVEL = Level.INFO;
	public final static String _22122_MSG = "<SMAcceptorConnectionListener> {0} connection is closed";

	public static int _22123;
	public final static Level _22123_LEVEL = Level.WARNING;
	/**
	 * Here the prefix comes back as an argument: {0} = "mgrA" and {1} = "k1" give "<mgrA> failed
	 * to add new session(key = k1), so we will remove this session because the session must be
	 * consistent".
	 */
	public final static String _22123_MSG = "<{0}> failed to add new session(key = {1}), so we will remove this session because the session must be consistent";
	
	public static int _22124;
	public final static Level _22124_LEVEL = Level.WARNING;
	public final static String _22124_MSG = "<SMAcceptorConnectionListener> {0} connection is already closed, so we will ignore this packet";
	
	public static int _22125;
	public final static Level _22125_LEVEL = Level.WARNING;
	public final static String _22125_MSG = "<SMAcceptorConnectionListener> {0} connection is not allowed by an unexpected exception, so we will close this connection";

	/**
	 * Start of the 27700 group, which uses "{0}:" as a leading label instead of angle brackets.
	 * The second argument appears in parentheses.
	 */
	public static int _27755;
	public final static Level _27755_LEVEL = Level.WARNING;
	public final static String _27755_MSG = "{0}: fail to connect to session server ({1})";
	
	public static int _27758;
	public final static Level _27758_LEVEL = Level.WARNING;
	public final static String _27758_MSG = "{0}: fail to update session - server down ({1})";
	
	public static int _27760;
	public final static Level _27760_LEVEL = Level.WARNING;
	public final static String _27760_MSG = "{0}: fail to get session - server down ({1})";
	
	public static int _27762;
	public final static Level _27762_LEVEL = Level.WARNING;
	public final static String _27762_MSG = "{0}: fail to remove session - server down ({1})";
	
	public static int _27763;
	public final static Level _27763_LEVEL = Level.INFO;
	/**
	 * Uses three arguments, the last printed after "alive =". For example, "cli", "srv1", true
	 * gives "cli: current server (srv1) alive = true".
	 */
	public final static String _27763_MSG = "{0}: current server ({1}) alive = {2}";
	
	public static int _27765;
	public final static Level _27765_LEVEL = Level.INFO;
	public final static String _27765_MSG = "{0}: main server ({1}) checking...";
	
	public static int _27766;
	public final static Level _27766_LEVEL = Level.INFO;
	public final static String _27766_MSG = "{0}: main server ({1}) is alive";
	
	public static int _27769;
	public final static Level _27769_LEVEL = Level.WARNING;
	/**
	 * From here to _27771 the patterns have no placeholders, so the same text prints every time.
	 */
	public final static String _27769_MSG = "communication error";
	
	public static int _27770;
	public final static Level _27770_LEVEL = Level.FINE;
	public final static String _27770_MSG = "main server is booted up";
	
	public static int _27771;
	public final static Level _27771_LEVEL = Level.WARNING;
	public final static String _27771_MSG = "main server is down";
	
	public static int _27804;
	public final static Level _27804_LEVEL = Level.WARNING;
	/**
	 * Two arguments, comma-separated inside the parentheses: "a", "b" gives "fail to create
	 * CentralSessionManager(a,b) MBean".
	 */
	public final static String _27804_MSG = "fail to create CentralSessionManager({0},{1}) MBean";
	
	public static int _28001;
	public final static Level _28001_LEVEL = Level.FINEST;
	/**
	 * This is the only pattern here that reaches index 4. It needs five arguments, {0} through
	 * {4}, and each later one lands after its own label.
	 */
	public final static String _28001_MSG = "{0}: session data will be updated. id={1}, jbaos: byte={2}, byteLength={3}, count={4}";
	
	public static int _29001;
	public final static Level _29001_LEVEL = Level.WARNING;
	/**
	 * Uses three arguments: label, server and session kind. With "cli", "srv1", "local" it reads
	 * "cli: Server(srv1) didn't support local session. session must be CentralSession type".
	 */
	public final static String _29001_MSG = "{0}: Server({1}) didn't support {2} session. session must be CentralSession type";
	
	public static int _29002;
	public final static Level _29002_LEVEL = Level.WARNING;
	public final static String _29002_MSG = "{0}: ({1}) failed to get a session({2}) from server";
	
	public static int _29003;
	public final static Level _29003_LEVEL = Level.WARNING;
	public final static String _29003_MSG = "{0}: ({1}) failed to destroy a session({2}) from server";
	
	public static int _29004;
	public final static Level _29004_LEVEL = Level.WARNING;
	public final static String _29004_MSG = "{0}: ({1}) failed to update a session({2}) from server";
	
	public static int _29005;
	public final static Level _29005_LEVEL = Level.INFO;
	/**
	 * No space separates {0} from "bytes", so a limit of 1048576 renders as "1048576bytes". The
	 * ratio and gc values fill {1} and {2}.
	 */
	public final static String _29005_MSG = "The session size-limit = {0}bytes, ratio = {1}, gc = {2}";
	
	public static int _29006;
	public final static Level _29006_LEVEL = Level.WARNING;
	/**
	 * The pattern begins with a space before the bracketed tag, so the rendered text starts with
	 * that space as well. The limit and the current size fill {0} and {1} in that order.
	 */
	public final static String _29006_MSG = " [SessionManagerImpl] Session memory limit exceeds. Force passivation starts. session size limit = {0}, current sessions size = {1}";
	
	public static int _29007;
	public final static Level _29007_LEVEL = Level.WARNING;
	/**
	 * Four values in before/after pairs: session size before and after in {0} and {1}, then free
	 * JVM memory before and after in {2} and {3}.
	 */
	public final static String _29007_MSG = "[SessionManagerImpl] force passivation result : session size (before) = {0}, session size (after) = {1}, jvm free memory (before) = {2}, jvm free memory (after) = {3}";
	
	public static int _29008;
	public final static Level _29008_LEVEL = Level.WARNING;
	/**
	 * Takes the same before/after order as _29007, but only the two session size values.
	 */
	public final static String _29008_MSG = "[SessionManagerImpl] force passivation result : session size after force passivation : sessin size (before) = {0}, session size (after) = {1}";
	
	static {
		// The Level fields are object references, not compile-time constants, so they are assigned
		// in textual order, and this block must stay below them or they would still be null when
		// the class is handed over. The String patterns are constants and are set before any
		// initializer runs. If init throws here, class initialization fails: first use raises
		// ExceptionInInitializerError, and later uses raise NoClassDefFoundError.
		ErrorMsgManager.init(JeusMessage_Session2.class);
	}
}
