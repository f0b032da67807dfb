/*
 * Holds the web container's log message catalog. Each entry is three fields that share a numeric
 * suffix: an int code field, a java.util.logging Level and a message text. The Level and text
 * fields are final and set by their own initializers. Each int field is non-final and has no
 * initializer, so it reads 0 until something assigns it. The static block at the end runs after
 * all these initializers and passes the class object to ErrorMsgManager.init. Message texts use
 * numbered placeholders such as {0} and {1}, so callers must give their arguments in that order.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Jeus Web module Error Message
 */
public final class JeusMessage_WebContainer0 extends JeusMessage {
	
	// start : BAD
	public final static String moduleName= "WEB";

	/**
	 * The int field is the entry's code slot, and it reads 0 until written. Its _LEVEL and _MSG
	 * partners are linked to it only by the shared suffix, so keep all three on the same number
	 * when editing an entry.
	 */
	public static int _1000;
	/**
	 * The section label does not set levels: entries under "BAD" range from FINE to SEVERE, with
	 * WARNING the most common.
	 */
	public final static Level _1000_LEVEL= Level.WARNING;
	/**
	 * Plain text with no placeholders, so callers pass no arguments.
	 */
	public final static String _1000_MSG= "fail to export WebContainerController";

	public static int _1001;
	public final static Level _1001_LEVEL= Level.WARNING;
	/**
	 * Single argument: {0} fills in after the colon with the pool id being reported.
	 */
	public final static String _1001_MSG= "bad DBConnectionPool id : {0}";

	public static int _1002;
	public final static Level _1002_LEVEL= Level.WARNING;
	/**
	 * Text matches _1006 word for word, so only the code tells the two log lines apart.
	 */
	public final static String _1002_MSG= "bad ContextGroup name : {0}";

	public static int _1003;
	public final static Level _1003_LEVEL= Level.WARNING;
	/**
	 * Text matches _1007 word for word, so only the code tells the two log lines apart.
	 */
	public final static String _1003_MSG= "bad Context name : {0}";

	public static int _1004;
	public final static Level _1004_LEVEL= Level.WARNING;
	/**
	 * The 3 is literal text, not a placeholder, so no argument changes it.
	 */
	public final static String _1004_MSG= "the number of arguments must be 3";

	public static int _1005;
	public final static Level _1005_LEVEL= Level.WARNING;
	public final static String _1005_MSG= "ContextGroup name must be specified";

	public static int _1006;
	public final static Level _1006_LEVEL= Level.WARNING;
	public final static String _1006_MSG= "bad ContextGroup name : {0}";

	public static int _1007;
	public final static Level _1007_LEVEL= Level.WARNING;
	public final static String _1007_MSG= "bad Context name : {0}";

	public static int _1008;
	public final static Level _1008_LEVEL= Level.WARNING;
	/**
	 * {0} carries the jsp or servlet name that could not be matched.
	 */
	public final static String _1008_MSG= "bad jsp or servlet name : {0}";

	public static int _1009;
	public final static Level _1009_LEVEL= Level.WARNING;
	/**
	 * {0} is the group name, placed after the colon.
	 */
	public final static String _1009_MSG= "WebtConnectionGroup MBean init failed. groupname : {0}";

	public static int _1010;
	public final static Level _1010_LEVEL= Level.WARNING;
	/**
	 * {0} is the ContextGroup name that appeared more than once.
	 */
	public final static String _1010_MSG= "duplicate ContextGroup name : {0}";

	public static int _1013;
	public final static Level _1013_LEVEL= Level.WARNING;
	/**
	 * {0} is the listener-id that appeared more than once.
	 */
	public final static String _1013_MSG= "duplicate listener-id : {0}";

	public static int _1014;
	public final static Level _1014_LEVEL= Level.WARNING;
	/**
	 * {0} is the url text that could not be resolved.
	 */
	public final static String _1014_MSG= "can't resolve url : {0}";

	public static int _1015;
	public final static Level _1015_LEVEL= Level.WARNING;
	public final static String _1015_MSG= "fail to initiate DBConnectionPool";

	public static int _1016;
	public final static Level _1016_LEVEL= Level.INFO;
	/**
	 * INFO, because this entry reports success. {0} is appended straight after the "WebT-" prefix
	 * with no separator, so an argument "g1" gives "WebT-g1 init successful".
	 */
	public final static String _1016_MSG= "WebT-{0} init successful";
	
