/*
 * Converts text and bytes to and from standard Base64 with java.util.Base64, taking text as UTF-8
 * both ways, so decode(encode(s)) gives back s.
 */
package jeus.security.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Base64 of passwords and keys. Text is taken as UTF-8.
 */
public class Base64Coder {
    public static String encode(String text) {
        return byteArrayToBase64(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decode(String base64) {
        return new String(base64ToByteArray(base64), StandardCharsets.UTF_8);
    }

    public static String byteArrayToBase64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static byte[] base64ToByteArray(String base64) {
        // Surrounding whitespace is trimmed first because the basic decoder throws
        // IllegalArgumentException on any character outside the Base64 alphabet.
        return Base64.getDecoder().decode(base64.trim());
    }
}
