package jeus.ejb.container3;

import jeus.ejb.EJBDeploymentException;

/**
 * A bean's settings leave something the container needs undetermined (such as the JNDI name a
 * view is exported under), so the bean cannot be deployed.
 */
public class ConfigurationException extends EJBDeploymentException {
	public ConfigurationException(String message) {
		super(message);
	}
}
