/*
 * Defines general utility messages as code, Level and text triples, all of them SEVERE; they cover
 * stream copying, jar extraction and creation, and naming references. ErrorMsgManager.init assigns
 * the codes when the class loads.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Utility messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Util extends JeusMessage {
    public static final String moduleName = "UTIL";

    /**
     * The numeric suffix is only part of the field name; the int the field holds is set by init.
     */
    public static int _5;
    public static final Level _5_LEVEL = Level.SEVERE;
    public static final String _5_MSG = "failed to copy the stream";
    public static int _7;
    public static final Level _7_LEVEL = Level.SEVERE;
    public static final String _7_MSG = "failed to extract the jar file {0}";
    /**
     * _8 and _9 share their text and level but remain separate codes, so either can be changed
     * alone.
     */
    public static int _8;
    public static final Level _8_LEVEL = Level.SEVERE;
    public static final String _8_MSG = "failed to make the jar file {0}";
    public static int _9;
    public static final Level _9_LEVEL = Level.SEVERE;
    public static final String _9_MSG = "failed to make the jar file {0}";
    public static int _24;
    public static final Level _24_LEVEL = Level.SEVERE;
    public static final String _24_MSG = "failed to get the object from the naming reference";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Util.class);
    }
}
