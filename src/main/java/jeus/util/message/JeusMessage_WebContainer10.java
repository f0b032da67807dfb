/*
 * Defines log messages for the web module's request pipeline, stream processor, connectors,
 * message buffering and proxy or socket-queue handling. The codes 10000 to 10003 come before the
 * commented blocks, and each later block keeps its codes in the range its header gives. As in the
 * other message table, each code owns three static fields with one suffix: an int with no
 * initializer, a Level, and a text pattern with numbered placeholders filled from arguments at
 * logging time. A static initializer at the end passes the class to ErrorMsgManager.init after
 * every field is assigned.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * The class is final and has only static members, so it is used as a constant table and never
 * created.
 */
public final class JeusMessage_WebContainer10 extends JeusMessage {
	/**
	 * Holds the same "WEB" tag as JeusMessage_WebContainer1, so messages from both tables share
	 * one module name.
	 */
	public static final String moduleName = "WEB";

	/**
	 * The int fields have no initializer and are not assigned here, so under Java defaults each
	 * reads 0 until other code sets it. They are not final, so they can change after the class
	 * loads.
	 */
	public static int _10000;
	public static final Level _10000_LEVEL = Level.INFO;
	/**
	 * Takes three arguments. For example, arguments ("p1", "http1", 64) give "[pipeline] (p1)
	 * http1's max-queue size must be greater than 0. so we will reset default 64 size".
	 */
	public static final String _10000_MSG =
			"[pipeline] ({0}) {1}'s max-queue size must be greater than 0. so we will reset default {2} size";

	public static int _10001;
	public static final Level _10001_LEVEL = Level.WARNING;
	/**
	 * Takes three arguments: the context at {0}, the maximum queue at {1} and the current queue at
	 * {2}. A caller passing 10 and 10 prints "max queue=10, current queue=10".
	 */
	public static final String _10001_MSG =
			"[pipeline] ({0}) maxium connections reached, retry later(max queue={1}, current queue={2})";

	public static int _10002;
	public static final Level _10002_LEVEL = Level.SEVERE;
	public static final String _10002_MSG =
			"[pipeline] ({0}) failed to run this worker thread";

	public static int _10003;
	public static final Level _10003_LEVEL = Level.INFO;
	/**
	 * This pipeline entry has no ({0}) context tag; its only argument is the thread id.
	 */
	public static final String _10003_MSG =
			"[pipeline] interrupted the thread(id={0})";
	/******************************************************************
	 * StreamProcessor Message Code. 100 ~ 199
	 ******************************************************************/
	public static int _10100;
	public static final Level _10100_LEVEL = Level.SEVERE;
	/**
	 * Takes no arguments and has no context tag, unlike most processor entries after it.
	 */
	public static final String _10100_MSG = "[processor] failed to read a message";

	public static int _10101;
	public static final Level _10101_LEVEL = Level.FINE;
	public static final String _10101_MSG = "[processor] we will send a error. message = {0}";

	public static int _10102;
	public static final Level _10102_LEVEL = Level.FINE;
	public static final String _10102_MSG = "[processor] ({0}) connection is closed";

	public static int _10103;
	public static final Level _10103_LEVEL = Level.SEVERE;
	/**
	 * Takes two arguments, both naming components that were passed to the processor task: the
	 * context group and the pool manager.
	 */
	public static final String _10103_MSG = "[processor] failed to initialize a processor task(contextGroup={0}, poolManager={1})";

	public static int _10104;
	public static final Level _10104_LEVEL = Level.SEVERE;
	/**
	 * Takes three arguments for the request, response and output stream, in that order.
	 */
	public static final String _10104_MSG = "[processor] failed to initialize a processor task(request={0}, response={1}, outputStream={2})";

	public static int _10105;
	public static final Level _10105_LEVEL = Level.SEVERE;
	/**
	 * Takes three arguments: the context, then the stream handler at {1} and the output stream at
	 * {2}.
	 */
	public static final String _10105_MSG = "[processor] ({0}) failed to start a processor task(streamHandler={1}, outputStream={2})";

