package jeus.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * The standard output and error of a server process. Once {@link #setJeusStream()} has put
 * these streams in place of System.out and System.err, {@link Logger} can send what the process
 * prints to a log file, to the console or to both.
 */
public class JeusPrintStream extends PrintStream {
    private static JeusPrintStream out;

    private static JeusPrintStream err;

    private final Target target;

    private JeusPrintStream(PrintStream console) {
        this(new Target(console));
    }

    private JeusPrintStream(Target target) {
        super(target, true);
        this.target = target;
    }

    /** puts JeusPrintStreams in place of System.out and System.err (once) */
    public static synchronized void setJeusStream() {
        if (out != null)
            return;
        out = new JeusPrintStream(System.out);
        err = new JeusPrintStream(System.err);
        System.setOut(out);
        System.setErr(err);
    }

    /**
     * Sends both streams to file (null for none), and to the console too when toConsole is set.
     * Does nothing before setJeusStream.
     */
    static synchronized void redirect(OutputStream file, boolean toConsole) {
        if (out == null)
            return;
        out.flush();
        err.flush();
        out.target.set(file, toConsole);
        err.target.set(file, toConsole);
    }

    /** where the bytes go: the console, a shared file stream, or both */
    private static class Target extends OutputStream {
        private final PrintStream console;

        private OutputStream file;

        private boolean toConsole = true;

        Target(PrintStream console) {
            this.console = console;
        }

        synchronized void set(OutputStream file, boolean toConsole) {
            this.file = file;
            this.toConsole = toConsole || file == null;
        }

        public synchronized void write(int b) throws IOException {
            if (toConsole)
                console.write(b);
            if (file != null)
                file.write(b);
        }

        public synchronized void write(byte[] b, int off, int len) throws IOException {
            if (toConsole)
                console.write(b, off, len);
            if (file != null)
                file.write(b, off, len);
        }

        public synchronized void flush() throws IOException {
            console.flush();
            if (file != null)
                file.flush();
        }
    }
}
