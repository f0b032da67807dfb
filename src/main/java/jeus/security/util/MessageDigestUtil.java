package jeus.security.util;

/**
 * Text forms of message digests (password hashes), e.g. the one stored after "{SHA}".
 */
public final class MessageDigestUtil {
    private MessageDigestUtil() {
    }

    /** the digest in base64 */
    public static String encodeBase64(byte[] digest) {
        return Base64Coder.byteArrayToBase64(digest);
    }
}
