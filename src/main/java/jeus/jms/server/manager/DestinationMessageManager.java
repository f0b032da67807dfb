package jeus.jms.server.manager;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.StorageException;
import jeus.jms.server.persistence.StorageTransactionContext;

/**
 * Keeps the stored copies of a destination's messages in step with what happens to them: a
 * message that must persist is stored when it is produced (within the producer's transaction, if
 * any) and removed from the store when it is completed, expired or rolled back.
 */
public class DestinationMessageManager extends MessageManager {
	protected final JeusDestination destination;

	public DestinationMessageManager(JeusDestination destination) {
		super(destination.getId());
		this.destination = destination;
	}

	/** the name the destination's messages are stored under */
	protected String getTarget() {
		return (destination.getType() == 81 ? "queue-" : "topic-") + destination.getLocalName();
	}

	public boolean prepare(ServerMessage message, int version) throws StorageException {
		return prepare(null, message, version);
	}

	/**
	 * @return true when the message was (or will be, with the context) written to the store
	 */
	public boolean prepare(StorageTransactionContext context, ServerMessage message, int version) throws StorageException {
		StorageManager.getCurrentStorage().store(context, getTarget(), message);
		return StorageManager.getCurrentStorage().isPersistent();
	}

	public void commit(ServerMessage message) {
	}

	/** A produce that failed or was rolled back leaves nothing in the store. */
	public void rollback(ServerMessage message) {
		if (message.getMessageArchive() != null)
			message.getMessageArchive().completed(message.getId(), destination.getType() == 81);
		message.setMessageArchive(null);
		message.setPersisted(false);
	}

	public void requeue(ServerMessage message) {
	}

	public void scheduled(ServerMessage message) {
	}

	public void distributed(ServerMessage message) {
	}

	public void completed(ServerMessage message) {
		completed(message, true);
	}

	/**
	 * @param sync
	 *            whether the store is written at once
	 */
	public void completed(ServerMessage message, boolean sync) {
		if (message.isPersisted())
			messageCompleted(message, destination);
		if (sync)
			sync();
	}

	public void expired(ServerMessage message) {
		completed(message);
	}

	public void deleteAllMessages(JeusDestination destination) throws StorageException {
		StorageManager.getCurrentStorage().deleteTarget(getTarget());
	}

	/** the destination's stored messages, for recovery */
	public java.util.List loadMessages() {
		return StorageManager.getCurrentStorage().loadMessages(getTarget());
	}
}
