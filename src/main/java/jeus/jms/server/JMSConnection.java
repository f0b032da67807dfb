/*
 * Carries out what one remote client sends through its entry: handle runs process and, when the
 * packet was a request, sends the reply back through the same entry. User messages go to their
 * session's SessionProducer, which answers them itself. Admin requests are dispatched by operation
 * ID to work on sessions, consumers, transactions, XA branches, the client ID, temporary
 * destinations and destinations. Sessions and consumers sit in maps keyed by Integer IDs from one
 * shared counter, guarded by the connection's monitor. close marks the connection closed, closes
 * every session, removes its temporary destinations and unregisters its client ID.
 */
package jeus.jms.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.jms.IllegalStateException;
import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.jms.ResourceAllocationException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import jeus.jms.common.destination.JeusDestination;
import jeus.jms.common.message.MessageContainer;
import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.message.MessageUtil;
import jeus.jms.common.message.admin.AdminMessage;
import jeus.jms.common.message.admin.ClientOperations;
import jeus.jms.common.message.admin.MessageHandleEvent;
import jeus.jms.common.util.JMSXid;
import jeus.jms.server.manager.ClusterManager;
import jeus.jms.server.manager.ConnectionManager;
import jeus.jms.server.manager.DestinationFactory;
import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.manager.DestinationUtil;
import jeus.jms.server.manager.QueueManager;
import jeus.jms.server.manager.StorageManager;
import jeus.jms.server.manager.SubscriptionContext;
import jeus.jms.server.manager.SubscriptionManager;
import jeus.jms.server.manager.SubscriptionUtil;
import jeus.jms.server.manager.TopicManager;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.transaction.TransactionManager;
import jeus.jms.server.transaction.TransactionalWorks;
import jeus.management.j2ee.J2EEManagedObject;
import jeus.util.logging.JeusLogger;

/**
 * The broker's side of one client connection: its sessions, their producers and consumers, its
 * client ID and temporary destinations. It carries out what the client asks (ClientOperations,
 * user messages to send, acknowledge and recover events) and answers each request.
 */
public class JMSConnection implements SubscriptionContext {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.jms.server");

	/**
	 * Replies and deliveries go out through this entry, and its ID is the connection ID.
	 */
	private final JMSRemoteClientEntry entry;
	/**
	 * Stays null until SET_CLIENT_ID. It is read and written under the connection's monitor,
	 * except in toString.
	 */
	private String clientID;
	/**
	 * Maps each Integer session ID to its Session.
	 */
	private final Map sessions = new HashMap();
	/**
	 * Holds the consumers of all sessions by Integer ID. Each consumer is also listed in its own
	 * session's sessionConsumers.
	 */
	private final Map consumers = new HashMap();
	/**
	 * Local names of the temporary destinations this connection made. deleteTemporary accepts only
	 * these, and close removes what is left.
	 */
	private final List temporaries = new ArrayList();
	/**
	 * One counter serves session IDs, consumer IDs and temporary names, so none of them repeat
	 * within a connection.
	 */
	private int sequence;
	/**
	 * Set once by close. From then on process refuses every packet.
	 */
	private boolean closed;

	public JMSConnection(JMSRemoteClientEntry entry) {
		this.entry = entry;
	}

	public long getConnectionID() {
		return entry.getId();
	}

	public synchronized String getClientID() {
		return clientID;
	}

	/** Carries out what the client sent, answering a request with the result or the failure. */
	public void handle(MessageContainer packet) {
		// The reply stays null for a user message, because its producer has already answered.
		AdminMessage reply;
		try {
			reply = process(packet);
		} catch (JMSException e) {
			reply = MessageUtil.createAdminMessage(packet.getMetaHeader());
			reply.setException(e);
		} catch (RuntimeException e) {
			reply = MessageUtil.createAdminMessage(packet.getMetaHeader());
			JMSException jmse = new JMSException(e.toString());
			jmse.setLinkedException(e);
			reply.setException(jmse);
		}
		// Only requests are answered. A failure of a packet that asked for no answer goes
		// unreported.
		if (reply != null && packet.isRequestMessage()) {
			// Clears the request flag so the client takes this packet as an answer.
			reply.setRequestMessage(false);
			try {
				entry.sendData(reply);
			} catch (JMSException e) {
				logger.fine("cannot answer " + packet + " of " + this + ": " + e);
			}
		}
	}

