/*
 * Writes formatted log records to files whose path comes from a pattern and the start of a period
 * of days or hours, moving to a new file when that period ends. setProperty closes any open file
 * and reads the settings, and the next record opens a file through openFile, which computes the
 * period bounds and builds the name with expand. writeRecord formats the record, reopens the file
 * once the record's time or the clock reaches periodEnd, writes, and flushes unless buffering
 * applies. The writer, fileName and periodEnd are shared state, guarded by the synchronized
 * methods.
 */
package jeus.util.logging;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.logging.ErrorManager;
import java.util.logging.Level;
import java.util.logging.LogRecord;

/**
 * Writes log lines to a file. Its properties (see JeusLoggerConfiguration.setFileHandler):
 * <ul>
 * <li>"pattern": the file path. "%d{n}" in it stands for the date (yyyyMMdd) and "%h{n}" for
 * the hour (HH) of the file's period, e.g. "logs/error_%d{1}.log" gives
 * "logs/error_20080521.log".</li>
 * <li>"validDay" / "validHour": a new file is begun every that many days / hours (days win).</li>
 * <li>"bufferSize": bytes kept before writing (0 writes each line at once; SEVERE lines are
 * always written at once).</li>
 * <li>"append": whether an existing file is continued (default true).</li>
 * </ul>
 */
public class FileHandler extends java.util.logging.Handler implements JeusHandler {
    private String name;

    private String filePattern;

    private int validDay;

    private int validHour;

    private int bufferSize;

    private boolean append = true;

    /** the file being written, and the end of its period (or Long.MAX_VALUE) */
    private String fileName;

    private long periodEnd;

    /**
     * Null before the first record and after setProperty or close; writeRecord then opens a file.
     */
    private Writer writer;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Closing first makes the next record open a file under the new pattern; without a "pattern"
     * entry, that next write reports an IOException.
     */
    public synchronized void setProperty(Map properties) {
        closeFile();
        filePattern = (String) properties.get("pattern");
        bufferSize = intValue(properties.get("bufferSize"), 0);
        validDay = intValue(properties.get("validDay"), 0);
        validHour = intValue(properties.get("validHour"), 0);
        Object appendValue = properties.get("append");
        // Only a case-insensitive "true" keeps appending on, so "yes" gives false; only a missing
        // key keeps the default.
        append = appendValue == null || Boolean.valueOf(appendValue.toString()).booleanValue();
    }

    /**
     * Numbers are truncated to int, and strings are trimmed and parsed, so " 8192 " gives 8192; a
     * non-numeric string throws NumberFormatException out of setProperty.
     */
    private static int intValue(Object value, int defaultValue) {
        if (value == null)
            return defaultValue;
        if (value instanceof Number)
            return ((Number) value).intValue();
        return Integer.parseInt(value.toString().trim());
    }

    public String getFilePattern() {
        return filePattern;
    }

    public int getValidDay() {
        return validDay;
    }

