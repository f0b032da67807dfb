package jeus.servlet.util;

/**
 * A connection from an address the listener's access control does not allow.
 */
public class NotAllowedAddressException extends Exception {

    public NotAllowedAddressException(String message) {
        super(message);
    }
}
