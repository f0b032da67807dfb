/*
 * Reports an invalid deployment descriptor and can tag it with the module and component it belongs
 * to. The module name is held by the superclass through setModuleName, while the component name is
 * kept here. getMessage appends whichever of the two is set to the plain message.
 */
package jeus.deploy;

/**
 * Thrown when a deployment descriptor (standard or server-specific) is invalid. It can name the
 * module and the component (e.g. the EJB) the descriptor belongs to.
 */
public class InvalidDescriptorException extends JeusDeploymentException {
    private static final long serialVersionUID = 1736590288167329004L;

    private String componentName;

    public InvalidDescriptorException(String message) {
        super(message);
    }

    public InvalidDescriptorException(Throwable cause) {
        super(cause);
    }

    public InvalidDescriptorException(String message, Throwable cause) {
        super(message, cause);
    }

    public InvalidDescriptorException(String message, String moduleName) {
        // Delegates with a null component, so only the module appears in the message.
        this(message, moduleName, null);
    }

    public InvalidDescriptorException(String message, String moduleName, String componentName) {
        super(message);
        setModuleName(moduleName);
        this.componentName = componentName;
    }

    public InvalidDescriptorException(String message, Throwable cause, String moduleName) {
        super(message, cause);
        setModuleName(moduleName);
    }

    public InvalidDescriptorException(Throwable cause, String moduleName) {
        this(cause, moduleName, null);
    }

    public InvalidDescriptorException(Throwable cause, String moduleName, String componentName) {
        super(cause);
        setModuleName(moduleName);
        this.componentName = componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public String getMessage() {
        String message = super.getMessage();
        String moduleName = getModuleName();
        // With neither name set, the message is returned exactly as given.
        if (moduleName == null && componentName == null) {
            return message;
        }
        // For example, "bad ref" with module "shop.ear" gives "bad ref [module=shop.ear]". A
        // component "Cart" without a module gives "bad ref [module=null, component=Cart]".
        return message + " [module=" + moduleName + (componentName == null ? "" : ", component=" + componentName) + "]";
    }
}
