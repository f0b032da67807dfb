package jeus.util.cnet;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Fields of binary protocol headers and address texts.
 */
public class NetUtil {
    /** the four bytes at offset as an int, most significant first */
    public static int readInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8)
                | (b[offset + 3] & 0xff);
    }

    /** writes value at offset, most significant byte first */
    public static void writeInt(byte[] b, int offset, int value) {
        writeInt(b, offset, value, false);
    }

    /** writes value at offset, least significant byte first when littleEndian is set */
    public static void writeInt(byte[] b, int offset, int value, boolean littleEndian) {
        for (int i = 0; i < 4; i++) {
            int shift = littleEndian ? 8 * i : 8 * (3 - i);
            b[offset + i] = (byte) (value >>> shift);
        }
    }

    /** the text of an IPv4 ("10.0.0.1") or IPv6 address */
    public static String getIPAddrString(byte[] addr) {
        try {
            return InetAddress.getByAddress(addr).getHostAddress();
        } catch (UnknownHostException e) {
            throw new IllegalArgumentException("illegal address length " + addr.length);
        }
    }
}
