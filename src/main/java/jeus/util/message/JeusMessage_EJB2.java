/*
 * Holds a catalog of EJB log messages, each made of three static fields: a mutable int id field, a
 * java.util.logging.Level and a text template with numbered placeholders such as {0}. The class
 * has no behaviour of its own except a static initializer that passes the class object to
 * ErrorMsgManager.init once every field has been assigned. Several ids carry identical text, so
 * the id, not the wording, is what tells one call site from another.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * Declared final so the catalog cannot be extended; it adds only static members to JeusMessage.
 */
public final class JeusMessage_EJB2 extends JeusMessage {

	/**
	 * Shared label for every message in this class. Because it is a compile-time constant String,
	 * classes that read it get a copy at compile time, so changing it means recompiling them.
	 */
	public static final String moduleName = "EJB";

	/**
	 * Each id field starts at 0 and is not final, so readers get whatever value is stored at run
	 * time, not an inlined constant. Fields sharing a number prefix, such as _2003, _2003_LEVEL
	 * and _2003_MSG, describe one message.
	 */
	public static int _2003 = 0;
	/**
	 * INFO is the level used for most exception reports here, while FINER marks trace-style
	 * messages.
	 */
	public static final java.util.logging.Level _2003_LEVEL = java.util.logging.Level.INFO;
	public static final String _2003_MSG =
		"exception occurred while getting host address of iiop home stub. exception will be thrown";

	/**
	 * Same text as _2159, but a separate id, so the two can still be told apart in output.
	 */
	public static int _2009 = 0;
	public static final java.util.logging.Level _2009_LEVEL = java.util.logging.Level.FINER;
	public static final String _2009_MSG =
		"session ejb does not have primary key. exception will be thrown";

	public static int _2012 = 0;
	public static final java.util.logging.Level _2012_LEVEL = java.util.logging.Level.INFO;
	/**
	 * Takes three arguments in order: the export name, then two values joined by a colon after
	 * "host".
	 */
	public static final String _2012_MSG =
		"exception occurred while locating ejb home of export name {0} from host {1}:{2}";

	public static int _2061 = 0;
	public static final java.util.logging.Level _2061_LEVEL = java.util.logging.Level.FINER;
	public static final String _2061_MSG =
		"failed to narrowing. retry to narrow corba instance to java class EJBObject";

	public static int _2062 = 0;
	public static final java.util.logging.Level _2062_LEVEL = java.util.logging.Level.FINER;
	public static final String _2062_MSG = "return reincarnated ejb object instance";

	public static int _2063 = 0;
	/**
	 * The only WARNING-level message in this catalog, used for the failed narrowing of a CORBA
	 * object to an EJB object.
	 */
	public static final java.util.logging.Level _2063_LEVEL = java.util.logging.Level.WARNING;
	public static final String _2063_MSG =
		"exception occurred while narrowing corba object to ejb object instance";

	public static int _2103 = 0;
	public static final java.util.logging.Level _2103_LEVEL = java.util.logging.Level.INFO;
	/**
	 * Text is identical to _2003 and _2253; only the id differs.
	 */
	public static final String _2103_MSG =
		"exception occurred while getting host address of iiop home stub. exception will be thrown";

	public static int _2105 = 0;
	public static final java.util.logging.Level _2105_LEVEL = java.util.logging.Level.INFO;
	/**
	 * Unlike _2012, this template has no {2} slot, so a third argument has nowhere to appear.
	 */
	public static final String _2105_MSG =
		"exception occurred while locating ejb home of export name {0} from host {1}";

	public static int _2153 = 0;
	public static final java.util.logging.Level _2153_LEVEL = java.util.logging.Level.INFO;
	public static final String _2153_MSG =
		"exception occurred while getting host address of jrmp home stub. exception will be thrown";

	public static int _2159 = 0;
	public static final java.util.logging.Level _2159_LEVEL = java.util.logging.Level.FINER;
	public static final String _2159_MSG =
		"session ejb does not have primary key. exception will be thrown";

	public static int _2162 = 0;
	public static final java.util.logging.Level _2162_LEVEL = java.util.logging.Level.INFO;
	public static final String _2162_MSG =
		"exception occurred while locating ejb home of export name {0} from host {1}";

	public static int _2253 = 0;
	public static final java.util.logging.Level _2253_LEVEL = java.util.logging.Level.INFO;
	/**
	 * Third message with this same host-address text, following _2003 and _2103.
	 */
	public static final String _2253_MSG =
		"exception occurred while getting host address of iiop home stub. exception will be thrown";

