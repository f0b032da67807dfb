package jeus.connector;

import javax.resource.spi.ResourceAllocationException;

/**
 * The pool already has as many threads waiting for a connection as it allows.
 */
public class MaximumWaitingQueueException extends ResourceAllocationException {
    public MaximumWaitingQueueException(int max) {
        super("too many threads waiting for a connection (max " + max + ")");
    }
}
