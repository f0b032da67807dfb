package jeus.descriptor.jeusserver;

import java.io.Serializable;

/**
 * A central session server of a server: its name (bound in the naming server to where engines
 * reach it), the session server that keeps its backup, how it recovers at start, and its timeouts.
 * The descriptor's session-server element holds none of these, so the values are given here.
 */
public class SessionServerDescriptor implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String serverName;
    private final String backupName;
    private final int backupTrigger = 100;
    private final long checkTimeout = 30000;
    private final long passivationTimeout = 600000;
    private final long removalTimeout = 1800000;
    private final long connectionTimeout = 5000;
    private final long replyWaitTimeout = 10000;
    private final int maxSessionCount = 10000;

    /**
     * @param backupName the session server keeping this one's backup, null for none
     */
    public SessionServerDescriptor(String serverName, String backupName) {
        this.serverName = serverName;
        this.backupName = backupName;
    }

    public String getServerName() { return serverName; }
    public String getBackupName() { return backupName; }
    /**
     * how the server recovers at start: 0 from the backup's memory (1 none, 2 also the backup's
     * stored sessions); the binding holds no mode, so it is 0
     */
    public int getRecoveryModeInt() { return 0; }
    /** how many changes are buffered before they are sent to the backup */
    public int getBackupTrigger() { return backupTrigger; }
    /** period of the idle-session check, and of sending buffered changes to the backup (ms) */
    public long getCheckTimeout() { return checkTimeout; }
    /** idle time after which a session leaves memory for the store (ms) */
    public long getPassivationTimeout() { return passivationTimeout; }
    /** idle time after which a session is removed (ms) */
    public long getRemovalTimeout() { return removalTimeout; }
    public long getConnectionTimeout() { return connectionTimeout; }
    public long getReplyWaitTimeout() { return replyWaitTimeout; }
    /** sessions kept in memory; above it the oldest go to the store */
    public int getMaxSessionCount() { return maxSessionCount; }
}