    public int getValidHour() {
        return validHour;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public boolean isAppend() {
        return append;
    }

    /** the path of the file being written (null before the first line) */
    public synchronized String getFileName() {
        return fileName;
    }

    public void publish(LogRecord record) {
        if (isLoggable(record))
            writeRecord(record);
    }

    /** writes the record whatever its level */
    protected synchronized void writeRecord(LogRecord record) {
        String text;
        try {
            // A formatter failure is reported and the record dropped before any file is opened.
            text = getFormatter() != null ? getFormatter().format(record) : record.getMessage() + "\n";
        } catch (Exception e) {
            reportError(null, e, ErrorManager.FORMAT_FAILURE);
            return;
        }
        try {
            // The later of the record's time and the clock picks the new period.
            if (writer == null || record.getMillis() >= periodEnd || System.currentTimeMillis() >= periodEnd)
                openFile(Math.max(record.getMillis(), System.currentTimeMillis()));
            writer.write(text);
            // SEVERE and above, including FATAL at 1100 and direct records at OFF, are flushed at
            // once; other text waits in the writer's buffers.
            if (bufferSize <= 0 || record.getLevel().intValue() >= Level.SEVERE.intValue())
                writer.flush();
        } catch (IOException e) {
            // A missing pattern also ends up here, reported to the ErrorManager rather than thrown
            // to the logger.
            reportError(null, e, ErrorManager.WRITE_FAILURE);
        }
    }

    private void openFile(long now) throws IOException {
        closeFile();
        if (filePattern == null)
            throw new IOException("no file pattern for the file handler " + name);

        // The period start is truncated to the hour in the default time zone and later names the
        // file.
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(now);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // For validDay 1 at 14:30 on May 21, the start is 00:00 May 21 and the end 00:00 May 22;
        // periods count from the day the file opens.
        if (validDay > 0) {
            start.set(Calendar.HOUR_OF_DAY, 0);
            end = (Calendar) start.clone();
            end.add(Calendar.DAY_OF_MONTH, validDay);
            periodEnd = end.getTimeInMillis();
        } else if (validHour > 0) {
            // Rounds the hour down to a multiple of validHour: validHour 6 at 14:30 gives 12:00 to
            // 18:00.
            start.set(Calendar.HOUR_OF_DAY, start.get(Calendar.HOUR_OF_DAY) / validHour * validHour);
            end = (Calendar) start.clone();
            end.add(Calendar.HOUR_OF_DAY, validHour);
            periodEnd = end.getTimeInMillis();
        } else {
            periodEnd = Long.MAX_VALUE;
        }

        // Every file opened within one period gets the same name, so with append a reopened file
        // is continued.
        fileName = expand(filePattern, start.getTime());
        File file = new File(fileName);
        // Missing directories are created; if mkdirs fails, the FileOutputStream below throws.
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.isDirectory())
            dir.mkdirs();
        OutputStream out = new FileOutputStream(file, append);
        if (bufferSize > 0)
            out = new BufferedOutputStream(out, bufferSize);
        // A null encoding uses the platform default; an unknown one closes the stream before
        // rethrowing.
        String encoding = getEncoding();
        try {
            writer = encoding == null ? new OutputStreamWriter(out) : new OutputStreamWriter(out, encoding);
        } catch (UnsupportedEncodingException e) {
            out.close();
            throw e;
        }
    }

    /** the pattern with "%d{n}" as yyyyMMdd and "%h{n}" as HH of time */
    static String expand(String pattern, Date time) {
        StringBuffer buf = new StringBuffer();
        int i = 0;
        while (i < pattern.length()) {
            char c = pattern.charAt(i);
            // Only "%d" and "%h" are replaced, and any other '%' is copied as is. Brace contents
            // are skipped unread, so "%h{3}" at a 14:00 start gives "14", and an unclosed '{'
            // drops the rest of the pattern.
            if (c == '%' && i + 1 < pattern.length() && (pattern.charAt(i + 1) == 'd' || pattern.charAt(i + 1) == 'h')) {
                String format = pattern.charAt(i + 1) == 'd' ? "yyyyMMdd" : "HH";
                buf.append(new SimpleDateFormat(format).format(time));
                i += 2;
                if (i < pattern.length() && pattern.charAt(i) == '{') {
                    int close = pattern.indexOf('}', i);
                    i = close < 0 ? pattern.length() : close + 1;
                }
            } else {
                buf.append(c);
                i++;
            }
        }
        return buf.toString();
    }

    /**
     * writer is cleared even when close fails, so the next record opens a file again.
     */
    private void closeFile() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                reportError(null, e, ErrorManager.CLOSE_FAILURE);
            }
            writer = null;
        }
    }

    public synchronized void flush() {
        if (writer != null) {
            try {
                writer.flush();
            } catch (IOException e) {
                reportError(null, e, ErrorManager.FLUSH_FAILURE);
            }
        }
    }

    /**
     * A record published after close reopens a file, because writer is null.
     */
    public synchronized void close() {
        closeFile();
    }
}
