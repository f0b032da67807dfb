package jeus.jms.common.message.admin;

/**
 * Asks a peer broker whether it holds the named destination (operation 21); the peer sends the
 * same message back with exists set.
 */
public class CheckDestinationMessage extends AdminMessage {
	private final String destinationName;
	private boolean exists;

	public CheckDestinationMessage(String destinationName) {
		super((byte) 21);
		this.destinationName = destinationName;
	}

	public String getDestinationName() {
		return destinationName;
	}

	public void setExists(boolean exists) {
		this.exists = exists;
	}
}
