package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletOutputStream;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * The body stream of a response. The body is buffered; when the buffer fills or the servlet
 * flushes, the response is committed: the status line and headers go out first, then the body.
 * When the whole body is known at commit (the final flush of a request), a Content-Length is
 * sent; otherwise an HTTP/1.1 body is sent chunked and an older one ends by closing the
 * connection. One stream serves the requests of a processor one after another; {@link #finish}
 * makes it ready for the next.
 */
public class WebServerOutputStream extends ServletOutputStream {

    public static final int DEFAULT_BUFFER_SIZE = 8192;

    protected OutputStream out;

    protected HttpServletRequestImpl request;

    protected HttpServletResponseImpl response;

    private ServletOutputStreamWriter writer;

    private byte[] buf;

    private int count = 0;

    private long contentCount = 0;

    private boolean committed = false;

    private boolean chunked = false;

    private boolean bodyAllowed = true;

    private boolean finished = false;

    private boolean closed = false;

    private boolean keepAlive = true;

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
            commit(last);
        }
        if (count > 0) {
            if (bodyAllowed) {
                if (chunked) {
                    out.write((Integer.toHexString(count) + "\r\n").getBytes("ISO-8859-1"));
                    out.write(buf, 0, count);
                    out.write(HttpServletResponseImpl.CRLF);
                } else {
                    out.write(buf, 0, count);
                }
            }
            count = 0;
        }
        if (last && chunked) {
            out.write("0\r\n\r\n".getBytes("ISO-8859-1"));
        }
        out.flush();
    }

    private void commit(boolean last) throws IOException {
        committed = true;
        if (response == null) {
            return;
        }
        ResponseHeaderInfo info = response.getResponseHeader();
        int status = info.getStatus();
        bodyAllowed = !(status / 100 == 1 || status == 204 || status == 304
                || (request != null && "HEAD".equals(request.getMethod())));
        List extra = new ArrayList();
        if (!info.containsHeader("Content-Length") && status / 100 != 1 && status != 204 && status != 304) {
            if (last) {
                extra.add("Content-Length: " + count);
            } else if (request != null && request.getProtocolInt() == HttpServletRequestImpl.HTTP_11) {
                extra.add("Transfer-Encoding: chunked");
                chunked = bodyAllowed;
            } else {
                keepAlive = false;
            }
        }
        if (!keepAlive && !info.containsHeader("Connection")) {
            extra.add("Connection: close");
        }
        writeHeaders(info, extra);
    }

    /** Sends the status line and headers, and the empty line after them. */
    protected void writeHeaders(ResponseHeaderInfo info, List extraHeaders) throws IOException {
        String head = info.toHttpString(extraHeaders) + "\r\n";
        out.write(head.getBytes("ISO-8859-1"));
    }

    public void setKeepAlive() {
        keepAlive = true;
    }

    public void unsetKeepAlive() {
        keepAlive = false;
    }

    /** whether the connection can serve another request after this response */
    public boolean isKeepAlive() {
        return keepAlive;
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
        chunked = false;
        bodyAllowed = true;
        finished = false;
        closed = false;
        forwardFlush = false;
        writer = null;
    }
}
