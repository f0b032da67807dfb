package jeus.security.spi;

import jeus.security.base.SecurityException;

/**
 * A subject repository holds no subject of the name asked for.
 */
public class SubjectNotExistsException extends SecurityException {
    public SubjectNotExistsException(String message) {
        super(message);
    }
}
