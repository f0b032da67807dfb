/*
 * Keeps a fixed ring of the most recent records and prints them only when printRecords is called.
 * Once the ring is full, publish overwrites the oldest slot. Every method that touches the ring is
 * synchronized, so publishing and printing never interleave.
 */
package jeus.util.logging;

import java.util.Map;
import java.util.logging.ErrorManager;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

/**
 * Keeps the last "size" (default 1000) records in memory; {@link #printRecords()} writes them,
 * oldest first, to the standard output.
 */
public class MemoryHandler extends Handler implements JeusHandler {
    private static final int DEFAULT_SIZE = 1000;

    private String name;

    private LogRecord[] records = new LogRecord[DEFAULT_SIZE];

    /** index of the next slot, and how many slots hold a record */
    private int next;

    private int count;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * A "size" entry rebuilds the ring empty and drops the records kept so far. Text that is not a
     * whole number makes parseInt throw, and a size of 0 turns publish and printRecords into
     * no-ops.
     */
    public synchronized void setProperty(Map properties) {
        Object size = properties.get("size");
        if (size != null) {
            records = new LogRecord[Integer.parseInt(size.toString().trim())];
            next = 0;
            count = 0;
        }
    }

    public synchronized void publish(LogRecord record) {
        if (!isLoggable(record) || records.length == 0)
            return;
        records[next] = record;
        next = (next + 1) % records.length;
        if (count < records.length)
            count++;
    }

    public synchronized void printRecords() {
        if (records.length == 0)
            return;
        // With 3 slots after 5 records, next is 2 and count is 3, so first is (2 - 3 + 3) % 3 = 2
        // and slots 2, 0, 1 print.
        int first = (next - count + records.length) % records.length;
        for (int i = 0; i < count; i++) {
            LogRecord record = records[(first + i) % records.length];
            try {
                System.out.print(getFormatter() != null ? getFormatter().format(record) : record.getMessage() + "\n");
            } catch (Exception e) {
                reportError(null, e, ErrorManager.FORMAT_FAILURE);
            }
        }
        System.out.flush();
    }

    public void flush() {
    }

    public synchronized void close() {
        records = new LogRecord[records.length];
        next = 0;
        count = 0;
    }
}
