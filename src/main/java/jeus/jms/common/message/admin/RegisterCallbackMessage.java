package jeus.jms.common.message.admin;

/**
 * Asks a peer broker to send the flow control of the named destination (suspend, resume,
 * change) to a consumer of this broker, known there by its consumer ID (operation 112).
 */
public class RegisterCallbackMessage extends AdminMessage {
	private final String destinationName;

	public RegisterCallbackMessage(String destinationName) {
		super((byte) 112);
		this.destinationName = destinationName;
	}

	public String getDestinationName() {
		return destinationName;
	}
}
