/*
 * Defines the network module's table of log messages: each code NNNN has three static members
 * sharing its suffix, an int _NNNN, a java.util.logging.Level _NNNN_LEVEL and a text _NNNN_MSG,
 * which a caller reads together by that suffix. Nothing here formats or logs anything. The static
 * block at the end hands the class object to ErrorMsgManager.init once the other static fields
 * hold their values. Codes run from 1002 to 1035 and then from 1100 to 1109. Most texts start with
 * a tag in angle brackets, and argument slots are written {0}, {1} and so on.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * This class is to manage error, warning, info, and warning message
 * from NET module, contains, log_level, log and msg text.
 */
public final class JeusMessage_NetUtil0 extends JeusMessage {
    /**
     * Module label for these codes; the other message classes declare a field of the same name
     * with their own value.
     */
    public static final String moduleName = "NET";
    /**
     * Declared without an initializer and not final, so, like every int code field here, it reads
     * 0 until something assigns it; the matching _LEVEL and _MSG members carry the fixed data.
     */
    public static int _1002;
    public final static java.util.logging.Level _1002_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1002_MSG =
        "<SocketDispatcher> fail to dispatch a socket to virtual listener {0}";
    public static int _1003;
    public final static java.util.logging.Level _1003_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Pairs with 1004: this WARNING text is for a listener name that is already present, while
     * 1004 is the INFO text for a new one.
     */
    public static final String _1003_MSG =
        "<SocketDispatcher> virtual listener '{0}' is already registered. replaced with new one";
    public static int _1004;
    public final static java.util.logging.Level _1004_LEVEL = java.util.logging.Level.INFO;
    public static final String _1004_MSG = "<SocketDispatcher> new virtual listener '{0}' registered";
    public static int _1005;
    public final static java.util.logging.Level _1005_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1005_MSG =
        "<SocketDispatcher> fail to read from socket({0}). socket discarded.";
    public static int _1006;
    public final static java.util.logging.Level _1006_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1006_MSG =
        "<SocketDispatcher> fail to handle socket({0}). socket discarded.";
    public static int _1007;
    public final static java.util.logging.Level _1007_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1007_MSG =
        "<SocketDispatcher> unknown virtual listener('{0}'). socket discarded.";
    public static int _1008;
    public final static java.util.logging.Level _1008_LEVEL = java.util.logging.Level.INFO;
    /**
     * Two slots, {0} for the socket and {1} for the virtual listener; 1102 and 1103 use the same
     * order, so callers of all three pass their arguments alike.
     */
    public static final String _1008_MSG =
        "<SocketDispatcher> dispatching socket({0}) to virtual listener({1})";
    public static int _1009;
    /**
     * 1009, 1010 and 1035 are the only SEVERE codes in the 1002–1035 range; the rest of that range
     * is WARNING or INFO.
     */
    public final static java.util.logging.Level _1009_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1009_MSG = "<SocketDispatcher> invalid virtual listener id : {0}";
    public static int _1010;
    public final static java.util.logging.Level _1010_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * The literal 0x comes before the slot, so the argument is printed right after it unchanged
     * and should already be hex digits.
     */
    public static final String _1010_MSG = "<SocketDispatcher> invalid opcode : 0x{0}";
    public static int _1011;
    public final static java.util.logging.Level _1011_LEVEL = java.util.logging.Level.INFO;
    /**
     * {0} names a mode and {1} the peer; 1035 also puts the mode first, so both lines can be
     * matched by mode.
     */
    public static final String _1011_MSG =
        "<SocketDispatcher> ({0}-mode) successfully connected to {1}";
    public static int _1012;
    public final static java.util.logging.Level _1012_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1012_MSG =
        "<SocketDispatcher> virtual listener '{0}' unregistered";
    public static int _1013;
    public final static java.util.logging.Level _1013_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 1013 to 1021 are short texts with no tag and no slot, so they print the same every time they
     * are used.
     */
    public static final String _1013_MSG = "socket closed";
    public static int _1014;
    public final static java.util.logging.Level _1014_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1014_MSG = "recv socket error";
    public static int _1015;
    public final static java.util.logging.Level _1015_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1015_MSG = "invalid msg type";
    public static int _1016;
    public final static java.util.logging.Level _1016_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1016_MSG = "recv socket error2";
    public static int _1017;
    public final static java.util.logging.Level _1017_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1017_MSG = "resource temporarily unavailable";
    public static int _1018;
    public final static java.util.logging.Level _1018_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1018_MSG = "unknown recv socket error";
    public static int _1019;
    public final static java.util.logging.Level _1019_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1019_MSG = "dup error";
    public static int _1020;
    public final static java.util.logging.Level _1020_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1020_MSG = "send error";
    public static int _1021;
    public final static java.util.logging.Level _1021_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1021_MSG = "unknown error";
    public static int _1022;
    public final static java.util.logging.Level _1022_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1022_MSG = "<SocketDispatcher> magic mismatch : {0}";
    public static int _1023;
    public final static java.util.logging.Level _1023_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1023_MSG =
        "<SocketDispatcher> invalid body length : {0}";
    public static int _1024;
    public final static java.util.logging.Level _1024_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 1024 is the bare form; 1033 and 1034 below add the buffer count and say whether the header
     * or the body was being read.
     */
    public static final String _1024_MSG = "EOF received";
    public static int _1025;
    public final static java.util.logging.Level _1025_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1025_MSG =
        "UNIX domain socket not supported in this platform";
    public static int _1026;
    public final static java.util.logging.Level _1026_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1026_MSG =
        "PipeServerSocket impl is null";
    public static int _1027;
    public final static java.util.logging.Level _1027_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1027_MSG =
        "invalid size : {0}";
    public static int _1028;
    public final static java.util.logging.Level _1028_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1028_MSG =
        "PipeSocket impl is null";
    public static int _1029;
    public final static java.util.logging.Level _1029_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1029_MSG =
        "unsupported pipe socket option : {0}";
    public static int _1030;
    public final static java.util.logging.Level _1030_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1030_MSG =
        "<SocketDispatcher> fail to create SSL server socket";
    public static int _1031;
    public final static java.util.logging.Level _1031_LEVEL = java.util.logging.Level.INFO;
    /**
     * 1031 and 1032 are the INFO start lines for the two dispatcher kinds; 1104 and 1105 are their
     * SEVERE init-failure lines, and each of those names the other kind as the one tried next.
     */
    public static final String _1031_MSG =
        "<SocketDispatcher> ActiveDispatcher started";
    public static int _1032;
    public final static java.util.logging.Level _1032_LEVEL = java.util.logging.Level.INFO;
    public static final String _1032_MSG =
        "<SocketDispatcher> PassiveDispatcher started";
    public static int _1033;
    public final static java.util.logging.Level _1033_LEVEL = java.util.logging.Level.WARNING;
    /**
     * {0} takes the count current when EOF arrived during the header; 1034 is the same line for
     * the body.
     */
    public static final String _1033_MSG =
        "<NBBuffer> EOF received while reading header. current count = {0}";
    public static int _1034;
    public final static java.util.logging.Level _1034_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1034_MSG =
        "<NBBuffer> EOF received while reading body. current count = {0}";
    public static int _1035;
    public final static java.util.logging.Level _1035_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1035_MSG =
        "<SocketDispatcher> ({0}-mode) init failed. invalid reponse : {1}";
    /**
     * Starts the second block of codes; the numbers between 1035 and 1100 are not used in this
     * class.
     */
    public static int _1100;
    public final static java.util.logging.Level _1100_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1100_MSG = "webtob home property ($WEBTOBDIR or $JEUS_WSDIR) not set";
    public static int _1101;
    public final static java.util.logging.Level _1101_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1101_MSG = "SSL socket({0}) handshaking failed";
    public static int _1102;
    public final static java.util.logging.Level _1102_LEVEL = java.util.logging.Level.WARNING;
    /**
     * 1102 and 1103 keep the socket-then-listener order of 1008; 1103's text also states that the
     * socket was closed.
     */
    public static final String _1102_MSG = "<SocketDispatcher> operation interrupted while dispatching socket({0}) to virtual listener({1})";
    public static int _1103;
    public final static java.util.logging.Level _1103_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1103_MSG = "<SocketDispatcher> operation blocked while dispatching socket({0}) to virtual listener({1}). socket closed.";
    public static int _1104;
    public final static java.util.logging.Level _1104_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1104_MSG = "<SocketDispatcher> ActiveDispatcher init failed. trying PassiveDispatcher... cause : {0}";
    public static int _1105;
    public final static java.util.logging.Level _1105_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1105_MSG = "<SocketDispatcher> PassiveDispatcher init failed. trying ActiveDispatcher... cause : {0}";
    public static int _1106;
    /**
     * 1106 and 1107 are the only FINEST codes here, so they appear only when the logger is set
     * that fine; 1107 is 1106 with a sixth slot, {5}, for a path.
     */
    public final static java.util.logging.Level _1106_LEVEL = java.util.logging.Level.FINEST;
    public static final String _1106_MSG = "<NetUtil> trying to get socket... addr = {0}, port = {1}, timeout = {2}, usingPipe = {3}, usingNIO = {4}";
    public static int _1107;
    public final static java.util.logging.Level _1107_LEVEL = java.util.logging.Level.FINEST;
    public static final String _1107_MSG = "<NetUtil> trying to get socket... addr = {0}, port = {1}, timeout = {2}, usingPipe = {3}, usingNIO = {4}, path = {5}";
    public static int _1108;
    public final static java.util.logging.Level _1108_LEVEL = java.util.logging.Level.WARNING;
    /**
     * Reports an unknown name on unregister, whereas 1012 reports a completed unregister and 1007
     * an unknown name while dispatching.
     */
    public static final String _1108_MSG = "<SocketDispatcher> unknown virtual listener('{0}'). unregister failed";
    public static int _1109;
    public final static java.util.logging.Level _1109_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1109_MSG = "<SocketDispatcher> JeusManager already exists";

    static {
        // Runs after every field above has its value, because Java runs static initializers in
        // textual order and this block comes last; moved above the Level fields, it would let init
        // see them as null.
        ErrorMsgManager.init(JeusMessage_NetUtil0.class);
    }
}
