package jeus.jms.server.comm;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import jeus.jms.common.JMSBaseEntry;
import jeus.jms.common.comm.MessageFabricator;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.UserMessage;
import jeus.jms.server.message.ServerMessage;

/**
 * Makes the broker's form of a message that came over a socket: admin messages as they are, a
 * user message (from a client or a peer) as a ServerMessage.
 */
public class ServerMessageFabricator implements MessageFabricator {
	private final JMSBaseEntry entry;

	public ServerMessageFabricator(JMSBaseEntry entry) {
		this.entry = entry;
	}

	public MessageContainer fabricate(byte[] data) throws Exception {
		MessageContainer message = read(data);
		if (message instanceof UserMessage && !(message instanceof ServerMessage))
			message = new ServerMessage((UserMessage) message);
		if (entry != null && message.getEntryID() == 0)
			message.setEntryID(entry.getId());
		return message;
	}

	/**
	 * the classes a MessageWriter writes: the protocol's own (messages, destinations, IDs, Xids and
	 * the Xid class theirs extend), the JDK's their fields and arguments use, and the exception a
	 * refusal carries with what it links; an object message's body travels as bytes
	 */
	private static final ObjectInputFilter PROTOCOL_CLASSES = ObjectInputFilter.Config.createFilter(
			"jeus.jms.**;jeus.transaction.XidImpl;javax.jms.*;javax.transaction.xa.*;java.lang.*;java.util.*;!*");

	public static final ObjectInputFilter MESSAGE_CLASSES = info -> info.serialClass() != null
			&& Throwable.class.isAssignableFrom(info.serialClass()) ? ObjectInputFilter.Status.ALLOWED
			: PROTOCOL_CLASSES.checkInput(info);

	/** the message a MessageWriter wrote; fails on a class no message is made of */
	public static MessageContainer read(byte[] data) throws IOException, ClassNotFoundException {
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data)) {
			protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				try {
					return super.resolveClass(desc);
				} catch (ClassNotFoundException e) {
					return Class.forName(desc.getName(), false, ServerMessageFabricator.class.getClassLoader());
				}
			}
		};
		in.setObjectInputFilter(MESSAGE_CLASSES);
		try {
			return (MessageContainer) in.readObject();
		} finally {
			in.close();
		}
	}
}
