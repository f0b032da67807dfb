/*
 * Lists the deployment manager's log messages as groups of three fields that share one prefix: an
 * int code, a java.util.logging Level and a text with numbered placeholders. The static block at
 * the end passes the class to ErrorMsgManager.init once the fields above it are set.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Deployment manager (JSR-88) log messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Deploy extends JeusMessage {
    /**
     * Other message classes use their own value here, such as "JDBC" or "NET".
     */
    public static final String moduleName = "DEPLOY";

    /**
     * Not final, so it reads 0, the int default, until ErrorMsgManager.init runs from the static
     * block. The first read of this field from outside the class initializes the class, which runs
     * that block.
     */
    public static int _3;
    public static final Level _3_LEVEL = Level.WARNING;
    public static final String _3_MSG = "the deployment manager is not connected to a server";
    public static int _4;
    public static final Level _4_LEVEL = Level.CONFIG;
    /**
     * Callers pass arguments by position: {0} is the host, {1} the security domain and {2} the
     * JNDI protocol. At CONFIG the message stays hidden when the logger is set to INFO.
     */
    public static final String _4_MSG = "connecting to host {0}, security domain {1}, JNDI protocol {2}";
    public static int _5;
    public static final Level _5_LEVEL = Level.SEVERE;
    public static final String _5_MSG = "login to the server failed";
    public static int _6;
    public static final Level _6_LEVEL = Level.SEVERE;
    public static final String _6_MSG = "authentication failed for user {0} with password {1}";
    public static int _7;
    public static final Level _7_LEVEL = Level.FINE;
    public static final String _7_MSG = "naming environment for the connection : {0}";
    public static int _8;
    public static final Level _8_LEVEL = Level.FINE;
    public static final String _8_MSG = "querying the application MBeans with {0}";
    public static int _9;
    public static final Level _9_LEVEL = Level.FINE;
    public static final String _9_MSG = "application information : {0}";
    public static int _14;
    public static final Level _14_LEVEL = Level.WARNING;
    public static final String _14_MSG = "module {0} is not found in the archive";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Deploy.class);
    }
}
