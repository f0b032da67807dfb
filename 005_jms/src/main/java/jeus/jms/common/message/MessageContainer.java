package jeus.jms.common.message;

/**
 * A unit that travels between a JMS client and a broker, or between brokers: user messages and
 * admin messages. A request carries the ID of the observer that waits for its reply, and the reply
 * comes back with the same ID so that the waiting request can be found again.
 */
public abstract class MessageContainer {
	private int observerID;

	public int getObserverID() {
		return observerID;
	}

	public void setObserverID(int observerID) {
		this.observerID = observerID;
	}
}