	private AdminMessage process(MessageContainer packet) throws JMSException {
		// The javax.jms IllegalStateException thrown here becomes the reply's exception in handle.
		if (closed)
			throw new IllegalStateException("connection " + this + " is closed");
		if (!packet.isAdminMessage()) {
			ServerMessage message = (ServerMessage) packet;
			// Stamps the connection ID on the message before the session's producer takes it.
			message.setEntryID(getConnectionID());
			// An unknown session ID throws, and handle answers with that exception.
			getSession(message.getSessionID()).producer.handleMessage(message);
			return null; // the producer answers
		}
		AdminMessage request = (AdminMessage) packet;
		AdminMessage reply = MessageUtil.createAdminMessage(request.getMetaHeader());
		switch (request.getOperationID()) {
		// Argument 0 is the transacted flag and argument 2 the XA flag. Boolean.TRUE.equals makes
		// a null argument 2 mean a session that is not XA.
		case ClientOperations.CREATE_SESSION: {
			Session session = new Session(nextID(), ((Boolean) request.getArgument(0)).booleanValue(),
					Boolean.TRUE.equals(request.getArgument(2)));
			synchronized (this) {
				sessions.put(new Integer(session.id), session);
			}
			reply.setArguments(new Object[] { new Integer(session.id) });
			break;
		}
		case ClientOperations.CLOSE_SESSION:
			closeSession(((Integer) request.getArgument(0)).intValue());
			break;
		case ClientOperations.CREATE_CONSUMER: {
			// The arguments are the session ID, the destination, the selector, the noLocal flag
			// and a durable name. That name is null for a consumer that is not durable.
			Session session = getSession(((Integer) request.getArgument(0)).intValue());
			Consumer consumer = session.createConsumer((JeusDestination) request.getArgument(1), (String) request.getArgument(2),
					((Boolean) request.getArgument(3)).booleanValue(), (String) request.getArgument(4));
			reply.setArguments(new Object[] { new Integer(consumer.getConsumerID()) });
			break;
		}
		case ClientOperations.CLOSE_CONSUMER:
			closeConsumer(((Integer) request.getArgument(0)).intValue());
			break;
		case ClientOperations.SET_LISTENER:
			synchronized (this) {
				((Consumer) consumers.get(request.getArgument(0))).getSubscriptionManager().setListening(((Boolean) request.getArgument(1)).booleanValue());
			}
			break;
		// Argument 1 goes to browse, and its result is copied into an ArrayList for the reply.
		case ClientOperations.BROWSE: {
			DestinationManager manager = DestinationUtil.getDestinationManager((JeusDestination) request.getArgument(0));
			if (!(manager instanceof QueueManager))
				throw new InvalidDestinationException(manager.getDestinationName() + " is not a queue");
			reply.setArguments(new Object[] { new ArrayList(((QueueManager) manager).browse((String) request.getArgument(1))) });
			break;
		}
		// The reply carries nothing. The client learns only whether the lookup threw.
		case ClientOperations.CHECK_DESTINATION:
			DestinationUtil.getDestinationManager((JeusDestination) request.getArgument(0));
			break;
		case ClientOperations.COMMIT:
			getSession(((Integer) request.getArgument(0)).intValue()).commit();
			break;
		case ClientOperations.ROLLBACK:
			getSession(((Integer) request.getArgument(0)).intValue()).rollback();
			break;
		// A request with operation 50 is read as a MessageHandleEvent, and its isTransacted flag
		// decides whether the acknowledgements join the session's works.
		case 50: {
			MessageHandleEvent event = (MessageHandleEvent) request;
			getSession(event.getSessionID()).acknowledge(event.getMessageIDs(), event.isTransacted());
			break;
		}
		case 49: {
			MessageHandleEvent event = (MessageHandleEvent) request;
			getSession(event.getSessionID()).recover(event.getMessageIDs());
			break;
		}
		case 52: {
			MessageHandleEvent event = (MessageHandleEvent) request;
			getSession(event.getSessionID()).failed(event.getMessageIDs());
			break;
		}
		case ClientOperations.XA_START:
		case ClientOperations.XA_END:
		case ClientOperations.XA_PREPARE:
		case ClientOperations.XA_COMMIT:
		case ClientOperations.XA_ROLLBACK:
		case ClientOperations.XA_RECOVER:
		case ClientOperations.XA_FORGET:
			// An XAException is sent back as a JMSException. The XA error code is in its text and
			// the XAException is linked to it.
			try {
				reply.setArguments(new Object[] { processXA(request) });
			} catch (XAException e) {
				JMSException refused = new JMSException("XA error " + e.errorCode);
				refused.setLinkedException(e);
				throw refused;
			}
			break;
		case ClientOperations.UNSUBSCRIBE:
			SubscriptionUtil.unsubscribe(getClientID(), (String) request.getArgument(0));
			break;
		// The registry update and the field change happen under one lock. If updateClientID
		// throws, clientID keeps its old value, which is null the first time.
		case ClientOperations.SET_CLIENT_ID: {
			String id = (String) request.getArgument(0);
			synchronized (this) {
				ConnectionManager.updateClientID(clientID, id, entry);
				clientID = id;
			}
			break;
		}
		case ClientOperations.CREATE_TEMPORARY:
			reply.setArguments(new Object[] { createTemporary(((Byte) request.getArgument(0)).byteValue()) });
			break;
		case ClientOperations.DELETE_TEMPORARY:
			deleteTemporary((JeusDestination) request.getArgument(0));
			break;
		// The reply is still returned after close, and handle sends it, because the closed check
		// ran earlier.
		case ClientOperations.CLOSE_CONNECTION:
			close();
			break;
		// An existing local manager with this name is reused, so asking twice returns the same
		// destination. Otherwise arguments 0, 2 and 3 go to the factory as they are.
		case ClientOperations.CREATE_DESTINATION: {
			String name = (String) request.getArgument(1);
			DestinationManager manager = DestinationUtil.findLocalDestinationManager(name);
			if (manager == null) {
				JeusDestination destination = DestinationFactory.createDestination(((Byte) request.getArgument(0)).byteValue(), name,
						(String) request.getArgument(2), ((Boolean) request.getArgument(3)).booleanValue(), null);
				manager = DestinationUtil.createDestinationManager(destination);
			}
			reply.setArguments(new Object[] { manager.getDestination() });
			break;
		}
		default:
			throw new JMSException("'" + AdminMessage.getAdminMessageName(request.getOperationID()) + "' is not supported");
		}
		return reply;
	}

