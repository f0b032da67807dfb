package jeus.jms.server.persistence;

import javax.jms.JMSException;

/**
 * A failure of the message store (file or database), with the store's own exception linked.
 */
public class StorageException extends JMSException {
	public StorageException(String reason) {
		super(reason);
	}

	public StorageException(String reason, Exception cause) {
		super(reason);
		setLinkedException(cause);
		initCause(cause);
	}
}