	public static int _2255 = 0;
	public static final java.util.logging.Level _2255_LEVEL = java.util.logging.Level.INFO;
	public static final String _2255_MSG =
		"exception occurred while locating ejb home of export name {0} from host {1}";

	public static int _2301 = 0;
	public static final java.util.logging.Level _2301_LEVEL = java.util.logging.Level.FINER;
	/**
	 * The timer messages from here on put the timer id in {0}.
	 */
	public static final String _2301_MSG =
		"initiating TimerHandleImpl of timer id {0}";

	public static int _2303 = 0;
	public static final java.util.logging.Level _2303_LEVEL = java.util.logging.Level.FINER;
	public static final String _2303_MSG =
		"Attempt to use EJB Timer from outside a container";

	public static int _2304 = 0;
	public static final java.util.logging.Level _2304_LEVEL = java.util.logging.Level.FINER;
	public static final String _2304_MSG =
		"it is not allowed to use timer in associated ejb status {0}";

	public static int _2306 = 0;
	public static final java.util.logging.Level _2306_LEVEL = java.util.logging.Level.FINER;
	public static final String _2306_MSG =
		"timer of timer id {0} has already expired";

	public static int _2307 = 0;
	public static final java.util.logging.Level _2307_LEVEL = java.util.logging.Level.FINER;
	public static final String _2307_MSG =
		"tmer service is not available. exception will be thrown";

	public static int _2351 = 0;
	public static final java.util.logging.Level _2351_LEVEL = java.util.logging.Level.FINER;
	public static final String _2351_MSG =
		"initiating TimerImpl with timer id {0}";

	public static int _2353 = 0;
	public static final java.util.logging.Level _2353_LEVEL = java.util.logging.Level.INFO;
	/**
	 * _2353, _2354 and _2355 share this text, so the id is the only way to tell which cancel path
	 * failed.
	 */
	public static final String _2353_MSG =
		"exception occurred while caceling timer of timer id {0}";

	public static int _2354 = 0;
	public static final java.util.logging.Level _2354_LEVEL = java.util.logging.Level.INFO;
	public static final String _2354_MSG =
		"exception occurred while caceling timer of timer id {0}";

	public static int _2355 = 0;
	public static final java.util.logging.Level _2355_LEVEL = java.util.logging.Level.INFO;
	public static final String _2355_MSG =
		"exception occurred while caceling timer of timer id {0}";

	public static int _2359 = 0;
	public static final java.util.logging.Level _2359_LEVEL = java.util.logging.Level.INFO;
	public static final String _2359_MSG =
		"exception occurred while checking expiration time of timer id {0}";

	public static int _2362 = 0;
	public static final java.util.logging.Level _2362_LEVEL = java.util.logging.Level.INFO;
	public static final String _2362_MSG =
		"exception occurred while getting timer info of timer id {0}";

	public static int _2365 = 0;
	public static final java.util.logging.Level _2365_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Repeats the text of _2306 under a different id.
	 */
	public static final String _2365_MSG =
		"timer of timer id {0} has already expired";

	public static int _2366 = 0;
	public static final java.util.logging.Level _2366_LEVEL = java.util.logging.Level.FINER;
	public static final String _2366_MSG =
		"return handle of timer of timer id {0}";

	public static int _2401 = 0;
	public static final java.util.logging.Level _2401_LEVEL = java.util.logging.Level.FINER;
	/**
	 * {2} is placed directly before "durable" with no space. For example, an argument of "non-"
	 * would produce "non-durable setting".
	 */
	public static final String _2401_MSG =
		"initiating TimerServiceImpl with module name {0} and bean name {1} of {2}durable setting";

	public static int _2402 = 0;
	public static final java.util.logging.Level _2402_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Pairs with _2406, which has the same two arguments: expiration time, then timer info. _2413
	 * repeats this text under its own id.
	 */
	public static final String _2402_MSG =
		"create single event timer with expiration time {0} msec and timer info {1}";

	public static int _2403 = 0;
	public static final java.util.logging.Level _2403_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Reports the rejected expiration value in {0}.
	 */
	public static final String _2403_MSG =
		"invalid expiration time {0} msec";

	public static int _2405 = 0;
	public static final java.util.logging.Level _2405_LEVEL = java.util.logging.Level.INFO;
	public static final String _2405_MSG =
		"exception occurred while in creating timer instance";

