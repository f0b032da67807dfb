package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * JeusMessage_JNLP
 */

public class JeusMessage_JNLP extends JeusMessage {
    /**
     * moduleName and the *_MSG literals are compile-time constants and are copied into the classes
     * that read them; recompile those after editing.
     */
    public static final String moduleName = "JNLP";

    /**
     * fail to find a matching resource : {0}
     */
    public static int _1;

    /**
     * _1 is FINE, while _11, with nearly the same text and no placeholder, is SEVERE. They are
     * independent entries.
     */
    public static final Level _1_LEVEL = Level.FINE;

    public static final String _1_MSG = "fail to find a matching resource : {0}";

    /**
     * a problem in handling a jnlp request {0}
     */
    public static int _2;

    public static final Level _2_LEVEL = Level.WARNING;

    public static final String _2_MSG = "a problem in handling a jnlp request {0}";

    /**
     * a problem in sending a jnlp request {0}
     */
    public static int _3;

    public static final Level _3_LEVEL = Level.WARNING;

    public static final String _3_MSG = "a problem in sending a jnlp request {0}";

    /**
     * A Problem during sending response. Check log file
     */
    public static int _4;

    public static final Level _4_LEVEL = Level.SEVERE;

    public static final String _4_MSG = "A Problem during sending response. Check log file";

    /**
     * fail to send a client application list page
     */
    public static int _5;

    public static final Level _5_LEVEL = Level.SEVERE;

    public static final String _5_MSG = "fail to send a client application list page";

    /**
     * fail to init JNLPServlet
     */
    public static int _6;

    public static final Level _6_LEVEL = Level.SEVERE;

    public static final String _6_MSG = "fail to init JNLPServlet";

    /**
     * fail to initialize jnlp resource manager
     */
    public static int _7;

    public static final Level _7_LEVEL = Level.SEVERE;

    public static final String _7_MSG = "fail to initialize jnlp resource manager";

    /**
     * fail to load resource config information
     */
    public static int _8;

    public static final Level _8_LEVEL = Level.FINE;

    /**
     * The Javadoc above words this message differently; the value of _8_MSG is the literal below.
     */
    public static final String _8_MSG = "JNLP Resource Config Loading Error";

    /**
     * fail to refresh resource information
     */
    public static int _9;

    public static final Level _9_LEVEL = Level.SEVERE;

    public static final String _9_MSG = "fail to refresh resource information";

    /**
     * no matching resource with requested resource name {0}
     */
    public static int _10;

    public static final Level _10_LEVEL = Level.SEVERE;

    public static final String _10_MSG = "no matching resource with requested resource name {0}";

    /**
     * fail to find a matching resource
     */
    public static int _11;

    public static final Level _11_LEVEL = Level.SEVERE;

    public static final String _11_MSG = "fail to find a matching resource";

    /**
     * fail to make a jardiff
     */
    public static int _12;

    public static final Level _12_LEVEL = Level.FINE;

    public static final String _12_MSG = "fail to make a jardiff";

    /**
     * {0} must not be created. failed to create {1}
     */
    public static int _13;

    public static final Level _13_LEVEL = Level.SEVERE;

    public static final String _13_MSG = "{0} must not be created. failed to create {1}";

    /**
     * a problem in making JarDiff file
     */
    public static int _14;

    public static final Level _14_LEVEL = Level.SEVERE;

    public static final String _14_MSG = "a problem in making JarDiff file";

    /**
     * a problem in isSameEntry()
     */
    public static int _15;

    public static final Level _15_LEVEL = Level.SEVERE;

    public static final String _15_MSG = "a problem in isSameEntry()";

    /**
     * no matching resource with requested resource name {0}
     */
    public static int _16;

    public static final Level _16_LEVEL = Level.SEVERE;

    /**
     * Same text as _10_MSG, but a separate number with its own level.
     */
    public static final String _16_MSG = "no matching resource with requested resource name {0}";

    /**
     * illegal key [{0}]
     */
    public static int _17;

    public static final Level _17_LEVEL = Level.SEVERE;

    public static final String _17_MSG = "illegal key [{0}]";

    /**
     * invalid version information [{0}]
     */
    public static int _18;

    public static final Level _18_LEVEL = Level.SEVERE;

    public static final String _18_MSG = "invalid version information [{0}]";

    /**
     * invalid version information [{0}]
     */
    public static int _19;

    public static final Level _19_LEVEL = Level.SEVERE;

    /**
     * Same text as _18_MSG; the two stay independent entries.
     */
    public static final String _19_MSG = "invalid version information [{0}]";

    /**
     * a problem in isMatching()
     */
    public static int _20;

    public static final Level _20_LEVEL = Level.FINE;

    public static final String _20_MSG = "a problem in isMatching()";

    /**
     * a problem in isExtentionMatching()
     */
    public static int _21;

    public static final Level _21_LEVEL = Level.FINE;

    public static final String _21_MSG = "a problem in isExtentionMatching()";

    /**
     * From _22 on the numbers carry no Javadoc; the *_MSG literal is the only statement of the
     * text.
     */
    public static int _22;

    public static final Level _22_LEVEL = Level.INFO;

    public static final String _22_MSG = "jnlp server config file : {0}";

    public static int _23;

    public static final Level _23_LEVEL = Level.SEVERE;

    /**
     * The file name JNLPMain.xml is fixed in the text; {0} fills in only the location.
     */
    public static final String _23_MSG = "there is no JNLPMain.xml in {0}";

    public static int _24;

    public static final Level _24_LEVEL = Level.INFO;

    public static final String _24_MSG = "request resource name : {0}";

    // runs after the level fields above are assigned
    static
    {
        ErrorMsgManager.init(JeusMessage_JNLP.class);
    }

}
