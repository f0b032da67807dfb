package jeus.deploy;

/**
 * Thrown when a module cannot be deployed: its archive is not a J2EE module, its descriptors or
 * the libraries it refers to cannot be used.
 */
public class JeusDeploymentException extends Exception {

    public JeusDeploymentException(String message) {
        super(message);
    }

    public JeusDeploymentException(String message, Throwable cause) {
        super(message, cause);
    }
}
