package jeus.jms.server.manager;

import jeus.jms.server.message.ServerMessage;

/**
 * A receive waiting on a queue for a message: the queue hands it the first message it selects.
 */
public abstract class MessageRequest {
	/** @return whether the request takes the message */
	public abstract boolean isSelectedMessage(ServerMessage message);

	/** Takes the message the queue handed over. */
	public abstract void execute(ServerMessage message);
}
