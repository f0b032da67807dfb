/*
 * Keeps a text body as the message's plain body, which toWire sends unchanged and clearBody resets
 * to null.
 */
package jeus.jms.client.message;

import javax.jms.JMSException;
import javax.jms.TextMessage;

/** A message whose body is a string. */
public class JeusTextMessage extends JeusMessage implements TextMessage {
	public JeusTextMessage() {
		super((byte) 'T');
	}

	public String getText() {
		return (String) getBody();
	}

	public void setText(String text) throws JMSException {
		// Refused on a received message until clearBody.
		checkWritableBody();
		setBody(text);
	}

	protected Object getWireBody() {
		return getBody();
	}

	public void clearBody() throws JMSException {
		super.clearBody();
		setBody(null);
	}
}
