/*
 * Keeps a JMS message's headers and typed properties on top of ClientMessage, and converts between
 * the client form and the UserMessage exchanged with the broker. fromWire picks the subclass by
 * the body type byte, copies the wire message in and lets the subclass prepare its body. It then
 * marks properties and body read-only. toWire copies headers and properties back out and takes the
 * body from getWireBody, which each body type overrides. Property getters share getProperty and
 * apply widening and string conversions. Every setter passes through put, which refuses writes
 * while readOnlyProperties is set; clearProperties and clearBody lift the read-only state.
 */
package jeus.jms.client.message;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.DeliveryMode;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotWriteableException;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.UserMessage;

/**
 * A JMS message of the client: the headers and properties of a UserMessage with the conversions
 * the JMS specification gives for property types. A received message's properties and body are
 * read-only until cleared. What travels to the broker is the plain UserMessage (toWire); a message
 * the broker delivers is made back by its body type (fromWire).
 */
public class JeusMessage extends ClientMessage implements Message {
	/** the session that received the message, for acknowledge() */
	private transient Acknowledger acknowledger;
	/**
	 * Set by fromWire; while it is true every property setter throws MessageNotWriteableException,
	 * until clearProperties.
	 */
	protected transient boolean readOnlyProperties;
	/**
	 * Set by fromWire and, in stream messages, by reset; checkWritableBody refuses body writes
	 * while it is true, and clearBody turns it off.
	 */
	protected transient boolean readOnlyBody;

	/** What acknowledge() of a received message does: it acknowledges for its session. */
	public interface Acknowledger {
		/**
		 * Reached through JeusMessage.acknowledge only for messages that fromWire built with a
		 * non-null acknowledger.
		 */
		void acknowledge() throws JMSException;
	}

	/**
	 * A message with no body; fromWire also falls back to it for any body type byte it does not
	 * know.
	 */
	public JeusMessage() {
		this((byte) 'M');
	}

	protected JeusMessage(byte type) {
		// The value comes from the system property jeus.jms.client.redelivery-limit, read on each
		// construction, and is 10 when the property is unset or not an integer.
		super(type, Integer.getInteger("jeus.jms.client.redelivery-limit", 10).intValue());
		// setBodyType records the same byte that fromWire switches on, so for example 'T' selects
		// JeusTextMessage again on the receiving side.
		setBodyType(type);
	}

	/** the client's form of a message the broker delivered */
	public static JeusMessage fromWire(UserMessage wire, Acknowledger acknowledger) throws JMSException {
		JeusMessage message;
		// 'T' text, 'B' bytes, 'O' object, 'P' map and 'S' stream get their subclass; anything
		// else, including 'M', yields a plain JeusMessage.
		switch (wire.getBodyType()) {
		case 'T':
			message = new JeusTextMessage();
			break;
		case 'B':
			message = new JeusBytesMessage();
			break;
		case 'O':
			message = new JeusObjectMessage();
			break;
		case 'P':
			message = new JeusMapMessage();
			break;
		case 'S':
			message = new JeusStreamMessage();
			break;
		default:
			message = new JeusMessage();
		}
		// The message is filled while still writable, by copyFrom and then bodyReceived; the
		// read-only flags are set only after both steps.
		message.copyFrom(wire);
		// Kept so acknowledge() on the received message reaches the session that got it; the field
		// is transient, so a serialized copy loses it.
		message.acknowledger = acknowledger;
		message.bodyReceived();
		message.readOnlyProperties = true;
		message.readOnlyBody = true;
		return message;
	}

	/** Makes the body ready to be read after it arrived. */
	protected void bodyReceived() throws JMSException {
	}

	/** what is sent to the broker: headers, properties and the body in its wire form */
	public UserMessage toWire() throws JMSException {
		// A fresh UserMessage receives the headers and properties, but its body is replaced by
		// getWireBody, which is null for a plain message.
		UserMessage wire = new UserMessage();
		wire.copyFrom(this);
		wire.setBody(getWireBody());
		// With observer ID 0 and the request flag cleared, JMSBaseEntry.handleArrivedMessage will
		// not mistake the copy for the reply of a waiting request.
		wire.setObserverID(0);
		wire.setRequestMessage(false);
		return wire;
	}

