/*
 * Records one physical connection at the moment it was read. All fields are final and set once by
 * the constructor, so a copy given to a tool does not follow later use of the connection.
 */
package jeus.jdbc.info;

import java.io.Serializable;

/**
 * A snapshot of one physical connection of a JDBC connection pool for administration tools.
 */
public class PooledConnectionInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String connectionId;
    private final boolean active;
    private final long creationTime;
    private final long lastUseTime;
    private final int useCount;

    /**
     * DynamicPoolStatsAndInfo passes the connection's own creation time, last-use time and use
     * count as read when the snapshot was taken.
     */
    public PooledConnectionInfo(String connectionId, boolean active, long creationTime, long lastUseTime, int useCount) {
        this.connectionId = connectionId;
        this.active = active;
        this.creationTime = creationTime;
        this.lastUseTime = lastUseTime;
        this.useCount = useCount;
    }

    public String getConnectionId() { return connectionId; }
    /** whether an application holds the connection now */
    public boolean isActive() { return active; }
    public long getCreationTime() { return creationTime; }
    public long getLastUseTime() { return lastUseTime; }
    public int getUseCount() { return useCount; }

    public String toString() {
        // For example, an idle connection used 3 times prints its id followed by " idle, used 3
        // time(s)".
        return connectionId + (active ? " active" : " idle") + ", used " + useCount + " time(s)";
    }
}
