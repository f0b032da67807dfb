package jeus.jms.server.manager;

import jeus.jms.server.message.ServerMessage;

/**
 * Takes messages for delivery: a subscription, a group of them, or a receive waiting for one.
 */
public interface MessageSink {
	/**
	 * @return true when the sink took the message
	 */
	boolean enqueueMessage(ServerMessage message);
}