	public static int _2406 = 0;
	public static final java.util.logging.Level _2406_LEVEL = java.util.logging.Level.FINER;
	public static final String _2406_MSG =
		"return single event timer with expiration time {0} msec and timer info {1}";

	public static int _2407 = 0;
	public static final java.util.logging.Level _2407_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Three arguments in order: initial expiration time, interval expiration time, timer info.
	 * _2412 and _2418 use the same order.
	 */
	public static final String _2407_MSG =
		"create timer with intitial expiration time {0} msec. interval expiration time {1} and timer info {2}";

	public static int _2408 = 0;
	public static final java.util.logging.Level _2408_LEVEL = java.util.logging.Level.FINER;
	public static final String _2408_MSG =
		"invalid intitial expiration time {0} msec";

	public static int _2409 = 0;
	public static final java.util.logging.Level _2409_LEVEL = java.util.logging.Level.FINER;
	public static final String _2409_MSG =
		"invalid interval expiration time {0} msec";

	public static int _2411 = 0;
	public static final java.util.logging.Level _2411_LEVEL = java.util.logging.Level.INFO;
	public static final String _2411_MSG =
		"exception occurred while in creating timer instance";

	public static int _2412 = 0;
	public static final java.util.logging.Level _2412_LEVEL = java.util.logging.Level.FINER;
	public static final String _2412_MSG =
		"return timer with intitial expiration time {0} msec. interval expiration time {1} and timer info {2}";

	public static int _2413 = 0;
	public static final java.util.logging.Level _2413_LEVEL = java.util.logging.Level.FINER;
	public static final String _2413_MSG =
		"create single event timer with expiration time {0} msec and timer info {1}";

	public static int _2414 = 0;
	public static final java.util.logging.Level _2414_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Has no placeholder, unlike _2408 and _2419, so the rejected value is not shown in this
	 * message.
	 */
	public static final String _2414_MSG =
		"invalid intitial expiration time";

	public static int _2417 = 0;
	public static final java.util.logging.Level _2417_LEVEL = java.util.logging.Level.INFO;
	public static final String _2417_MSG =
		"exception occurred while in creating timer instance";

	public static int _2418 = 0;
	public static final java.util.logging.Level _2418_LEVEL = java.util.logging.Level.FINER;
	public static final String _2418_MSG =
		"create timer with intitial expiration time {0} msec. interval expiration time {1} and timer info {2}";

	public static int _2419 = 0;
	public static final java.util.logging.Level _2419_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Puts the rejected initial value after a colon, and unlike _2408 it has no "msec" unit.
	 */
	public static final String _2419_MSG =
		"invalid intitial expiration time : {0}";

	public static int _2420 = 0;
	public static final java.util.logging.Level _2420_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Same text as _2409 under a different id.
	 */
	public static final String _2420_MSG =
		"invalid interval expiration time {0} msec";

	public static int _2422 = 0;
	public static final java.util.logging.Level _2422_LEVEL = java.util.logging.Level.INFO;
	public static final String _2422_MSG =
		"exception occurred while in creating timer instance";

	public static int _2425 = 0;
	public static final java.util.logging.Level _2425_LEVEL = java.util.logging.Level.INFO;
	/**
	 * {0} is the bean and {1} is the module. _2428 keeps the same order, and _2429 moves them to
	 * {1} and {2} after the key.
	 */
	public static final String _2425_MSG =
		"exception occurred while collecting active timers associate with bean {0} in module {1}";

	public static int _2428 = 0;
	public static final java.util.logging.Level _2428_LEVEL = java.util.logging.Level.FINER;
	/**
	 * Records that null is returned because the bean is not an entity bean.
	 */
	public static final String _2428_MSG =
		"bean {0} in module {1} is not entity bean. return null.";

	public static int _2429 = 0;
	public static final java.util.logging.Level _2429_LEVEL = java.util.logging.Level.FINER;
	/**
	 * {0} is the primary key, {1} the bean and {2} the module.
	 */
	public static final String _2429_MSG =
		"return primary key {0} for bean {1} in module {2}";

	static {
		// Java runs static initializers and field initializers in textual order, so this call
		// comes after every field above is set. Any value it stores into the id fields is
		// therefore not reset by their "= 0" initializers.
		ErrorMsgManager.init(JeusMessage_EJB2.class);
	}
}
