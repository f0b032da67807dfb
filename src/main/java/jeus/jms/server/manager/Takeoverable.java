package jeus.jms.server.manager;

import jeus.jms.common.util.MessageHandler;
import jeus.jms.server.JMSClusterEntry;

/**
 * What holds messages a peer broker can take over when this broker's messages move to it.
 */
public interface Takeoverable {
	/**
	 * Hands every held message to the peer through the entry.
	 *
	 * @return the number of messages handed over
	 */
	long takeover(MessageHandler handler, JMSClusterEntry entry) throws Exception;
}
