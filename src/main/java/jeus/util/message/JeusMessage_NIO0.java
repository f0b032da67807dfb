/*
 * Declares the log messages of the NIO module. Entries 1000 to 1006 use WARNING and 1007 to 1009
 * use SEVERE. As in the other message classes, each entry is an int with no initializer, a Level
 * and a message pattern, and the static block at the end passes the finished class to
 * ErrorMsgManager.init.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Unlike the Manager and Monitor message classes, this one is final, so it cannot be subclassed.
 */
public final class JeusMessage_NIO0 extends JeusMessage {

    //------------------------------------------------------------------------------
    // MODULE NAME : NIO
    //------------------------------------------------------------------------------
    public static final String moduleName = "NIO";

    public static int _1000;
    public static final Level _1000_LEVEL = Level.WARNING;
    public static final String _1000_MSG = "fail to init interruption";

    public static int _1001;
    public static final Level _1001_LEVEL = Level.WARNING;
    /**
     * _1000 and _1001 are a related pair about initialization and carry no arguments.
     */
    public static final String _1001_MSG = "interruption not initialized";

    public static int _1002;
    public static final Level _1002_LEVEL = Level.WARNING;
    /**
     * {0} takes the class name inside quotes, so java.lang.Object gives "class 'java.lang.Object'
     * not supported".
     */
    public static final String _1002_MSG = "class '{0}' not supported";

    public static int _1003;
    public static final Level _1003_LEVEL = Level.WARNING;
    /**
     * {0} is the only argument, so a value of -1 produces "invalid fd : -1".
     */
    public static final String _1003_MSG = "invalid fd : {0}";

    public static int _1004;
    public static final Level _1004_LEVEL = Level.WARNING;
    public static final String _1004_MSG = "object can not be null";

    public static int _1005;
    public static final Level _1005_LEVEL = Level.WARNING;
    /**
     * The accepted types are written into the text as fixed names and are not placeholders.
     */
    public static final String _1005_MSG = "object should be a instance of java.net.Socket or java.net.ServerSocket";

    public static int _1006;
    public static final Level _1006_LEVEL = Level.WARNING;
    public static final String _1006_MSG = "Selectable must support internal NBIOFileDescriptor";

    public static int _1007;
    public static final Level _1007_LEVEL = Level.SEVERE;
    /**
     * _1007 to _1009 use SEVERE and take no arguments.
     */
    public static final String _1007_MSG = "no SelectSetImpl supported on this platform!";

    public static int _1008;
    public static final Level _1008_LEVEL = Level.SEVERE;
    public static final String _1008_MSG = "fail to init interrupt sender";

    public static int _1009;
    public static final Level _1009_LEVEL = Level.SEVERE;
    public static final String _1009_MSG = "fail to init interrupt receiver";

    static {
        // Static initialization ends here, after every Level and message field of the class has
        // been assigned.
        ErrorMsgManager.init(JeusMessage_NIO0.class);
    }
}
