package jeus.servlet.connector;

import java.io.IOException;

/**
 * A connection refused because the listener holds as many connections as it may.
 */
public class MaxConnectionReachedException extends IOException {

    public MaxConnectionReachedException(String message) {
        super(message);
    }
}
