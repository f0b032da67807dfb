/*
 * Defines the message catalog for the JNDI.Common module, laid out like the JNDI.Context one: per
 * id a bare int field, a Level and a text template, tied by the numeric suffix, and a static block
 * that passes the class to ErrorMsgManager.init after all field initializers. The texts trace a
 * fail list of JNDI servers kept beside a live list, a cluster check service that is scheduled,
 * cancelled or left unscheduled, and the adding, removing and replicating of links in a
 * DynamicLinkRef.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JeusMessage_JNSCommon Class
 */

public class JeusMessage_JNSCommon extends JeusMessage {
    /**
     * A compile-time constant, so javac copies it into every class that reads it.
     */
    public static final String moduleName = "JNDI.Common";

    /**
     * Holds 0 until something outside these initializers assigns it. Reading it initializes the
     * class and runs the static block.
     */
    public static int _1;

    public static final Level _1_LEVEL = Level.FINE;

    /**
     * Takes two lists in order: {0} is labeled list2 and {1} is labeled list.
     */
    public static final String _1_MSG = "remove fail list2 : {0}, list : {1}";

    public static int _2;

    public static final Level _2_LEVEL = Level.INFO;

    public static final String _2_MSG = "cancel cluster check service";

    public static int _3;

    public static final Level _3_LEVEL = Level.FINE;

    /**
     * The only template here with three arguments; {2} is labeled classloader.
     */
    public static final String _3_MSG = "check fail list : {0}, list : {1}, classloader : {2}";

    public static int _4;

    public static final Level _4_LEVEL = Level.FINE;

    public static final String _4_MSG = "add fail list : {0}, list : {1}";

    public static int _5;

    public static final Level _5_LEVEL = Level.INFO;

    /**
     * _2, _5 and _6 log the check service's cancel, schedule and no-reschedule steps at INFO, so
     * the default configuration publishes them.
     */
    public static final String _5_MSG = "schedule cluster check service";

    public static int _6;

    public static final Level _6_LEVEL = Level.INFO;

    public static final String _6_MSG = "DO NOT reschedule cluster check service";

    public static int _7;

    public static final Level _7_LEVEL = Level.INFO;

    /**
     * Also at INFO, so a server leaving the fail list is visible by default, while adding to the
     * list at _4 is logged only at FINE.
     */
    public static final String _7_MSG = "the JNDI Server {0} is working, remove from fail list";

    public static int _8;

    public static final Level _8_LEVEL = Level.FINE;

    public static final String _8_MSG = "remove fail list for checkFailNode : {0}, list : {1}";

    public static int _9;

    public static final Level _9_LEVEL = Level.FINE;

    public static final String _9_MSG = "The JNDI server is still failed : {0}";

    public static int _10;

    public static final Level _10_LEVEL = Level.FINE;

    public static final String _10_MSG = "Exception occurred to get local binding of DynamicLinkRef";

    public static int _11;

    public static final Level _11_LEVEL = Level.SEVERE;

    /**
     * The only SEVERE entry in this catalog.
     */
    public static final String _11_MSG = "Exception occurred for dynamic link ref";

    public static int _12;

    public static final Level _12_LEVEL = Level.FINE;

    public static final String _12_MSG = "fail to connect to server {0} from dynamin link ref";

    public static int _13;

    public static final Level _13_LEVEL = Level.FINE;

    public static final String _13_MSG = "all links seem to be failed, try to check fail nodes";

    public static int _14;

    public static final Level _14_LEVEL = Level.FINE;

    public static final String _14_MSG = "add link list to the DynamicLinkRef : {0}";

    public static int _15;

    public static final Level _15_LEVEL = Level.FINE;

    public static final String _15_MSG = "remove link from the DynamicLinkRef : {0}";

    public static int _16;

    public static final Level _16_LEVEL = Level.FINE;

    public static final String _16_MSG = "replicate link to the DynamicLinkRef : {0}";

    public static int _17;

    public static final Level _17_LEVEL = Level.FINE;

    public static final String _17_MSG = "add new DynamicLinkRef : {0}";

    public static int _18;

    public static final Level _18_LEVEL = Level.FINE;

    /**
     * Takes two arguments: {0} is the kept DynamicLinkRef and {1} is the propagated new one.
     */
    public static final String _18_MSG = "add DynamicLinkRef called, but use old one : {0}, propagated new one : {1}";

    // runs after the level fields above are assigned
    static
    {
        // Runs once, when the class is first initialized, which happens on the first read of an
        // int id or Level field.
        ErrorMsgManager.init(JeusMessage_JNSCommon.class);
    }

}
