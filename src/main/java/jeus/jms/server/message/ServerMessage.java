package jeus.jms.server.message;

import javax.jms.DeliveryMode;

import jeus.jms.common.destination.DestinationIdentity;
import jeus.jms.common.message.UserMessage;
import jeus.jms.server.persistence.MessageArchive;

/**
 * A user message as the broker holds it: the ID its storage gave it (-1 while it is not queued
 * on a destination), the destination that watches it, and whether a transaction still holds it.
 */
public class ServerMessage extends UserMessage {
	private long id = -1;
	private long queuedTime = -1;
	private boolean transacted;
	private boolean localConsume;
	private transient MessageMonitor monitor;
	/** where the message is stored, null while it is not */
	private transient MessageArchive archive;
	/** whether it is stored here (a peer that is sent the message stores it itself) */
	private transient boolean persisted;
	private transient boolean distributing;
	/** when the message may be delivered, 0 at once */
	private long scheduledTime;

	public ServerMessage() {
	}

	/** the broker's form of a message a client or peer sent */
	public ServerMessage(UserMessage message) {
		copyFrom(message);
	}

	/**
	 * Another handle on the same stored message: the same ID and archive, headers and body, but
	 * its own watcher, as each subscription of a topic holds one.
	 */
	public ServerMessage getShallowCopy() {
		ServerMessage copy = new ServerMessage(this);
		copy.id = id;
		copy.queuedTime = queuedTime;
		copy.localConsume = localConsume;
		copy.monitor = monitor;
		copy.archive = archive;
		copy.persisted = persisted;
		copy.scheduledTime = scheduledTime;
		return copy;
	}

	/** what a client is handed: the headers, properties and body, without the broker's state */
	public UserMessage getClientMessageCopy() {
		UserMessage copy = new UserMessage();
		copy.copyFrom(this);
		copy.setRequestMessage(false);
		copy.setObserverID(0);
		return copy;
	}

	public byte getMessageType() {
		return getBodyType();
	}

	public DestinationIdentity getDestination() {
		return getJMSDestination();
	}

	public MessageArchive getMessageArchive() {
		return archive;
	}

	public void setMessageArchive(MessageArchive archive) {
		this.archive = archive;
	}

	public boolean isPersisted() {
		return persisted;
	}

	public void setPersisted(boolean persisted) {
		this.persisted = persisted;
	}

	public void startDistribute() {
		distributing = true;
	}

	public void endDistribute() {
		distributing = false;
	}

	public boolean isDistributing() {
		return distributing;
	}

	public long getScheduledTime() {
		return scheduledTime;
	}

	public void setScheduledTime(long scheduledTime) {
		this.scheduledTime = scheduledTime;
	}

	public boolean isScheduled() {
		return scheduledTime > System.currentTimeMillis();
	}

	public boolean isTransacted() {
		return transacted;
	}

	/** about how much memory the message takes, for the destination's limits */
	public int occupied() {
		Object body = getBody();
		int size = 128 + getProperties().size() * 32;
		if (body instanceof String)
			size += ((String) body).length() * 2;
		else if (body instanceof byte[])
			size += ((byte[]) body).length;
		else if (body != null)
			size += 256;
		return size;
	}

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