	public static int _1017;
	public final static Level _1017_LEVEL= Level.SEVERE;
	/**
	 * SEVERE, like the next entry. {0} is the port number of the naming server.
	 */
	public final static String _1017_MSG= "fail to create naming server : port = {0}";
	
	public static int _1018;
	public final static Level _1018_LEVEL= Level.SEVERE;
	public final static String _1018_MSG= "fail to bind to naming server : port = {0}";
	
	public static int _1019;
	public final static Level _1019_LEVEL= Level.FINE;
	/**
	 * FINE, the finest level in this section. It takes two arguments in order: {0} is what was
	 * bound and {1} is the port.
	 */
	public final static String _1019_MSG= "{0} bound to naming server : port = {1}";	

	public static int _1020;
	public final static Level _1020_LEVEL= Level.SEVERE;
	/**
	 * {0} leads the sentence and names what failed to bind.
	 */
	public final static String _1020_MSG= "{0} fail to bind to user transaction";

	public static int _1021;
	public final static Level _1021_LEVEL= Level.SEVERE;
	/**
	 * {0} names the method kind that lacks a class name; the same slot is used in _1022.
	 */
	public final static String _1021_MSG= "no class name for {0} method";

	public static int _1022;
	public final static Level _1022_LEVEL= Level.SEVERE;
	public final static String _1022_MSG= "no method name for {0} method";

	public static int _1023;
	public final static Level _1023_LEVEL= Level.SEVERE;
	/**
	 * Argument order differs from _1021 and _1022: here {0} is the missing argument part and {1}
	 * is the method.
	 */
	public final static String _1023_MSG= "no argument part {0} for {1} method";

	public static int _1024;
	public final static Level _1024_LEVEL= Level.SEVERE;
	/**
	 * {0} follows the colon and carries the rejected value; the list of allowed types is literal
	 * text.
	 */
	public final static String _1024_MSG= "arguments of startup/shutdown method must be one of primitive types of java.lang.String : {0}";

	public static int _1025;
	public final static Level _1025_LEVEL= Level.SEVERE;
	/**
	 * {0} is the character value that was rejected.
	 */
	public final static String _1025_MSG= "improper character value for startup/shutdown method : {0}";

	public static int _1026;
	public final static Level _1026_LEVEL= Level.WARNING;
	/**
	 * {0} is the ContextGroup whose restart failed; the success counterpart is _1032.
	 */
	public final static String _1026_MSG= "fail to restart ContextGroup : {0}";

	public static int _1027;
	public final static Level _1027_LEVEL= Level.INFO;
	/**
	 * Two arguments: {0} goes after "ver" and {1} goes inside the second parentheses. For example,
	 * "5" and "x" give "WebContainer(ver 5) (x) boot successful".
	 */
	public final static String _1027_MSG= "WebContainer(ver {0}) ({1}) boot successful";
	
	public static int _1028;
	public final static Level _1028_LEVEL= Level.WARNING;
	public final static String _1028_MSG= "fail to call method : {0}";
		
	public static int _1030;
	public final static Level _1030_LEVEL= Level.WARNING;
	public final static String _1030_MSG= "fail to invoke shutdown method";

	public static int _1031;
	public final static Level _1031_LEVEL= Level.INFO;
	/**
	 * Same argument layout as _1027, with {0} the version and {1} the parenthesized value.
	 */
	public final static String _1031_MSG= "WebContainer(ver {0}) ({1}) shutdown successful";
	
	public static int _1032;
	public final static Level _1032_LEVEL= Level.INFO;
	/**
	 * {0} is the ContextGroup name in parentheses.
	 */
	public final static String _1032_MSG= "ContextGroup ({0}) restart successful";
	
	public static int _1033;
	public final static Level _1033_LEVEL= Level.INFO;
	public final static String _1033_MSG= "engine ({0}) restart successful";
	
	public static int _1034;
	public final static Level _1034_LEVEL= Level.SEVERE;
	/**
	 * SEVERE pair of the INFO success entry _1033, with the same {0} engine slot.
	 */
	public final static String _1034_MSG= "fail to restart engine ({0})";
	
