/*
 * Session of an XA connection: it is always transacted, refuses local commit and rollback, and
 * exposes an XAResource. Each resource method except the timeout and identity ones becomes a
 * broker request carrying a JMSXid built from the caller's Xid. start and end also carry the
 * session ID, so the broker ties this session's work to that branch. end first settles every
 * consumer's acknowledgements locally, then sends XA_END with the stored timeout.
 */
package jeus.jms.client.facility.session;

import java.util.Iterator;

import javax.jms.JMSException;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TopicSession;
import javax.jms.TransactionInProgressException;
import javax.jms.XAQueueSession;
import javax.jms.XASession;
import javax.jms.XATopicSession;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.jms.client.facility.connection.JeusConnection;
import jeus.jms.common.message.admin.ClientOperations;
import jeus.jms.common.util.JMSXid;

/**
 * A session of an XA connection. Its XAResource asks the broker to run the session's work in a
 * branch of a global transaction (start, end) and to complete branches by their Xid; what the
 * session received in the branch joins it when the branch ends.
 */
public class JeusXASession extends JeusSession implements XASession, XAQueueSession, XATopicSession {
	private final XAResource resource = new Resource();

	public JeusXASession(JeusConnection connection, int sessionID) {
		// Always transacted with SESSION_TRANSACTED, so the inherited recover() throws
		// IllegalStateException.
		super(connection, sessionID, true, Session.SESSION_TRANSACTED);
	}

	public XAResource getXAResource() {
		return resource;
	}

	public Session getSession() throws JMSException {
		checkClosed();
		return this;
	}

	public QueueSession getQueueSession() throws JMSException {
		return (QueueSession) getSession();
	}

	public TopicSession getTopicSession() throws JMSException {
		return (TopicSession) getSession();
	}

	public void commit() throws JMSException {
		throw new TransactionInProgressException("an XA session is completed by its transaction manager");
	}

	public void rollback() throws JMSException {
		throw new TransactionInProgressException("an XA session is completed by its transaction manager");
	}

	private class Resource implements XAResource {
		private int timeout;

		/**
		 * Returns argument 0 of the broker's answer. A JMSException whose linked exception is an
		 * XAException is unwrapped, so the transaction manager sees the broker's own XA error
		 * code; any other failure becomes XAER_RMFAIL with the JMSException as its cause.
		 */
		private Object call(byte operation, Object[] arguments) throws XAException {
			try {
				return getJeusConnection().request(operation, arguments).getArgument(0);
			} catch (JMSException e) {
				if (e.getLinkedException() instanceof XAException)
					throw (XAException) e.getLinkedException();
				XAException failed = new XAException(XAException.XAER_RMFAIL);
				failed.initCause(e);
				throw failed;
			}
		}

		public void start(Xid xid, int flags) throws XAException {
			call(ClientOperations.XA_START, new Object[] { new Integer(getSessionID()), new JMSXid(xid), new Integer(flags) });
		}

		public void end(Xid xid, int flags) throws XAException {
			try {
				// Local work comes first: if any consumer fails, XAER_RMFAIL is thrown and XA_END
				// is never sent.
				for (Iterator i = getConsumers().iterator(); i.hasNext();) {
					JeusMessageConsumer consumer = (JeusMessageConsumer) i.next();
					consumer.getAcknowledgeManager().acknowledge(true);
					consumer.getAcknowledgeManager().clearConsumed(false);
				}
			} catch (JMSException e) {
				XAException failed = new XAException(XAException.XAER_RMFAIL);
				failed.initCause(e);
				throw failed;
			}
			// The timeout is sent only here; start sends none.
			call(ClientOperations.XA_END, new Object[] { new Integer(getSessionID()), new JMSXid(xid), new Integer(flags),
					new Integer(timeout) });
		}

		public int prepare(Xid xid) throws XAException {
			// The broker's Integer answer is returned as the prepare vote.
			return ((Integer) call(ClientOperations.XA_PREPARE, new Object[] { new JMSXid(xid) })).intValue();
		}

		public void commit(Xid xid, boolean onePhase) throws XAException {
			call(ClientOperations.XA_COMMIT, new Object[] { new JMSXid(xid), Boolean.valueOf(onePhase) });
		}

		public void rollback(Xid xid) throws XAException {
			call(ClientOperations.XA_ROLLBACK, new Object[] { new JMSXid(xid) });
		}

		public Xid[] recover(int flag) throws XAException {
			return (Xid[]) call(ClientOperations.XA_RECOVER, new Object[] { new Integer(flag) });
		}

		public void forget(Xid xid) throws XAException {
			call(ClientOperations.XA_FORGET, new Object[] { new JMSXid(xid) });
		}

		public boolean isSameRM(XAResource other) {
			// Identity only: the resource of another session, even on the same broker, never
			// counts as the same resource manager.
			return other == this;
		}

		public int getTransactionTimeout() {
			return timeout;
		}

		public boolean setTransactionTimeout(int seconds) {
			// Any value is accepted and true is returned; it takes effect at the next end call.
			timeout = seconds;
			return true;
		}
	}
}
