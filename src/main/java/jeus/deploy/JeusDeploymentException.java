package jeus.deploy;

/**
 * Thrown when a module cannot be deployed: its archive is not a J2EE module, its descriptors or
 * the libraries it refers to cannot be used.
 */
public class JeusDeploymentException extends Exception {
    private String moduleName;

    public JeusDeploymentException(String message) {
        super(message);
    }

    public JeusDeploymentException(String message, Throwable cause) {
        super(message, cause);
    }

    public JeusDeploymentException(Throwable cause) {
        super(cause);
    }

    /** the module the failure belongs to, or null when it is not known */
    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }
}
