package jeus.net;

/**
 * A socket stream to a peer could not be made.
 */
public class ConnectorException extends java.io.IOException {
	private static final long serialVersionUID = -4306225216390137290L;

	public ConnectorException(String message) {
		super(message);
	}

	public ConnectorException(String message, Throwable cause) {
		super(message, cause);
	}
}
