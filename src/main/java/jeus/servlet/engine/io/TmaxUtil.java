package jeus.servlet.engine.io;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

/**
 * Reading and writing the messages of the Tmax protocol: headers of a {@link TmaxHeader} layout
 * and the data after them.
 */
public class TmaxUtil {

    public static final TmaxHeader VER3_HEADER = new TmaxHeaderVer3();

    public static final TmaxHeader VER4_HEADER = new TmaxHeaderVer4();

    /** the message type that unregisters a connection; its reply is this plus 1000 */
    public static final int UNREGISTER = 102;

    /** a new header of the layout with its magic number and message type set, all else zero */
    public static byte[] makeHeader(TmaxHeader layout, int msgtype) {
        byte[] header = new byte[layout.HEADER_SIZE()];
        writeInt(header, layout.MAGIC(), layout.MAGIC_OFFSET());
        writeInt(header, msgtype, layout.MSGTYPE_OFFSET());
        return header;
    }

    /** Writes a 4-byte big-endian int at the offset. */
    public static void writeInt(byte[] buf, int value, int offset) {
        buf[offset] = (byte) (value >>> 24);
        buf[offset + 1] = (byte) (value >>> 16);
        buf[offset + 2] = (byte) (value >>> 8);
        buf[offset + 3] = (byte) value;
    }

    /** the 4-byte big-endian int at the offset */
    public static int readInt(byte[] buf, int offset) {
        return ((buf[offset] & 0xff) << 24) | ((buf[offset + 1] & 0xff) << 16) | ((buf[offset + 2] & 0xff) << 8)
                | (buf[offset + 3] & 0xff);
    }

    /**
     * Writes a string field at the offset: its ISO-8859-1 bytes, cut to the layout's name length
     * less one and padded with NULs. A null string leaves the field empty.
     */
    public static void writeString(TmaxHeader layout, byte[] buf, String value, int offset) {
        int max = layout.NAME_LENGTH();
        for (int i = 0; i < max; i++) {
            buf[offset + i] = 0;
        }
        if (value == null) {
            return;
        }
        byte[] b;
        try {
            b = value.getBytes("ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            b = value.getBytes();
        }
        System.arraycopy(b, 0, buf, offset, Math.min(b.length, max - 1));
    }


    /**
     * Reads one header of the layout.
     *
     * @throws EOFException when the stream ends within it
     * @throws IOException when it does not start with the layout's magic number
     */
    public static byte[] recvHeader(TmaxHeader layout, InputStream in) throws IOException {
        byte[] header = recvData(in, layout.HEADER_SIZE());
        int magic = readInt(header, layout.MAGIC_OFFSET());
        if (magic != layout.MAGIC()) {
            throw new IOException("bad message header: magic " + Integer.toHexString(magic));
        }
        return header;
    }

    /** Reads exactly len bytes; EOFException when the stream ends before. */
    public static byte[] recvData(InputStream in, int len) throws IOException {
        byte[] data = new byte[len];
        int off = 0;
        while (off < len) {
            int n = in.read(data, off, len - off);
            if (n < 0) {
                throw new EOFException("stream ended after " + off + " of " + len + " bytes");
            }
            off += n;
        }
        return data;
    }

    /**
     * Tells the other side that this connection goes away.
     *
     * @param waitReply whether to read the reply (and fail unless it confirms)
     * @param procType the process type the connection registered with (-1 when none)
     */
    public static void unregisterConnection(TmaxHeader layout, OutputStream out, InputStream in, boolean waitReply,
            int procType) throws IOException {
        byte[] header = makeHeader(layout, UNREGISTER);
        writeInt(header, procType, layout.TYPE_OFFSET());
        out.write(header);
        out.flush();
        if (waitReply) {
            byte[] reply = recvHeader(layout, in);
            int type = readInt(reply, layout.MSGTYPE_OFFSET());
            if (type != UNREGISTER + 1000) {
                throw new IOException("unregister refused: " + type);
            }
        }
    }

    /** "0a1b..." : two lower-case hex digits a byte */
    public static String byteArrayToHexString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            sb.append(Character.forDigit((bytes[i] >> 4) & 0xf, 16)).append(Character.forDigit(bytes[i] & 0xf, 16));
        }
        return sb.toString();
    }
}