	/** An XA request: the session's association with a branch, or a branch's completion by its Xid. */
	private Object processXA(AdminMessage request) throws JMSException, XAException {
		TransactionManager manager = TransactionManager.getInstance();
		byte operation = request.getOperationID();
		// Prepared Xids are returned when TMSTARTRSCAN is set or the flags are TMNOFLAGS.
		// TMSTARTRSCAN|TMENDRSCAN returns the list, while TMENDRSCAN alone returns an empty array.
		if (operation == ClientOperations.XA_RECOVER) {
			int flags = ((Integer) request.getArgument(0)).intValue();
			return (flags & XAResource.TMSTARTRSCAN) != 0 || flags == XAResource.TMNOFLAGS ? manager.getPreparedXids() : new JMSXid[0];
		}
		if (operation == ClientOperations.XA_START || operation == ClientOperations.XA_END) {
			Session session = getSession(((Integer) request.getArgument(0)).intValue());
			JMSXid xid = (JMSXid) request.getArgument(1);
			int flags = ((Integer) request.getArgument(2)).intValue();
			// Associating the branch's works with the session makes what the session then produces
			// join the branch, because deliverDestination reads session.works.
			if (operation == ClientOperations.XA_START) {
				session.works = manager.getTransaction(xid);
				session.works.start(xid, flags, 0);
				return null;
			}
			// The session is detached from every branch whatever the flags are.
			TransactionalWorks works = manager.getTransaction(xid);
			session.works = null;
			// The timeout arrives in seconds and is turned into milliseconds in long arithmetic,
			// so 30 becomes 30000. Zero or a negative value gives Integer.MAX_VALUE.
			int timeout = ((Integer) request.getArgument(3)).intValue();
			// a suspended branch's works run when it ends for good
			if (flags != XAResource.TMSUSPEND)
				works.end(xid, flags, timeout > 0 ? timeout * 1000L : Integer.MAX_VALUE);
			// TMFAIL first ends the works as any other end does, then marks them rollback-only.
			if (flags == XAResource.TMFAIL)
				works.setRollbackOnly();
			return null;
		}
		// The remaining operations are prepare, commit, rollback and forget, each naming its
		// branch by the Xid in argument 0. An unknown Xid fails with XAER_NOTA before the try, so
		// nothing is removed.
		JMSXid xid = (JMSXid) request.getArgument(0);
		TransactionalWorks works = manager.findTransaction(xid);
		if (works == null)
			throw new XAException(XAException.XAER_NOTA);
		// Starts as true, so commit, rollback and forget drop the works in finally once they
		// return.
		boolean done = true;
		try {
			switch (operation) {
			case ClientOperations.XA_PREPARE: {
				int vote = works.prepare(xid, 0);
				// Only a read-only vote completes the branch here. A branch that votes XA_OK stays
				// until commit or rollback.
				done = vote == XAResource.XA_RDONLY;
				return new Integer(vote);
			}
			case ClientOperations.XA_COMMIT:
				// Argument 1 is the one-phase flag of an XA commit.
				works.commit(xid, ((Boolean) request.getArgument(1)).booleanValue(), 0);
				return null;
			case ClientOperations.XA_ROLLBACK:
				works.rollback(xid);
				return null;
			// Only XA_FORGET reaches this point.
			default:
				works.forget(xid);
				return null;
			}
		} catch (XAException e) {
			// a branch that failed otherwise than by rolling back stays for the transaction manager to decide
			done = e.errorCode >= XAException.XA_RBBASE && e.errorCode <= XAException.XA_RBEND;
			throw e;
		} finally {
			// Runs after the return value has been computed as well. For example, an XA_RBROLLBACK
			// failure removes the works, while XAER_RMERR keeps them.
			if (done)
				manager.removeTransaction(xid);
		}
	}

