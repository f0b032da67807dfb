package jeus.deploy;

/**
 * Thrown when the annotations of a component class are invalid.
 */
public class InvalidAnnotationException extends JeusDeploymentException {
    private static final long serialVersionUID = -2651809417329860315L;

    public InvalidAnnotationException(String message) {
        super(message);
    }

    public InvalidAnnotationException(String message, Throwable cause) {
        super(message, cause);
    }
}
