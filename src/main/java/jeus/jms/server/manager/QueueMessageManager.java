package jeus.jms.server.manager;

import jeus.jms.common.destination.JeusDestination;

/**
 * The message manager of a queue: its messages are stored under the queue's name, and a message
 * taken back from a receiver stays stored, as it is delivered again.
 */
public class QueueMessageManager extends DestinationMessageManager {
	public QueueMessageManager(JeusDestination queue) {
		super(queue);
	}
}
