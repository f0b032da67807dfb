/*
 * Makes JeusXAConnection objects for clients that take part in global transactions, while the
 * inherited methods still make plain JeusConnection objects. Each XA create method without
 * arguments passes a null user and password to its two-argument form. All three two-argument forms
 * build the same kind of connection from this factory's address and client ID.
 */
package jeus.jms.client.facility.factory;

import javax.jms.JMSException;
import javax.jms.XAConnection;
import javax.jms.XAConnectionFactory;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueConnectionFactory;
import javax.jms.XATopicConnection;
import javax.jms.XATopicConnectionFactory;

import jeus.jms.client.facility.connection.JeusXAConnection;
import jeus.jms.common.JMSServiceChannelAddress;

/**
 * An XA connection factory ("xa", "xaqueue", "xatopic"). Its plain connections work as those of
 * a non-XA factory; its XA connections make XA sessions.
 */
public class JeusXAConnectionFactory extends JeusConnectionFactory implements XAConnectionFactory, XAQueueConnectionFactory,
		XATopicConnectionFactory {
	/**
	 * The parent keeps the name, type, address and client ID; this class adds no state.
	 */
	public JeusXAConnectionFactory(String name, String factoryType, JMSServiceChannelAddress address, String clientID) {
		super(name, factoryType, address, clientID);
	}

	public XAConnection createXAConnection() throws JMSException {
		return createXAConnection(null, null);
	}

	public XAConnection createXAConnection(String user, String password) throws JMSException {
		// The connection connects in its constructor, so a broker that cannot be reached makes
		// this call fail.
		return new JeusXAConnection(this, user, password);
	}

	public XAQueueConnection createXAQueueConnection() throws JMSException {
		return createXAQueueConnection(null, null);
	}

	public XAQueueConnection createXAQueueConnection(String user, String password) throws JMSException {
		return new JeusXAConnection(this, user, password);
	}

	public XATopicConnection createXATopicConnection() throws JMSException {
		return createXATopicConnection(null, null);
	}

	public XATopicConnection createXATopicConnection(String user, String password) throws JMSException {
		return new JeusXAConnection(this, user, password);
	}
}
