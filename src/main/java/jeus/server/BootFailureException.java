package jeus.server;

import java.io.IOException;

/**
 * The node a node controller client asked to boot answered that its boot failed.
 */
public class BootFailureException extends IOException {
    public BootFailureException(String message) {
        super(message);
    }
}
