/*
 * Turns an AJP 1.3 forward-request packet into the text of an HTTP request head and passes it to
 * parseRequest, followed by a BodyStream that supplies the body. readRequest must run before the
 * ajp getters, since it fills the fields they return. Reader walks the fields of one packet.
 * BodyStream shares the connection's input with readPacket and asks for further chunks through
 * sendPacket, so the body reads and the request parsing use the same stream in turn.
 */
package jeus.servlet.engine;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;

/**
 * A request that came in an AJP 1.3 forward-request packet. The packet's request line and
 * headers are parsed as an HTTP request's are; the body follows in data packets, the first sent
 * unasked with the request, the others asked for (GET_BODY_CHUNK) as the servlet reads. CPING
 * packets between requests are answered with CPONG.
 */
public class Ajp13ServletRequest extends WebServletRequest {
    static final int FORWARD_REQUEST = 2, SHUTDOWN = 7, CPING = 10, CPONG = 9, GET_BODY_CHUNK = 6;

    /** the largest body chunk a server packet (8192 bytes) holds */
    static final int MAX_CHUNK = 8186;

    private static final String[] METHODS = { null, "OPTIONS", "GET", "HEAD", "POST", "PUT", "DELETE", "TRACE",
            "PROPFIND", "PROPPATCH", "MKCOL", "COPY", "MOVE", "LOCK", "UNLOCK", "ACL", "REPORT", "VERSION-CONTROL",
            "CHECKIN", "CHECKOUT", "UNCHECKOUT", "SEARCH", "MKWORKSPACE", "UPDATE", "LABEL", "MERGE",
            "BASELINE-CONTROL", "MKACTIVITY" };

    private static final String[] HEADERS = { null, "accept", "accept-charset", "accept-encoding", "accept-language",
            "authorization", "connection", "content-type", "content-length", "cookie", "cookie2", "host", "pragma",
            "referer", "user-agent" };

    private String ajpRemoteAddr;
    private String ajpRemoteHost;
    private String ajpServerName;
    private int ajpServerPort;
    private boolean ajpSecure;

    public Ajp13ServletRequest(ContextGroup contextGroup, ThreadPoolManager poolManager) {
        super(contextGroup, poolManager);
    }

    public int readRequest(int readTimeout, int postdataReadTimeout) throws IOException {
        if (socket != null) {
            socket.setSoTimeout(readTimeout);
        }
        // Without a socket the request reads from the inherited in stream.
        InputStream sin = socket != null ? socket.getInputStream() : in;
        byte[] p;
        while (true) {
            p = readPacket(sin);
            if (p == null) {
                // The connection ended before a forward request arrived.
                return -1;
            }
            // A CPING is answered and the loop waits for the next packet; packets of any type not
            // tested here are skipped.
            if (p.length > 0 && p[0] == CPING) {
                sendPacket(new byte[] { CPONG });
            } else if (p.length > 0 && p[0] == FORWARD_REQUEST) {
                break;
            } else if (p.length > 0 && p[0] == SHUTDOWN) {
                return -1;
            }
        }
        // Starts at 1 to skip the packet type byte.
        Reader r = new Reader(p, 1);
        int methodCode = r.readByte();
        // A code outside the table leaves the method null; an attribute read below can still set
        // it.
        String method = methodCode > 0 && methodCode < METHODS.length ? METHODS[methodCode] : null;
        String protocol = r.readString();
        String uri = r.readString();
        ajpRemoteAddr = r.readString();
        ajpRemoteHost = r.readString();
        ajpServerName = r.readString();
        ajpServerPort = r.readInt();
        ajpSecure = r.readByte() != 0;
        StringBuffer head = new StringBuffer();
        int n = r.readInt();
        long contentLength = 0;
        StringBuffer headers = new StringBuffer();
        for (int i = 0; i < n; i++) {
            String name;
            int code = r.peekInt();
            // A header name whose first two bytes have a high byte of 0xA0 is a code into HEADERS,
            // e.g. 0xA00B gives "host"; otherwise those two bytes are the length of a name string.
            if ((code & 0xFF00) == 0xA000) {
                r.readInt();
                name = HEADERS[code & 0xFF];
            } else {
                name = r.readString();
            }
            String value = r.readString();
            // The length is kept so BodyStream stops asking for data once that many bytes arrived.
            if (name.equalsIgnoreCase("content-length")) {
                contentLength = Long.parseLong(value.trim());
            }
            headers.append(name).append(": ").append(value).append("\r\n");
        }
        String query = null;
        // Attributes run until a 0xFF byte. Each is read in full, even when ignored, so the reader
        // stays on the next field; a code not listed here is taken as one string.
        for (int attributeCode = r.readByte(); attributeCode != 0xFF; attributeCode = r.readByte()) {
            if (attributeCode == 0x05) {
                query = r.readString();
            } else if (attributeCode == 0x0A) {
                r.readString();
                r.readString();
            } else if (attributeCode == 0x0B) {
                r.readInt();
            } else if (attributeCode == 0x0D) {
                method = r.readString();
            } else {
                r.readString();
            }
        }
        head.append(method).append(' ').append(uri);
        if (query != null) {
            head.append('?').append(query);
        }
        // The empty line after the headers ends the head, so parseRequest goes on into the body
        // stream.
        head.append(' ').append(protocol).append("\r\n").append(headers).append("\r\n");
        InputStream body = new BodyStream(sin, contentLength);
        // ISO-8859-1 maps each char back to one byte, so header bytes pass through unchanged.
        int result = parseRequest(new SequenceInputStream(new ByteArrayInputStream(head.toString().getBytes("ISO-8859-1")), body));
        if (socket != null) {
            // The timeout is switched only after the head is parsed, so reading the body uses the
            // post-data timeout.
            socket.setSoTimeout(postdataReadTimeout);
        }
        if (contentLength > 0) {
            // the first chunk comes with the request, asked for or not
            ((BodyStream) body).take();
        }
        return result;
    }

