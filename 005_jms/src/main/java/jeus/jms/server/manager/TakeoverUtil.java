package jeus.jms.server.manager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;
import jeus.jms.server.message.ServerMessage;

/**
 * Hands messages of this broker to a peer broker that takes them over: each is sent to the peer
 * as a routed message of its destination.
 */
public class TakeoverUtil {
	public static void takeover(Collection messages, MessageHandler handler, JMSClusterEntry entry) throws Exception {
		for (Iterator i = new ArrayList(messages).iterator(); i.hasNext();) {
			ServerMessage message = (ServerMessage) i.next();
			message.setServerRouting(true);
			message.setBrokerID(entry.getClusteredPeer().getBrokerID());
			entry.sendRoutingRequest(handler, message);
		}
	}
}