	private synchronized int nextID() {
		// Pre-increment, so the first ID is 1. Being synchronized keeps IDs unique when requests
		// arrive on several threads.
		return ++sequence;
	}

	private synchronized Session getSession(int id) throws JMSException {
		Session session = (Session) sessions.get(new Integer(id));
		if (session == null)
			throw new IllegalStateException("no session " + id + " in " + this);
		return session;
	}

	/**
	 * The session is removed under the lock but closed outside it. An unknown or already closed ID
	 * is ignored.
	 */
	private void closeSession(int id) {
		Session session;
		synchronized (this) {
			session = (Session) sessions.remove(new Integer(id));
		}
		if (session != null)
			session.close();
	}

	/**
	 * Removed here under the lock. Consumer.close removes it again, which does no harm.
	 */
	private void closeConsumer(int id) {
		Consumer consumer;
		synchronized (this) {
			consumer = (Consumer) consumers.remove(new Integer(id));
		}
		if (consumer != null)
			consumer.close();
	}

	private JeusDestination createTemporary(byte type) throws JMSException {
		// Connection 7 with next ID 3 gives "TEMP.7.3". The counter keeps names distinct within
		// the connection, and the connection ID separates connections.
		String name = "TEMP." + getConnectionID() + "." + nextID();
		JeusDestination destination = DestinationFactory.createDestination(type, name, name, false, null);
		DestinationUtil.createDestinationManager(destination);
		synchronized (this) {
			// Recorded only after the manager exists, so a failed creation leaves no entry.
			temporaries.add(name);
		}
		return destination;
	}

