package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.jms.JMSException;

import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.message.ServerMessage;

/**
 * Hands messages of this broker to a peer broker that takes them over: each is sent to the peer
 * as a routed message of its destination, and its stored copy here is dropped once the peer took
 * it (one the peer did not take stays stored).
 */
public class TakeoverUtil {
	public static void takeover(Collection messages, final MessageHandler handler, JMSClusterEntry entry) throws Exception {
		for (Iterator i = new ArrayList(messages).iterator(); i.hasNext();) {
			final ServerMessage message = (ServerMessage) i.next();
			message.setServerRouting(true);
			message.setBrokerID(entry.getClusteredPeer().getBrokerID());
			entry.sendRoutingRequest(new MessageHandler() {
				public void handleMessage(MessageContainer reply) throws JMSException {
					if (message.getMessageArchive() != null)
						message.getMessageArchive().completed(message.getId(), false);
					handler.handleMessage(message);
				}

				public void handleException(MessageContainer reply, JMSException ex) {
					handler.handleException(message, ex);
				}
			}, message);
		}
	}
}
