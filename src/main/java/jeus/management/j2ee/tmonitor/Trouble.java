package jeus.management.j2ee.tmonitor;

import java.io.Serializable;

import javax.management.ObjectName;

/**
 * A trouble a monitor found in a managed object: which object, how bad (warning or fatal), why,
 * and when it was last seen.
 */
public class Trouble implements Serializable {
    public static final int WARNING = 1;
    public static final int FATAL = 2;

    private ObjectName objectName;
    private int level;
    private String cause;
    private long time;

    public ObjectName getObjectName() {
        return objectName;
    }

    public void setObjectName(ObjectName objectName) {
        this.objectName = objectName;
    }

    public int getLevel() {
        return level;
    }

    public String getCause() {
        return cause;
    }

    public long getTime() {
        return time;
    }

    /** Records what a check found now. */
    public void set(int level, String cause) {
        this.level = level;
        this.cause = cause;
        this.time = System.currentTimeMillis();
    }

    public String toString() {
        return (level == FATAL ? "FATAL " : "WARNING ") + objectName + " : " + cause;
    }
}
