package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * The character side of a response body: characters are buffered and turned into bytes of the
 * response encoding when they are pushed into the body stream.
 */
public class ServletOutputStreamWriter extends Writer {

    public static final String DEFAULT_ENCODING = "ISO-8859-1";

    private final OutputStream out;

    private final StringBuffer buffer = new StringBuffer();

    private String encoding = DEFAULT_ENCODING;

    private boolean closed = false;

    public ServletOutputStreamWriter(OutputStream out) {
        this.out = out;
    }

    /**
     * Sets the encoding of the characters written from now on; null means ISO-8859-1.
     *
     * @throws UnsupportedEncodingException when the JVM does not know the encoding; IOException
     *         when the characters written in the old encoding cannot be flushed
     */
    public void setEncoding(String encoding) throws IOException {
        if (encoding == null) {
            encoding = DEFAULT_ENCODING;
        }
        try {
            if (!Charset.isSupported(encoding)) {
                throw new UnsupportedEncodingException(encoding);
            }
        } catch (IllegalArgumentException e) {
            throw new UnsupportedEncodingException(encoding);
        }
        if (buffer.length() > 0 && !encoding.equals(this.encoding)) {
            flushBuffer();
        }
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }

    public void write(char[] cbuf, int off, int len) throws IOException {
        if (closed) {
            return;
        }
        buffer.append(cbuf, off, len);
    }

    public void write(String str, int off, int len) throws IOException {
        if (closed) {
            return;
        }
        buffer.append(str, off, off + len);
    }

    /** Pushes the buffered characters into the body stream without flushing it. */
    public void flushBuffer() throws IOException {
        if (buffer.length() == 0) {
            return;
        }
        byte[] bytes = buffer.toString().getBytes(encoding);
        buffer.setLength(0);
        out.write(bytes, 0, bytes.length);
    }

    /** Pushes the buffered characters and flushes the body stream. */
    public void flush() throws IOException {
        flushBuffer();
        out.flush();
    }

    /** Drops the buffered characters. */
    public void clear() throws IOException {
        buffer.setLength(0);
    }

    /** the characters buffered and not pushed yet */
    public int getBufferedCount() {
        return buffer.length();
    }

    /** Pushes the buffered characters; later writes are dropped until {@link #unclose}. */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        flushBuffer();
        closed = true;
    }

    public void unclose() {
        closed = false;
    }
}
