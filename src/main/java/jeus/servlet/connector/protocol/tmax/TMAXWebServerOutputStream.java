package jeus.servlet.connector.protocol.tmax;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jeus.servlet.connector.NIOWebServerOutputStream;
import jeus.servlet.engine.io.ResponseHeaderInfo;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxOutputStream;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * The reply stream of a request a TMAXWebConnector read: reply messages (TmaxOutputStream.REPLY,
 * the last flagged LAST) of the connection's layout, each header and its data handed to the
 * connection at once. A service call's reply carries the body only (as TmaxOutputStream's); an
 * HTTP-gateway request's reply carries the HTTP head in its first message, then the body.
 */
public class TMAXWebServerOutputStream extends NIOWebServerOutputStream {

    private final TmaxHeader layout;

    private boolean bodyAllowed = true;

    /** a part waiting to learn whether it is the last */
    private byte[] pending;

    public TMAXWebServerOutputStream(TmaxHeader layout, int bufferSize) {
        super(bufferSize);
        this.layout = layout;
    }

    protected void commit(boolean last, int buffered) throws IOException {
        pending = null;
        bodyAllowed = true;
        if (response == null || !(request instanceof TMAXServletRequestImpl) || !((TMAXServletRequestImpl) request).isHttpGW) {
            return;
        }
        ResponseHeaderInfo info = response.getResponseHeader();
        int status = info.getStatus();
        boolean statusHasBody = !(status / 100 == 1 || status == 204 || status == 304);
        bodyAllowed = statusHasBody && !"HEAD".equals(request.getMethod());
        List extra = new ArrayList();
        if (statusHasBody && !info.containsHeader("Content-Length")) {
            if (last) {
                extra.add("Content-Length: " + buffered);
            } else if (!info.containsHeader("Connection")) {
                // the end of the body is the end of the gateway's connection to its client
                extra.add("Connection: close");
            }
        }
        pending = (info.toHttpString(extra) + "\r\n").getBytes("ISO-8859-1");
    }

    protected void sendBody(byte[] b, int len) throws IOException {
        if (!bodyAllowed) {
            return;
        }
        if (pending != null) {
            send(pending, false);
        }
        pending = new byte[len];
        System.arraycopy(b, 0, pending, 0, len);
    }

    protected void endBody() throws IOException {
        send(pending == null ? new byte[0] : pending, true);
        pending = null;
    }

    private void send(byte[] data, boolean last) throws IOException {
        int size = layout.HEADER_SIZE();
        byte[] message = new byte[size + data.length];
        System.arraycopy(TmaxUtil.makeHeader(layout, TmaxOutputStream.REPLY), 0, message, 0, size);
        TmaxUtil.writeInt(message, data.length, layout.SVCILEN_OFFSET());
        TmaxUtil.writeInt(message, data.length, layout.ASIZE_OFFSET());
        TmaxUtil.writeInt(message, last ? TmaxOutputStream.LAST : 0, layout.SVCIFLAGS_OFFSET());
        System.arraycopy(data, 0, message, size, data.length);
        out.write(message);
    }
}
