package jeus.jms.common.message;

import java.io.Serializable;

/**
 * Identity of a message: the broker that took it in and the number that broker gave it. Its
 * string form, "ID:" + broker ID + "-" + number, is the JMSMessageID.
 */
public final class MessageID implements Serializable {
	public static final String PREFIX = "ID:";

	private final short brokerID;
	private final long id;

	public MessageID(short brokerID, long id) {
		this.brokerID = brokerID;
		this.id = id;
	}

	/**
	 * Reads the string form written by toString.
	 * 
	 * @throws IllegalArgumentException if the string is not a message ID
	 */
	public static MessageID parseMessageID(String messageID) {
		if (messageID == null || !messageID.startsWith(PREFIX))
			throw new IllegalArgumentException("invalid message ID " + messageID);
		int sep = messageID.indexOf('-', PREFIX.length() + 1);
		if (sep < 0)
			throw new IllegalArgumentException("invalid message ID " + messageID);
		try {
			return new MessageID(Short.parseShort(messageID.substring(PREFIX.length(), sep)),
					Long.parseLong(messageID.substring(sep + 1)));
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("invalid message ID " + messageID);
		}
	}

	public short getBrokerID() {
		return brokerID;
	}

	public long getId() {
		return id;
	}

	public boolean equals(Object o) {
		if (!(o instanceof MessageID))
			return false;
		MessageID other = (MessageID) o;
		return id == other.id && brokerID == other.brokerID;
	}

	public int hashCode() {
		return (int) (id ^ (id >>> 32)) * 31 + brokerID;
	}

	public String toString() {
		return PREFIX + brokerID + "-" + id;
	}
}
