package jeus.ejb.compiler;

/**
 * Failure while generating the source of an EJB RMI stub.
 */
public class RMICompilerException extends RuntimeException {
    public RMICompilerException(String message) {
        super(message);
    }

    public RMICompilerException(String message, Throwable cause) {
        super(message, cause);
    }
}