	public static int _10106;
	public static final Level _10106_LEVEL = Level.INFO;
	/**
	 * Takes two arguments: the context and the host that was rejected. It is logged at INFO.
	 */
	public static final String _10106_MSG = "[processor] ({0}) {1} is not an allowed host";

	public static int _10107;
	public static final Level _10107_LEVEL = Level.WARNING;
	public static final String _10107_MSG = "[processor] ({0}) servlet execution error";

	public static int _10108;
	public static final Level _10108_LEVEL = Level.WARNING;
	public static final String _10108_MSG = "[processor] ({0}) failed to process a post-session";

	public static int _10109;
	public static final Level _10109_LEVEL = Level.WARNING;
	public static final String _10109_MSG = "[processor] ({0}) failed to finish a request or response. a received stream handler = {1}";

	public static int _10110;
	public static final Level _10110_LEVEL = Level.WARNING;
	/**
	 * Uses the same two arguments as _10109 (context and stream handler) and the same level. Only
	 * the text differs, stating that the thread is stopped.
	 */
	public static final String _10110_MSG = "[processor] ({0}) failed to finish a request or response because of unpredictable exception. we will stop this request processor thread forcefully. a received stream handler = {1}";

	public static int _10111;
	public static final Level _10111_LEVEL = Level.WARNING;
	public static final String _10111_MSG = "[processor] ({0}) failed to log a access because of unpredictable exception. we will stop this request processor thread forcefully. a received stream handler = {1}";

	public static int _10112;
	public static final Level _10112_LEVEL = Level.WARNING;
	public static final String _10112_MSG = "[processor] ({0}) failed to clear this request";

	public static int _10113;
	public static final Level _10113_LEVEL = Level.WARNING;
	public static final String _10113_MSG = "[processor] ({0}) failed to clear this response";

	public static int _10114;
	public static final Level _10114_LEVEL = Level.WARNING;
	public static final String _10114_MSG = "[processor] ({0}) failed to cleanup data source connections";

	public static int _10115;
	public static final Level _10115_LEVEL = Level.WARNING;
	public static final String _10115_MSG = "[processor] failed to execute sendError";

	public static int _10116;
	public static final Level _10116_LEVEL = Level.WARNING;
	public static final String _10116_MSG = "[processor] ({0}) failed to check reloading";

	public static int _10117;
	public static final Level _10117_LEVEL = Level.WARNING;
	public static final String _10117_MSG = "[processor] ({0}) failed to prepare data source connections";

	public static int _10118;
	public static final Level _10118_LEVEL = Level.SEVERE;
	/**
	 * The second argument, {1}, names the step that was reached when the exception occurred.
	 */
	public static final String _10118_MSG = "[processor] ({0}) failed to start a process because of unexpected exception(step={1})";

	public static int _10119;
	public static final Level _10119_LEVEL = Level.WARNING;
	public static final String _10119_MSG = "[processor] ({0}) failed to finish checking reloading";

	public static int _10122;
	public static final Level _10122_LEVEL = Level.WARNING;
	/**
	 * A colon follows the ({0}) tag here and in _10123, unlike the other processor entries.
	 */
	public static final String _10122_MSG = "[processor] ({0}) : failed to do a transaction rollback";

	public static int _10123;
	public static final Level _10123_LEVEL = Level.INFO;
	public static final String _10123_MSG = "[processor] ({0}) : remained active transaction";

	public static int _10124;
	public static final Level _10124_LEVEL = Level.WARNING;
	/**
	 * This is the last processor code; the connector block starts at 10200.
	 */
	public static final String _10124_MSG = "[processor] ({0}) failed to read a request";
	/******************************************************************
	 * Connector Message Code. 200 ~ 299
	 ******************************************************************/
	public static int _10200;
	public static final Level _10200_LEVEL = Level.SEVERE;
	/**
	 * Codes 10200 to 10202 are all SEVERE and cover setting up the dispatcher config and the
	 * TCPWebConnector.
	 */
	public static final String _10200_MSG = "[connector] ({0}) tcp dispatcher config class name is null";

