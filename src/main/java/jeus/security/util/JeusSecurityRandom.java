package jeus.security.util;

import java.security.SecureRandom;

/**
 * The random source of the salts the security code makes.
 */
public class JeusSecurityRandom {
    private final SecureRandom random = new SecureRandom();

    /** Adds to the seed; it never replaces the randomness already there. */
    public synchronized void setSeed(byte[] seed) {
        random.setSeed(seed);
    }

    /** Fills the array with random bytes and returns it. */
    public synchronized byte[] nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
        return bytes;
    }
}
