package jeus.servlet.tcp;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * A request that comes over a registered connection from the front web server: every message
 * starts with a header of the TmaxHeaderVer4 layout whose size field gives the length of the HTTP
 * request that follows it. Message type 108 asks to close the connection.
 */
public class TmaxServletRequestImpl extends HttpServletRequestImpl {
    private static final TmaxHeader layout = TmaxUtil.VER4_HEADER;

    protected final TCPDispatcherConfig config;

    private byte[] header;

    public TmaxServletRequestImpl(ContextGroup contextGroup, ThreadPoolManager poolManager, TCPDispatcherConfig config) {
        super(contextGroup, poolManager);
        this.config = config;
    }

    /**
     * Reads one message: its header from the connection, then the request it carries.
     *
     * @return 108 for a close message, -1 when the request ended early, else the body length
     */
    public int readRequest(int readTimeout, int postdataReadTimeout) throws IOException {
        socket.setSoTimeout(readTimeout);
        InputStream conn = socket.getInputStream();
        header = TmaxUtil.recvHeader(layout, conn);
        int msgtype = TmaxUtil.readInt(header, layout.MSGTYPE_OFFSET());
        if (msgtype == 108) {
            return msgtype;
        }
        socket.setSoTimeout(postdataReadTimeout);
        byte[] data = TmaxUtil.recvData(conn, TmaxUtil.readInt(header, layout.ASIZE_OFFSET()));
        return parseRequest(new ByteArrayInputStream(data));
    }

    /** the header of the message this request came in */
    public TmaxHeader getHeader() {
        return layout;
    }

    /** Drops what is left of the message so that the next one is read from its header. */
    public void clearPostData2() throws IOException {
        if (in != null) {
            in.skip(in.available());
        }
    }
}