	public static int _1035;
	public final static Level _1035_LEVEL= Level.INFO;
	/**
	 * No placeholders; logged at INFO.
	 */
	public final static String _1035_MSG= "fail to load SuspendServlet";
	
	public static int _1036;
	public final static Level _1036_LEVEL= Level.INFO;
	/**
	 * {0} identifies the container inside the parentheses.
	 */
	public final static String _1036_MSG= "WebContainer({0}) shutdown forced";
	
	public static int _1037;
	public final static Level _1037_LEVEL= Level.INFO;
	/**
	 * {0} is the target of the redirect.
	 */
	public final static String _1037_MSG= "fail to redirect {0}";

	public static int _1038;
	public final static Level _1038_LEVEL= Level.SEVERE;
	public final static String _1038_MSG= "exception at shutdown process";

	public static int _1039;
	public final static Level _1039_LEVEL= Level.SEVERE;
	/**
	 * {0} appears in parentheses at the start of the text.
	 */
	public final static String _1039_MSG= "({0}) fail to init security manager";

	public static int _1040;
	public final static Level _1040_LEVEL= Level.WARNING;
	/**
	 * This entry and the next two cover array method parameters and take no arguments.
	 */
	public final static String _1040_MSG= "no matching brace in array method parameter";

	public static int _1041;
	public final static Level _1041_LEVEL= Level.WARNING;
	public final static String _1041_MSG= "invalid brace in array method parameter";

	public static int _1042;
	public final static Level _1042_LEVEL= Level.WARNING;
	public final static String _1042_MSG= "inconsistent array element length";
	
	public static int _1043;
	public final static Level _1043_LEVEL= Level.INFO;
	/**
	 * INFO level, with no arguments.
	 */
	public final static String _1043_MSG= "fail to destroy mbean for Web Engine";	
	// end : BAD


	// start : FAIL
	public static int _1113;
	/**
	 * Codes in this section are not declared in ascending order: 1113, 1114 and 1120 come before
	 * 1070. Declaration order does not change any final value. The quoted property name is literal
	 * text.
	 */
	public final static Level _1113_LEVEL= Level.SEVERE;
	public final static String _1113_MSG= "'jeus.servlethome' propery is undefined";

	public static int _1114;
	public final static Level _1114_LEVEL= Level.SEVERE;
	/**
	 * {0} is the home value that could not be turned into a URL.
	 */
	public final static String _1114_MSG= "cannot resolve container home to URL : home = {0}";

	public static int _1120;
	public final static Level _1120_LEVEL= Level.SEVERE;
	public final static String _1120_MSG= "bad engine name : {0}";
	
	public static int _1070;
	public final static Level _1070_LEVEL= Level.SEVERE;
	/**
	 * {0} is the name that could not be resolved, shown inside quotes.
	 */
	public final static String _1070_MSG= "cannot resolve '{0}'";
	
	public static int _1071;
	public final static Level _1071_LEVEL= Level.SEVERE;
	public final static String _1071_MSG= "cannot open '{0}'";

	public static int _1072;
	public final static Level _1072_LEVEL= Level.SEVERE;
	public final static String _1072_MSG= "I/O error when parsing '{0}'";

	public static int _1073;
	public final static Level _1073_LEVEL= Level.SEVERE;
	/**
	 * Two arguments: {0} is the file, shown in quotes, and {1} is the line number. _1074 is the
	 * same text without the line slot.
	 */
	public final static String _1073_MSG= "'{0}' parsing error at line {1}";

	public static int _1074;
	public final static Level _1074_LEVEL= Level.SEVERE;
	public final static String _1074_MSG= "'{0}' parsing error";

	public static int _1075;
	public final static Level _1075_LEVEL= Level.INFO;
	/**
	 * INFO level; {0} is whatever failed to serialize.
	 */
	public final static String _1075_MSG= "fail to serialize : {0}";

	public static int _1076;
	public final static Level _1076_LEVEL= Level.SEVERE;
	/**
	 * {0} is the class name that was not found.
	 */
	public final static String _1076_MSG= "class not found : {0}";

	public static int _1077;
	public final static Level _1077_LEVEL= Level.SEVERE;
	public final static String _1077_MSG= "fail to parse xml file : {0}";	
	
