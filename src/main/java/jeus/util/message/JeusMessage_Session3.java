/*
 * Defines the log messages of the session server's network side. Each message is three static
 * fields that share a numeric suffix: an int code, a java.util.logging Level, and a text whose
 * numbered placeholders take the logging call's arguments by position. As the socket dispatcher
 * does with its own messages, a caller tests isLoggable with the level field and then logs the
 * code with its arguments. The closing static block passes the class to ErrorMsgManager.init,
 * which sets the codes.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Distributed session server network messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Session3 extends JeusMessage {
    public static final String moduleName = "SESSION";

    /**
     * The code is not final because ErrorMsgManager.init assigns it. Since it is not a
     * compile-time constant, reading it from another class first initializes this class, so the
     * static block has already run and the caller reads the value init left there.
     */
    public static int _37021;
    public static final Level _37021_LEVEL = Level.SEVERE;
    /**
     * Placeholders need not appear in index order; arguments ("conn-A", "GET", 7) give "failed to
     * send the request GET (sequence 7) on conn-A", with argument 0 printed last.
     */
    public static final String _37021_MSG = "failed to send the request {1} (sequence {2}) on {0}";
    public static int _37022;
    public static final Level _37022_LEVEL = Level.WARNING;
    public static final String _37022_MSG = "{0} : request {1} answered with {2} : {3}";
    public static int _37080;
    public static final Level _37080_LEVEL = Level.CONFIG;
    public static final String _37080_MSG = "the session server virtual id is {0}";
    public static int _37107;
    public static final Level _37107_LEVEL = Level.WARNING;
    public static final String _37107_MSG = "failed to handle a message : {0}";
    public static int _37108;
    public static final Level _37108_LEVEL = Level.WARNING;
    public static final String _37108_MSG = "a message that is not a byte array is received from {0}";
    public static int _37109;
    public static final Level _37109_LEVEL = Level.WARNING;
    public static final String _37109_MSG = "failed to read a message from {0}";
    public static int _37110;
    public static final Level _37110_LEVEL = Level.WARNING;
    public static final String _37110_MSG = "failed to write a message to {0}";
    public static int _37111;
    public static final Level _37111_LEVEL = Level.WARNING;
    public static final String _37111_MSG = "failed to get the socket stream {0}";
    public static int _37112;
    public static final Level _37112_LEVEL = Level.WARNING;
    /**
     * Same text and level as _37116, but a separate field and code, so a change to one leaves the
     * other as it is.
     */
    public static final String _37112_MSG = "failed to connect to {0}";
    public static int _37116;
    public static final Level _37116_LEVEL = Level.WARNING;
    public static final String _37116_MSG = "failed to connect to {0}";
    public static int _37117;
    public static final Level _37117_LEVEL = Level.FINE;
    public static final String _37117_MSG = "the listener is destroyed; the stream {0} is refused";
    public static int _37118;
    public static final Level _37118_LEVEL = Level.FINE;
    public static final String _37118_MSG = "the connection {0} is closed";
    public static int _37119;
    public static final Level _37119_LEVEL = Level.FINE;
    public static final String _37119_MSG = "the connection {0} is established";
    public static int _37120;
    public static final Level _37120_LEVEL = Level.FINE;
    public static final String _37120_MSG = "the connection {0} is accepted";
    public static int _37121;
    public static final Level _37121_LEVEL = Level.FINE;
    public static final String _37121_MSG = "the connection {0} crosses another one and is closed";
    public static int _37124;
    public static final Level _37124_LEVEL = Level.WARNING;
    public static final String _37124_MSG = "failed to handle the connection {0}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Session3.class);
    }
}
