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
	private jeus.jms.common.destination.JeusDestination destination;
	private javax.jms.Destination replyTo;
	/** when the message expires, 0 for never */
	private long expiration;
	/** what the body is: 'M' none, 'T' text, 'O' object, 'B' bytes, 'P' map, 'S' stream */
	private byte bodyType = 'M';
	/** the body in its wire form: a String, byte[], HashMap, List or serializable object */
	private Object body;

	/** Takes over every field of another message: headers, properties and body. */
	public void copyFrom(UserMessage other) {
		messageID = other.messageID;
		deliveryMode = other.deliveryMode;
		priority = other.priority;
		timestamp = other.timestamp;
		correlationID = other.correlationID;
		type = other.type;
		redelivered = other.redelivered;
		properties = new HashMap(other.properties);
		destination = other.destination;
		replyTo = other.replyTo;
		expiration = other.expiration;
		bodyType = other.bodyType;
		body = other.body;
		setSessionID(other.getSessionID());
		setEntryID(other.getEntryID());
		setBrokerID(other.getBrokerID());
		setObserverID(other.getObserverID());
		setRequestMessage(other.isRequestMessage());
	}

	public jeus.jms.common.destination.JeusDestination getJMSDestination() {
		return destination;
	}

	public void setJMSDestination(jeus.jms.common.destination.JeusDestination destination) {
		this.destination = destination;
	}

	public javax.jms.Destination getJMSReplyTo() {
		return replyTo;
	}

	public void setJMSReplyTo(javax.jms.Destination replyTo) {
		this.replyTo = replyTo;
	}

	public long getJMSExpiration() {
		return expiration;
	}

	public void setJMSExpiration(long expiration) {
		this.expiration = expiration;
	}

	public boolean isExpired(long now) {
		return expiration != 0 && expiration <= now;
	}

	public byte getBodyType() {
		return bodyType;
	}

	public void setBodyType(byte bodyType) {
		this.bodyType = bodyType;
	}

	public Object getBody() {
		return body;
	}

	public void setBody(Object body) {
		this.body = body;
	}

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
