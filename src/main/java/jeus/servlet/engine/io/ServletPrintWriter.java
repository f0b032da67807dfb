package jeus.servlet.engine.io;

import java.io.PrintWriter;

/**
 * The writer a servlet gets from its response. It counts the characters written, and closing it
 * only pushes the text into the body: the writer serves the next request of the connection
 * after {@link #reset} or {@link #unclose}.
 */
public class ServletPrintWriter extends PrintWriter {

    private final ServletOutputStreamWriter swriter;

    private int charCount = 0;

    private boolean closed = false;

    public ServletPrintWriter(ServletOutputStreamWriter swriter) {
        super(swriter, false);
        this.swriter = swriter;
    }

    public void write(int c) {
        if (closed) {
            return;
        }
        charCount++;
        super.write(c);
    }

    public void write(char[] buf, int off, int len) {
        if (closed) {
            return;
        }
        charCount += len;
        super.write(buf, off, len);
    }

    public void write(String s, int off, int len) {
        if (closed) {
            return;
        }
        charCount += len;
        super.write(s, off, len);
    }

    public void println() {
        if (closed) {
            return;
        }
        write(System.getProperty("line.separator"));
    }

    /** the characters written since the last reset */
    public int getCharCount() {
        return charCount;
    }

    /** Pushes the text into the body stream; later writes are dropped. */
    public void close() {
        if (closed) {
            return;
        }
        try {
            swriter.flushBuffer();
        } catch (java.io.IOException e) {
            setError();
        }
        closed = true;
    }

    public void unclose() {
        closed = false;
        swriter.unclose();
    }

    /** Ready for the next request: open, count zero. */
    public void reset() {
        charCount = 0;
        closed = false;
    }
}