	public static int _1200;
	public final static Level _1200_LEVEL= Level.SEVERE;
	/**
	 * No arguments. The following entries narrow the same failure to a ContextGroup, a Context and
	 * a Listener.
	 */
	public final static String _1200_MSG= "WebContainer configuration fail";

	public static int _1201;
	public final static Level _1201_LEVEL= Level.SEVERE;
	public final static String _1201_MSG= "ContextGroup ({0}) configuration fail";

	public static int _1202;
	public final static Level _1202_LEVEL= Level.SEVERE;
	public final static String _1202_MSG= "Context ({0}) configuration fail";

	public static int _1204;
	public final static Level _1204_LEVEL= Level.SEVERE;
	/**
	 * {0} is the listener's port, shown as "port={0}".
	 */
	public final static String _1204_MSG= "Listener (port={0}) configuration fail";

	public static int _1205;
	public final static Level _1205_LEVEL= Level.INFO;
	/**
	 * INFO level rather than SEVERE, and no arguments.
	 */
	public final static String _1205_MSG= "backup listener configuration fail";

	public static int _1206;
	public final static Level _1206_LEVEL= Level.SEVERE;
	public final static String _1206_MSG= "thread pool must be specified";

	public static int _1207;
	public final static Level _1207_LEVEL= Level.SEVERE;
	/**
	 * The required property name is literal text, so there are no arguments.
	 */
	public final static String _1207_MSG= "email notify configuration error : 'ToReceipients' must be specified";

	public static int _1208;
	public final static Level _1208_LEVEL= Level.INFO;
	/**
	 * The text says the servlet entry was ignored and sits at INFO. {0} is the servlet-name.
	 */
	public final static String _1208_MSG= "servlet-class or jsp-file must be specified. ignored. servlet-name = {0}";

	public static int _1209;
	public final static Level _1209_LEVEL= Level.INFO;
	/**
	 * Same pattern as _1208, for filters: INFO level, with {0} the filter-name.
	 */
	public final static String _1209_MSG= "filter-class must be specified. ignored. filter-name = {0}";

	public static int _1210;
	public final static Level _1210_LEVEL= Level.SEVERE;
	public final static String _1210_MSG= "'jeus.home' propery is undefined";	
	
	public static int _1211;
	public final static Level _1211_LEVEL= Level.SEVERE;
	public final static String _1211_MSG= "fail to check license";

	public static int _1212;
	public final static Level _1212_LEVEL= Level.SEVERE;
	public final static String _1212_MSG= "engine name must be specified";

	public static int _1215;
	public final static Level _1215_LEVEL= Level.SEVERE;
	/**
	 * {0} is the configuration file path. _1216 uses the same slot for a path that exists but is
	 * not a file.
	 */
	public final static String _1215_MSG= "configuration file ({0}) does not exist";

	public static int _1216;
	public final static Level _1216_LEVEL= Level.SEVERE;
	public final static String _1216_MSG= "configuration file ({0}) is not a file";

	public static int _1217;
	public final static Level _1217_LEVEL= Level.SEVERE;
	/**
	 * The option flag "-p" is literal text. _1219 does the same for "-m" and names its two
	 * accepted values.
	 */
	public final static String _1217_MSG= "admin port must be specified after '-p'";

	public static int _1219;
	public final static Level _1219_LEVEL= Level.SEVERE;
	public final static String _1219_MSG= "container standalone mode must be specified (true or false) after '-m'";

	public static int _1221;
	public final static Level _1221_LEVEL= Level.SEVERE;
	/**
	 * Text matches _1288 word for word; both take the port as {0}.
	 */
	public final static String _1221_MSG= "bad admin port number : {0}";

	public static int _1222;
	public final static Level _1222_LEVEL= Level.SEVERE;
	public final static String _1222_MSG= "Jeus WebContainer booting fail";

	public static int _1223;
	public final static Level _1223_LEVEL= Level.SEVERE;
	public final static String _1223_MSG= "fail to set 'context-path' for {0}";

	public static int _1224;
	public final static Level _1224_LEVEL= Level.SEVERE;
	public final static String _1224_MSG= "fail to get webmain descriptor";

	public static int _1250;
	public final static Level _1250_LEVEL= Level.SEVERE;
	/**
	 * {0} is the listener type that was rejected; _1251 covers the case where no type is given.
	 */
	public final static String _1250_MSG= "bad listener type : {0}";

