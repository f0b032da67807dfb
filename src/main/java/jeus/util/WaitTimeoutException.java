package jeus.util;

import java.io.InterruptedIOException;

/**
 * No reply came within the time allowed.
 */
public class WaitTimeoutException extends InterruptedIOException {
    public WaitTimeoutException() {
    }

    public WaitTimeoutException(String message) {
        super(message);
    }
}
