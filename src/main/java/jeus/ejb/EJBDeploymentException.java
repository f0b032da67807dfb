package jeus.ejb;

import jeus.deploy.JeusDeploymentException;

/**
 * Thrown when an EJB module or one of its beans cannot be deployed into the EJB engine.
 */
public class EJBDeploymentException extends JeusDeploymentException {

    public EJBDeploymentException(String message) {
        super(message);
    }

    public EJBDeploymentException(Throwable cause) {
        super(cause);
    }
}
