/*
 * Passes each arriving packet straight to a MessageHandler instead of waiting for a reply, so
 * isArrived is always false and both cancel methods do nothing.
 */
package jeus.jms.common.util;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;

public class JMSAsyncRequest implements JMSRequest {

	private final MessageHandler handler;
	private final int observerID;

	public JMSAsyncRequest(MessageHandler handler, int observerID) {
		this.handler = handler;
		this.observerID = observerID;
	}

	public boolean messageArrived(MessageContainer packet) {
		try {
			handler.handleMessage(packet);
			return true;
		} 
		catch (JMSException e) {
			packet.setObserverID(observerID);
			
			handler.handleException(packet, e);
			
			return false;
		}
	}

	public boolean messageFailed(MessageContainer packet, JMSException ex) {
		handler.handleException(packet, ex);
		
		return true;
	}

	public boolean isArrived() {
		return false;
	}

	public void cancelByException(JMSException ex) {
	}

	public void cancel() {
	}

	public String toString() {
		return "CB:" + observerID + ':' + handler;
	}
}
