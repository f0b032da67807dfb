/*
 * Defines the web container's messages for HTTP request handling and for the WebtoB connector as
 * triples of an int code, a java.util.logging Level and a text with numbered placeholders. The
 * request-side texts begin with [{0}], so their first argument becomes a bracketed prefix and the
 * details move to {1} and later. Most of the WebtoB connection and recovery texts have no prefix.
 * ErrorMsgManager.init in the closing static block assigns the codes after the levels and texts
 * are set.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Web container request processing and WebtoB connector messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_WebContainer4 extends JeusMessage {
    /**
     * Same WEB module name as the servlet messages, which are a separate class.
     */
    public static final String moduleName = "WEB";

    public static int _4000;
    public static final Level _4000_LEVEL = Level.FINE;
    /**
     * With ("listener-1", "Read timed out"), this gives "[listener-1] read timed out on the
     * keep-alive connection : Read timed out".
     */
    public static final String _4000_MSG = "[{0}] read timed out on the keep-alive connection : {1}";
    public static int _4001;
    public static final Level _4001_LEVEL = Level.FINE;
    public static final String _4001_MSG = "[{0}] the keep-alive connection has served its maximum number of requests";
    public static int _4002;
    public static final Level _4002_LEVEL = Level.INFO;
    /**
     * This is INFO, not WARNING: ("http1", 18, 20) gives "[http1] the worker thread pool is
     * getting busy : 18 of 20 threads are busy".
     */
    public static final String _4002_MSG = "[{0}] the worker thread pool is getting busy : {1} of {2} threads are busy";
    public static int _4005;
    public static final Level _4005_LEVEL = Level.WARNING;
    public static final String _4005_MSG = "[{0}] HTTP version not supported";
    public static int _4007;
    public static final Level _4007_LEVEL = Level.WARNING;
    public static final String _4007_MSG = "[{0}] failed to clean up the data source connections";
    public static int _4008;
    public static final Level _4008_LEVEL = Level.WARNING;
    public static final String _4008_MSG = "[{0}] failed to process the session after the request on {1}";
    public static int _4009;
    public static final Level _4009_LEVEL = Level.FINE;
    /**
     * FINE, while the general request failure _4010 is WARNING; {1} names where the I/O error
     * happened.
     */
    public static final String _4009_MSG = "[{0}] I/O error on {1}";
    public static int _4010;
    public static final Level _4010_LEVEL = Level.WARNING;
    public static final String _4010_MSG = "[{0}] failed to process the request on {1}";
    public static int _4011;
    public static final Level _4011_LEVEL = Level.WARNING;
    public static final String _4011_MSG = "[{0}] failed to write the access log for {1}";
    public static int _4012;
    public static final Level _4012_LEVEL = Level.WARNING;
    /**
     * One of the WARNING protocol checks along with _4005 and _4013; only the [{0}] prefix is
     * filled in, and the fixed text names the problem.
     */
    public static final String _4012_MSG = "[{0}] HTTP/1.1 request without Host header";
    public static int _4013;
    public static final Level _4013_LEVEL = Level.WARNING;
    public static final String _4013_MSG = "[{0}] unknown HTTP protocol version";
    public static int _4014;
    public static final Level _4014_LEVEL = Level.WARNING;
    public static final String _4014_MSG = "[{0}] failed to clear the request";
    public static int _4015;
    public static final Level _4015_LEVEL = Level.WARNING;
    public static final String _4015_MSG = "[{0}] failed to clear the response";
    public static int _4050;
    public static final Level _4050_LEVEL = Level.WARNING;
    /**
     * The WebtoB connector messages start here. Several of them, this one included, have no
     * placeholder and need no argument.
     */
    public static final String _4050_MSG = "the connection to WebtoB is lost";
    public static int _4051;
    public static final Level _4051_LEVEL = Level.WARNING;
    public static final String _4051_MSG = "[{0}] I/O error on the WebtoB connection";
    public static int _4052;
    public static final Level _4052_LEVEL = Level.WARNING;
    public static final String _4052_MSG = "[{0}] unexpected error on the WebtoB connection";
    public static int _4053;
    public static final Level _4053_LEVEL = Level.INFO;
    public static final String _4053_MSG = "connecting to WebtoB";
    public static int _4054;
    public static final Level _4054_LEVEL = Level.INFO;
    public static final String _4054_MSG = "reconnecting to WebtoB (running : {0})";
    public static int _4057;
    public static final Level _4057_LEVEL = Level.FINE;
    public static final String _4057_MSG = "no request is waiting on the WebtoB connection";
    public static int _4058;
    public static final Level _4058_LEVEL = Level.WARNING;
    public static final String _4058_MSG = "failed to connect to WebtoB";
    public static int _4059;
    public static final Level _4059_LEVEL = Level.WARNING;
    public static final String _4059_MSG = "failed to register the WebtoB connection";
    public static int _4060;
    public static final Level _4060_LEVEL = Level.FINE;
    public static final String _4060_MSG = "destroying the thread pool of the WebtoB connector";
    public static int _4061;
    public static final Level _4061_LEVEL = Level.INFO;
    /**
     * Four placeholders in order: (0, 8, 2, "T") gives "connected to WebtoB : server process index
     * 0, client handlers 8, connections per client handler 2, process type T".
     */
    public static final String _4061_MSG = "connected to WebtoB : server process index {0}, client handlers {1}, connections per client handler {2}, process type {3}";
    public static int _4062;
    public static final Level _4062_LEVEL = Level.FINE;
    public static final String _4062_MSG = "the registration request is sent to WebtoB";
    public static int _4063;
    public static final Level _4063_LEVEL = Level.WARNING;
    public static final String _4063_MSG = "failed to recover the XA resource {0}";
    public static int _4064;
    public static final Level _4064_LEVEL = Level.FINE;
    /**
     * Zero transactions to recover has this FINE message of its own; a count goes into {0} of the
     * INFO _4065 instead, so 3 gives "3 transactions to recover".
     */
    public static final String _4064_MSG = "no transaction to recover";
    public static int _4065;
    public static final Level _4065_LEVEL = Level.INFO;
    public static final String _4065_MSG = "{0} transactions to recover";
    public static int _4066;
    public static final Level _4066_LEVEL = Level.INFO;
    public static final String _4066_MSG = "the WebtoB connection is unregistered";
    public static int _4067;
    public static final Level _4067_LEVEL = Level.WARNING;
    public static final String _4067_MSG = "I/O error while unregistering the WebtoB connection";
    public static int _4068;
    public static final Level _4068_LEVEL = Level.INFO;
    public static final String _4068_MSG = "WebtoB requested to shut down the connection";
    public static int _4069;
    public static final Level _4069_LEVEL = Level.FINE;
    public static final String _4069_MSG = "ping request from WebtoB";
    public static int _4070;
    public static final Level _4070_LEVEL = Level.WARNING;
    public static final String _4070_MSG = "failed to process the WebtoB request";
    public static int _4071;
    public static final Level _4071_LEVEL = Level.WARNING;
    /**
     * The message type comes first, then the return code: (99, -1) gives "unknown message type 99
     * from WebtoB (return code -1)".
     */
    public static final String _4071_MSG = "unknown message type {0} from WebtoB (return code {1})";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_WebContainer4.class);
    }
}