	public static int _10201;
	public static final Level _10201_LEVEL = Level.SEVERE;
	public static final String _10201_MSG = "[connector] ({0}) failed to load a dispatcher config class({1})";

	public static int _10202;
	public static final Level _10202_LEVEL = Level.SEVERE;
	public static final String _10202_MSG = "[connector] ({0}) failed to initialize a TCPWebConnector";

	public static int _10203;
	public static final Level _10203_LEVEL = Level.WARNING;
	/**
	 * Takes two arguments: the context and the header length that was found invalid. The
	 * body-length message at _10204 follows the same layout.
	 */
	public static final String _10203_MSG = "[connector] ({0}) the header length({1}) from tcp dispatcher config is not valid";

	public static int _10204;
	public static final Level _10204_LEVEL = Level.WARNING;
	public static final String _10204_MSG = "[connector] ({0}) the body length({1}) from tcp dispatcher config is not valid";

	public static int _10205;
	public static final Level _10205_LEVEL = Level.WARNING;
	public static final String _10205_MSG = "[connector] ({0}) current readState({1}) is not valid";

	public static int _10206;
	public static final Level _10206_LEVEL = Level.WARNING;
	public static final String _10206_MSG = "[connector] ({0}) failed to send a urgent message to the webserver";

	public static int _10207;
	public static final Level _10207_LEVEL = Level.SEVERE;
	/**
	 * Takes two arguments: the context at {0} and the acceptor port at {1}. The success entry
	 * _10208 takes the same pair at FINE.
	 */
	public static final String _10207_MSG = "[connector] ({0}) failed to initialize a acceptor(port={1})";

	public static int _10208;
	public static final Level _10208_LEVEL = Level.FINE;
	public static final String _10208_MSG = "[connector] ({0}) acceptor(port={1}) is initialized successfully";

	public static int _10209;
	public static final Level _10209_LEVEL = Level.FINER;
	/**
	 * Logged at FINER with no context tag. The single argument is the source of the connection.
	 */
	public static final String _10209_MSG = "[connector] failed to receive the connection from {0} because this acceptor is already destroyed";

	public static int _10210;
	public static final Level _10210_LEVEL = Level.FINER;
	public static final String _10210_MSG = "[connector] received the connection from {0}";

	public static int _10211;
	public static final Level _10211_LEVEL = Level.FINEST;
	/**
	 * _10211 and _10212 are FINEST traces of object creation. The matching failure, _10213, is
	 * raised to WARNING.
	 */
	public static final String _10211_MSG = "[connector] creating the StreamContentReceiver : {0}";

	public static int _10212;
	public static final Level _10212_LEVEL = Level.FINEST;
	public static final String _10212_MSG = "[connector] creating the StreamHandler : {0}";

	public static int _10213;
	public static final Level _10213_LEVEL = Level.WARNING;
	public static final String _10213_MSG = "[connector] failed to create the StreamHandler : {0}";

	public static int _10214;
	public static final Level _10214_LEVEL = Level.CONFIG;
	/**
	 * Logged at CONFIG, as are _10217, _10222, _10224 and _10225; these record the connector and
	 * acceptor setup.
	 */
	public static final String _10214_MSG = "[connector] add the StreamHandler {0} to jeusSelector {1} after accepting";

	public static int _10215;
	public static final Level _10215_LEVEL = Level.SEVERE;
	public static final String _10215_MSG = "[connector] failed to execute onSocket({0})";

	public static int _10216;
	public static final Level _10216_LEVEL = Level.FINEST;
	public static final String _10216_MSG = "[connector] destroy the WebServerAcceptor : port={0}";

