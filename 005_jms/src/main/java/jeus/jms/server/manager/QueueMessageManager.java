package jeus.jms.server.manager;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.server.message.ServerMessage;

/**
 * The message manager of a queue: a message taken back from a receiver stays stored, as it is
 * delivered again.
 */
public class QueueMessageManager extends DestinationMessageManager {
	public QueueMessageManager(JeusDestination queue) {
		super(queue);
	}

	public void requeue(ServerMessage message) {
		message.setDestinationEventListener(null);
	}
}
