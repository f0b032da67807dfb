package jeus.xml.binding.ejbHelper;

import jeus.deploy.InvalidDescriptorException;

/**
 * Thrown when the EJB descriptors of a bean do not give what its deployment needs, e.g. no JNDI
 * name for one of its references.
 */
public class EJBDescriptorValidationException extends InvalidDescriptorException {

    public EJBDescriptorValidationException(String message) {
        super(message);
    }
}