	public static int _10217;
	public static final Level _10217_LEVEL = Level.CONFIG;
	/**
	 * Takes three arguments: connector, selector and the useSSL flag, in that order.
	 */
	public static final String _10217_MSG = "[connector] creating the WebAcceptor(connector={0}, selector={1}, useSSL={2})";

	public static int _10218;
	public static final Level _10218_LEVEL = Level.FINEST;
	public static final String _10218_MSG = "[connector] close the WebStreamContentWriter";

	public static int _10219;
	public static final Level _10219_LEVEL = Level.FINER;
	public static final String _10219_MSG = "[connector] received exception message : socket info = {0}";

	public static int _10220;
	public static final Level _10220_LEVEL = Level.SEVERE;
	/**
	 * Has no placeholders and no context tag, so it takes no arguments.
	 */
	public static final String _10220_MSG = "[connector] connection description must be initialized";

	public static int _10221;
	public static final Level _10221_LEVEL = Level.SEVERE;
	public static final String _10221_MSG = "[connector] ({0}) failed to initialize pipelines";

	public static int _10222;
	public static final Level _10222_LEVEL = Level.CONFIG;
	public static final String _10222_MSG = "[connector] created the WebConnector : {0}";

	public static int _10223;
	public static final Level _10223_LEVEL = Level.SEVERE;
	public static final String _10223_MSG = "[connector] failed to export a connector({0})";

	public static int _10224;
	public static final Level _10224_LEVEL = Level.CONFIG;
	public static final String _10224_MSG = "[connector] exporting the WebConnector({0}) : port={1}";

	public static int _10225;
	public static final Level _10225_LEVEL = Level.CONFIG;
	public static final String _10225_MSG = "[connector] unexporting the WebConnector({0}) : port={1}";

	public static int _10226;
	public static final Level _10226_LEVEL = Level.WARNING;
	/**
	 * _10226 and _10227 take the same pair of arguments, the context and the pipeline name, at
	 * WARNING.
	 */
	public static final String _10226_MSG = "[connector] ({0}) Unable to load Pipeline({1})";

	public static int _10227;
	public static final Level _10227_LEVEL = Level.WARNING;
	public static final String _10227_MSG = "[connector] ({0}) Unable to instantiate Pipeline({1}";

	public static int _10228;
	public static final Level _10228_LEVEL = Level.FINE;
	/**
	 * Takes three arguments: the context, then the port at {1} and the pipeline value at {2}.
	 */
	public static final String _10228_MSG = "[connector] ({0}) http-listener port = {1}, uses pipeline = {2}";

	public static int _10229;
	public static final Level _10229_LEVEL = Level.INFO;
	public static final String _10229_MSG = "[connector] ({0}) processor task is cancelled: id={1}";

	public static int _10230;
	public static final Level _10230_LEVEL = Level.SEVERE;
	public static final String _10230_MSG = "[connector] ({0}) failed to load a handshaker class ({1})";

	public static int _10231;
	public static final Level _10231_LEVEL = Level.INFO;
	public static final String _10231_MSG = "[connector] failed to handshake with a connection {0}";

	public static int _10232;
	public static final Level _10232_LEVEL = Level.INFO;
	public static final String _10232_MSG = "[connector] failed to close a socket {0}";

	public static int _10233;
	public static final Level _10233_LEVEL = Level.SEVERE;
	/**
	 * _10233 to _10236 cover the connection-listener class being loaded, notified of setup, and
	 * notified of close.
	 */
	public static final String _10233_MSG = "[connector] ({0}) failed to load a connection listener class ({1})";

	public static int _10234;
	public static final Level _10234_LEVEL = Level.INFO;
	public static final String _10234_MSG = "[connector] eventing connection establishment to connection listener {0}";

	public static int _10235;
	public static final Level _10235_LEVEL = Level.INFO;
	public static final String _10235_MSG = "[connector] connection context object {0} returned from connection listener {1}";

