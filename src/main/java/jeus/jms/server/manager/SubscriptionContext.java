package jeus.jms.server.manager;

/**
 * Who a subscription is for: a client connection, or a peer broker the messages are relayed to.
 */
public interface SubscriptionContext {
	/** the ID of the connection (entry) the subscription belongs to */
	long getConnectionID();

	/** the client ID of the connection, null when it has none */
	String getClientID();
}
