/*
 * A snapshot of a user message's ID, kind, headers and properties, taken once through
 * createMessageInfo into final fields; the body is left out, so only these travel when it is
 * serialized.
 */
package jeus.jms.common.message;

import java.io.Serializable;
import java.util.HashMap;

/**
 * What an administrator is shown of a message waiting on a destination: its ID, kind, headers
 * and properties, without the body.
 */
public class MessageInfo implements Serializable {
	private final String messageID;
	private final byte messageType;
	private final int deliveryMode;
	private final int priority;
	private final long timestamp;
	private final String type;
	private final HashMap properties;

	/**
	 * The message ID goes through String.valueOf, so a message without one shows as "null"; the
	 * properties are copied, so later changes to the message's own map do not reach this snapshot.
	 */
	private MessageInfo(byte messageType, UserMessage message) {
		this.messageID = String.valueOf(message.getMessageID());
		this.messageType = messageType;
		this.deliveryMode = message.getJMSDeliveryMode();
		this.priority = message.getJMSPriority();
		this.timestamp = message.getJMSTimestamp();
		this.type = message.getJMSType();
		this.properties = new HashMap(message.getProperties());
	}

	public static MessageInfo createMessageInfo(byte messageType, UserMessage message) {
		return new MessageInfo(messageType, message);
	}

	public String getMessageID() {
		return messageID;
	}

	public byte getMessageType() {
		return messageType;
	}

	public int getDeliveryMode() {
		return deliveryMode;
	}

	public int getPriority() {
		return priority;
	}

	public long getTimestamp() {
		return timestamp;
	}




	public String getType() {
		return type;
	}

	public HashMap getProperties() {
		return properties;
	}

	public String toString() {
		// The kind byte is cast to a char, so a code of 84 prints as T.
		return messageID + "[" + (char) messageType + "] " + properties;
	}
}
