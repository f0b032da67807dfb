package jeus.jms.server;

import javax.jms.JMSException;

import jeus.jms.common.JMSBaseEntry;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.comm.JMSBroker;

/**
 * The broker's side of one client connection, known by the connection ID the broker gave it.
 */
public abstract class JMSClientEntry extends JMSBaseEntry {
	protected JMSClientEntry(long id) {
		super(JMSBroker.getLocalBroker().getRequestManager(), null);
		this.id = id;
	}

	/**
	 * @return true when the client talks to the broker over the network rather than in the same
	 *         process
	 */
	public boolean isRemote() {
		return false;
	}

	/** An entry without a link of its own (see JMSRemoteClientEntry) cannot send. */
	public void sendData(MessageContainer message) throws JMSException {
		throw new javax.jms.IllegalStateException(this + " has no link to its client");
	}

	/** What a client sends is for its broker: nothing is routed on. */
	public boolean isNeedRouting(MessageContainer packet) {
		return false;
	}

	public void handleRequestMessage(MessageContainer packet) {
		handleMissingMessage(packet, new JMSException(this + " takes no requests"));
	}

	public void handleRouting(MessageHandler handler, MessageContainer packet) {
		handler.handleException(packet, new JMSException(this + " routes nothing"));
	}

	/** A request that cannot be carried out is answered with the exception. */
	public void handleMissingMessage(MessageContainer packet, JMSException ex) {
		if (!packet.isRequestMessage())
			return;
		AdminMessage reply = MessageUtil.createAdminMessage(packet.getMetaHeader());
		reply.setException(ex);
		try {
			sendReplyMessage(reply);
		} catch (JMSException e) {
		}
	}

	public boolean isClosed() {
		return false;
	}

	/**
	 * Closes every session, consumer and producer of the connection, then the connection.
	 */
	public abstract void shutdownAll();

	public String toString() {
		return getClass().getName() + "[" + id + "]";
	}
}
