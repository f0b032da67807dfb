package jeus.servlet.tcp;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.servlet.engine.TmaxThreadPoolManager;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * A service request that came from a Tmax server: a message header of the connection's layout
 * and the service data. It is served as a POST of the data to "/" + the service name, in the
 * context group of the listener.
 */
public class TmaxServletRequestImpl extends HttpServletRequestImpl {
    /** the message type of the connection-down message */
    public static final int CONNECTION_DOWN = 108;

    private final TCPDispatcherConfig config;
    private Socket tmaxSocket;
    private byte[] header;
    private String serviceName;

    public TmaxServletRequestImpl(ContextGroup contextGroup, ThreadPoolManager poolManager, TCPDispatcherConfig config) {
        super(contextGroup, poolManager);
        this.config = config;
    }

    public void setSocket(Socket socket) throws IOException {
        super.setSocket(socket);
        tmaxSocket = socket;
    }

    /** The next request on the connection keeps it. */
    public void copySocket(HttpServletRequestImpl other) {
        super.copySocket(other);
        tmaxSocket = ((TmaxServletRequestImpl) other).tmaxSocket;
    }

    private TmaxHeader layout() {
        return ((TmaxThreadPoolManager) poolManager).getTmaxHeader();
    }

    /**
     * Reads the next message.
     *
     * @return its message type (CONNECTION_DOWN when the server closes the connection), or -1
     *         when the connection ended before a message
     */
    public int readRequest(int readTimeout, int postdataReadTimeout) throws IOException {
        if (tmaxSocket != null) {
            tmaxSocket.setSoTimeout(readTimeout);
        }
        TmaxHeader layout = layout();
        // the connection's stream: "in" is the last message's request after parseRequest
        InputStream conn = tmaxSocket != null ? tmaxSocket.getInputStream() : in;
        try {
            header = TmaxUtil.recvHeader(layout, conn);
        } catch (EOFException e) {
            return -1;
        }
        int msgtype = TmaxUtil.readInt(header, layout.MSGTYPE_OFFSET());
        if (msgtype == CONNECTION_DOWN) {
            return msgtype;
        }
        if (tmaxSocket != null) {
            tmaxSocket.setSoTimeout(postdataReadTimeout);
        }
        int len = TmaxUtil.readInt(header, layout.SVCILEN_OFFSET());
        byte[] data = TmaxUtil.recvData(conn, Math.max(len, 0));
        serviceName = readName(header, layout.SVCINAME_OFFSET(), layout.NAME_LENGTH());

        ByteArrayOutputStream http = new ByteArrayOutputStream(data.length + 128);
        http.write(("POST /" + serviceName + " HTTP/1.0\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                + data.length + "\r\n\r\n").getBytes("ISO-8859-1"));
        http.write(data);
        parseRequest(new ByteArrayInputStream(http.toByteArray()));
        return msgtype;
    }

    private static String readName(byte[] buf, int offset, int max) {
        int end = offset;
        while (end < offset + max && end < buf.length && buf[end] != 0) {
            end++;
        }
        return new String(buf, offset, end - offset).trim();
    }

    /** the header of the message being served */
    public byte[] getHeader() {
        return header;
    }

    public String getServiceName() {
        return serviceName;
    }

    public TCPDispatcherConfig getDispatcherConfig() {
        return config;
    }

    public String getRequestInfo() {
        return "[tmax service " + serviceName + "] " + super.getRequestInfo();
    }

    /** Forgets the served message, keeping the connection for the next one. */
    public void clearPostData2() {
        header = null;
        serviceName = null;
    }
}
