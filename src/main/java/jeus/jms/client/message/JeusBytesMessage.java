/*
 * Keeps a bytes message body in two forms. While the message is writable, writes go through a
 * DataOutputStream into an in-memory buffer. reset copies that buffer into the stored body,
 * switches to read-only and opens a DataInputStream over it for the read methods, and a received
 * message reaches the same read state through bodyReceived. failed turns IO failures from either
 * stream into JMS exceptions, with end of data as MessageEOFException.
 */
package jeus.jms.client.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;

import javax.jms.BytesMessage;
import javax.jms.JMSException;
import javax.jms.MessageEOFException;
import javax.jms.MessageFormatException;
import javax.jms.MessageNotReadableException;

/** A message whose body is a stream of bytes, written and read as a DataOutput/DataInput. */
public class JeusBytesMessage extends JeusMessage implements BytesMessage {
	/**
	 * The write buffer; its contents become the body only on reset, or are sent as they stand
	 * while the message is still writable.
	 */
	private transient ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private transient DataOutputStream out = new DataOutputStream(bytes);
	/**
	 * Null until reset or bodyReceived; clearBody sets it back to null.
	 */
	private transient DataInputStream in;

	public JeusBytesMessage() {
		super((byte) 'B');
	}

	protected void bodyReceived() {
		// The flag is set before reset, so reset keeps the received body instead of overwriting it
		// with the empty write buffer.
		readOnlyBody = true;
		reset();
	}

	protected Object getWireBody() {
		// While writable, the current buffer contents are sent, so a message need not be reset
		// before sending.
		return readOnlyBody ? getBody() : bytes.toByteArray();
	}

	private DataOutputStream out() throws JMSException {
		checkWritableBody();
		return out;
	}

	private DataInputStream in() throws JMSException {
		if (!readOnlyBody)
			throw new MessageNotReadableException("the message body is write-only");
		return in;
	}

	private static JMSException failed(IOException e) {
		JMSException ex = e instanceof EOFException ? new MessageEOFException("end of the message body")
				: new MessageFormatException(e.toString());
		ex.setLinkedException(e);
		return ex;
	}

	public long getBodyLength() throws JMSException {
		// Called only for its check, which refuses the length while the body is writable. The
		// length is the whole body, not what is left to read: writeInt(1), then writeUTF("ab"),
		// then reset gives 4 + 2 + 2 = 8.
		in();
		byte[] body = (byte[]) getBody();
		return body == null ? 0 : body.length;
	}

	public void reset() {
		if (!readOnlyBody)
			setBody(bytes.toByteArray());
		readOnlyBody = true;
		// A missing body is read as empty, so the first read throws MessageEOFException.
		byte[] body = (byte[]) getBody();
		in = new DataInputStream(new ByteArrayInputStream(body == null ? new byte[0] : body));
	}

	public void clearBody() throws JMSException {
		// The write buffer and its stream are replaced rather than emptied, and the reading stream
		// is dropped with them.
		super.clearBody();
		setBody(null);
		bytes = new ByteArrayOutputStream();
		out = new DataOutputStream(bytes);
		in = null;
	}

	public boolean readBoolean() throws JMSException {
		try { return in().readBoolean(); } catch (IOException e) { throw failed(e); }
	}

	public byte readByte() throws JMSException {
		try { return in().readByte(); } catch (IOException e) { throw failed(e); }
	}

	public int readUnsignedByte() throws JMSException {
		try { return in().readUnsignedByte(); } catch (IOException e) { throw failed(e); }
	}

	public short readShort() throws JMSException {
		try { return in().readShort(); } catch (IOException e) { throw failed(e); }
	}

	public int readUnsignedShort() throws JMSException {
		try { return in().readUnsignedShort(); } catch (IOException e) { throw failed(e); }
	}

	public char readChar() throws JMSException {
		try { return in().readChar(); } catch (IOException e) { throw failed(e); }
	}

	public int readInt() throws JMSException {
		try { return in().readInt(); } catch (IOException e) { throw failed(e); }
	}

	public long readLong() throws JMSException {
		try { return in().readLong(); } catch (IOException e) { throw failed(e); }
	}

	public float readFloat() throws JMSException {
		try { return in().readFloat(); } catch (IOException e) { throw failed(e); }
	}

	public double readDouble() throws JMSException {
		try { return in().readDouble(); } catch (IOException e) { throw failed(e); }
	}

	public String readUTF() throws JMSException {
		try { return in().readUTF(); } catch (IOException e) { throw failed(e); }
	}

	public int readBytes(byte[] value) throws JMSException {
		return readBytes(value, value.length);
	}

	public int readBytes(byte[] value, int length) throws JMSException {
		try {
			// DataInputStream.read returns -1 when no bytes remain, and fewer than length when
			// fewer remain, rather than throwing.
			return in().read(value, 0, length);
		} catch (IOException e) {
			throw failed(e);
		}
	}

	public void writeBoolean(boolean value) throws JMSException {
		try { out().writeBoolean(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeByte(byte value) throws JMSException {
		try { out().writeByte(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeShort(short value) throws JMSException {
		try { out().writeShort(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeChar(char value) throws JMSException {
		try { out().writeChar(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeInt(int value) throws JMSException {
		try { out().writeInt(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeLong(long value) throws JMSException {
		try { out().writeLong(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeFloat(float value) throws JMSException {
		try { out().writeFloat(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeDouble(double value) throws JMSException {
		try { out().writeDouble(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeUTF(String value) throws JMSException {
		try { out().writeUTF(value); } catch (IOException e) { throw failed(e); }
	}

	public void writeBytes(byte[] value) throws JMSException {
		// Writes the raw bytes with no length prefix, so a reader must know how many to read back.
		writeBytes(value, 0, value.length);
	}

	public void writeBytes(byte[] value, int offset, int length) throws JMSException {
		try { out().write(value, offset, length); } catch (IOException e) { throw failed(e); }
	}

	public void writeObject(Object value) throws JMSException {
		// Picks the typed writer by runtime class; null and any other type end in
		// MessageFormatException.
		if (value instanceof Boolean) writeBoolean(((Boolean) value).booleanValue());
		else if (value instanceof Byte) writeByte(((Byte) value).byteValue());
		else if (value instanceof Short) writeShort(((Short) value).shortValue());
		else if (value instanceof Character) writeChar(((Character) value).charValue());
		else if (value instanceof Integer) writeInt(((Integer) value).intValue());
		else if (value instanceof Long) writeLong(((Long) value).longValue());
		else if (value instanceof Float) writeFloat(((Float) value).floatValue());
		else if (value instanceof Double) writeDouble(((Double) value).doubleValue());
		else if (value instanceof String) writeUTF((String) value);
		else if (value instanceof byte[]) writeBytes((byte[]) value);
		else throw new MessageFormatException("cannot write " + value);
	}
}
