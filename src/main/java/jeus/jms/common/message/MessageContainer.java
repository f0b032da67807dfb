package jeus.jms.common.message;

/**
 * A unit that travels between a JMS client and a broker, or between brokers: user messages and
 * admin messages. A request carries the ID of the observer that waits for its reply, and the reply
 * comes back with the same ID so that the waiting request can be found again.
 */
public abstract class MessageContainer implements java.io.Serializable {
	private int observerID;
	/** a request waits for a reply with its observer ID */
	private boolean request;
	/** the unit goes on to another broker (server routing) or to another client (client routing) */
	private boolean serverRouting;
	private boolean clientRouting;
	/** the session of the client connection the unit belongs to */
	private int sessionID;
	/** the broker the unit is addressed to, or came from, in a cluster */
	private short brokerID;
	/** the client connection (entry) the unit belongs to */
	private long entryID;

	public int getObserverID() {
		return observerID;
	}

	public void setObserverID(int observerID) {
		this.observerID = observerID;
	}

	public short getBrokerID() {
		return brokerID;
	}

	public void setBrokerID(short brokerID) {
		this.brokerID = brokerID;
	}

	public long getEntryID() {
		return entryID;
	}

	public void setEntryID(long entryID) {
		this.entryID = entryID;
	}

	public boolean isRequestMessage() {
		return request;
	}

	public void setRequestMessage(boolean request) {
		this.request = request;
	}

	public boolean isAdminMessage() {
		return false;
	}

	public boolean isServerRouting() {
		return serverRouting;
	}

	public void setServerRouting(boolean serverRouting) {
		this.serverRouting = serverRouting;
	}

	public boolean isClientRouting() {
		return clientRouting;
	}

	public void setClientRouting(boolean clientRouting) {
		this.clientRouting = clientRouting;
	}

	public boolean isRouting() {
		return serverRouting || clientRouting;
	}

	public int getSessionID() {
		return sessionID;
	}

	public void setSessionID(int sessionID) {
		this.sessionID = sessionID;
	}

	/**
	 * What a reply to this unit takes over from it: the observer waiting for it, the broker, the
	 * entry and the session.
	 */
	public MetaHeader getMetaHeader() {
		return new MetaHeader(this);
	}

	public static class MetaHeader implements java.io.Serializable {
		final int observerID;
		final short brokerID;
		final long entryID;
		final int sessionID;
		final byte operation;

		MetaHeader(MessageContainer packet) {
			observerID = packet.observerID;
			brokerID = packet.brokerID;
			entryID = packet.entryID;
			sessionID = packet.sessionID;
			operation = packet instanceof jeus.jms.common.message.admin.AdminMessage
					? ((jeus.jms.common.message.admin.AdminMessage) packet).getOperationID() : 0;
		}

		public void apply(MessageContainer reply) {
			reply.observerID = observerID;
			reply.brokerID = brokerID;
			reply.entryID = entryID;
			reply.sessionID = sessionID;
		}

		public byte getOperation() {
			return operation;
		}
	}
}