	public static int _1251;
	public final static Level _1251_LEVEL= Level.SEVERE;
	public final static String _1251_MSG= "listener type must be specified";

	public static int _1252;
	public final static Level _1252_LEVEL= Level.SEVERE;
	public final static String _1252_MSG= "incorrect port number : {0}";

	public static int _1253;
	public final static Level _1253_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected value; the bound "larger than 0" is fixed text.
	 */
	public final static String _1253_MSG= "port number must be larger than 0 : {0}";

	public static int _1254;
	public final static Level _1254_LEVEL= Level.SEVERE;
	public final static String _1254_MSG= "port number must be specified";

	public static int _1255;
	public final static Level _1255_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected port count; the text also reports the default of 1 that replaces it.
	 */
	public final static String _1255_MSG= "bad number of ports ('ConnectionPortNum' attribute) : {0}. set to default (1)";

	public static int _1256;
	public final static Level _1256_LEVEL= Level.SEVERE;
	public final static String _1256_MSG= "context name must be specified";

	public static int _1257;
	public final static Level _1257_LEVEL= Level.SEVERE;
	public final static String _1257_MSG= "context path must be specified";

	public static int _1258;
	public final static Level _1258_LEVEL= Level.SEVERE;
	public final static String _1258_MSG= "context document base must be specified";

	public static int _1259;
	public final static Level _1259_LEVEL= Level.INFO;
	/**
	 * Two arguments: {0} is the alias and {1} its path. The text says the alias is ignored, and
	 * the level is INFO.
	 */
	public final static String _1259_MSG= "real path of alias must be absolue path : alias = {0}, path = {1}. ignored.";

	public static int _1260;
	public final static Level _1260_LEVEL= Level.SEVERE;
	public final static String _1260_MSG= "context group document base must be specified";

	public static int _1261;
	public final static Level _1261_LEVEL= Level.SEVERE;
	public final static String _1261_MSG= "context group name must be specified";

	public static int _1262;
	public final static Level _1262_LEVEL= Level.SEVERE;
	/**
	 * {0} is the pool type that was rejected. The entries after it cover pool type, ID, URL and
	 * driver class each being absent.
	 */
	public final static String _1262_MSG= "bad DB connection pool type : {0}";

	public static int _1263;
	public final static Level _1263_LEVEL= Level.SEVERE;
	public final static String _1263_MSG= "DB connection pool type must be specified";

	public static int _1264;
	public final static Level _1264_LEVEL= Level.SEVERE;
	public final static String _1264_MSG= "DB connection pool ID must be specified";

	public static int _1265;
	public final static Level _1265_LEVEL= Level.SEVERE;
	public final static String _1265_MSG= "DB connection pool URL must be specified";

	public static int _1266;
	public final static Level _1266_LEVEL= Level.SEVERE;
	public final static String _1266_MSG= "DB connection pool driver class must be specified";

	public static int _1267;
	public final static Level _1267_LEVEL= Level.SEVERE;
	public final static String _1267_MSG= "bad DB connection pool arguement : {0}";

	public static int _1268;
	public final static Level _1268_LEVEL= Level.INFO;
	/**
	 * INFO level; the text says the bad port is ignored, with {0} the value.
	 */
	public final static String _1268_MSG= "bad thread pool port : {0}. ignored.";

	public static int _1269;
	public final static Level _1269_LEVEL= Level.SEVERE;
	public final static String _1269_MSG= "thread pool port must be specified";

	public static int _1270;
	public final static Level _1270_LEVEL= Level.SEVERE;
	/**
	 * {0} is the capacity value that was rejected; _1271 covers the value being absent.
	 */
	public final static String _1270_MSG= "bad DB connection pool maximum capacity : {0}";

	public static int _1271;
	public final static Level _1271_LEVEL= Level.SEVERE;
	public final static String _1271_MSG= "DB connection pool maximum capacity must be specified";

	public static int _1272;
	public final static Level _1272_LEVEL= Level.SEVERE;
	public final static String _1272_MSG= "SMTP host address(SMTPHostAddress) must be specified";

	public static int _1273;
	public final static Level _1273_LEVEL= Level.SEVERE;
	public final static String _1273_MSG= "from email address (FromEmailAddress) must be specified";

