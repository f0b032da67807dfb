package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;

import javax.servlet.ServletOutputStream;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * The body stream of a response. The body is buffered; when the buffer fills or the servlet
 * flushes, the response is committed: its head goes out first (how, the protocol of the
 * connection decides), then the body. One stream serves the requests of a processor one after
 * another; {@link #finish} makes it ready for the next.
 */
public abstract class WebServerOutputStream extends ServletOutputStream {

    public static final int DEFAULT_BUFFER_SIZE = 8192;

    protected OutputStream out;

    protected HttpServletRequestImpl request;

    protected HttpServletResponseImpl response;

    private ServletOutputStreamWriter writer;

    protected byte[] buf;

    private int count = 0;

    private long contentCount = 0;

    private boolean committed = false;

    private boolean finished = false;

    private boolean closed = false;

    protected boolean keepAlive = true;

    private boolean forwardFlush = false;

    public WebServerOutputStream(OutputStream out, int bufferSize) {
        this.out = out;
        this.buf = new byte[bufferSize > 0 ? bufferSize : DEFAULT_BUFFER_SIZE];
    }

    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    public void setRequestAndResponse(HttpServletRequestImpl request, HttpServletResponseImpl response) {
        this.request = request;
        this.response = response;
    }

    /** The writer of the response; its characters are pushed in before the final flush. */
    public void setUsingWriter(ServletOutputStreamWriter writer) {
        this.writer = writer;
    }

    public void write(int b) throws IOException {
        if (closed) {
            return;
        }
        pushWriter();
        if (count == buf.length) {
            flush(false);
        }
        buf[count++] = (byte) b;
        contentCount++;
    }

    public void write(byte[] b, int off, int len) throws IOException {
        if (closed) {
            return;
        }
        pushWriter();
        while (len > 0) {
            if (count == buf.length) {
                flush(false);
            }
            int n = Math.min(len, buf.length - count);
            System.arraycopy(b, off, buf, count, n);
            count += n;
            off += n;
            len -= n;
            contentCount += n;
        }
    }

    /** Bytes written after characters (a static file included after the page's text) follow them. */
    private void pushWriter() throws IOException {
        if (writer != null && writer.getBufferedCount() > 0) {
            writer.flushBuffer();
        }
    }

    /** the body bytes the servlet wrote so far */
    public int getContentCount() {
        return (int) contentCount;
    }

    public int getBufferSize() {
        return buf.length;
    }

    /** @throws IllegalStateException when body bytes are buffered */
    public void setBufferSize(int size) {
        if (count > 0) {
            throw new IllegalStateException("the buffer size cannot change after content was written");
        }
        buf = new byte[size > 0 ? size : DEFAULT_BUFFER_SIZE];
    }

    public boolean isCommitted() {
        return committed;
    }

    /** Drops the buffered body; the headers are the response's business. */
    public void reset() {
        if (committed) {
            throw new IllegalStateException("the response is committed");
        }
        count = 0;
        contentCount = 0;
    }

    /** Drops the buffered body. */
    public void resetContent() {
        contentCount -= count;
        count = 0;
    }

    /** Commits and sends what is buffered (the whole body when in forward-flush mode). */
    public void forceFlush() throws IOException {
        flush(forwardFlush);
    }

    public void flush() throws IOException {
        forceFlush();
    }

    /** A forwarded request ends with this flush: the body is complete, so its length is known. */
    public void beginForwardFlush() {
        forwardFlush = true;
    }

    public void endForwardFlush() {
        forwardFlush = false;
    }

    /** Sends the rest of the body and ends it; later calls do nothing until {@link #finish}. */
    public void finalFlush() throws IOException {
        if (finished) {
            return;
        }
        if (writer != null) {
            writer.flushBuffer();
        }
        flush(true);
        finished = true;
    }

    private void flush(boolean last) throws IOException {
        if (finished) {
            return;
        }
        if (!committed) {
            committed = true;
            commit(last, count);
        }
        if (count > 0) {
            sendBody(buf, count);
            count = 0;
        }
        if (last) {
            endBody();
            finished = true;
        }
        out.flush();
    }

    /**
     * Sends the head of the response.
     *
     * @param last whether the body is complete (all of it is buffered)
     * @param buffered the body bytes buffered
     */
    protected abstract void commit(boolean last, int buffered) throws IOException;

    /** Sends a part of the body. */
    protected abstract void sendBody(byte[] b, int len) throws IOException;

    /** Ends the body of the response. */
    protected abstract void endBody() throws IOException;

    public void setKeepAlive() {
        keepAlive = true;
    }

    public void unsetKeepAlive() {
        keepAlive = false;
    }


    /** Flushes what is buffered; later writes are dropped until {@link #unclose}. */
    public void close() throws IOException {
        if (closed) {
            return;
        }
        forceFlush();
        closed = true;
    }

    public void unclose() {
        closed = false;
    }

    /** Makes the stream ready for the next request on the connection. */
    public void finish() {
        count = 0;
        contentCount = 0;
        committed = false;
        finished = false;
        closed = false;
        forwardFlush = false;
        writer = null;
    }
}
