package jeus.servlet.engine;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletInputStream;

/**
 * The body of a request: at most the content length is read from the connection, so that the
 * next request on a kept-alive connection is not eaten; a chunked body is read up to its last
 * chunk and given without its chunk framing.
 */
public class ServletInputStreamImpl extends ServletInputStream {

    private final InputStream in;

    /** bytes left of the body (of the current chunk when chunked); negative when the body runs to the end of the stream */
    private long remaining;

    /** whether the body comes in chunks ("Transfer-Encoding: chunked") of which the last is not read yet */
    boolean chunked;

    /** whether a chunk was read, so a CRLF ends it before the next chunk's size */
    private boolean inChunks;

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
        if (in == null || remaining == 0 && !nextChunk()) {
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
        if (in == null || remaining == 0 && !nextChunk()) {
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

    /** Reads and drops what is left of a body of known length or in chunks. */
    void skipRest() throws IOException {
        byte[] buf = new byte[4096];
        while (in != null && (remaining > 0 || chunked) && read(buf, 0, buf.length) >= 0) {
        }
    }

    /** Reads the size line of the next chunk; after the last (size 0) its trailer. Whether a chunk with bytes came. */
    private boolean nextChunk() throws IOException {
        if (!chunked) {
            return false;
        }
        if (inChunks) {
            line();
        }
        inChunks = true;
        String size = line();
        remaining = Long.parseLong(size.replaceFirst(";.*", "").trim(), 16);
        if (remaining == 0) {
            chunked = false;
            while (line().length() > 0) {
            }
        }
        return remaining > 0;
    }

    /** a line of the chunk framing, without its CRLF */
    private String line() throws IOException {
        StringBuffer sb = new StringBuffer();
        for (int c; (c = in.read()) != '\n';) {
            if (c < 0) {
                throw new EOFException("the chunked body ended early");
            }
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return sb.toString();
    }
}