	private void deleteTemporary(JeusDestination destination) throws JMSException {
		synchronized (this) {
			if (!temporaries.remove(destination.getLocalName()))
				throw new InvalidDestinationException(destination + " is not a temporary destination of this connection");
			// The list check and the in-use check run under the same lock. Removing the
			// destination from the broker happens after the lock is released.
			for (Iterator i = consumers.values().iterator(); i.hasNext();)
				if (((Consumer) i.next()).destination.equals(destination))
					throw new IllegalStateException(destination + " is in use");
		}
		DestinationUtil.removeDestination(destination.getLocalName());
	}

	/** Sends a message to a destination at once (what a transaction sends to a temporary one). */
	public void sendMessage(ServerMessage message) throws JMSException {
		// Bypasses sessions and transactions and sends no reply. A failure is thrown to the
		// caller.
		DestinationManager manager = DestinationUtil.getDestinationManager(message.getDestination());
		manager.produce(message);
		message.messageEvent(message.isScheduled() ? MessageEvent.SCHEDULED : MessageEvent.ARRIVED);
	}

	/** Closes every session (rolling back what their transactions did) and consumer. */
	public void close() {
		List all;
		List temps;
		String id;
		// The state is taken and cleared under the lock and the work is done outside it. A second
		// call returns at once.
		synchronized (this) {
			if (closed)
				return;
			closed = true;
			all = new ArrayList(sessions.values());
			sessions.clear();
			temps = new ArrayList(temporaries);
			temporaries.clear();
			id = clientID;
		}
		for (Iterator i = all.iterator(); i.hasNext();)
			((Session) i.next()).close();
		// A temporary that fails to be removed is skipped, so the rest are still removed.
		for (Iterator i = temps.iterator(); i.hasNext();) {
			try {
				DestinationUtil.removeDestination((String) i.next());
			} catch (JMSException e) {
			}
		}
		// The client ID is unregistered only if one was ever set.
		if (id != null)
			ConnectionManager.unregisterClientID(id);
	}

	public String toString() {
		// Connection 7 with client ID c1 prints as "JMSConnection[7, c1]".
		return "JMSConnection[" + getConnectionID() + (clientID == null ? "" : ", " + clientID) + "]";
	}

	/**
	 * A session: its transaction, if it is transacted, and the consumers it made. An XA session's
	 * works are those of the branch it is associated with, if any.
	 */
	private class Session {
		final int id;
		final boolean xa;
		/**
		 * Volatile because XA start and end replace it while SessionProducer reads it on another
		 * request.
		 */
		volatile TransactionalWorks works;
		final List sessionConsumers = new ArrayList();
		final SessionProducer producer;

		Session(int id, boolean transacted, boolean xa) {
			this.id = id;
			this.xa = xa;
			// A transacted session that is not XA owns its works from the start. An XA session
			// starts with none until XA_START.
			this.works = transacted && !xa ? new TransactionalWorks() : null;
			this.producer = new SessionProducer(this);
		}

		Consumer createConsumer(JeusDestination destination, String selector, boolean noLocal, String durableName)
				throws JMSException {
			// A durable name needs a topic manager. Without one, the manager must still accept
			// another receiver.
			DestinationManager manager = DestinationUtil.getDestinationManager(destination);
			SubscriptionManager subscription;
			if (durableName != null) {
				if (!(manager instanceof TopicManager))
					throw new InvalidDestinationException("a durable subscriber needs a topic");
				subscription = SubscriptionUtil.getDurableSubscription(JMSConnection.this, getClientID(), durableName,
						(TopicManager) manager, selector, noLocal);
			} else {
				if (!manager.receiverRegistable())
					throw new ResourceAllocationException("too many receivers of " + manager);
				subscription = SubscriptionUtil.addSubscription(JMSConnection.this, manager, selector, noLocal, false);
			}
			// The consumer ID comes from the connection's shared counter.
			Consumer consumer = new Consumer(nextID(), this, destination, subscription);
			synchronized (JMSConnection.this) {
				consumers.put(new Integer(consumer.getConsumerID()), consumer);
				sessionConsumers.add(consumer);
			}
			// Called last, once the consumer is in both collections.
			subscription.setConsumer(consumer);
			return consumer;
		}

