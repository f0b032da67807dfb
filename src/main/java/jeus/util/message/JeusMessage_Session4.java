/*
 * Defines the messages for serializing and reading session objects as code, Level and text
 * triples; ErrorMsgManager.init in the closing static block assigns the codes once the levels and
 * texts are set.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Distributed session object messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Session4 extends JeusMessage {
    public static final String moduleName = "SESSION";

    public static int _47651;
    public static final Level _47651_LEVEL = Level.SEVERE;
    public static final String _47651_MSG = "failed to serialize the session object; object stack : {0}";
    public static int _47652;
    public static final Level _47652_LEVEL = Level.SEVERE;
    public static final String _47652_MSG = "failed to write the session content";
    public static int _47653;
    public static final Level _47653_LEVEL = Level.SEVERE;
    public static final String _47653_MSG = "failed to read the session attributes";
    public static int _47654;
    public static final Level _47654_LEVEL = Level.SEVERE;
    public static final String _47654_MSG = "failed to read the web session content";
    public static int _47655;
    public static final Level _47655_LEVEL = Level.SEVERE;
    public static final String _47655_MSG = "failed to read the session object content";
    public static int _48000;
    public static final Level _48000_LEVEL = Level.FINE;
    /**
     * The only FINE entry here and the one with the most placeholders: arguments ("s1", "abc",
     * 512, 480, 3) fill {0} to {4} in order, giving "session s1 (id abc) written : bytes 512,
     * length 480, count 3".
     */
    public static final String _48000_MSG = "session {0} (id {1}) written : bytes {2}, length {3}, count {4}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Session4.class);
    }
}
