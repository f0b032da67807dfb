package jeus.connector;

import javax.resource.ResourceException;

/**
 * A resource adapter module could not be found or managed.
 */
public class ConnectorManagerException extends ResourceException {
    public ConnectorManagerException(String message) {
        super(message);
    }
}