		/** the subscriptions of the session's consumers that hold each message unacknowledged */
		private Map bySubscription(List messageIDs) {
			// For each message ID, the first of the session's consumers whose subscription holds
			// it unacknowledged gets that ID, and an ID no subscription holds is dropped. With m1
			// held by S1 and m2 by none, the result is {S1: [m1]}.
			Map result = new HashMap();
			List current;
			synchronized (JMSConnection.this) {
				// A snapshot of the list, so the lookups run without holding the connection's
				// monitor.
				current = new ArrayList(sessionConsumers);
			}
			for (Iterator i = messageIDs.iterator(); i.hasNext();) {
				MessageID id = (MessageID) i.next();
				for (Iterator c = current.iterator(); c.hasNext();) {
					SubscriptionManager subscription = ((Consumer) c.next()).getSubscriptionManager();
					if (subscription.getAcknowledge(id) != null) {
						List ids = (List) result.get(subscription);
						if (ids == null)
							result.put(subscription, ids = new ArrayList());
						ids.add(id);
						break;
					}
				}
			}
			return result;
		}

		void acknowledge(List messageIDs, boolean inTransaction) throws JMSException {
			Map targets = bySubscription(messageIDs);
			for (Iterator i = targets.entrySet().iterator(); i.hasNext();) {
				Map.Entry target = (Map.Entry) i.next();
				SubscriptionManager subscription = (SubscriptionManager) target.getKey();
				// An acknowledgement within a transaction is recorded in the works for each ID.
				// Otherwise, and also when there are no works, each subscription is acknowledged
				// at once with its own list.
				if (inTransaction && works != null) {
					for (Iterator ids = ((List) target.getValue()).iterator(); ids.hasNext();)
						works.addConsumer((MessageID) ids.next(), subscription);
				} else {
					subscription.acknowledge((List) target.getValue());
				}
			}
		}

		void recover(List messageIDs) {
			// Each subscription gets one recover call with its own IDs. IDs no subscription holds
			// are ignored.
			Map targets = bySubscription(messageIDs);
			for (Iterator i = targets.entrySet().iterator(); i.hasNext();) {
				Map.Entry target = (Map.Entry) i.next();
				((SubscriptionManager) target.getKey()).recover((List) target.getValue());
			}
		}

		/** the messages the client gave up on (past its redelivery limit) go to the dead letter queue */
		void failed(List messageIDs) {
			for (Iterator i = bySubscription(messageIDs).entrySet().iterator(); i.hasNext();) {
				Map.Entry target = (Map.Entry) i.next();
				((SubscriptionManager) target.getKey()).failed((List) target.getValue());
			}
		}

		void commit() throws JMSException {
			// XA sessions complete through the XA operations, so a local commit or rollback is
			// refused for them as well as for sessions that are not transacted.
			if (works == null || xa)
				throw new IllegalStateException("session " + id + " is not transacted");
			works.commitLocalTransaction();
		}

		void rollback() throws JMSException {
			if (works == null || xa)
				throw new IllegalStateException("session " + id + " is not transacted");
			works.rollbackLocalTransaction();
		}

		void close() {
			List current;
			// The consumers are detached from both collections under one lock.
			synchronized (JMSConnection.this) {
				current = new ArrayList(sessionConsumers);
				sessionConsumers.clear();
				for (Iterator i = current.iterator(); i.hasNext();)
					consumers.remove(new Integer(((Consumer) i.next()).getConsumerID()));
			}
			// Work left uncommitted in a local transaction is rolled back before the consumers
			// close.
			if (works != null && !xa)
				works.rollbackLocalTransaction();
			for (Iterator i = current.iterator(); i.hasNext();)
				((Consumer) i.next()).close();
			// Shutting the producer down makes its handleMessage refuse whatever else the client
			// sends on this session.
			producer.shutdown();
		}
	}

