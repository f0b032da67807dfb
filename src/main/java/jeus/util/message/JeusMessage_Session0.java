/*
 * Holds the session module's log messages as groups of three static fields with a shared numeric
 * suffix: a mutable int starting at 0, a java.util.logging Level, and a text that may carry {n}
 * placeholders. Numbers come in ranges, 1001 to 1032, 1100 to 1101, 1200 to 1206 and 1300 to 1337,
 * with some numbers missing inside them. Code that steps through a range must not assume every
 * index exists. The closing static block passes the class to ErrorMsgManager.init after every
 * field is set.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Declared final, so no class can extend it. Adding a message means editing this class: add _N,
 * _N_LEVEL and _N_MSG under one unused N.
 */
final public class JeusMessage_Session0 extends JeusMessage {
	/**
	 * moduleName and the _MSG strings are compile-time constants and are inlined where read.
	 * Reading them does not trigger the static block. Reading an int _N or a _LEVEL field does.
	 */
	public static final String moduleName="SESSION";
	/**
	 * Not final, so code anywhere can assign it after initialization. Its starting value is 0.
	 */
	public static int _1001 =0;
	public static final Level _1001_LEVEL=Level.WARNING;
	public static final String _1001_MSG ="fail to get InitialContext";
	public static int _1002 =0;
	public static final Level _1002_LEVEL=Level.WARNING;
	/**
	 * {0} sits inside angle brackets and {1} inside parentheses. With m1 and b1 the text reads
	 * "<m1> a backup(b1) is not ready".
	 */
	public static final String _1002_MSG ="<{0}> a backup({1}) is not ready";
	public static int _1003 =0;
	/**
	 * At SEVERE, this line still shows when the threshold filters out WARNING, even though _1002
	 * reports the opposite state at WARNING.
	 */
	public static final Level _1003_LEVEL=Level.SEVERE;
	public static final String _1003_MSG ="<{0}> a backup({1}) is now ready";
	public static int _1005 =0;
	public static final Level _1005_LEVEL=Level.SEVERE;
	public static final String _1005_MSG ="fail to init '{0}'";
	public static int _1006 =0;
	public static final Level _1006_LEVEL=Level.WARNING;
	public static final String _1006_MSG ="SessionManager '{0}' exported";
	public static int _1007 =0;
	public static final Level _1007_LEVEL=Level.WARNING;
	public static final String _1007_MSG ="fail to start backup thread";
	public static int _1008 =0;
	public static final Level _1008_LEVEL=Level.SEVERE;
	public static final String _1008_MSG ="fail to export '{0}'";
	public static int _1009 =0;
	public static final Level _1009_LEVEL=Level.WARNING;
	public static final String _1009_MSG ="fail to unexport '{0}'";
	public static int _1010 =0;
	/**
	 * FINE entries such as _1010 and _1012 are hidden under the default INFO threshold of
	 * java.util.logging.
	 */
	public static final Level _1010_LEVEL=Level.FINE;
	public static final String _1010_MSG ="<{0}> fail to add a session (key:{1})";
	public static int _1011 =0;
	public static final Level _1011_LEVEL=Level.INFO;
	public static final String _1011_MSG ="<{0}> fail to passivate session(key:{1})";
	public static int _1012 =0;
	public static final Level _1012_LEVEL=Level.FINE;
	public static final String _1012_MSG ="fail to store session in dumpBackup() : {0}";
	public static int _1013 =0;
	public static final Level _1013_LEVEL=Level.FINE;
	public static final String _1013_MSG ="alive checking message received";
	public static int _1014 =0;
	public static final Level _1014_LEVEL=Level.SEVERE;
	public static final String _1014_MSG ="duplicated session manager name [{0}]";
	public static int _1015 =0;
	public static final Level _1015_LEVEL=Level.SEVERE;
	public static final String _1015_MSG ="SessionServer exported";
	public static int _1016 =0;
	public static final Level _1016_LEVEL=Level.SEVERE;
	public static final String _1016_MSG ="fail to export SessionServer";
	public static int _1017 =0;
	public static final Level _1017_LEVEL=Level.SEVERE;
	public static final String _1017_MSG ="problem in unexport";
	public static int _1018 =0;
	public static final Level _1018_LEVEL=Level.SEVERE;
	public static final String _1018_MSG ="fail to unexport";
	public static int _1019 =0;
	public static final Level _1019_LEVEL=Level.SEVERE;
	public static final String _1019_MSG ="problem in passivation";
	public static int _1020 =0;
	public static final Level _1020_LEVEL=Level.SEVERE;
	public static final String _1020_MSG ="fail to make SessionStorage";
	/**
	 * There is no _1021. The numbering skips from 1020 to 1022.
	 */
	public static int _1022 =0;
	public static final Level _1022_LEVEL=Level.WARNING;
	public static final String _1022_MSG ="<SessionStorage> fail to store session";
	public static int _1023 =0;
	public static final Level _1023_LEVEL=Level.FINE;
	public static final String _1023_MSG ="<SessionStorage> session information is not found for ID {0}";
	public static int _1024 =0;
	public static final Level _1024_LEVEL=Level.WARNING;
	public static final String _1024_MSG ="<SessionStorage> fail to load session";
	public static int _1025 =0;
	public static final Level _1025_LEVEL=Level.WARNING;
	public static final String _1025_MSG ="<SessionStorage> fail to remove session";
	public static int _1026 =0;
	public static final Level _1026_LEVEL=Level.FINE;
	public static final String _1026_MSG ="<SessionStoreage> a problem in removeSession()";
	public static int _1027 =0;
	public static final Level _1027_LEVEL=Level.WARNING;
	public static final String _1027_MSG ="<descriptor> session manager name is not set";
	public static int _1028 =0;
	public static final Level _1028_LEVEL=Level.WARNING;
	public static final String _1028_MSG ="<descriptor> ({0}) exportName is not set";
	public static int _1029 =0;
	public static final Level _1029_LEVEL=Level.WARNING;
	/**
	 * Only placeholder {1} appears here and in 1030 to 1032. The value shown is the second
	 * argument, so a caller passing one argument only would see no value printed.
	 */
	public static final String _1029_MSG ="<descriptor> invalid minHole : ({1})";
	public static int _1030 =0;
	public static final Level _1030_LEVEL=Level.WARNING;
	public static final String _1030_MSG ="<descriptor> invalid packingRate : ({1})";
	public static int _1031 =0;
	public static final Level _1031_LEVEL=Level.WARNING;
	public static final String _1031_MSG ="<descriptor> checkTO must be bigger than 0 [{1}]";
	public static int _1032 =0;
	public static final Level _1032_LEVEL=Level.WARNING;
	public static final String _1032_MSG ="<descriptor> backup-trigger must be bigger than 0 [{1}]";
	/**
	 * 1100 and 1101 are both FINE. 1101 takes the pool name as its single argument.
	 */
	public static int _1100 =0;
	public static final Level _1100_LEVEL=Level.FINE;
	public static final String _1100_MSG ="ConnectionFactory destroyed";
	public static int _1101 =0;
	public static final Level _1101_LEVEL=Level.FINE;
	public static final String _1101_MSG ="ConnectionPool({0}) destroyed";
	/**
	 * The 1200 range covers descriptor checks on the session server. 1205 does not exist, and each
	 * entry takes the rejected value as its single argument.
	 */
	public static int _1200 =0;
	public static final Level _1200_LEVEL=Level.WARNING;
	public static final String _1200_MSG ="<descriptor> invalid SessionServer Resolution : {0}";
	public static int _1201 =0;
	public static final Level _1201_LEVEL=Level.WARNING;
	public static final String _1201_MSG ="<descriptor> invalid SessionServer Handle Pool Min : {0}";
	public static int _1202 =0;
	public static final Level _1202_LEVEL=Level.WARNING;
	public static final String _1202_MSG ="<descriptor> invalid SessionServer Handle Pool Max : {0}";
	public static int _1203 =0;
	public static final Level _1203_LEVEL=Level.WARNING;
	public static final String _1203_MSG ="<descriptor> invalid SessionServer Handle Pool Min : {0}";
	public static int _1204 =0;
	public static final Level _1204_LEVEL=Level.WARNING;
	public static final String _1204_MSG ="<descriptor> invalid SessionServer Handle Pool ResizePeriod : {0}";
	public static int _1206 =0;
	public static final Level _1206_LEVEL=Level.WARNING;
	/**
	 * Ends with a trailing space after the placeholder, which becomes part of the logged line.
	 */
	public static final String _1206_MSG ="<descriptor> invalid SessionServer backLogSize : {0} ";
	public static int _1300 =0;
	/**
	 * This report of a successful recovery is logged at SEVERE, like the failure in _1301. Both
	 * show even under a SEVERE-only threshold.
	 */
	public static final Level _1300_LEVEL=Level.SEVERE;
	public static final String _1300_MSG ="session recovery sucessful";
	public static int _1301 =0;
	public static final Level _1301_LEVEL=Level.SEVERE;
	public static final String _1301_MSG ="session recovery failed";
	public static int _1302 =0;
	public static final Level _1302_LEVEL=Level.INFO;
	public static final String _1302_MSG ="not ready to service";
	public static int _1303 =0;
	public static final Level _1303_LEVEL=Level.FINE;
	public static final String _1303_MSG ="<{0}> sending data to a backup({1}) successful";
	public static int _1304 =0;
	public static final Level _1304_LEVEL=Level.WARNING;
	public static final String _1304_MSG ="fail to connect to '{0}'";
	public static int _1305 =0;
	/**
	 * FINEST entries such as 1305, 1306, 1311 and 1312 appear only when the logger is enabled down
	 * to FINEST.
	 */
	public static final Level _1305_LEVEL=Level.FINEST;
	public static final String _1305_MSG ="<{0}> passivating session({1}) successful";
	public static int _1306 =0;
	public static final Level _1306_LEVEL=Level.FINEST;
	public static final String _1306_MSG ="<dump backup> session not found while removing session. id = {0}";
	public static int _1307 =0;
	public static final Level _1307_LEVEL=Level.FINE;
	public static final String _1307_MSG ="<{0}> session recovery started";
	public static int _1308 =0;
	public static final Level _1308_LEVEL=Level.INFO;
	/**
	 * Two arguments: the manager name in brackets, then the count. With sm1 and 42 the text reads
	 * "<sm1> session recovery successful. recovered sessions count = 42".
	 */
	public static final String _1308_MSG ="<{0}> session recovery successful. recovered sessions count = {1}";
	public static int _1309 =0;
	public static final Level _1309_LEVEL=Level.WARNING;
	public static final String _1309_MSG ="<{0}> session recovery failed";
	public static int _1310 =0;
	public static final Level _1310_LEVEL=Level.WARNING;
	public static final String _1310_MSG ="fail to destroy ConnectionFactory";
	public static int _1311 =0;
	public static final Level _1311_LEVEL=Level.FINEST;
	public static final String _1311_MSG ="session not found while removing session. id = {0}";
	public static int _1312 =0;
	public static final Level _1312_LEVEL=Level.FINEST;
	public static final String _1312_MSG ="fail to remove session. id = {0}";
	public static int _1313 =0;
	public static final Level _1313_LEVEL=Level.SEVERE;
	/**
	 * 1313 and 1314 are SEVERE. 1313 takes no argument, and 1314 takes the name whose
	 * multi-session info was not found.
	 */
	public static final String _1313_MSG ="only multi-session primary allowed in dedicated mode";
	public static int _1314 =0;
	public static final Level _1314_LEVEL=Level.SEVERE;
	public static final String _1314_MSG ="multi-session info for '{0}' not found";
	public static int _1315 =0;
	public static final Level _1315_LEVEL=Level.WARNING;
	public static final String _1315_MSG ="backup session manager '{0}' not found";
	public static int _1316 =0;
	public static final Level _1316_LEVEL=Level.INFO;
	public static final String _1316_MSG ="dedicated multi-session({0}) init successful";
	public static int _1317 =0;
	public static final Level _1317_LEVEL=Level.CONFIG;
	/**
	 * Needs four arguments in order, logged at CONFIG. With true, 2, false and n2 it reads
	 * "multi-session ? true, node-id : 2, primary ? false, backup-node-name : n2".
	 */
	public static final String _1317_MSG ="multi-session ? {0}, node-id : {1}, primary ? {2}, backup-node-name : {3}";
	public static int _1318 =0;
	public static final Level _1318_LEVEL=Level.WARNING;
	/**
	 * Entries 1318 to 1332 are WARNING and open with the name in angle brackets as {0}. Only 1318
	 * and 1319 also take the key as {1}.
	 */
	public static final String _1318_MSG ="<{0}> fail to get session (key:{1})";
	public static int _1319 =0;
	public static final Level _1319_LEVEL=Level.WARNING;
	public static final String _1319_MSG ="<{0}> fail to remove session (key:{1})";
	public static int _1320 =0;
	public static final Level _1320_LEVEL=Level.WARNING;
	public static final String _1320_MSG ="<{0}> fail to backup sessions";
	public static int _1321 =0;
	public static final Level _1321_LEVEL=Level.WARNING;
	public static final String _1321_MSG ="<{0}> fail to get sessions size";
	public static int _1322 =0;
	public static final Level _1322_LEVEL=Level.WARNING;
	public static final String _1322_MSG ="<{0}> fail to get active sessions size";
	public static int _1323 =0;
	public static final Level _1323_LEVEL=Level.WARNING;
	public static final String _1323_MSG ="<{0}> fail to get passivated sessions size";
	public static int _1324 =0;
	public static final Level _1324_LEVEL=Level.WARNING;
	public static final String _1324_MSG ="a session server({0}) is dead";
	public static int _1325 =0;
	public static final Level _1325_LEVEL=Level.WARNING;
	public static final String _1325_MSG ="<{0}> fail to close connection";
	public static int _1326 =0;
	public static final Level _1326_LEVEL=Level.WARNING;
	public static final String _1326_MSG ="<{0}> fail to set passivation-to";
	public static int _1327 =0;
	public static final Level _1327_LEVEL=Level.WARNING;
	public static final String _1327_MSG ="<{0}> fail to set removal-to";
	public static int _1328 =0;
	public static final Level _1328_LEVEL=Level.WARNING;
	public static final String _1328_MSG ="<{0}> fail to set backup-trigger";
	public static int _1329 =0;
	public static final Level _1329_LEVEL=Level.WARNING;
	public static final String _1329_MSG ="<{0}> fail to set check-to";
	public static int _1330 =0;
	public static final Level _1330_LEVEL=Level.WARNING;
	public static final String _1330_MSG ="<{0}> fail to check recovery status";
	public static int _1331 =0;
	public static final Level _1331_LEVEL=Level.WARNING;
	public static final String _1331_MSG ="<{0}> fail to get backup sessions";
	public static int _1332 =0;
	public static final Level _1332_LEVEL=Level.WARNING;
	public static final String _1332_MSG ="<{0}> fail to get new sessions";
	public static int _1333 =0;
	public static final Level _1333_LEVEL=Level.SEVERE;
	/**
	 * Takes no arguments and is logged at SEVERE, so it shows at any threshold that lets SEVERE
	 * through.
	 */
	public static final String _1333_MSG ="***** LICENSE NOTICE ***** THIS LICENSE DOES NOT SUPPORT SESSION REPLICATION FEATURES.";
	public static int _1334 =0;
	public static final Level _1334_LEVEL=Level.WARNING;
	public static final String _1334_MSG ="<{0}> fail to get backup(file-db) sessions";
	public static int _1335 =0;
	public static final Level _1335_LEVEL=Level.FINE;
	/**
	 * A FINE entry taking the manager name and the local session as its two arguments.
	 */
	public static final String _1335_MSG ="<{0}> removing a local session({1}) in passivating";
	public static int _1336 =0;
	public static final Level _1336_LEVEL=Level.INFO;
	public static final String _1336_MSG ="<SessionManagerClient> already shutdowned";
    /**
     * Highest number in this class. A new entry in this range would take 1338.
     */
    public static int _1337 =0;
	public static final Level _1337_LEVEL=Level.WARNING;
	public static final String _1337_MSG ="<{0}> fail to add new session (key:{1}) : The session id is inconsistent";
// registers this module's messages with ErrorMsgManager
static
{
	// Comes after every field. Java runs static initializers in text order, so init receives the
	// class with all _LEVEL fields already assigned. A field moved below this block would still be
	// null at that point.
	ErrorMsgManager.init(JeusMessage_Session0.class);
}
}
