package jeus.sessionmanager.central;

/**
 * Settings of the central session servers.
 */
public final class CentralConstants {
    private CentralConstants() {
    }

    /** how many times a starting server tries to recover its sessions from its backup */
    public static final int RECOVERY_TRY_COUNT = Integer.getInteger("jeus.session.central.recoveryTryCount", 3).intValue();

    /** a new session whose acknowledgement fails is removed again */
    public static final boolean NEW_SESSION_CONSISTENT = Boolean.getBoolean("jeus.session.central.newSessionConsistent");

    /** the virtual id of the session servers' acceptor behind the base port */
    public static final String ACCEPTOR_ID = "CentralSessionServer";
}
