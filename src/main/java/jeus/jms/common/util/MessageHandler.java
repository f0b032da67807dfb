package jeus.jms.common.util;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;

/**
 * Receiver of the messages that arrive for an asynchronous request, or that are routed to it.
 */
public interface MessageHandler {
	void handleMessage(MessageContainer packet) throws JMSException;

	/**
	 * Told of a packet that could not be handled, or of a request that failed.
	 */
	void handleException(MessageContainer packet, JMSException ex);
}