	/** What the client's producers of a session send arrives here. */
	private class SessionProducer extends AbstractProducer {
		private final Session session;

		SessionProducer(Session session) {
			// The producer's ID is the session ID. Its name is replaced by the connection's, for
			// example "JMSConnection[7].S2.P".
			super(null, getConnectionID(), session.id);
			this.session = session;
			producerName = JMSConnection.this + ".S" + session.id + ".P";
		}

		void deliverDestination(ServerMessage message) throws JMSException {
			try {
				DestinationManager manager = DestinationUtil.getDestinationManager(message.getDestination());
				// A message without an ID gets one made from the local broker ID and the storage
				// manager's next number for its type.
				if (message.getMessageID() == null)
					message.setMessageID(new MessageID(ClusterManager.LOCAL_BROKER_ID, StorageManager.getNextMessageID(message.getMessageType())));
				TransactionalWorks works = session.works;
				// In a transaction the message only joins the works, and the sender gets its ID at
				// once. produce is left to the transaction.
				if (works != null) {
					works.addProducer(message, manager);
					if (message.isRequestMessage()) {
						AdminMessage reply = MessageUtil.createAdminMessage(message.getMetaHeader());
						reply.setArguments(new Object[] { message.getMessageID() });
						sendReplyMessage(reply);
					}
					return;
				}
				// Outside a transaction the message is produced now, and succeededMessage answers
				// with its ID. Any JMSException along the way goes to failedMessage instead.
				manager.produce(message);
				succeededMessage(message);
			} catch (JMSException e) {
				failedMessage(message, e);
			}
		}

		/**
		 * Routing flags are ignored here: such a message is delivered like any other.
		 */
		void clientRouting(ServerMessage message) throws JMSException {
			deliverDestination(message);
		}

		void serverRouting(ServerMessage message) throws JMSException {
			deliverDestination(message);
		}

		void sendReplyMessage(AdminMessage reply) throws JMSException {
			// Clears the request flag so the client takes the packet as an answer.
			reply.setRequestMessage(false);
			entry.sendData(reply);
		}

		/**
		 * Stopping a producer does nothing on this side.
		 */
		void stopProducer(AdminMessage message) {
		}

		void closeProducer(AdminMessage message) {
			shutdown();
		}

		J2EEManagedObject getParentMBeanObject() {
			// No parent MBean, so registerMBean only logs.
			return null;
		}
	}

	/** A consumer of the client: what its subscription hands it goes to the client. */
	private class Consumer extends AbstractConsumer {
		final Session session;
		final JeusDestination destination;

		Consumer(int id, Session session, JeusDestination destination, SubscriptionManager subscription) {
			super(id);
			this.session = session;
			this.destination = destination;
			this.subscription = subscription;
		}

		public boolean deliver(ServerMessage message) {
			// The client gets a copy of the message, wrapped in a DELIVER admin message with the
			// consumer ID and session ID.
			AdminMessage deliver = new AdminMessage(ClientOperations.DELIVER);
			deliver.setConsumerID(consumerID);
			deliver.setSessionID(session.id);
			deliver.setArguments(new Object[] { message.getClientMessageCopy() });
			try {
				entry.sendData(deliver);
				return true;
			} catch (JMSException e) {
				// A failed send returns false, which tells the subscription the consumer is gone.
				return false;
			}
		}

		/**
		 * Removed from both collections under the lock, and the subscription is told outside it. A
		 * second removal does no harm.
		 */
		void close() {
			synchronized (JMSConnection.this) {
				consumers.remove(new Integer(consumerID));
				session.sessionConsumers.remove(this);
			}
			subscription.consumerClosed();
		}

		public String toString() {
			// Consumer 4 of connection 7 prints as "JMSConnection[7].C4".
			return JMSConnection.this + ".C" + consumerID;
		}
	}
}
