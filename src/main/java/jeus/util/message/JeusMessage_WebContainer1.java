/*
 * Defines log messages for the web module's listeners, servlet and JSP loading, container
 * deployment and request processors. Each message is three static fields that share one numeric
 * suffix: an int with no initializer, a fixed java.util.logging Level, and a text pattern whose
 * numbered placeholders {0}, {1} and so on are filled from arguments given when the message is
 * logged. The static initializer comes after every field and passes the class object to
 * ErrorMsgManager.init once all Level and text fields hold their values.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * The class is final and has only static members, so it serves as a table of constants rather than
 * something callers create or subclass.
 */
public final class JeusMessage_WebContainer1 extends JeusMessage {
	/**
	 * The module tag is the same value, "WEB", as in JeusMessage_WebContainer10, so both tables
	 * report under one module name.
	 */
	public final static String moduleName = "WEB";

	/**
	 * None of the int fields has an initializer or is assigned in this class, so by Java's
	 * defaults each one reads 0 until other code sets it. They are not final, so they can be set
	 * after the class loads.
	 */
	public static int _2050;
	public static final Level _2050_LEVEL = Level.SEVERE;
	/**
	 * Index {0} appears twice here, so the first argument fills both the listener tag and the
	 * pool-name position. No second argument is read.
	 */
	public static final String _2050_MSG = "<listener({0})> fail to create {0} worker pool";

	public static int _2051;
	public static final Level _2051_LEVEL = Level.SEVERE;
	/**
	 * Takes two arguments in order: the listener at {0} and the port at {1}.
	 */
	public static final String _2051_MSG = "<listener({0})> fail to get ServerSocket : port = {1}";

	public static int _2052;
	public static final Level _2052_LEVEL = Level.INFO;
	public static final String _2052_MSG = "<listener({0})> connection init successful. port = {1}";

	public static int _2054;
	public static final Level _2054_LEVEL = Level.WARNING;
	/**
	 * Takes three arguments: the listener, the wait-queue figure at {1} and the thread count at
	 * {2}. The related message at _2081 has no wait-queue argument.
	 */
	public static final String _2054_MSG = "<listener({0})> listener accept error, wait queue = {1}, threads = {2}";

	public static int _2055;
	public static final Level _2055_LEVEL = Level.WARNING;
	public static final String _2055_MSG = "<listener({0})> unexpected run time error. listener terminated.";

	public static int _2056;
	public static final Level _2056_LEVEL = Level.FINE;
	public static final String _2056_MSG = "<listener({0})> thread terminated. port = {1}";

	public static int _2057;
	public static final Level _2057_LEVEL = Level.INFO;
	public static final String _2057_MSG = "<listener({0})> listener accept error. listener is restarting";

	public static int _2065;
	public static final Level _2065_LEVEL = Level.SEVERE;
	/**
	 * Takes three arguments: the listener, then host at {1} and port at {2}, which are printed as
	 * host:port.
	 */
	public static final String _2065_MSG = "<listener({0})> fail to connect to webtob ({1}:{2})";
	public static int _2066;
	public static final Level _2066_LEVEL = Level.FINE;
	public static final String _2066_MSG = "<listener({0})> using keystore file {1}";
	public static int _2067;
	public static final Level _2067_LEVEL = Level.FINE;
	public static final String _2067_MSG = "<listener({0})> using truststore file {1}";
	public static int _2080;
	public static final Level _2080_LEVEL = Level.INFO;
	/**
	 * Has no placeholders, so it needs no arguments and carries no listener tag.
	 */
	public static final String _2080_MSG = "no idle worker thread. socket will be closed.";

	public static int _2081;
	public static final Level _2081_LEVEL = Level.SEVERE;
	public static final String _2081_MSG = "<listener({0})> listener accept error, threads = {1}";

	public static int _2088;
	public static final Level _2088_LEVEL = Level.INFO;
	public static final String _2088_MSG = "(ajp13-listener({0})) can't open stream. socket closed";

