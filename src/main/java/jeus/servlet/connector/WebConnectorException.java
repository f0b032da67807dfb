package jeus.servlet.connector;

/**
 * A web connector (a listener served by non-blocking IO) that cannot be set up.
 */
public class WebConnectorException extends Exception {

    public WebConnectorException(String message) {
        super(message);
    }

    public WebConnectorException(String message, Throwable cause) {
        super(message, cause);
    }
}
