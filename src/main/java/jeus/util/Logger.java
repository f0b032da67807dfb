package jeus.util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where a server process's standard output and error go (see {@link JeusPrintStream}).
 */
public class Logger {
    private static final String STDOUT_PREFIX = "stdout:";

    private static OutputStream file;

    private static int logLevel;

    /**
     * destination "" keeps the output on the console; a path sends it to that file (".log" is
     * added to a name without extension); "stdout:" before the path sends it to both. A
     * bufferSize above 0 buffers that many bytes of the file.
     */
    public static synchronized void createLogger(String destination, int bufferSize) throws IOException {
        close();
        boolean toConsole = destination.startsWith(STDOUT_PREFIX);
        String path = toConsole ? destination.substring(STDOUT_PREFIX.length()) : destination;
        if (path.length() == 0) {
            JeusPrintStream.redirect(null, true);
            return;
        }
        if (new File(path).getName().indexOf('.') < 0)
            path += ".log";
        File f = new File(path);
        if (f.getAbsoluteFile().getParentFile() != null)
            f.getAbsoluteFile().getParentFile().mkdirs();
        OutputStream stream = new FileOutputStream(f, true);
        file = bufferSize > 0 ? new BufferedOutputStream(stream, bufferSize) : stream;
        JeusPrintStream.redirect(file, toConsole);
    }

    /** the verbosity of what the process prints: 0 quiet, higher more */
    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static synchronized void flush() {
        System.out.flush();
        System.err.flush();
    }

    /** closes the log file; the output goes back to the console */
    public static synchronized void close() {
        if (file == null)
            return;
        JeusPrintStream.redirect(null, true);
        try {
            file.close();
        } catch (IOException e) {
            // closed anyway
        }
        file = null;
    }
}
