/*
 * Holds an object body as its serialized bytes: setObject serializes at once and getObject
 * deserializes a new copy on every call, preferring the thread's context class loader; toWire
 * sends the bytes unchanged.
 */
package jeus.jms.client.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

import javax.jms.JMSException;
import javax.jms.MessageFormatException;
import javax.jms.ObjectMessage;

/**
 * A message whose body is a serializable object. The object travels in its serialized form, so the
 * broker needs none of its classes; it is read again with the receiving thread's class loader.
 */
public class JeusObjectMessage extends JeusMessage implements ObjectMessage {
	public JeusObjectMessage() {
		super((byte) 'O');
	}

	public void setObject(Serializable object) throws JMSException {
		// Because the object is serialized here, later changes to the caller's object are not part
		// of the message; null empties the body.
		checkWritableBody();
		if (object == null) {
			setBody(null);
			return;
		}
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(object);
			out.close();
			setBody(bytes.toByteArray());
		} catch (IOException e) {
			// Any IOException, such as a non-serializable field in the graph, becomes
			// MessageFormatException with the cause linked.
			MessageFormatException ex = new MessageFormatException("cannot serialize " + object + ": " + e);
			ex.setLinkedException(e);
			throw ex;
		}
	}

	public Serializable getObject() throws JMSException {
		byte[] data = (byte[]) getBody();
		if (data == null)
			return null;
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					// The context loader is tried first; if it is absent or lacks the class,
					// ObjectInputStream's default resolution is used.
					ClassLoader loader = Thread.currentThread().getContextClassLoader();
					if (loader != null) {
						try {
							return Class.forName(desc.getName(), false, loader);
						} catch (ClassNotFoundException e) {
						}
					}
					return super.resolveClass(desc);
				}
			};
			return (Serializable) in.readObject();
		} catch (Exception e) {
			MessageFormatException ex = new MessageFormatException("cannot read the object: " + e);
			ex.setLinkedException(e);
			throw ex;
		}
	}

	protected Object getWireBody() {
		return getBody();
	}

	public void clearBody() throws JMSException {
		super.clearBody();
		setBody(null);
	}
}
