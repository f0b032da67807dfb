package jeus.management.enterprise.agent;

import java.io.IOException;

/**
 * The MBean server connection used was closed before the call.
 */
public class MBSCAlreadyClosedException extends IOException {
    public MBSCAlreadyClosedException(String message) {
        super(message);
    }
}
