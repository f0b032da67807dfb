package jeus.jms.common.message;

/**
 * A user message as a client receives it: besides what the sender wrote it knows its kind, how
 * often it has been delivered and how often it may be delivered again.
 */
public class ClientMessage extends UserMessage {
	private final byte messageType;
	private int deliveryCount = 1;
	private int redeliveryLimit;

	public ClientMessage(byte messageType, int redeliveryLimit) {
		this.messageType = messageType;
		this.redeliveryLimit = redeliveryLimit;
	}

	public byte getMessageType() {
		return messageType;
	}

	/**
	 * @return 1 on the first delivery, one more for each redelivery
	 */
	public int getDeliveryCount() {
		return deliveryCount;
	}

	public void increaseDeliveryCount() {
		deliveryCount++;
	}

	public int getRedeliveryLimit() {
		return redeliveryLimit;
	}
}