	public static int _1274;
	public final static Level _1274_LEVEL= Level.SEVERE;
	public final static String _1274_MSG= "ThreadPoolPort must be specified";

	public static int _1275;
	public final static Level _1275_LEVEL= Level.SEVERE;
	public final static String _1275_MSG= "MaxUseCountPerApp must be specified";

	public static int _1276;
	public final static Level _1276_LEVEL= Level.INFO;
	/**
	 * No arguments: the allowed versions 0 and 1 and the default 0 are all literal text.
	 */
	public final static String _1276_MSG= "session id cookie version must be 0 or 1. set to default 0";

	public static int _1277;
	public final static Level _1277_LEVEL= Level.INFO;
	/**
	 * No arguments; the required leading "/" is literal text.
	 */
	public final static String _1277_MSG= "path for session id cookie must be started '/'";

	public static int _1278;
	public final static Level _1278_LEVEL= Level.INFO;
	/**
	 * No arguments; the fallback of -1 is literal text.
	 */
	public final static String _1278_MSG= "bad max age for session id cookie. set to default -1";

	public static int _1279;
	public final static Level _1279_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected port; _1280 covers the port being absent.
	 */
	public final static String _1279_MSG= "bad session cluster port number : {0}";

	public static int _1280;
	public final static Level _1280_LEVEL= Level.SEVERE;
	public final static String _1280_MSG= "session cluster port must be specified";

	public static int _1281;
	public final static Level _1281_LEVEL= Level.SEVERE;
	public final static String _1281_MSG= "session server name must be specified";

	public static int _1282;
	public final static Level _1282_LEVEL= Level.SEVERE;
	public final static String _1282_MSG= "bad session server pool maximum capacity : {0}";

	public static int _1283;
	public final static Level _1283_LEVEL= Level.SEVERE;
	public final static String _1283_MSG= "session server pool maximum capacity must be specified";

	public static int _1284;
	public final static Level _1284_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected timeout value; the attribute name TimeoutMilliSec is literal text.
	 */
	public final static String _1284_MSG= "bad session server pool TimeoutMilliSec : {0}";

	public static int _1285;
	public final static Level _1285_LEVEL= Level.SEVERE;
	public final static String _1285_MSG= "session server pool TimeoutMilliSec must be specified";

	public static int _1286;
	public final static Level _1286_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected thread count.
	 */
	public final static String _1286_MSG= "bad number of minimum threads : {0}";

	public static int _1287;
	public final static Level _1287_LEVEL= Level.SEVERE;
	public final static String _1287_MSG= "minimum number of threads must be specified";

	public static int _1288;
	public final static Level _1288_LEVEL= Level.SEVERE;
	public final static String _1288_MSG= "bad admin port number : {0}";

	public static int _1289;
	public final static Level _1289_LEVEL= Level.SEVERE;
	public final static String _1289_MSG= "webt connection group id must be specified";

	public static int _1290;
	public final static Level _1290_LEVEL= Level.SEVERE;
	public final static String _1290_MSG= "tmax address must be specified";

	public static int _1291;
	public final static Level _1291_LEVEL= Level.SEVERE;
	/**
	 * {0} is the rejected port; _1292 covers the port being absent.
	 */
	public final static String _1291_MSG= "bad tmax port number : {0}";

	public static int _1292;
	public final static Level _1292_LEVEL= Level.SEVERE;
	public final static String _1292_MSG= "tmax port number must be specified";

	public static int _1293;
	public final static Level _1293_LEVEL= Level.SEVERE;
	public final static String _1293_MSG= "bad webt connection pool maximum capacity : {0}";

	public static int _1294;
	public final static Level _1294_LEVEL= Level.SEVERE;
	public final static String _1294_MSG= "webt connection pool maximum capacity must be specified";

	public static int _1295;
	public final static Level _1295_LEVEL= Level.SEVERE;
	/**
	 * No arguments; the text describes a setting combination, not a single value.
	 */
	public final static String _1295_MSG= "combination of false SessionRouting and null SessionServer not allowed";

	public static int _1296;
	public final static Level _1296_LEVEL= Level.SEVERE;
	/**
	 * {0} is the cookie domain being checked. _1297 reports the same value when it has no embedded
	 * dots.
	 */
	public final static String _1296_MSG= "cookie domain must start with a dot : {0}";

