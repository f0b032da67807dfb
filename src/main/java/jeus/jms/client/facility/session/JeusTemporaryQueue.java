/*
 * A temporary queue that keeps the connection which made it, so that delete() can ask the broker
 * to remove it; its export name is set to its local name.
 */
package jeus.jms.client.facility.session;

import javax.jms.JMSException;
import javax.jms.TemporaryQueue;

import jeus.jms.client.facility.connection.JeusConnection;
import jeus.jms.common.destination.JeusQueue;
import jeus.jms.common.message.admin.ClientOperations;

/** A queue that lives as long as the connection that made it. */
public class JeusTemporaryQueue extends JeusQueue implements TemporaryQueue {
	/**
	 * Transient, so a serialized copy carries only the names and has no connection.
	 */
	private final transient JeusConnection connection;

	JeusTemporaryQueue(JeusConnection connection, String brokerName, String name) {
		super(brokerName, name);
		this.connection = connection;
		setExportName(name);
	}

	public void delete() throws JMSException {
		// Sends a plain JeusQueue with the same names, the same form the session uses when it
		// describes temporaries to the broker.
		connection.request(ClientOperations.DELETE_TEMPORARY, new Object[] { new JeusQueue(getBrokerName(), getLocalName()) });
	}
}
