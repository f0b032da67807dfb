/*
 * Catalog of the console tool's messages, where each message is a triple of static fields: an int
 * code, its Level and its text. The code fields are not final, so ErrorMsgManager.init can assign
 * them; until then they read 0. Texts with {0}, {1} and {2} take the arguments passed with the
 * code, for example through LogUtils.log.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Console tool (jeusadmin, log settings) messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_Console extends JeusMessage {
    /**
     * The module constant that every catalog declares.
     */
    public static final String moduleName = "Console";

    /**
     * Console_1, Console_1_LEVEL and Console_1_MSG form one triple and must share that exact name,
     * because init pairs the fields by these suffixes.
     */
    public static int Console_1;
    public static final Level Console_1_LEVEL = Level.SEVERE;
    /**
     * {0} takes the first argument given with the code.
     */
    public static final String Console_1_MSG = "failed to read the input : {0}";
    public static int Console_2;
    public static final Level Console_2_LEVEL = Level.SEVERE;
    public static final String Console_2_MSG = "the login name and the password must both be given";
    public static int Console_3;
    public static final Level Console_3_LEVEL = Level.SEVERE;
    public static final String Console_3_MSG = "exactly one login name must be given";
    public static int Console_4;
    public static final Level Console_4_LEVEL = Level.SEVERE;
    public static final String Console_4_MSG = "failed to create the console logger";
    public static int Console_5;
    public static final Level Console_5_LEVEL = Level.SEVERE;
    public static final String Console_5_MSG = "failed to open the standard input";
    public static int Console_6;
    public static final Level Console_6_LEVEL = Level.SEVERE;
    public static final String Console_6_MSG = "failed to run the command";
    public static int Console_7;
    public static final Level Console_7_LEVEL = Level.SEVERE;
    public static final String Console_7_MSG = "unexpected error in the console";
    public static int Console_8;
    public static final Level Console_8_LEVEL = Level.SEVERE;
    public static final String Console_8_MSG = "failed to set the node name";
    public static int Console_9;
    public static final Level Console_9_LEVEL = Level.SEVERE;
    public static final String Console_9_MSG = "failed to install the client security";
    public static int Console_10;
    public static final Level Console_10_LEVEL = Level.SEVERE;
    public static final String Console_10_MSG = "login failed";
    public static int Console_11;
    public static final Level Console_11_LEVEL = Level.SEVERE;
    public static final String Console_11_MSG = "failed to query the MBean";
    public static int Console_30;
    public static final Level Console_30_LEVEL = Level.SEVERE;
    public static final String Console_30_MSG = "the command failed";
    public static int Console_31;
    /**
     * INFO rather than SEVERE, so a logger set to WARNING or above hides these report lines.
     */
    public static final Level Console_31_LEVEL = Level.INFO;
    public static final String Console_31_MSG = "logger {0} : level {1}";
    public static int Console_32;
    public static final Level Console_32_LEVEL = Level.INFO;
    /**
     * Takes three arguments, in the order name, type, level.
     */
    public static final String Console_32_MSG = "handler {0} : type {1}, level {2}";
    public static int Console_33;
    public static final Level Console_33_LEVEL = Level.INFO;
    public static final String Console_33_MSG = "use parent handlers : {0}";
    public static int Console_34;
    public static final Level Console_34_LEVEL = Level.SEVERE;
    public static final String Console_34_MSG = "the log service is not found";
    public static int Console_35;
    public static final Level Console_35_LEVEL = Level.INFO;
    public static final String Console_35_MSG = "no parent logger";
    public static int Console_36;
    public static final Level Console_36_LEVEL = Level.INFO;
    public static final String Console_36_MSG = "parent logger : {0}";
    public static int Console_37;
    public static final Level Console_37_LEVEL = Level.INFO;
    public static final String Console_37_MSG = "the level of the logger {0} is set to {1}";
    public static int Console_38;
    public static final Level Console_38_LEVEL = Level.INFO;
    /**
     * Three arguments, in the order handler, old level, new level.
     */
    public static final String Console_38_MSG = "the level of the handler {0} is changed from {1} to {2}";
    public static int Console_39;
    public static final Level Console_39_LEVEL = Level.INFO;
    public static final String Console_39_MSG = "the level of the handler {0} stays {1}";
    public static int Console_40;
    public static final Level Console_40_LEVEL = Level.INFO;
    public static final String Console_40_MSG = "handler {0} : level {1}";
    /**
     * Same text as Console_33 but its own code, so the two places that log it can still be told
     * apart.
     */
    public static int Console_41;
    public static final Level Console_41_LEVEL = Level.INFO;
    public static final String Console_41_MSG = "use parent handlers : {0}";
    /**
     * Follows the same triple rule as the fields above under its own name, so init handles it the
     * same way.
     */
    public static int _12;
    public static final Level _12_LEVEL = Level.SEVERE;
    public static final String _12_MSG = "failed to log in to the server";
    public static int _13;
    public static final Level _13_LEVEL = Level.SEVERE;
    public static final String _13_MSG = "no MBean matches the query";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_Console.class);
    }
}
