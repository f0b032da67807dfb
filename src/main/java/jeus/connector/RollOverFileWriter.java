/*
 * Writes character data to one current file and moves it aside under a dated name on the first
 * write of a new day. The current day is fixed at construction and compared on every write. flush
 * and close go straight to the underlying writer, and all three public methods synchronize on this
 * writer.
 */
package jeus.connector;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log writer of a managed connection factory: writes to "name.ext", and when the day changes
 * keeps the old day's log as "name_yyyyMMdd.ext" and starts a new file. Day logs older than the
 * valid days are deleted.
 */
public class RollOverFileWriter extends Writer {
    private static final long DAY = 24L * 60 * 60 * 1000;

    private final String filename;
    private final String extension;
    private final int bufferSize;
    private final int validDay;
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
    private Writer out;
    private String day;

    /**
     * @param bufferSize the write buffer in bytes; 0 or less writes through
     * @param validDay how many days of logs are kept; 0 or less keeps them all
     */
    public RollOverFileWriter(String filename, String extension, boolean append, int bufferSize, int validDay)
            throws IOException {
        this.filename = filename;
        this.extension = extension;
        this.bufferSize = bufferSize;
        this.validDay = validDay;
        File current = currentFile();
        if (current.getParentFile() != null)
            current.getParentFile().mkdirs();
        // When appending to an existing file, its last-modified day is used instead of today. A
        // file last written on an earlier day is therefore renamed to that day's name on the first
        // write.
        this.day = dayFormat.format(new Date(current.exists() && append ? current.lastModified() : System.currentTimeMillis()));
        open(append);
    }

    private File currentFile() {
        return new File(filename + "." + extension);
    }

    private File dayFile(String d) {
        return new File(filename + "_" + d + "." + extension);
    }

    private void open(boolean append) throws IOException {
        Writer w = new FileWriter(currentFile(), append);
        // A bufferSize of 0 or less writes straight to the FileWriter with no BufferedWriter.
        out = bufferSize > 0 ? new BufferedWriter(w, bufferSize) : w;
    }

    private void rollOverIfNeeded() throws IOException {
        String today = dayFormat.format(new Date());
        if (today.equals(day))
            return;
        out.close();
        File old = dayFile(day);
        // The rename is skipped when a file for that day already exists, so an existing day log is
        // never replaced.
        if (!old.exists())
            currentFile().renameTo(old);
        day = today;
        // The new day starts with an empty file, never an append.
        open(false);
        deleteExpired();
    }

    private void deleteExpired() {
        if (validDay <= 0)
            return;
        File dir = currentFile().getAbsoluteFile().getParentFile();
        String prefix = new File(filename).getName() + "_";
        String suffix = "." + extension;
        // list() gives null when the directory cannot be read, and then nothing is deleted.
        String[] names = dir.list();
        if (names == null)
            return;
        // This is the day validDay days before now, formatted the same way. Because yyyyMMdd
        // strings sort as text in date order, compareTo below zero picks strictly older logs, and
        // the cutoff day itself is kept.
        String oldest = dayFormat.format(new Date(System.currentTimeMillis() - validDay * DAY));
        for (int i = 0; i < names.length; i++) {
            String n = names[i];
            if (n.startsWith(prefix) && n.endsWith(suffix)) {
                String d = n.substring(prefix.length(), n.length() - suffix.length());
                // Only an eight-character middle counts as a day, so other files with the same
                // prefix and extension are left alone.
                if (d.length() == 8 && d.compareTo(oldest) < 0)
                    new File(dir, n).delete();
            }
        }
    }

    public synchronized void write(char[] cbuf, int off, int len) throws IOException {
        rollOverIfNeeded();
        out.write(cbuf, off, len);
    }

    public synchronized void flush() throws IOException {
        out.flush();
    }

    public synchronized void close() throws IOException {
        out.close();
    }
}