	/**
	 * Overridden by body types; the base message has no body, so null is sent.
	 */
	protected Object getWireBody() throws JMSException {
		return null;
	}

	/**
	 * Called by subclass body setters before they change anything, so a received message's body
	 * stays as it arrived until clearBody.
	 */
	protected void checkWritableBody() throws JMSException {
		if (readOnlyBody)
			throw new MessageNotWriteableException("the message body is read-only");
	}

	private void checkWritableProperties() throws JMSException {
		if (readOnlyProperties)
			throw new MessageNotWriteableException("the message properties are read-only");
	}

	// ---- headers

	public String getJMSMessageID() {
		// Null while no ID is assigned; otherwise MessageID's string form, the form
		// setJMSMessageID parses back.
		return getMessageID() == null ? null : getMessageID().toString();
	}

	public void setJMSMessageID(String id) throws JMSException {
		// A null ID clears the header; a parse failure comes out of parseMessageID as
		// IllegalArgumentException and is rethrown as JMSException with the same text.
		try {
			setMessageID(id == null ? null : MessageID.parseMessageID(id));
		} catch (IllegalArgumentException e) {
			throw new JMSException(e.getMessage());
		}
	}

	public byte[] getJMSCorrelationIDAsBytes() {
		String id = getJMSCorrelationID();
		// Both directions use the platform default charset, through String.getBytes and new
		// String(byte[]).
		return id == null ? null : id.getBytes();
	}

	public void setJMSCorrelationIDAsBytes(byte[] id) {
		setJMSCorrelationID(id == null ? null : new String(id));
	}

	public void setJMSDestination(Destination destination) throws JMSException {
		// Null passes and clears the destination; a Destination of any other provider is refused,
		// since the super setter takes only JeusDestination.
		if (destination != null && !(destination instanceof JeusDestination))
			throw new javax.jms.InvalidDestinationException("not a destination of this provider: " + destination);
		super.setJMSDestination((JeusDestination) destination);
	}

	// ---- properties

	public void clearProperties() {
		// Only the stored map is cleared; JMSXDeliveryCount is computed from the delivery count
		// and still reads afterwards. Clearing also makes the properties writable again.
		getProperties().clear();
		readOnlyProperties = false;
	}

	public boolean propertyExists(String name) {
		return getProperty(name) != null;
	}

	/**
	 * JMSXDeliveryCount is answered from getDeliveryCount, so a value stored under that name is
	 * never returned by the getters and is listed by getPropertyNames only if it was stored.
	 */
	private Object getProperty(String name) {
		if ("JMSXDeliveryCount".equals(name))
			return new Integer(getDeliveryCount());
		return getProperties().get(name);
	}

	public boolean getBooleanProperty(String name) throws JMSException {
		Object value = getProperty(name);
		// A missing property reads as false, because Boolean.valueOf(null) is false; a string
		// reads true only for "true" in any case.
		if (value == null || value instanceof String)
			return Boolean.valueOf((String) value).booleanValue();
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		throw new MessageFormatException("property " + name + " is not a boolean");
	}

	public byte getByteProperty(String name) throws JMSException {
		Object value = getProperty(name);
		if (value instanceof Byte)
			return ((Byte) value).byteValue();
		// A missing property reaches Byte.parseByte(null), which throws NumberFormatException, as
		// does a non-numeric string; wider types such as Integer are refused.
		if (value == null || value instanceof String)
			return Byte.parseByte((String) value);
		throw new MessageFormatException("property " + name + " is not a byte");
	}

	public short getShortProperty(String name) throws JMSException {
		Object value = getProperty(name);
		// Only widening is allowed: a Byte or Short converts, while an Integer 5 is refused with
		// MessageFormatException even though it would fit.
		if (value instanceof Byte || value instanceof Short)
			return ((Number) value).shortValue();
		if (value == null || value instanceof String)
			return Short.parseShort((String) value);
		throw new MessageFormatException("property " + name + " is not a short");
	}

