package jeus.jms.common;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.util.JMSAsyncRequest;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.JMSRequest;
import jeus.jms.common.util.JMSRequestManager;
import jeus.jms.common.util.JMSSyncRequest;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.common.util.SerialExecutor;
import jeus.jms.server.comm.JMSBroker;

/**
 * One end of a JMS link with the request/reply plumbing both sides share: a request is sent with
 * the ID of the observer that waits for it, and a reply that comes back with that ID completes
 * it; any other unit that arrives is a request of the other side (handleRequestMessage) or one to
 * pass on to another entry (handleRouting).
 */
public abstract class JMSBaseEntry implements JMSEntry {
	/** how long a request waits for its reply, in milliseconds (-Djeus.jms.request-timeout) */
	public static final long REQUEST_TIMEOUT = Long.getLong("jeus.jms.request-timeout", 30000).longValue();

	protected long id;
	protected String name;
	protected short brokerID;
	protected String brokerName;
	protected final JMSBroker broker = JMSBroker.getLocalBroker();
	protected final JMSRequestManager requestManager;
	protected final SerialExecutor executor;

	protected JMSBaseEntry(JMSRequestManager requestManager, SerialExecutor executor) {
		this.requestManager = requestManager;
		this.executor = executor;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public short getBrokerID() {
		return brokerID;
	}

	public String getBrokerName() {
		return brokerName;
	}

	public abstract void sendData(MessageContainer message) throws JMSException;

	public abstract boolean isNeedRouting(MessageContainer packet);

	public abstract void handleRequestMessage(MessageContainer packet);

	public abstract void handleRouting(MessageHandler handler, MessageContainer packet);

	public abstract void handleMissingMessage(MessageContainer packet, JMSException ex);

	public abstract boolean isClosed();

	public abstract boolean isRemote();

	/**
	 * Sends a request the other side carries out without answering (a peer broker's callback
	 * registration and flow control).
	 */
	public void sendRequestMessage(AdminMessage request) throws JMSException {
		request.setObserverID(0);
		request.setRequestMessage(true);
		sendData(request);
	}

	public MessageContainer sendRequest(MessageContainer request) throws JMSException {
		return sendRequest(request, REQUEST_TIMEOUT);
	}

	public MessageContainer sendRequest(MessageContainer request, long timeout) throws JMSException {
		int observerID = requestManager.getNextObserverID();
		JMSSyncRequest sync = new JMSSyncRequest(observerID);
		requestManager.registerObserver(observerID, sync);
		request.setObserverID(observerID);
		request.setRequestMessage(true);
		try {
			sendData(request);
			MessageContainer reply = sync.waitResult(timeout);
			if (reply == null)
				throw JMSExceptionFactory.createJMSException("no reply to " + request + " within " + timeout + " ms", null);
			return reply;
		} finally {
			requestManager.removeObserver(observerID);
		}
	}

	public void sendReplyMessage(AdminMessage reply) throws JMSException {
		reply.setRequestMessage(false);
		sendData(reply);
	}

	/** Sends a request whose reply goes to the handler, without waiting for it. */
	public void sendRoutingRequest(MessageHandler handler, MessageContainer packet) throws JMSException {
		int observerID = requestManager.getNextObserverID();
		requestManager.registerObserver(observerID, new JMSAsyncRequest(handler, observerID));
		packet.setObserverID(observerID);
		packet.setRequestMessage(true);
		try {
			sendData(packet);
		} catch (JMSException e) {
			requestManager.removeObserver(observerID);
			throw e;
		}
	}

	public void handleRoutingRequest(MessageHandler handler, MessageContainer packet) {
		handleRouting(handler, packet);
	}

	/**
	 * A unit from the other side: the reply of a waiting request completes it, any other unit is
	 * routed on or handled as a request.
	 */
	public void handleArrivedMessage(MessageContainer packet) {
		if (!packet.isRequestMessage() && packet.getObserverID() != 0) {
			JMSRequest request = requestManager.removeObserver(packet.getObserverID());
			if (request != null) {
				JMSException ex = packet.isAdminMessage() ? ((AdminMessage) packet).getException() : null;
				if (ex != null)
					request.messageFailed(packet, ex);
				else
					request.messageArrived(packet);
				return;
			}
		}
		if (isNeedRouting(packet))
			handleRouting(new ReplyRouter(packet), packet);
		else
			handleRequestMessage(packet);
	}

	/** Takes the reply of a routed request back to where the request came from. */
	private class ReplyRouter implements MessageHandler {
		private final MessageContainer.MetaHeader origin;

		ReplyRouter(MessageContainer request) {
			origin = request.getMetaHeader();
		}

		public void handleMessage(MessageContainer reply) throws JMSException {
			origin.apply(reply);
			reply.setRequestMessage(false);
			sendData(reply);
		}

		public void handleException(MessageContainer packet, JMSException ex) {
			handleMissingMessage(packet, ex);
		}
	}
}
