package jeus.transaction;

/**
 * Thrown when the transaction manager is not running (not yet initialized or already shut down).
 */
public class TMNotAvailableException extends TMException {
    public TMNotAvailableException(String msg) {
        super(msg);
    }
}
