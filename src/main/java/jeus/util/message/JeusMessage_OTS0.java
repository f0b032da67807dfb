/*
 * Lists the OTS module's log messages, each as an int code _NNNN, a Level _NNNN_LEVEL and a text
 * _NNNN_MSG sharing one suffix. The codes fall into 1001, the 1101–1112 block on resource
 * recovery, and the 1201–1210 block on replay_completion handling and object creation or
 * destruction. The static block passes the class to ErrorMsgManager.init after all fields are set.
 * Its moduleName matches that of the method-name class in the same package.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * This class is to manage message(code, log level, message text) from OTS module.
 */
public class JeusMessage_OTS0 extends JeusMessage {
    public static final String moduleName = "OTS";

    // OTS Service Ready
    public static int _1001;
    public final static java.util.logging.Level _1001_LEVEL = java.util.logging.Level.FINE;
    public static final String _1001_MSG = "OTS Service is ready to go.";

    // 1101
    // start OTS Recovery

    public static int _1101;
    public final static java.util.logging.Level _1101_LEVEL = java.util.logging.Level.INFO;
    /**
     * {0} takes the resource count; 1112 is a FINE line with the same kind of count.
     */
    public static final String _1101_MSG = "start to recover OTS resources, num of resources = {0}";

    // 1102
    public static int _1102;
    public final static java.util.logging.Level _1102_LEVEL = java.util.logging.Level.INFO;
    public static final String _1102_MSG = "start to send replay_completion request to Coordinator";

    // 1103
    public static int _1103;
    public final static java.util.logging.Level _1103_LEVEL = java.util.logging.Level.FINE;
    public static final String _1103_MSG = "call replay_completion for the resource, xid = {0}";

    // 1104
    public static int _1104;
    public final static java.util.logging.Level _1104_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * 1104 and 1105 are SEVERE even though both texts say the resource is skipped or retried, so
     * they reach logs that hide the FINE lines around them.
     */
    public static final String _1104_MSG = "the resource is not prepared. Ignore.  resource = {0}";

    // 1105
    public static int _1105;
    public final static java.util.logging.Level _1105_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1105_MSG = "COMM_FAILURE occurred. Try later.  resource = {0}";

    // 1106
    public static int _1106;
    public final static java.util.logging.Level _1106_LEVEL = java.util.logging.Level.FINE;
    /**
     * Two slots, xid then decision; 1107, 1108 and 1109 are the FINE lines for the rollback,
     * commit and unknown outcomes of that decision.
     */
    public static final String _1106_MSG = "replay_completion result : xid = {0}, decision = {1}";

    // 1107
    public static int _1107;
    public final static java.util.logging.Level _1107_LEVEL = java.util.logging.Level.FINE;
    public static final String _1107_MSG = "rollback resource = {0}";

    // 1108
    public static int _1108;
    public final static java.util.logging.Level _1108_LEVEL = java.util.logging.Level.FINE;
    public static final String _1108_MSG = "commit resource = {0}";

    // 1109
    public static int _1109;
    public final static java.util.logging.Level _1109_LEVEL = java.util.logging.Level.FINE;
    public static final String _1109_MSG = "unknown decision for resoruce = {0}, wait for decision from coordinator";

    // 1110
    public static int _1110;
    public final static java.util.logging.Level _1110_LEVEL = java.util.logging.Level.FINE;
    /**
     * Here the first slot is the decision word and the second the resource, the reverse of 1106,
     * which puts the id before the decision.
     */
    public static final String _1110_MSG = "{0} decision for resoruce = {1} was made. Ignore.";

    // 1111
    public static int _1111;
    public final static java.util.logging.Level _1111_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1111_MSG = "exception occurred while making decision for resource = {0}. Ignore";

    // 1112
    public static int _1112;
    public final static java.util.logging.Level _1112_LEVEL = java.util.logging.Level.FINE;
    public static final String _1112_MSG = "Start recovery for {0} resources.";

    /*
     * OTS Recovery
     */
    // 1201
    public static int _1201;
    public final static java.util.logging.Level _1201_LEVEL = java.util.logging.Level.FINE;
    /**
     * Opens the 1201 block; {0} is the transaction and {1} the resource, and 1202 and 1203 report
     * the two outcomes for that transaction.
     */
    public static final String _1201_MSG = "received replay_completion for the tx = {0}, resource = {1}";

    // 1202
    public static int _1202;
    public final static java.util.logging.Level _1202_LEVEL = java.util.logging.Level.FINE;
    public static final String _1202_MSG = "tx = {0} is active. Status = {1}";

    // 1203
    public static int _1203;
    public final static java.util.logging.Level _1203_LEVEL = java.util.logging.Level.FINE;
    public static final String _1203_MSG = "tx = {0} is already replayed or terminated. decision = {1}";

    // 1204    
    public static int _1204;
    public final static java.util.logging.Level _1204_LEVEL = java.util.logging.Level.SEVERE;
    /**
     * 1204, 1205, 1209 and 1210 hold dotted identifiers instead of sentences and have no slots;
     * the create errors are SEVERE and the destroy errors WARNING.
     */
    public static final String _1204_MSG = "jts.create_recoverycoordinator_error";

    // 1205    
    public static int _1205;
    public final static java.util.logging.Level _1205_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1205_MSG = "jts.object_destroy_error";

    // 1206    
    public static int _1206;
    public final static java.util.logging.Level _1206_LEVEL = java.util.logging.Level.FINE;
    /**
     * 1206 and 1207 share the leading slot, so the same word passed to both marks the start and
     * the end of one resource step.
     */
    public static final String _1206_MSG = "{0} resource : {1}";

    // 1207    
    public static int _1207;
    public final static java.util.logging.Level _1207_LEVEL = java.util.logging.Level.FINE;
    public static final String _1207_MSG = "{0} resource done";

    // 1208    
    public static int _1208;
    public final static java.util.logging.Level _1208_LEVEL = java.util.logging.Level.FINE;
    public static final String _1208_MSG = "ignore resource,  status = {0}";

    // 1209
    public static int _1209;
    public final static java.util.logging.Level _1209_LEVEL = java.util.logging.Level.SEVERE;
    public static final String _1209_MSG = "jts.create_coordinator_object_error";

    // 1210
    public static int _1210;
    public final static java.util.logging.Level _1210_LEVEL = java.util.logging.Level.WARNING;
    public static final String _1210_MSG = "jts.object_destroy__error Cordinator";

    static {
        // Placed last so every Level field is already set when init runs, since Java runs static
        // initializers in textual order.
        ErrorMsgManager.init(JeusMessage_OTS0.class);
    }
}