	public static int _2201;
	public static final Level _2201_LEVEL = Level.WARNING;
	public static final String _2201_MSG = "fail to compile jsp file : {0}";

	public static int _2202;
	public static final Level _2202_LEVEL = Level.INFO;
	/**
	 * Takes two arguments: the item that failed to load at {0} and the value at {1}, which is
	 * shown in parentheses.
	 */
	public static final String _2202_MSG = "fail to load : {0}. recompiling forced({1})";

	public static int _2203;
	public static final Level _2203_LEVEL = Level.WARNING;
	public static final String _2203_MSG = "fail to load servlet : {0}";

	public static int _2204;
	public static final Level _2204_LEVEL = Level.WARNING;
	public static final String _2204_MSG = "jsp file not found : {0}";

	public static int _2205;
	public static final Level _2205_LEVEL = Level.WARNING;
	public static final String _2205_MSG = "class not found : {0}";

	public static int _2206;
	public static final Level _2206_LEVEL = Level.WARNING;
	public static final String _2206_MSG = "fail to destroy servlet : {0}";

	public static int _2207;
	public static final Level _2207_LEVEL = Level.INFO;
	public static final String _2207_MSG = "({0}) destroyed";

	public static int _2208;
	public static final Level _2208_LEVEL = Level.WARNING;
	public static final String _2208_MSG = "Class '{0}' is not a Servlet and does not implements javax.servlet.Servlet";

	public static int _2230;
	public static final Level _2230_LEVEL = Level.FINE;
	public static final String _2230_MSG = "{0} : not a directory or does not exist";
	public static int _2235;
	public static final Level _2235_LEVEL = Level.WARNING;
	/**
	 * Logged at WARNING, while the directory notice at _2230 above it is only FINE.
	 */
	public static final String _2235_MSG = "reloading check failed : {0}";

	// ==============================
	// servlet container
	// ==============================
	// for servlet container
	public static int _2400;
	public static final Level _2400_LEVEL = Level.WARNING;
	public static final String _2400_MSG = "fail to deploy system container";

	// ==============================
	// processors
	// ==============================
	// for tcp async protocol, processor
	public static int _2401;
	public static final Level _2401_LEVEL = Level.FINEST;
	/**
	 * Logged at FINEST, the lowest level in this table. The fixed tag is followed only by the
	 * single argument, so the caller supplies the whole payload.
	 */
	public static final String _2401_MSG = "<tcp-request> {0}";

	public static int _2402;
	public static final Level _2402_LEVEL = Level.INFO;
	/**
	 * Takes three arguments in order: servlet, contentLength and remainedLength.
	 */
	public static final String _2402_MSG = "request data partially read. servlet = {0}, contentLength = {1}, remainedLength = {2}. trying cleanup...";

	public static int _2403;
	public static final Level _2403_LEVEL = Level.WARNING;
	public static final String _2403_MSG = "fail to preload servlets";

	public static int _2404;
	public static final Level _2404_LEVEL = Level.FINER;
	public static final String _2404_MSG = "checking for {0}";

	public static int _2405;
	public static final Level _2405_LEVEL = Level.WARNING;
	/**
	 * Takes two arguments: the jar at {0} and the offending class at {1}.
	 */
	public static final String _2405_MSG = "{0} jarfile is not loaded. Servlet Spec 2.4, section 9.7.2. offending class: {1}";

	public static int _2406;
	public static final Level _2406_LEVEL = Level.WARNING;
	public static final String _2406_MSG = "failed to validate {0} file, but continue..";

	// class check method problem
	public static int _2407;
	public static final Level _2407_LEVEL = Level.SEVERE;
	public static final String _2407_MSG = "IllegalClassFormat - {0}";

	static {
		// Java runs static initializers in textual order, so every Level field above is already
		// non-null when the class is passed here. If this block were moved above them, those Level
		// fields would still be null at that point.
		ErrorMsgManager.init(JeusMessage_WebContainer1.class);
	}
}