	public static int _1297;
	public final static Level _1297_LEVEL= Level.SEVERE;
	public final static String _1297_MSG= "cookie domain has no embedded dots : {0}";

	public static int _1300;
	public final static Level _1300_LEVEL= Level.WARNING;
	/**
	 * WARNING level; {0} is the context path that did not begin with "/".
	 */
	public final static String _1300_MSG= "context path must begin with '/' : {0}";

	public static int _1301;
	public final static Level _1301_LEVEL= Level.WARNING;
	/**
	 * No arguments.
	 */
	public final static String _1301_MSG= "both context root and context name are null";

	public static int _1340;
	public final static Level _1340_LEVEL= Level.WARNING;
	/**
	 * {0} is the host name that was rejected.
	 */
	public final static String _1340_MSG= "invalid virtual host name : {0}";

	public static int _1341;
	public final static Level _1341_LEVEL= Level.WARNING;
	/**
	 * Text matches _1344 word for word, and _1342 matches _1345, so only the codes tell these
	 * pairs apart.
	 */
	public final static String _1341_MSG= "duplicate ContextName : {0}";

	public static int _1342;
	public final static Level _1342_LEVEL= Level.WARNING;
	public final static String _1342_MSG= "duplicate VirtualHostName : {0}";

	public static int _1343;
	public final static Level _1343_LEVEL= Level.WARNING;
	/**
	 * Two arguments: {0} is the virtual host, in parentheses, and {1} is the repeated path.
	 */
	public final static String _1343_MSG= "VirtualHost({0}) has duplicate ContextPath : {1}";

	public static int _1344;
	public final static Level _1344_LEVEL= Level.WARNING;
	public final static String _1344_MSG= "duplicate ContextName : {0}";
					
	public static int _1345;
	public final static Level _1345_LEVEL= Level.WARNING;
	public final static String _1345_MSG= "duplicate VirtualHostName : {0}";

	public static int _1350;
	public final static Level _1350_LEVEL= Level.FINE;
	/**
	 * FINE level; {0} is the property name and {1} its value.
	 */
	public final static String _1350_MSG= "<EngineProperty> name = {0}, value = {1}";

	public static int _1351;
	public final static Level _1351_LEVEL= Level.WARNING;
	/**
	 * No arguments. _1352 is the same message for the user log.
	 */
	public final static String _1351_MSG= "fail to init container-level access log";

	public static int _1352;
	public final static Level _1352_LEVEL= Level.WARNING;
	public final static String _1352_MSG= "fail to init container-level user log";

	// end : FAIL


	// start : DEBUG
	public static int _1500;
	/**
	 * Levels under "DEBUG" are not all FINE; this section also holds FINER, INFO and WARNING
	 * entries. Here {0} is the parent and {1} is the registered flag.
	 */
	public final static Level _1500_LEVEL= Level.FINE;
	public final static String _1500_MSG= "creating WebModule MBean. parent = {0}, registered ? {1}";

	public static int _1501;
	public final static Level _1501_LEVEL= Level.FINE;
	/**
	 * Two arguments: {0} is the ContextGroupName and {1} the ContextName.
	 */
	public final static String _1501_MSG= "undeploying WebModule. ContextGroupName = {0}, ContextName = {1}";

	public static int _1502;
	public final static Level _1502_LEVEL= Level.FINE;
	/**
	 * Five arguments in this order: {0} sourcePath, {1} webDDPath, {2} ContextGroupName, {3}
	 * WebUri and {4} ContextRoot.
	 */
	public final static String _1502_MSG= "deploying WebModule. sourcePath = {0}, webDDPath = {1}, ContextGroupName = {2}, WebUri = {3}, ContextRoot = {4}";

	public static int _1503;
	public final static Level _1503_LEVEL= Level.WARNING;
	/**
	 * No arguments; the text names the null value directly.
	 */
	public final static String _1503_MSG= "deploying WebModule failed. ContextGroupName is null";

	public static int _1504;
	public final static Level _1504_LEVEL= Level.INFO;
	/**
	 * INFO level, with the same two-argument order as _1501.
	 */
	public final static String _1504_MSG= "deploying WebModule successful ContextGroupName = {0}, ContextName = {1}";

