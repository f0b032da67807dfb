package jeus.servlet.util;

import java.io.IOException;

/**
 * A request of an HTTP version the container does not serve (answered with 505).
 */
public class HttpVersionNotSupportedException extends IOException {

    public HttpVersionNotSupportedException(String message) {
        super(message);
    }
}
