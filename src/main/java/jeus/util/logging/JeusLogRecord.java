package jeus.util.logging;

import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * A log record that carries the id of the catalog message it came from ("TM-4001") and the
 * thread that made it. A direct record is written as its bare message, without header.
 */
public class JeusLogRecord extends LogRecord {
    /**
     * Id of this JVM in log lines: the node's virtual name for the server, the container name for
     * a container and "client" otherwise. Bootstrapper sets it reflectively.
     */
    public static String JVM_ID = "client";

    private String messageId;

    private boolean direct;

    private final String threadName;

    public JeusLogRecord(Level level, String msg) {
        super(level, msg);
        threadName = Thread.currentThread().getName();
    }

    public JeusLogRecord(Level level, String msg, String messageId) {
        this(level, msg);
        this.messageId = messageId;
    }

    /** "MODULE-id" of the catalog message, or null for a plain text */
    public String getMessageId() {
        return messageId;
    }

    public String getThreadName() {
        return threadName;
    }

    public boolean isDirect() {
        return direct;
    }

    void setDirect(boolean direct) {
        this.direct = direct;
    }
}
