/*
 * Declares the Monitor module's five log messages, each as an int with no initializer, a Level and
 * a message pattern. The static block passes the class to ErrorMsgManager.init after all these
 * fields are assigned.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

public class JeusMessage_Monitor extends JeusMessage {

    //------------------------------------------------------------------------------
    // MODULE NAME : Monitor
    //------------------------------------------------------------------------------
    public static final String moduleName = "Monitor";

    public static int _1;
    public static final Level _1_LEVEL = Level.CONFIG;
    public static final String _1_MSG = "unrecognized MonitorManager Type Exception : {0}";

    public static int _2;
    public static final Level _2_LEVEL = Level.SEVERE;
    /**
     * _2 and _3 quote the required property names literally and take no arguments.
     */
    public static final String _2_MSG = "'jeus.home' property must be set.";

    public static int _3;
    public static final Level _3_LEVEL = Level.SEVERE;
    public static final String _3_MSG = "'jeus.baseport' property must be set.";

    public static int _4;
    public static final Level _4_LEVEL = Level.SEVERE;
    public static final String _4_MSG = "unspecified hostname";

    public static int _5;
    public static final Level _5_LEVEL = Level.SEVERE;
    /**
     * The last entry is SEVERE with no placeholder, so it carries no detail about the failure.
     */
    public static final String _5_MSG = "fail to get remote JMX connector";

    static {
        // This block runs at class initialization, which reading a _MSG constant alone does not
        // trigger because those values are inlined.
        ErrorMsgManager.init(JeusMessage_Monitor.class);
    }
}
