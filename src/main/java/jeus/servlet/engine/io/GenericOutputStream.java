package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * The body stream of an HTTP connection: the head is the status line and the header lines. When
 * the whole body is known at commit (the final flush of a request) a Content-Length is sent;
 * otherwise an HTTP/1.1 body is sent chunked and an older one ends by closing the connection.
 * A HEAD request, and a status that has no body (1xx, 204, 304), sends no body.
 */
public class GenericOutputStream extends WebServerOutputStream {

    private boolean chunked = false;

    private boolean bodyAllowed = true;

    public GenericOutputStream(OutputStream out, int bufferSize) {
        super(out, bufferSize);
    }

    protected void commit(boolean last, int buffered) throws IOException {
        chunked = false;
        bodyAllowed = true;
        if (response == null) {
            return;
        }
        ResponseHeaderInfo info = response.getResponseHeader();
        int status = info.getStatus();
        boolean statusHasBody = !(status / 100 == 1 || status == 204 || status == 304);
        bodyAllowed = statusHasBody && !(request != null && "HEAD".equals(request.getMethod()));
        List extra = new ArrayList();
        if (statusHasBody && !info.containsHeader("Content-Length")) {
            if (last) {
                extra.add("Content-Length: " + buffered);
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
        String head = info.toHttpString(extra) + "\r\n";
        out.write(head.getBytes("ISO-8859-1"));
    }

    protected void sendBody(byte[] b, int len) throws IOException {
        if (!bodyAllowed) {
            return;
        }
        if (chunked) {
            out.write((Integer.toHexString(len) + "\r\n").getBytes("ISO-8859-1"));
            out.write(b, 0, len);
            out.write(HttpServletResponseImpl.CRLF);
        } else {
            out.write(b, 0, len);
        }
    }

    protected void endBody() throws IOException {
        if (chunked) {
            out.write("0\r\n\r\n".getBytes("ISO-8859-1"));
            chunked = false;
        }
    }
}
