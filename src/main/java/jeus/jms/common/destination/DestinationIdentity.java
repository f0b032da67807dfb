package jeus.jms.common.destination;

/**
 * What names a destination among the brokers of a cluster: its type ('Q' 81 or 'T' 84), its
 * name on the broker, and the broker it lives on (null for the local broker or a clustered
 * destination).
 */
public interface DestinationIdentity {
	byte getType();

	String getLocalName();

	String getBrokerName();
}
