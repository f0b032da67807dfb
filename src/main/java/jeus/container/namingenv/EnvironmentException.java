package jeus.container.namingenv;

/**
 * Thrown when the naming environment of a component cannot be bound.
 */
public class EnvironmentException extends Exception {

    public EnvironmentException(String message) {
        super(message);
    }

    public EnvironmentException(String message, Throwable cause) {
        super(message, cause);
    }
}
