package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JMS engine resource messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_JMS extends JeusMessage {
    public static final String moduleName = "JMS";

    public static int _3121;
    public static final Level _3121_LEVEL = Level.CONFIG;
    public static final String _3121_MSG = "connection factory created : type={0}, name={1}, export name={2}, max thread={3}, client id={4}";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_JMS.class);
    }
}
