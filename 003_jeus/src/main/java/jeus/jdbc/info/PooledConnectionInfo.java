package jeus.jdbc.info;

import java.io.Serializable;

/**
 * What a management client sees of one physical connection of a JDBC connection pool: its id,
 * whether an application holds it now, and how many times it was handed out.
 */
public class PooledConnectionInfo implements Serializable {
    private final String connectionId;

    private final boolean inUse;

    private final long useCount;

    public PooledConnectionInfo(String connectionId, boolean inUse, long useCount) {
        this.connectionId = connectionId;
        this.inUse = inUse;
        this.useCount = useCount;
    }

    public String toString() {
        return connectionId + (inUse ? " (in use" : " (idle") + ", used " + useCount + " times)";
    }
}