	public int getIntProperty(String name) throws JMSException {
		Object value = getProperty(name);
		if (value instanceof Byte || value instanceof Short || value instanceof Integer)
			return ((Number) value).intValue();
		if (value == null || value instanceof String)
			return Integer.parseInt((String) value);
		throw new MessageFormatException("property " + name + " is not an int");
	}

	public long getLongProperty(String name) throws JMSException {
		Object value = getProperty(name);
		if (value instanceof Byte || value instanceof Short || value instanceof Integer || value instanceof Long)
			return ((Number) value).longValue();
		if (value == null || value instanceof String)
			return Long.parseLong((String) value);
		throw new MessageFormatException("property " + name + " is not a long");
	}

	public float getFloatProperty(String name) throws JMSException {
		Object value = getProperty(name);
		// Only Float or a string converts; a Double is refused because it would narrow.
		if (value instanceof Float)
			return ((Float) value).floatValue();
		if (value == null || value instanceof String)
			return Float.parseFloat((String) value);
		throw new MessageFormatException("property " + name + " is not a float");
	}

	public double getDoubleProperty(String name) throws JMSException {
		Object value = getProperty(name);
		// Both Float and Double widen to double; for example a stored 1.5f reads as 1.5.
		if (value instanceof Float || value instanceof Double)
			return ((Number) value).doubleValue();
		if (value == null || value instanceof String)
			return Double.parseDouble((String) value);
		throw new MessageFormatException("property " + name + " is not a double");
	}

	public String getStringProperty(String name) {
		Object value = getProperty(name);
		// Any stored type becomes its String.valueOf form, e.g. Integer 42 gives "42"; only a
		// missing property gives null.
		return value == null ? null : String.valueOf(value);
	}

	public Object getObjectProperty(String name) {
		return getProperty(name);
	}

	public Enumeration getPropertyNames() {
		// The names are copied into a new HashMap first, so the enumeration is a snapshot that
		// later sets or clears do not change.
		return Collections.enumeration(new HashMap(getProperties()).keySet());
	}

	private void put(String name, Object value) throws JMSException {
		// The read-only check comes before the name check, so a received message reports
		// MessageNotWriteableException even for an empty name.
		checkWritableProperties();
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("a property needs a name");
		setProperty(name, value);
	}

	public void setBooleanProperty(String name, boolean value) throws JMSException {
		put(name, Boolean.valueOf(value));
	}

	public void setByteProperty(String name, byte value) throws JMSException {
		put(name, new Byte(value));
	}

	public void setShortProperty(String name, short value) throws JMSException {
		put(name, new Short(value));
	}

	public void setIntProperty(String name, int value) throws JMSException {
		put(name, new Integer(value));
	}

	public void setLongProperty(String name, long value) throws JMSException {
		put(name, new Long(value));
	}

	public void setFloatProperty(String name, float value) throws JMSException {
		put(name, new Float(value));
	}

	public void setDoubleProperty(String name, double value) throws JMSException {
		put(name, new Double(value));
	}

	public void setStringProperty(String name, String value) throws JMSException {
		put(name, value);
	}

	public void setObjectProperty(String name, Object value) throws JMSException {
		// Only the JMS property types and null pass; a Character or byte[], which stream bodies
		// accept, is refused here.
		if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
				|| value instanceof Integer || value instanceof Long || value instanceof Float
				|| value instanceof Double || value instanceof String))
			throw new MessageFormatException("a property value must be a primitive wrapper or String");
		put(name, value);
	}

	public void acknowledge() throws JMSException {
		// A message created by the client has no acknowledger, so acknowledging it does nothing.
		if (acknowledger != null)
			acknowledger.acknowledge();
	}

	public void clearBody() throws JMSException {
		// Only lifts the read-only state; the subclasses shown here call it and then empty their
		// own body.
		readOnlyBody = false;
	}

	public String toString() {
		// The ID part reads "null" until a message ID is set.
		return getClass().getName() + "[" + getJMSMessageID() + "]";
	}
}
