package jeus.util;

/**
 * Thrown where a feature is asked for that the licence does not cover. A service that refuses to
 * start for this reason is logged and skipped; the other services still start.
 */
public class LicenseException extends RuntimeException {
    public LicenseException(String message) {
        super(message);
    }
}
