package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

/**
 * The writer an included resource gets: it holds the included text and hands it to the
 * including response's writer when pushed down, so the text lands where the include was made.
 */
public class WrappedServletStreamWriter extends PrintWriter implements ServletStreamWriter {

    private final Writer target;

    private final StringBuffer held = new StringBuffer();

    public WrappedServletStreamWriter(Writer target) {
        super(target);
        this.target = target;
    }

    public void write(int c) {
        synchronized (lock) {
            held.append((char) c);
        }
    }

    public void write(char[] buf, int off, int len) {
        synchronized (lock) {
            held.append(buf, off, len);
        }
    }

    public void write(String s, int off, int len) {
        synchronized (lock) {
            held.append(s, off, off + len);
        }
    }

    public void println() {
        write(System.getProperty("line.separator"));
    }

    public void flushBuffer() throws IOException {
        synchronized (lock) {
            if (held.length() > 0) {
                target.write(held.toString());
                held.setLength(0);
            }
        }
    }

    public void flush() {
        try {
            flushBuffer();
            target.flush();
        } catch (IOException e) {
            setError();
        }
    }

    /** Pushes the text down; the including response's writer stays open. */
    public void close() {
        try {
            flushBuffer();
        } catch (IOException e) {
            setError();
        }
    }
}
