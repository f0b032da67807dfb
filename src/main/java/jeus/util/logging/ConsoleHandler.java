package jeus.util.logging;

import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.StreamHandler;

/**
 * Writes log lines to the standard output, flushing after each.
 */
public class ConsoleHandler extends StreamHandler implements JeusHandler {
    private String name;

    public ConsoleHandler() {
        super(System.out, new SimpleFormatter());
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** a console handler has no settings of its own */
    public void setProperty(Map properties) {
    }

    public synchronized void publish(LogRecord record) {
        super.publish(record);
        flush();
    }

    /** flushes only: the standard output stays open */
    public synchronized void close() {
        flush();
    }
}
