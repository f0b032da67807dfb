/*
 * Holds plain string constants for the OTS module: each four-digit key names a class, and each key
 * with a two-digit suffix names an entry under it, mostly method names such as init and destroy.
 */
package jeus.util.message;

import jeus.util.ErrorMsgManager;

/**
 * This class is to manage message names from OTS module.
 */
public class JeusMessage_OTS extends JeusMessage {
    public static final String moduleName = "OTS";

    // EJB ORB MANAGER
    public static final String _1000 = "EJBORBManager";
    public static final String _1000_01 = "init";

    // RecoveryManger
    public static final String _1001 = "RecoveryManager";
    public static final String _1001_01 = "startOtsRecovery";
    public static final String _1001_02 = "setDecision";

    // RecoveryCoordinatorImpl
    public static final String _1002 = "RecoveryCoordinatorImpl";
    public static final String _1002_01 = "replay_completion";

    public static final String _1002_02 = "object";

    public static final String _1002_03 = "destroy";

    static {
        // Unlike the sibling message classes, this one has no level or int fields for init to see,
        // only strings.
        ErrorMsgManager.init(JeusMessage_OTS.class);
    }
}
