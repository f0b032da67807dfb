package jeus.jms.common.message;

/**
 * A unit that travels between a JMS client and a broker, or between brokers: user messages and
 * admin messages. A request carries the ID of the observer that waits for its reply, and the reply
 * comes back with the same ID so that the waiting request can be found again.
 */
public abstract class MessageContainer {
	private int observerID;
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
}
