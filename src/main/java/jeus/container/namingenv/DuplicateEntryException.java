package jeus.container.namingenv;

/**
 * Thrown when an environment entry is declared twice.
 */
public class DuplicateEntryException extends Exception {

    public DuplicateEntryException(String message) {
        super(message);
    }

    public DuplicateEntryException(String message, Throwable cause) {
        super(message, cause);
    }
}
