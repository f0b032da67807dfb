package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import jeus.util.cnet.NetUtil;

/**
 * The body stream of a WebtoB hth connection: the HTTP head (status line and header lines) goes
 * out in the first reply message, every flushed part of the body in one more, and an empty
 * message flagged LAST ends the response. The front server hands the data on to its client as
 * it is.
 */
public class WebtobOutputStream extends WebServerOutputStream implements WebtobHeader {

    private boolean bodyAllowed = true;

    public WebtobOutputStream(OutputStream out, int bufferSize) {
        super(out, bufferSize);
    }

    protected void commit(boolean last, int buffered) throws IOException {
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
            } else if (!info.containsHeader("Connection")) {
                // the end of the body is the end of the front server's connection to its client
                extra.add("Connection: close");
            }
        }
        byte[] head = (info.toHttpString(extra) + "\r\n").getBytes("ISO-8859-1");
        send(head, head.length, false);
    }

    protected void sendBody(byte[] b, int len) throws IOException {
        if (bodyAllowed) {
            send(b, len, false);
        }
    }

    protected void endBody() throws IOException {
        send(new byte[0], 0, true);
    }

    private void send(byte[] data, int len, boolean last) throws IOException {
        byte[] header = new byte[WEBTOB_HEADER_SIZE];
        NetUtil.writeInt(header, MAGIC_OFFSET, WEBTOB_MAGIC);
        NetUtil.writeInt(header, MSGTYPE_OFFSET, MSG_REPLY);
        NetUtil.writeInt(header, DATA_SIZE_OFFSET, len);
        NetUtil.writeInt(header, SVCIFLAGS_OFFSET, last ? FLAG_LAST : 0);
        out.write(header);
        out.write(data, 0, len);
    }
}