    public String getRemoteAddr() {
        return ajpRemoteAddr;
    }

    public String getRemoteHost() {
        // Falls back to the address when the web server sent no host name or an empty one.
        return ajpRemoteHost != null && ajpRemoteHost.length() > 0 ? ajpRemoteHost : ajpRemoteAddr;
    }

    public String getServerName() {
        return ajpServerName;
    }

    public int getServerPort() {
        return ajpServerPort;
    }

    public boolean isSecure() {
        return ajpSecure;
    }

    public String getScheme() {
        return ajpSecure ? "https" : "http";
    }

    /** a server packet's payload (0x1234, length, payload); null when the connection ended first */
    static byte[] readPacket(InputStream in) throws IOException {
        DataInputStream din = new DataInputStream(in);
        int b0 = din.read();
        if (b0 < 0) {
            return null;
        }
        int b1 = din.read();
        // Packets from the web server start with 0x12 0x34; anything else means the stream is out
        // of step.
        if (b0 != 0x12 || b1 != 0x34) {
            throw new IOException("not an AJP13 packet: " + b0 + " " + b1);
        }
        byte[] p = new byte[din.readUnsignedShort()];
        din.readFully(p);
        return p;
    }

    private void sendPacket(byte[] payload) throws IOException {
        OutputStream out = socket.getOutputStream();
        // Packets to the web server start with 'A' 'B', then the payload length as two big-endian
        // bytes.
        out.write(new byte[] { 'A', 'B', (byte) (payload.length >> 8), (byte) payload.length });
        out.write(payload);
        out.flush();
    }

    /** the fields of a packet: bytes, 2-byte ints and strings (length, bytes, 0; length 0xFFFF is null) */
    private static class Reader {
        private final byte[] packet;
        private int pos;

        Reader(byte[] packet, int pos) {
            this.packet = packet;
            this.pos = pos;
        }

        int readByte() {
            return packet[pos++] & 0xFF;
        }

        int peekInt() {
            // Big-endian and does not move pos, so readRequest can test a header code before
            // choosing how to read it.
            return ((packet[pos] & 0xFF) << 8) | (packet[pos + 1] & 0xFF);
        }

        int readInt() {
            int v = peekInt();
            pos += 2;
            return v;
        }

        String readString() throws IOException {
            int len = readInt();
            if (len == 0xFFFF) {
                return null;
            }
            String s = new String(packet, pos, len, "ISO-8859-1");
            // The +1 skips the zero byte after the string: "GET" takes 2 + 3 + 1 = 6 bytes.
            pos += len + 1;
            return s;
        }
    }

    /** the body: the data packets of the server, asked for one by one until the content length is read */
    private class BodyStream extends InputStream {
        private final InputStream sin;
        private long left;
        private byte[] chunk = new byte[0];
        private int pos;

        BodyStream(InputStream sin, long contentLength) {
            this.sin = sin;
            this.left = contentLength;
        }

        /** Reads the next data packet; an empty one ends the body. */
        void take() throws IOException {
            byte[] p = readPacket(sin);
            if (p == null || p.length < 2) {
                left = 0;
                chunk = new byte[0];
            } else {
                // A data packet holds its own 2-byte chunk length before the bytes.
                int len = ((p[0] & 0xFF) << 8) | (p[1] & 0xFF);
                chunk = new byte[len];
                System.arraycopy(p, 2, chunk, 0, len);
                left -= len;
            }
            pos = 0;
        }

        private boolean fill() throws IOException {
            // Loops because a chunk can be empty; it returns false once left reaches 0 and the
            // chunk is used up.
            while (pos >= chunk.length) {
                if (left <= 0) {
                    return false;
                }
                // Asks for no more than is left. With a content length of 20000 and a first chunk
                // of 8186 bytes, the requests ask for 8186 and then 3628, which is sent as the
                // bytes 0x0E 0x2C.
                int ask = (int) Math.min(left, MAX_CHUNK);
                sendPacket(new byte[] { GET_BODY_CHUNK, (byte) (ask >> 8), (byte) ask });
                take();
            }
            return true;
        }

        public int read() throws IOException {
            return fill() ? chunk[pos++] & 0xFF : -1;
        }

        public int read(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return 0;
            }
            if (!fill()) {
                return -1;
            }
            // One call returns at most what is left of the current chunk; the caller calls again
            // for more.
            int n = Math.min(len, chunk.length - pos);
            System.arraycopy(chunk, pos, b, off, n);
            pos += n;
            return n;
        }
    }
}
