package jeus.jms.server.message;

import javax.jms.DeliveryMode;

import jeus.jms.common.message.UserMessage;

/**
 * A user message as the broker holds it: the ID its storage gave it (-1 while it is not queued
 * on a destination), the destination that watches it, and whether a transaction still holds it.
 */
public class ServerMessage extends UserMessage {
	private long id = -1;
	private long queuedTime = -1;
	private boolean transacted;
	private boolean localConsume;
	private MessageMonitor monitor;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/** when the message was queued on its destination, -1 while it is not */
	public long getQueuedTime() {
		return queuedTime;
	}

	public void setQueuedTime(long queuedTime) {
		this.queuedTime = queuedTime;
	}

	public void setTransacted(boolean transacted) {
		this.transacted = transacted;
	}

	/** true once a peer broker routed the message here to be consumed on this broker */
	public boolean isLocalConsume() {
		return localConsume;
	}

	public void setLocalConsume(boolean localConsume) {
		this.localConsume = localConsume;
	}

	public boolean isPersistent() {
		return getJMSDeliveryMode() == DeliveryMode.PERSISTENT;
	}

	public void setDestinationEventListener(MessageMonitor monitor) {
		this.monitor = monitor;
	}

	/**
	 * Tells the destination watching the message; a message no destination watches (not
	 * produced yet, or rolled back) drops the event.
	 */
	public void messageEvent(byte event) {
		MessageMonitor current = monitor;
		if (current != null)
			current.messageEvent(this, event);
	}

	public String toString() {
		return "ServerMessage[" + id + ":" + getMessageID() + "]";
	}
}
