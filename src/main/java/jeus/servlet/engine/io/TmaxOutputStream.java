package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The body stream of a Tmax connection: every flushed part of the body goes out as one reply
 * message, a header of the connection's layout (data length in SVCILEN) and the data. The head of
 * the response is not sent apart: a Tmax client gets the body only, and the last message of a
 * reply carries the LAST flag in SVCIFLAGS.
 */
public class TmaxOutputStream extends WebServerOutputStream {

    /** the message type of a reply */
    public static final int REPLY = 1100;

    /** SVCIFLAGS of the last message of a reply */
    public static final int LAST = 1;

    private final TmaxHeader layout;

    /** a part of the body waiting to learn whether it is the last */
    private byte[] pending;

    public TmaxOutputStream(TmaxHeader layout, OutputStream out, int bufferSize) {
        super(out, bufferSize);
        this.layout = layout;
    }

    protected void commit(boolean last, int buffered) throws IOException {
        pending = null;
    }

    protected void sendBody(byte[] b, int len) throws IOException {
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
        byte[] header = TmaxUtil.makeHeader(layout, REPLY);
        TmaxUtil.writeInt(header, data.length, layout.SVCILEN_OFFSET());
        TmaxUtil.writeInt(header, data.length, layout.ASIZE_OFFSET());
        TmaxUtil.writeInt(header, last ? LAST : 0, layout.SVCIFLAGS_OFFSET());
        out.write(header);
        out.write(data);
    }
}
