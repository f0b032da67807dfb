package jeus.util.cnet;

import java.net.InetAddress;
import java.net.UnknownHostException;

import jeus.util.ByteUtil;

/**
 * Fields of binary protocol headers and address texts.
 */
public class NetUtil {
    /** the four bytes at offset as an int, most significant first */
    public static int readInt(byte[] b, int offset) {
        return ByteUtil.convertToInt(b, offset);
    }

    /** writes value at offset, most significant byte first */
    public static void writeInt(byte[] b, int offset, int value) {
        ByteUtil.putInt(b, offset, value);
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
