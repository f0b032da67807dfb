package jeus.jms.client.facility.connection;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.jms.XAConnection;
import javax.jms.XAQueueConnection;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicConnection;
import javax.jms.XATopicSession;

import jeus.jms.client.facility.factory.JeusConnectionFactory;

/**
 * A connection of an XA connection factory: besides plain sessions it makes XA sessions, whose
 * XAResource makes what they send and receive part of a global transaction on the broker.
 */
public class JeusXAConnection extends JeusConnection implements XAConnection, XAQueueConnection, XATopicConnection {
	public JeusXAConnection(JeusConnectionFactory factory, String user, String password) throws JMSException {
		super(factory, user, password);
	}

	public XASession createXASession() throws JMSException {
		return (XASession) createSession(true, Session.SESSION_TRANSACTED, true);
	}

	public XAQueueSession createXAQueueSession() throws JMSException {
		return (XAQueueSession) createXASession();
	}

	public XATopicSession createXATopicSession() throws JMSException {
		return (XATopicSession) createXASession();
	}
}