	public static int _10236;
	public static final Level _10236_LEVEL = Level.INFO;
	/**
	 * Takes two arguments: the listener at {0} and the context object at {1}.
	 */
	public static final String _10236_MSG = "[connector] eventing connection close to connection listener {0} with connection context object {1}";
	/******************************************************************
	 * MessageImpl Message Code. 300 ~ 399
	 ******************************************************************/
	public static int _10300;
	public static final Level _10300_LEVEL = Level.WARNING;
	/**
	 * Takes three arguments. For example, 100, 80 and 80 give "[message] the content length is
	 * inconsistent. contentLength=100, checkLength=80 --> new contentLength=80".
	 */
	public static final String _10300_MSG = "[message] the content length is inconsistent. contentLength={0}, checkLength={1} --> new contentLength={2}";

	public static int _10301;
	public static final Level _10301_LEVEL = Level.FINE;
	/**
	 * Takes two arguments: the target file at {0} and the size at {1}.
	 */
	public static final String _10301_MSG = "[message] The message will be saved into file {0} (size={1})";

	public static int _10302;
	public static final Level _10302_LEVEL = Level.WARNING;
	/**
	 * Takes no arguments; the text itself names the memory message as the next attempt.
	 */
	public static final String _10302_MSG = "[message] failed to initialize a message. we will retry another message(memory message)";

	public static int _10303;
	public static final Level _10303_LEVEL = Level.FINE;
	public static final String _10303_MSG = "[message] failed to put a inputStream in closing (msg type={0})";

	public static int _10304;
	public static final Level _10304_LEVEL = Level.FINE;
	public static final String _10304_MSG = "[message] failed to put a ServletInputStream in closing";

	public static int _10305;
	public static final Level _10305_LEVEL = Level.FINE;
	/**
	 * Codes 10305 through 10309 share one argument layout: the message type at {0} and the file at
	 * {1}.
	 */
	public static final String _10305_MSG = "[message] failed to put a inputStream in closing (msg type={0}, file={1})";

	public static int _10306;
	public static final Level _10306_LEVEL = Level.FINE;
	public static final String _10306_MSG = "[message] failed to put a outStream in closing (msg type={0}, file={1})";

	public static int _10307;
	public static final Level _10307_LEVEL = Level.WARNING;
	/**
	 * _10307 to _10309 are raised to WARNING, while the stream-closing entries just before them
	 * stay at FINE.
	 */
	public static final String _10307_MSG = "[message] failed to get a message (msg type={0}, file={1})";

	public static int _10308;
	public static final Level _10308_LEVEL = Level.WARNING;
	public static final String _10308_MSG = "[message] failed to set a message (msg type={0}, file={1})";

	public static int _10309;
	public static final Level _10309_LEVEL = Level.WARNING;
	public static final String _10309_MSG = "[message] failed to append a message (msg type={0}, file={1})";
	/******************************************************************
	 * Proxy Message Code. 400 ~ 499
	 ******************************************************************/
	public static int _10400;
	public static final Level _10400_LEVEL = Level.WARNING;
	/**
	 * The pattern is only {0}, so the whole logged text comes from the one argument. _10400,
	 * _10401 and _10402 differ only in their level: WARNING, FINER and FINE.
	 */
	public static final String _10400_MSG = "{0}";

	public static int _10401;
	public static final Level _10401_LEVEL = Level.FINER;
	public static final String _10401_MSG = "{0}";

	public static int _10402;
	public static final Level _10402_LEVEL = Level.FINE;
	public static final String _10402_MSG = "{0}";

	public static int _10403;
	public static final Level _10403_LEVEL = Level.WARNING;
	/**
	 * Codes 10403 through 10418 have no placeholders, so each one logs fixed text and takes no
	 * arguments.
	 */
	public static final String _10403_MSG = "Socket from stream handler is null";

