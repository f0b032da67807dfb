package jeus.connector;

import javax.resource.spi.ResourceAllocationException;

/**
 * No pooled connection became free within the waiting time (or the allowed number of waits).
 */
public class ConnectionWaitTimeoutException extends ResourceAllocationException {
    public ConnectionWaitTimeoutException() {
        super("timed out waiting for a free connection");
    }
}
