package jeus.util;

/**
 * Numbers to and from bytes, most significant byte first (network order).
 */
public class ByteUtil {
    public static byte[] convertToByte(int value) {
        byte[] b = new byte[4];
        putInt(b, 0, value);
        return b;
    }

    public static byte[] convertToByte(long value) {
        byte[] b = new byte[8];
        putLong(b, 0, value);
        return b;
    }

    public static int convertToInt(byte[] b) {
        return convertToInt(b, 0);
    }

    public static int convertToInt(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 24) | ((b[offset + 1] & 0xff) << 16) | ((b[offset + 2] & 0xff) << 8)
                | (b[offset + 3] & 0xff);
    }

    public static long convertToLong(byte[] b) {
        return convertToLong(b, 0);
    }

    public static long convertToLong(byte[] b, int offset) {
        return ((long) convertToInt(b, offset) << 32) | (convertToInt(b, offset + 4) & 0xffffffffL);
    }

    /** the two bytes at offset as a number from 0 to 65535 */
    public static int convertToUnsignedShort(byte[] b, int offset) {
        return ((b[offset] & 0xff) << 8) | (b[offset + 1] & 0xff);
    }

    public static void putInt(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >>> 24);
        b[offset + 1] = (byte) (value >>> 16);
        b[offset + 2] = (byte) (value >>> 8);
        b[offset + 3] = (byte) value;
    }

    public static void putLong(byte[] b, int offset, long value) {
        putInt(b, offset, (int) (value >>> 32));
        putInt(b, offset + 4, (int) value);
    }

    /** the low two bytes of value */
    public static void putUnsingedShort(byte[] b, int offset, int value) {
        b[offset] = (byte) (value >>> 8);
        b[offset + 1] = (byte) value;
    }

    /** a hash of the contents of b (0 for null) */
    public static int getHashCode(byte[] b) {
        return java.util.Arrays.hashCode(b);
    }
}
