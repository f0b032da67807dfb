package jeus.jms.server.manager;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageException;

/**
 * Keeps the stored copies of the messages a durable subscription holds (each subscription of a
 * topic stores its own copy of a persistent message) until the subscriber took them.
 */
public class SubscriptionMessageManager extends MessageManager {
	private String target;
	private JeusDestination topic;

	public SubscriptionMessageManager(long id, SubscriptionContext context) {
		super(id);
	}

	/** Stores the subscription's messages under the key (a durable subscription's). */
	void setTarget(String key, JeusDestination topic) {
		this.target = "subscription-" + key;
		this.topic = topic;
	}

	/** @return true when the message was stored */
	boolean store(ServerMessage message) throws StorageException {
		if (target == null || !message.isPersistent())
			return false;
		StorageManager.getCurrentStorage().store(null, target, message);
		return StorageManager.getCurrentStorage().isPersistent();
	}

	void completed(ServerMessage message) {
		if (message.isPersisted() && topic != null)
			messageCompleted(message, topic);
	}

	java.util.List loadMessages() {
		return target == null ? new java.util.ArrayList() : StorageManager.getCurrentStorage().loadMessages(target);
	}

	void deleteAll() {
		if (target != null)
			StorageManager.getCurrentStorage().deleteTarget(target);
	}

	public boolean sync() {
		return super.sync();
	}

}
