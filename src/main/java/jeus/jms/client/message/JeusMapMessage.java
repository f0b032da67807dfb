/*
 * Holds a map message body as a HashMap from name to value. Setters go through put, which checks
 * that the body is writable and the name non-empty. Getters read through get and convert by the
 * JMS map rules, widening numeric wrappers and parsing Strings. map() recreates the HashMap when
 * the body is null, and getMapNames and getWireBody hand out copies that later changes do not
 * reach.
 */
package jeus.jms.client.message;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageFormatException;

/** A message whose body is a map of names to primitive values, strings and byte arrays. */
public class JeusMapMessage extends JeusMessage implements MapMessage {
	public JeusMapMessage() {
		super((byte) 'P');
		setBody(new HashMap());
	}

	private HashMap map() {
		// Covers a body set to null elsewhere, so getters and setters never see a null map.
		if (getBody() == null)
			setBody(new HashMap());
		return (HashMap) getBody();
	}

	private void put(String name, Object value) throws JMSException {
		checkWritableBody();
		// Empty names are refused as well, with IllegalArgumentException rather than a
		// JMSException.
		if (name == null || name.length() == 0)
			throw new IllegalArgumentException("a map entry needs a name");
		map().put(name, value);
	}

	private Object get(String name) {
		return map().get(name);
	}

	public boolean getBoolean(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof Boolean)
			return ((Boolean) v).booleanValue();
		// A missing entry reads as false, since Boolean.valueOf(null) is false; a String reads as
		// true only for "true", ignoring case.
		if (v == null || v instanceof String)
			return Boolean.valueOf((String) v).booleanValue();
		throw new MessageFormatException(name + " is not a boolean");
	}

	public byte getByte(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof Byte)
			return ((Byte) v).byteValue();
		// A missing entry or a non-numeric String throws NumberFormatException from parseByte.
		if (v == null || v instanceof String)
			return Byte.parseByte((String) v);
		throw new MessageFormatException(name + " is not a byte");
	}

	public short getShort(String name) throws JMSException {
		Object v = get(name);
		// Only narrower integers widen: a Byte 5 reads as 5, but an Integer 5 is refused.
		if (v instanceof Byte || v instanceof Short)
			return ((Number) v).shortValue();
		if (v == null || v instanceof String)
			return Short.parseShort((String) v);
		throw new MessageFormatException(name + " is not a short");
	}

	public char getChar(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof Character)
			return ((Character) v).charValue();
		// A missing char has no parse path, so it throws NullPointerException.
		if (v == null)
			throw new NullPointerException(name);
		throw new MessageFormatException(name + " is not a char");
	}

	public int getInt(String name) throws JMSException {
		Object v = get(name);
		// For example, setString("n", "42") then getInt("n") gives 42, while a Long under "n"
		// throws MessageFormatException.
		if (v instanceof Byte || v instanceof Short || v instanceof Integer)
			return ((Number) v).intValue();
		if (v == null || v instanceof String)
			return Integer.parseInt((String) v);
		throw new MessageFormatException(name + " is not an int");
	}

	public long getLong(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long)
			return ((Number) v).longValue();
		if (v == null || v instanceof String)
			return Long.parseLong((String) v);
		throw new MessageFormatException(name + " is not a long");
	}

	public float getFloat(String name) throws JMSException {
		Object v = get(name);
		// Accepts only Float and Strings; an Integer or a Double is refused.
		if (v instanceof Float)
			return ((Float) v).floatValue();
		if (v == null || v instanceof String)
			return Float.parseFloat((String) v);
		throw new MessageFormatException(name + " is not a float");
	}

	public double getDouble(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof Float || v instanceof Double)
			return ((Number) v).doubleValue();
		if (v == null || v instanceof String)
			return Double.parseDouble((String) v);
		throw new MessageFormatException(name + " is not a double");
	}

	public String getString(String name) throws JMSException {
		Object v = get(name);
		if (v instanceof byte[])
			throw new MessageFormatException(name + " is a byte array");
		// Any value other than an array becomes its text, so Integer 7 gives "7"; a missing entry
		// gives null.
		return v == null ? null : String.valueOf(v);
	}

	public byte[] getBytes(String name) throws JMSException {
		Object v = get(name);
		// The stored array itself is returned, not a copy.
		if (v == null || v instanceof byte[])
			return (byte[]) v;
		throw new MessageFormatException(name + " is not a byte array");
	}

	public Object getObject(String name) {
		return get(name);
	}

	public Enumeration getMapNames() {
		// The names are copied first, so puts made during the enumeration do not affect it.
		return Collections.enumeration(new HashMap(map()).keySet());
	}

	public void setBoolean(String name, boolean value) throws JMSException {
		put(name, Boolean.valueOf(value));
	}

	public void setByte(String name, byte value) throws JMSException {
		put(name, new Byte(value));
	}

	public void setShort(String name, short value) throws JMSException {
		put(name, new Short(value));
	}

	public void setChar(String name, char value) throws JMSException {
		put(name, new Character(value));
	}

	public void setInt(String name, int value) throws JMSException {
		put(name, new Integer(value));
	}

	public void setLong(String name, long value) throws JMSException {
		put(name, new Long(value));
	}

	public void setFloat(String name, float value) throws JMSException {
		put(name, new Float(value));
	}

	public void setDouble(String name, double value) throws JMSException {
		put(name, new Double(value));
	}

	public void setString(String name, String value) throws JMSException {
		put(name, value);
	}

	public void setBytes(String name, byte[] value) throws JMSException {
		// Cloned, so later changes to the caller's array do not reach the message.
		put(name, value == null ? null : value.clone());
	}

	public void setBytes(String name, byte[] value, int offset, int length) throws JMSException {
		// Copies only the slice: {1, 2, 3, 4} with offset 1 and length 2 stores {2, 3}.
		byte[] part = new byte[length];
		System.arraycopy(value, offset, part, 0, length);
		put(name, part);
	}

	public void setObject(String name, Object value) throws JMSException {
		// Null passes and stores a null entry; any other type fails before put, so nothing is
		// stored.
		if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
				|| value instanceof Integer || value instanceof Long || value instanceof Float
				|| value instanceof Double || value instanceof String
				|| value instanceof Character || value instanceof byte[]))
			throw new MessageFormatException("a map value must be a primitive wrapper, String or byte[]");
		put(name, value);
	}

	public boolean itemExists(String name) {
		return map().containsKey(name);
	}

	protected Object getWireBody() {
		// The copy that is sent is independent of later puts to this message.
		return new HashMap(map());
	}

	public void clearBody() throws JMSException {
		super.clearBody();
		// A fresh map replaces the old one, so afterwards the getters behave as they do for
		// missing entries.
		setBody(new HashMap());
	}
}
