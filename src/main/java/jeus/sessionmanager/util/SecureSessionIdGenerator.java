package jeus.sessionmanager.util;

import java.security.SecureRandom;

/**
 * Makes session ids that cannot be guessed: 128 random bits from a SecureRandom, as 32 letters
 * and digits.
 */
public class SecureSessionIdGenerator {
    private static final SecureRandom random = new SecureRandom();
    private static final char[] DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUV".toCharArray();

    public static String generateId() {
        byte[] bytes = new byte[20];
        random.nextBytes(bytes);
        char[] id = new char[32];
        // five bits per character
        long acc = 0;
        int bits = 0;
        int j = 0;
        for (int i = 0; i < bytes.length && j < id.length; i++) {
            acc = (acc << 8) | (bytes[i] & 0xff);
            bits += 8;
            while (bits >= 5 && j < id.length) {
                bits -= 5;
                id[j++] = DIGITS[(int) ((acc >> bits) & 0x1f)];
            }
        }
        return new String(id);
    }
}