	public static int _1505;
	public final static Level _1505_LEVEL= Level.WARNING;
	/**
	 * {0} is the descriptor path that failed to load.
	 */
	public final static String _1505_MSG= "JEUS WEB DD loading failed. path = {0}";

	public static int _1506;
	public final static Level _1506_LEVEL= Level.FINE;
	/**
	 * Three arguments: {0} moduleURI, {1} ContextGroupName and {2} ContextName.
	 */
	public final static String _1506_MSG= "WebModule info : moduleURI = {0}, ContextGroupName = {1}, ContextName = {2}";

	public static int _1507;
	public final static Level _1507_LEVEL= Level.WARNING;
	/**
	 * {0} is the command and {1} the servlet name. The next three entries keep the same
	 * command-first order for contexts, listeners and groups.
	 */
	public final static String _1507_MSG= "servlet control failed. command = {0} servletName = {1}";

	public static int _1508;
	public final static Level _1508_LEVEL= Level.WARNING;
	public final static String _1508_MSG= "context control failed. command = {0} contextName = {1}";

	public static int _1509;
	public final static Level _1509_LEVEL= Level.WARNING;
	public final static String _1509_MSG= "webtob-listener control failed. command = {0} listenerId = {1}";

	public static int _1510;
	public final static Level _1510_LEVEL= Level.WARNING;
	public final static String _1510_MSG= "context-group control failed. command = {0} groupName = {1}";

	public static int _1511;
	public final static Level _1511_LEVEL= Level.WARNING;
	/**
	 * {0} is the war file.
	 */
	public final static String _1511_MSG= "remaking war file failed. war file = {0}";

	public static int _1512;
	public final static Level _1512_LEVEL= Level.WARNING;
	public final static String _1512_MSG= "fail to get context descriptor : {0}";

	public static int _1513;
	public final static Level _1513_LEVEL= Level.WARNING;
	/**
	 * {0} is the group whose descriptor could not be obtained; _1512 is the Context version.
	 */
	public final static String _1513_MSG= "fail to get context group descriptor : {0}";
	
	public static int _1514;
	/**
	 * FINER, the finest level used anywhere in this class.
	 */
	public final static Level _1514_LEVEL= Level.FINER;
	public final static String _1514_MSG= "fail to remove application security policy : {0}";
	
	public static int _1550;
	public final static Level _1550_LEVEL= Level.WARNING;
	/**
	 * {0} is the context. _1551 and _1552 use the same slot for resume and suspend.
	 */
	public final static String _1550_MSG= "fail to reload context : {0}";

	public static int _1551;
	public final static Level _1551_LEVEL= Level.WARNING;
	public final static String _1551_MSG= "fail to resume context : {0}";
	
	public static int _1552;
	public final static Level _1552_LEVEL= Level.WARNING;
	public final static String _1552_MSG= "fail to suspend context : {0}";

	// end : DEBUG
	
	// start : INFO

	public static int _1800;
	public final static Level _1800_LEVEL= Level.INFO;
	/**
	 * The braces around nodeName|containerName are part of the usage text and hold no number,
	 * unlike the numbered placeholders elsewhere.
	 */
	public final static String _1800_MSG= "Usage: webadmin {nodeName|containerName} [-Uusername -Ppassword] [[command] [arguments]]";
	
	public static int _1801;
	public final static Level _1801_LEVEL= Level.INFO;
	/**
	 * {0} is the version, printed directly after "v.".
	 */
	public final static String _1801_MSG= "Jeus WebContainer v.{0}";

	public static int _1802;
	public final static Level _1802_LEVEL= Level.WARNING;
	/**
	 * WARNING level, although it sits under the INFO marker; no arguments.
	 */
	public final static String _1802_MSG= "node name or engine name should be specified";

	public static int _1803;
	public final static Level _1803_LEVEL= Level.INFO;
	/**
	 * {0} is the version, shown in parentheses after "v".
	 */
	public final static String _1803_MSG= "-- Welcome to JEUS Web Container(v{0}) Admin --";
	// end : INFO

	static{
		// Runs once, when the class is initialized, and after every field initializer above, since
		// static initializers run in textual order. At that point each _LEVEL and _MSG field holds
		// its value and each int field still holds 0. The only argument is the class object
		// itself.
		ErrorMsgManager.init(JeusMessage_WebContainer0.class);
	}
	
}
