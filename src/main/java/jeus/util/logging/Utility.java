package jeus.util.logging;

/**
 * Hex dumps of byte arrays for log lines, and the way back from hex text to bytes.
 */
public class Utility {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /** the bytes as two-digit hex numbers separated by spaces, e.g. "0a 01 ff" */
    public static String getDump(byte[] bytes) {
        if (bytes == null)
            return "null";
        return getDump(bytes, 0, bytes.length, " ", " ");
    }

    /** len bytes from off as two-digit hex numbers separated by spaces */
    public static String getDump(byte[] bytes, int off, int len) {
        return getDump(bytes, off, len, " ", " ");
    }

    /**
     * len bytes from off as two-digit hex numbers. separator goes between two bytes of a line,
     * lineSeparator after every 16 bytes (but the last); "" for both gives plain hex text.
     */
    public static String getDump(byte[] bytes, int off, int len, String separator, String lineSeparator) {
        if (bytes == null)
            return "null";
        StringBuffer buf = new StringBuffer(len * (2 + separator.length()));
        for (int i = 0; i < len; i++) {
            if (i > 0) {
                if (i % 16 == 0)
                    buf.append(lineSeparator);
                else
                    buf.append(separator);
            }
            int b = bytes[off + i] & 0xff;
            buf.append(HEX[b >> 4]).append(HEX[b & 0x0f]);
        }
        return buf.toString();
    }

    /** the bytes as plain hex text, e.g. "0a01ff" */
    public static String getDumpWoSpace(byte[] bytes) {
        if (bytes == null)
            return "null";
        return getDump(bytes, 0, bytes.length, "", "");
    }

    public static String getDumpWoSpace(byte[] bytes, int off, int len) {
        return getDump(bytes, off, len, "", "");
    }

    /**
     * The bytes of plain hex text such as getDumpWoSpace gives. Text of odd length or with a
     * character that is no hex digit gives null.
     */
    public static byte[] getBytes(String hex) {
        if (hex == null || hex.length() % 2 != 0)
            return null;
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(2 * i), 16);
            int low = Character.digit(hex.charAt(2 * i + 1), 16);
            if (high < 0 || low < 0)
                return null;
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }
}
