/*
 * Stores a stream body as an ArrayList of boxed values, written in order while the body is
 * writable and read back in the same order after reset or arrival. position indexes the next
 * element. bytesRead tracks how far readBytes has got into a byte array element, -1 meaning none
 * is in progress. Every read goes through next, which demands read mode and advances. A type
 * mismatch goes through peekConverted, which steps back so the same element can be read again as
 * another type.
 */
package jeus.jms.client.message;

import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;
import javax.jms.StreamMessage;

/** A message whose body is a sequence of primitive values, strings and byte arrays. */
public class JeusStreamMessage extends JeusMessage implements StreamMessage {
	private transient int position;
	/**
	 * -1 when no byte array is partly read; otherwise the offset reached in the element just
	 * before position.
	 */
	private transient int bytesRead = -1;

	public JeusStreamMessage() {
		super((byte) 'S');
		setBody(new ArrayList());
	}

	private ArrayList list() {
		// A null body is replaced by an empty list, so callers always get a list.
		if (getBody() == null)
			setBody(new ArrayList());
		return (ArrayList) getBody();
	}

	protected Object getWireBody() {
		// A new list with the same elements goes on the wire, so writes after sending do not reach
		// the sent copy.
		return new ArrayList(list());
	}

	private void add(Object value) throws JMSException {
		checkWritableBody();
		list().add(value);
	}

	private Object next() throws JMSException {
		// Read mode is set by reset or by fromWire; a body still being written throws
		// MessageNotReadableException.
		if (!readOnlyBody)
			throw new MessageNotReadableException("the message body is write-only");
		if (position >= list().size())
			throw new MessageEOFException("end of the message body");
		// Reading a whole element abandons any partly read byte array.
		bytesRead = -1;
		return list().get(position++);
	}

	private Object peekConverted(Object value, Class type) throws JMSException {
		// Stepping back leaves the mismatched element to be read again by another method; this
		// method always throws, so the casts at its call sites never run.
		position--;
		throw new MessageFormatException("cannot read " + value + " as " + type.getName());
	}

	public void reset() {
		// Switches to read mode and rewinds, keeping the body.
		readOnlyBody = true;
		position = 0;
		bytesRead = -1;
	}

	public void clearBody() throws JMSException {
		super.clearBody();
		setBody(new ArrayList());
		position = 0;
		bytesRead = -1;
	}

	public boolean readBoolean() throws JMSException {
		Object v = next();
		if (v instanceof Boolean) return ((Boolean) v).booleanValue();
		// Null reads as false; a string reads true only for "true", ignoring case.
		if (v == null || v instanceof String) return Boolean.valueOf((String) v).booleanValue();
		return ((Boolean) peekConverted(v, boolean.class)).booleanValue();
	}

	public byte readByte() throws JMSException {
		Object v = next();
		if (v instanceof Byte) return ((Byte) v).byteValue();
		// Unlike readBoolean, a null element has no case here and fails with
		// MessageFormatException, leaving position where it was.
		if (v instanceof String) return Byte.parseByte((String) v);
		return ((Byte) peekConverted(v, byte.class)).byteValue();
	}

	public short readShort() throws JMSException {
		Object v = next();
		if (v instanceof Byte || v instanceof Short) return ((Number) v).shortValue();
		if (v instanceof String) return Short.parseShort((String) v);
		return ((Short) peekConverted(v, short.class)).shortValue();
	}

	public char readChar() throws JMSException {
		Object v = next();
		// Only a Character converts; even a one-character string is refused.
		if (v instanceof Character) return ((Character) v).charValue();
		return ((Character) peekConverted(v, char.class)).charValue();
	}

	public int readInt() throws JMSException {
		Object v = next();
		if (v instanceof Byte || v instanceof Short || v instanceof Integer) return ((Number) v).intValue();
		if (v instanceof String) return Integer.parseInt((String) v);
		return ((Integer) peekConverted(v, int.class)).intValue();
	}

