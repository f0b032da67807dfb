package jeus.jms.client.facility.factory;

import java.io.Serializable;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.TopicConnection;
import javax.jms.TopicConnectionFactory;

import jeus.jms.client.facility.connection.JeusConnection;
import jeus.jms.common.JMSServiceChannelAddress;

/**
 * A connection factory of a JMS engine, as clients look it up in JNDI: it knows the address of
 * the broker's service channel and the client ID its connections take. A service channel bound
 * to the wildcard or no address is reached on this machine (-Djeus.jms.client.host names another
 * host).
 */
public class JeusConnectionFactory implements ConnectionFactory, QueueConnectionFactory, TopicConnectionFactory, Serializable {
	private final String name;
	private final String factoryType;
	private final JMSServiceChannelAddress address;
	private final String clientID;

	public JeusConnectionFactory(String name, String factoryType, JMSServiceChannelAddress address, String clientID) {
		this.name = name;
		this.factoryType = factoryType;
		this.address = address;
		this.clientID = clientID;
	}

	public String getName() {
		return name;
	}

	public String getFactoryType() {
		return factoryType;
	}

	public String getClientID() {
		return clientID;
	}

	/** where the broker is reached from this process */
	public JMSServiceChannelAddress getAddress() {
		String host = address.getHost();
		if (host == null || host.length() == 0 || host.equals("0.0.0.0"))
			host = System.getProperty("jeus.jms.client.host", "localhost");
		return new JMSServiceChannelAddress(address.getBrokerID(), address.getBrokerName(), host, address.getBasePort(),
				address.getVirtualID());
	}

	public Connection createConnection() throws JMSException {
		return createConnection(null, null);
	}

	public Connection createConnection(String user, String password) throws JMSException {
		return new JeusConnection(this, user, password);
	}

	public QueueConnection createQueueConnection() throws JMSException {
		return createQueueConnection(null, null);
	}

	public QueueConnection createQueueConnection(String user, String password) throws JMSException {
		return new JeusConnection(this, user, password);
	}

	public TopicConnection createTopicConnection() throws JMSException {
		return createTopicConnection(null, null);
	}

	public TopicConnection createTopicConnection(String user, String password) throws JMSException {
		return new JeusConnection(this, user, password);
	}

	public String toString() {
		return "JeusConnectionFactory[" + name + ", " + factoryType + ", " + address + "]";
	}
}
