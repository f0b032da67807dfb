package jeus.jms.common.message;

import java.util.HashMap;

import javax.jms.DeliveryMode;
import javax.jms.Message;

/**
 * The part of a message its sender wrote: the header fields a selector may test and the user
 * properties. Brokers and clients keep a message in this form while they route it.
 */
public class UserMessage extends MessageContainer {
	private MessageID messageID;
	private int deliveryMode = DeliveryMode.PERSISTENT;
	private int priority = Message.DEFAULT_PRIORITY;
	private long timestamp;
	private String correlationID;
	private String type;
	private boolean redelivered;
	private HashMap properties = new HashMap();

	public MessageID getMessageID() {
		return messageID;
	}

	public void setMessageID(MessageID messageID) {
		this.messageID = messageID;
	}

	public int getJMSDeliveryMode() {
		return deliveryMode;
	}

	public void setJMSDeliveryMode(int deliveryMode) {
		this.deliveryMode = deliveryMode;
	}

	public int getJMSPriority() {
		return priority;
	}

	public void setJMSPriority(int priority) {
		this.priority = priority;
	}

	public long getJMSTimestamp() {
		return timestamp;
	}

	public void setJMSTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getJMSCorrelationID() {
		return correlationID;
	}

	public void setJMSCorrelationID(String correlationID) {
		this.correlationID = correlationID;
	}

	public String getJMSType() {
		return type;
	}

	public void setJMSType(String type) {
		this.type = type;
	}

	public boolean getJMSRedelivered() {
		return redelivered;
	}

	public void setJMSRedelivered(boolean redelivered) {
		this.redelivered = redelivered;
	}

	/**
	 * @return the user properties by name; the map is the message's own
	 */
	public HashMap getProperties() {
		return properties;
	}

	public void setProperty(String name, Object value) {
		properties.put(name, value);
	}
}