	public long readLong() throws JMSException {
		Object v = next();
		if (v instanceof Byte || v instanceof Short || v instanceof Integer || v instanceof Long) return ((Number) v).longValue();
		if (v instanceof String) return Long.parseLong((String) v);
		return ((Long) peekConverted(v, long.class)).longValue();
	}

	public float readFloat() throws JMSException {
		Object v = next();
		if (v instanceof Float) return ((Float) v).floatValue();
		if (v instanceof String) return Float.parseFloat((String) v);
		return ((Float) peekConverted(v, float.class)).floatValue();
	}

	public double readDouble() throws JMSException {
		Object v = next();
		if (v instanceof Float || v instanceof Double) return ((Number) v).doubleValue();
		if (v instanceof String) return Double.parseDouble((String) v);
		return ((Double) peekConverted(v, double.class)).doubleValue();
	}

	public String readString() throws JMSException {
		Object v = next();
		// A byte[] is the only type refused; null stays null and others use String.valueOf, e.g.
		// Character 'a' gives "a".
		if (v instanceof byte[]) return (String) peekConverted(v, String.class);
		return v == null ? null : String.valueOf(v);
	}

	public int readBytes(byte[] value) throws JMSException {
		byte[] data;
		// A new element is fetched only when no array is in progress.
		if (bytesRead < 0) {
			Object v = next();
			// A null element is consumed and reported as -1.
			if (v == null) return -1;
			if (!(v instanceof byte[])) return ((Integer) peekConverted(v, byte[].class)).intValue();
			data = (byte[]) v;
			bytesRead = 0;
		} else {
			data = (byte[]) list().get(position - 1);
			// A buffer that filled exactly on the last bytes leaves bytesRead at the array length;
			// this call then returns -1 and ends the element, e.g. an 8-byte element with a 4-byte
			// buffer gives 4, 4, -1.
			if (bytesRead >= data.length) {
				bytesRead = -1;
				return -1;
			}
		}
		// Copies as much as fits: a 10-byte element read into a 4-byte buffer returns 4, 4, then
		// 2, and the short last copy resets bytesRead so the next call moves on.
		int n = Math.min(value.length, data.length - bytesRead);
		System.arraycopy(data, bytesRead, value, 0, n);
		bytesRead = n < value.length ? -1 : bytesRead + n;
		return n;
	}

	public Object readObject() throws JMSException {
		// Returns the stored object itself, so a byte[] element is not copied.
		return next();
	}

	public void writeBoolean(boolean value) throws JMSException { add(Boolean.valueOf(value)); }
	public void writeByte(byte value) throws JMSException { add(new Byte(value)); }
	public void writeShort(short value) throws JMSException { add(new Short(value)); }
	public void writeChar(char value) throws JMSException { add(new Character(value)); }
	public void writeInt(int value) throws JMSException { add(new Integer(value)); }
	public void writeLong(long value) throws JMSException { add(new Long(value)); }
	public void writeFloat(float value) throws JMSException { add(new Float(value)); }
	public void writeDouble(double value) throws JMSException { add(new Double(value)); }
	public void writeString(String value) throws JMSException { add(value); }
	/**
	 * The array is cloned so later changes by the caller do not alter the body.
	 */
	public void writeBytes(byte[] value) throws JMSException { add(value == null ? null : value.clone()); }

	public void writeBytes(byte[] value, int offset, int length) throws JMSException {
		// Only the given slice is copied; a range outside value makes System.arraycopy throw
		// before anything is added.
		byte[] part = new byte[length];
		System.arraycopy(value, offset, part, 0, length);
		add(part);
	}

	public void writeObject(Object value) throws JMSException {
		// Accepts the stream types, including Character and byte[], or null; a byte[] is stored as
		// given, without the copy writeBytes makes.
		if (value != null && !(value instanceof Boolean || value instanceof Byte || value instanceof Short
				|| value instanceof Integer || value instanceof Long || value instanceof Float
				|| value instanceof Double || value instanceof String
				|| value instanceof Character || value instanceof byte[]))
			throw new MessageFormatException("cannot write " + value);
		add(value);
	}
}
