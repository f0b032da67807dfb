package jeus.servlet.engine;

import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * The body of a request: at most the content length is read from the connection, so that the
 * next request on a kept-alive connection is not eaten.
 */
public class ServletInputStreamImpl extends ServletInputStream {

    private final InputStream in;

    /** bytes left of the body; negative when the body runs to the end of the stream */
    private long remaining;

    private boolean used;

    /** a body that is the whole stream */
    public ServletInputStreamImpl(InputStream in) {
        this(in, -1);
    }

    /** a body of contentLength bytes; -1 when it runs to the end of the stream */
    public ServletInputStreamImpl(InputStream in, long contentLength) {
        this.in = in;
        this.remaining = contentLength;
    }

    public int read() throws IOException {
        used = true;
        if (remaining == 0 || in == null) {
            return -1;
        }
        int c = in.read();
        if (c >= 0 && remaining > 0) {
            remaining--;
        }
        return c;
    }

    public int read(byte[] b, int off, int len) throws IOException {
        used = true;
        if (remaining == 0 || in == null) {
            return -1;
        }
        if (len == 0) {
            return 0;
        }
        if (remaining > 0 && len > remaining) {
            len = (int) remaining;
        }
        int n = in.read(b, off, len);
        if (n > 0 && remaining > 0) {
            remaining -= n;
        }
        return n;
    }

    public int available() throws IOException {
        if (remaining == 0 || in == null) {
            return 0;
        }
        int a = in.available();
        return remaining > 0 ? (int) Math.min(a, remaining) : a;
    }

    /** whether anything read from the body */
    boolean isUsed() {
        return used;
    }

    /** Reads and drops what is left of a body of known length. */
    void skipRest() throws IOException {
        if (in == null || remaining <= 0) {
            return;
        }
        byte[] buf = new byte[4096];
        while (remaining > 0) {
            int n = in.read(buf, 0, (int) Math.min(buf.length, remaining));
            if (n < 0) {
                break;
            }
            remaining -= n;
        }
    }
}
