/*
 * Defines the transaction log messages as code, Level and text triples. They cover opening the
 * log, writing resource, commit and done records, and reading resource references and incomplete
 * transactions back. ErrorMsgManager.init in the closing static block assigns the codes.
 */
package jeus.util.message;

import java.util.logging.Level;

import jeus.util.ErrorMsgManager;

/**
 * Transaction log (HOWL) messages.
 * Message codes are assigned by {@link ErrorMsgManager} when the class is loaded.
 */
public final class JeusMessage_TMRecovery0 extends JeusMessage {
    public static final String moduleName = "TMRecovery";

    public static int _1001;
    public static final Level _1001_LEVEL = Level.CONFIG;
    public static final String _1001_MSG = "opening the transaction log {0}";
    public static int _1004;
    public static final Level _1004_LEVEL = Level.FINE;
    /**
     * Two placeholders: ("tx7", "ROLLBACK") gives "global decision for the incomplete external
     * transaction tx7 : ROLLBACK".
     */
    public static final String _1004_MSG = "global decision for the incomplete external transaction {0} : {1}";
    public static int _1005;
    public static final Level _1005_LEVEL = Level.FINE;
    public static final String _1005_MSG = "logging the XA resource reference {0}";
    public static int _1006;
    public static final Level _1006_LEVEL = Level.SEVERE;
    /**
     * The one SEVERE entry here and the only one with no placeholder, so it needs no argument.
     */
    public static final String _1006_MSG = "failed to log the XA resource reference";
    public static int _1007;
    public static final Level _1007_LEVEL = Level.FINE;
    public static final String _1007_MSG = "commit record logged for ltid {0}, xid {1}";
    public static int _1008;
    public static final Level _1008_LEVEL = Level.FINE;
    public static final String _1008_MSG = "done record logged for ltid {0}";
    public static int _1101;
    public static final Level _1101_LEVEL = Level.FINE;
    public static final String _1101_MSG = "resource reference {0} read from the log";
    public static int _1102;
    public static final Level _1102_LEVEL = Level.FINE;
    public static final String _1102_MSG = "incomplete transaction {0} read from the log";
    public static int _1103;
    public static final Level _1103_LEVEL = Level.FINE;
    /**
     * Like _1102 but with a second argument: {1} is the xid printed after transaction {0}.
     */
    public static final String _1103_MSG = "incomplete transaction {0} with xid {1} read from the log";

    static {
        // after every field, so init sees the levels
        ErrorMsgManager.init(JeusMessage_TMRecovery0.class);
    }
}
