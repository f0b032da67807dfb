package jeus.container.namingenv;

/**
 * Thrown when an environment entry cannot be injected into a component instance.
 */
public class InjectionException extends Exception {

    public InjectionException(String message) {
        super(message);
    }

    public InjectionException(String message, Throwable cause) {
        super(message, cause);
    }
}
