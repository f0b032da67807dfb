package jeus.jms.server;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.message.ServerMessage;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.util.logging.JeusLogger;

/**
 * Takes the messages a client (or a peer broker) sends: each goes to the manager of its
 * destination, or is routed on to another broker (server routing) or client (client routing).
 * The sender of a request is answered when the message is taken, with its message ID, or with
 * the exception that refused it. Admin messages to the producer stop or close it.
 */
public abstract class AbstractProducer implements MessageHandler {
	/** admin operations addressed to a producer */
	public static final byte OP_STOP_PRODUCER = 76;
	public static final byte OP_CLOSE_PRODUCER = 77;

	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server");

	protected final String destName;
	protected final long connectionID;
	protected final long producerID;
	protected String producerName;
	protected boolean closed;

	protected AbstractProducer(String destName, long connectionID, long producerID) {
		this.destName = destName;
		this.connectionID = connectionID;
		this.producerID = producerID;
		this.producerName = "P" + producerID + "[" + destName + "]";
	}

	public void handleMessage(MessageContainer packet) throws JMSException {
		if (closed)
			throw new javax.jms.IllegalStateException(producerName + " is closed");
		if (packet.isAdminMessage()) {
			AdminMessage message = (AdminMessage) packet;
			switch (message.getOperationID()) {
			case OP_STOP_PRODUCER:
				stopProducer(message);
				break;
			case OP_CLOSE_PRODUCER:
				closeProducer(message);
				break;
			default:
				throw new JMSException("'" + AdminMessage.getAdminMessageName(message.getOperationID())
						+ "' is not an operation of a producer");
			}
			return;
		}
		ServerMessage message = (ServerMessage) packet;
		if (message.isServerRouting())
			serverRouting(message);
		else if (message.isClientRouting())
			clientRouting(message);
		else
			deliverDestination(message);
	}

	/** A routed message or admin request failed: a message is refused, as failedMessage does. */
	public void handleException(MessageContainer packet, JMSException exception) {
		if (packet instanceof ServerMessage)
			failedMessage((ServerMessage) packet, exception);
		else
			logger.fine(producerName + ": " + packet + " failed: " + exception);
	}

	/** The message is taken: it arrives at its destination, and the sender learns its ID. */
	protected void succeededMessage(ServerMessage message) {
		message.messageEvent(message.isScheduled() ? MessageEvent.SCHEDULED : MessageEvent.ARRIVED);
		if (message.isRequestMessage()) {
			AdminMessage reply = MessageUtil.createAdminMessage(message.getMetaHeader());
			reply.setArguments(new Object[] { message.getMessageID() });
			try {
				sendReplyMessage(reply);
			} catch (JMSException e) {
				logger.fine("cannot answer " + message + ": " + e);
			}
		}
	}

	/** The message is refused: the sender is told why. */
	protected void failedMessage(ServerMessage message, JMSException exception) {
		if (!message.isRequestMessage()) {
			logger.fine(producerName + " dropped " + message + ": " + exception);
			return;
		}
		AdminMessage reply = MessageUtil.createAdminMessage(message.getMetaHeader());
		reply.setException(exception);
		try {
			sendReplyMessage(reply);
		} catch (JMSException e) {
			logger.fine("cannot answer " + message + ": " + e);
		}
	}

	protected void prepareClientRouting(ServerMessage message) {
		message.setServerRouting(false);
		message.setClientRouting(true);
	}

	protected void prepareServerRouting(ServerMessage message) {
		message.setClientRouting(false);
		message.setServerRouting(true);
	}

	/** A producer has no MBean of its own: it shows in its parent's statistics. */
	protected void registerMBean() throws JMSException {
		if (getParentMBeanObject() == null && logger.isLoggable(java.util.logging.Level.FINEST))
			logger.finest(producerName + " has no parent MBean");
	}

	public void shutdown() {
		closed = true;
	}

	abstract void deliverDestination(ServerMessage message) throws JMSException;

	abstract void clientRouting(ServerMessage message) throws JMSException;

	abstract void serverRouting(ServerMessage message) throws JMSException;

	abstract void sendReplyMessage(AdminMessage reply) throws JMSException;

	abstract void stopProducer(AdminMessage message) throws JMSException;

	abstract void closeProducer(AdminMessage message) throws JMSException;

	abstract J2EEManagedObject getParentMBeanObject();

	public String toString() {
		return producerName;
	}
}