	public static int _10404;
	public static final Level _10404_LEVEL = Level.WARNING;
	public static final String _10404_MSG = "IOException occurred";

	public static int _10405;
	public static final Level _10405_LEVEL = Level.WARNING;
	public static final String _10405_MSG = "InterruptedException occurred";

	public static int _10406;
	public static final Level _10406_LEVEL = Level.SEVERE;
	/**
	 * _10406 to _10408 and _10413 to _10414 are the SEVERE entries among the proxy messages; the
	 * others are WARNING or INFO.
	 */
	public static final String _10406_MSG = "Could not connection to the host specified";

	public static int _10407;
	public static final Level _10407_LEVEL = Level.SEVERE;
	public static final String _10407_MSG = "Problem probably with the input being send, either with a Header or the Stream";

	public static int _10408;
	public static final Level _10408_LEVEL = Level.SEVERE;
	public static final String _10408_MSG = "Incoming method could not be handled";

	public static int _10409;
	public static final Level _10409_LEVEL = Level.INFO;
	public static final String _10409_MSG = "Not proxying, already committed.";

	public static int _10410;
	public static final Level _10410_LEVEL = Level.INFO;
	public static final String _10410_MSG = "Request is not HttpRequest, will only handle HttpRequests.";

	public static int _10411;
	public static final Level _10411_LEVEL = Level.INFO;
	public static final String _10411_MSG = "Response is not HttpResponse, will only handle HttpResponses.";

	public static int _10412;
	public static final Level _10412_LEVEL = Level.INFO;
	public static final String _10412_MSG = "Could not find a rule for this request, will not do anything.";

	public static int _10413;
	public static final Level _10413_LEVEL = Level.SEVERE;
	public static final String _10413_MSG = "Couldn't get the hostname needed for headers x-forwarded-server and Via";

	public static int _10414;
	public static final Level _10414_LEVEL = Level.SEVERE;
	public static final String _10414_MSG = "This proxy has already handled the request, will abort.";

	public static int _10415;
	public static final Level _10415_LEVEL = Level.INFO;
	public static final String _10415_MSG = "Problem with writing response stream, solving by setting Content-Length=0";

	public static int _10416;
	public static final Level _10416_LEVEL = Level.INFO;
	public static final String _10416_MSG = "Couldn't get the hostname needed for header Via";

	public static int _10417;
	public static final Level _10417_LEVEL = Level.INFO;
	public static final String _10417_MSG = "Fail to send async response";

	public static int _10418;
	public static final Level _10418_LEVEL = Level.INFO;
	public static final String _10418_MSG = "Exception occurred while calling connection listener";

	public static int _10419;
	public static final Level _10419_LEVEL = Level.WARNING;
	/**
	 * Takes two arguments. For example, 500 and s1 give "our queue is full though we have waited
	 * for 500(ms). so we will close this socket(s1)".
	 */
	public static final String _10419_MSG = "our queue is full though we have waited for {0}(ms). so we will close this socket({1})";

	public static int _10420;
	public static final Level _10420_LEVEL = Level.WARNING;
	/**
	 * Takes only the socket, with no wait time, unlike _10419.
	 */
	public static final String _10420_MSG = "our queue is full. so we will close this socket({0}) immediately";

	public static int _10421;
	public static final Level _10421_LEVEL = Level.WARNING;
	public static final String _10421_MSG = "failed to put the socket({0}). so we will close this socket";

	public static int _10422;
	public static final Level _10422_LEVEL = Level.WARNING;
	/**
	 * This is the last code in the table; the socket-queue entries from 10419 to 10422 all log at
	 * WARNING.
	 */
	public static final String _10422_MSG = "our queue is already destroyed. so we will close this socket({0})";

	static {
		// Placed after every field, so Java's textual-order static initialization has assigned all
		// Level and text fields before the class object is passed.
		ErrorMsgManager.init(JeusMessage_WebContainer10.class);
	}
}
