package jeus.jms.client.facility.consumer;

import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;

import jeus.jms.client.util.ClientSerialExecutable;
import jeus.jms.common.message.ClientMessage;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.MessageHandleEvent;

/**
 * The messages the broker delivered to one client consumer, taken one at a time in order. How the
 * events about them reach the broker is up to the consumer that owns the queue.
 */
public abstract class ClientMessageQueue extends ClientSerialExecutable {
	/**
	 * Sends an event about received messages to the broker.
	 */
	public abstract void sendNotifyMessage(MessageHandleEvent event) throws JMSException;

	public MessageHandleEvent createMessageEvent(byte eventType, ClientMessage message) {
		return MessageUtil.createEventMessage(eventType, message);
	}

	public MessageHandleEvent createMessageEvent(byte eventType, List messages) {
		return MessageUtil.createEventMessage(eventType, messages);
	}

	/**
	 * Puts a message taken from the queue back at its head to be delivered again.
	 * 
	 * @param queue
	 *            the queue the message came from
	 */
	public void recover(ClientMessageQueue queue, ClientMessage message) {
		message.increaseDeliveryCount();
		message.setJMSRedelivered(true);
		queue.recover(message);
	}

	/**
	 * Puts messages taken from the queue back at its head, in their order, to be delivered again.
	 */
	public void recover(ClientMessageQueue queue, List messages) {
		for (Iterator i = messages.iterator(); i.hasNext();) {
			ClientMessage message = (ClientMessage) i.next();
			message.increaseDeliveryCount();
			message.setJMSRedelivered(true);
		}
		queue.recover(messages);
	}
}
