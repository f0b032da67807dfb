/*
 * Declares the JMS client's log messages as code, Level and text triples and passes the class to
 * ErrorMsgManager.init from the static block after the fields. The _112x entries follow a message
 * through consumption, delivery to a listener, acknowledge, commit, local or server recovery and
 * clearing. The _117x entries report packet failures, and the _120x entries trace packets that run
 * at once or wait in a queue until a worker takes the next work.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JMS client acknowledge and serial execution messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_JMS1 extends JeusMessage {
    public static final String moduleName = "JMS";

    public static int _1121;
    public static final Level _1121_LEVEL = Level.FINE;
    public static final String _1121_MSG = "consuming message {0} of {1} in acknowledge mode {2}";
    public static int _1122;
    public static final Level _1122_LEVEL = Level.FINE;
    public static final String _1122_MSG = "delivering message {0} of {1} to the listener {2}";
    public static int _1123;
    public static final Level _1123_LEVEL = Level.FINE;
    /**
     * _1123 adds the acknowledge mode as {3}, and _1124 is the same text without it, so each call
     * must pass the number of arguments its text expects.
     */
    public static final String _1123_MSG = "acknowledging message {0} of {1} by {2} in acknowledge mode {3}";
    public static int _1124;
    public static final Level _1124_LEVEL = Level.FINE;
    public static final String _1124_MSG = "acknowledging message {0} of {1} by {2}";
    public static int _1125;
    public static final Level _1125_LEVEL = Level.WARNING;
    public static final String _1125_MSG = "failed to acknowledge the message {0}";
    public static int _1126;
    public static final Level _1126_LEVEL = Level.FINE;
    public static final String _1126_MSG = "message {0} of {1} is consumed";
    public static int _1127;
    public static final Level _1127_LEVEL = Level.FINE;
    public static final String _1127_MSG = "committing messages {0} of {1} ({2})";
    public static int _1128;
    public static final Level _1128_LEVEL = Level.FINE;
    public static final String _1128_MSG = "recovering messages {0} of {1} locally";
    public static int _1129;
    public static final Level _1129_LEVEL = Level.FINE;
    public static final String _1129_MSG = "recovering messages {0} of {1} on the server";
    public static int _1130;
    public static final Level _1130_LEVEL = Level.FINE;
    public static final String _1130_MSG = "clearing the consumed messages of {0} by {1} ({2})";
    public static int _1171;
    public static final Level _1171_LEVEL = Level.WARNING;
    public static final String _1171_MSG = "failed to process the packet {0} : {1}";
    public static int _1172;
    public static final Level _1172_LEVEL = Level.SEVERE;
    /**
     * SEVERE for unexpected errors, one level above the WARNING of _1171 for a packet that fails
     * to process. Both put the packet in {0} and the detail in {1}.
     */
    public static final String _1172_MSG = "unexpected error while processing the packet {0} : {1}";
    public static int _1201;
    public static final Level _1201_LEVEL = Level.FINER;
    /**
     * FINER is below FINE, so these five serial execution traces need the logger at FINER or
     * finer, one step further than the FINE acknowledge traces above.
     */
    public static final String _1201_MSG = "packet {0} runs at once on {1} (executing {2}, thread {3})";
    public static int _1202;
    public static final Level _1202_LEVEL = Level.FINER;
    /**
     * Takes five positional arguments, one more than _1201: {0} packet, {1} target, {2} waiting
     * count, {3} executing count and {4} thread.
     */
    public static final String _1202_MSG = "packet {0} is queued on {1} ({2} waiting, executing {3}, thread {4})";
    public static int _1203;
    public static final Level _1203_LEVEL = Level.FINER;
    public static final String _1203_MSG = "{0} finished packet {1} (executing {2}, thread {3})";
    public static int _1204;
    public static final Level _1204_LEVEL = Level.FINER;
    public static final String _1204_MSG = "{0} takes the initial work (executing {1}, thread {2})";
    public static int _1205;
    public static final Level _1205_LEVEL = Level.FINER;
    public static final String _1205_MSG = "{0} takes the next work (executing {1}, thread {2})";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_JMS1.class);
    }
}
