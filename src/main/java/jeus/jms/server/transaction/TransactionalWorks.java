/*
 * Collects the works of one JMS transaction (sending to a destination, consuming from a
 * subscription, and sending to a temporary destination) and drives them through storage for both
 * local and XA transactions. Works are queued with the add methods. For XA, end runs each work
 * inside a storage branch for the xid. Then prepare, commit or rollback act on that branch and
 * call each work's commit or rollback to apply its effect in the server. A local commit executes
 * the works, commits storage and commits the works in one call. The state field holds a
 * javax.transaction.Status value behind the object's monitor, and completed clears the work list
 * and cancels the timeout task so each list is applied once.
 */
package jeus.jms.server.transaction;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimerTask;

import javax.jms.JMSException;
import javax.jms.TransactionRolledBackException;
import javax.transaction.Status;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;

import jeus.jms.common.message.MessageEvent;
import jeus.jms.common.message.MessageID;
import jeus.jms.common.util.JMSExceptionFactory;
import jeus.jms.common.util.JMSXid;
import jeus.jms.server.JMSConnection;
import jeus.jms.server.manager.DestinationManager;
import jeus.jms.server.manager.Scheduler;
import jeus.jms.server.manager.StorageManager;
import jeus.jms.server.manager.SubscriptionManager;
import jeus.jms.server.manager.TransactedDestination;
import jeus.jms.server.manager.TransactedSubscription;
import jeus.jms.server.message.ServerMessage;
import jeus.jms.server.persistence.GlobalTransactionContext;
import jeus.jms.server.persistence.LocalTransactionContext;
import jeus.jms.server.persistence.Storage;
import jeus.jms.server.persistence.StorageException;
import jeus.jms.server.persistence.StorageTransactionContext;
import jeus.util.logging.JeusLogger;
import jeus.util.logging.LogUtils;
import jeus.util.message.JeusMessage_JMS5;

/**
 * Implementing Status lets the STATUS_* constants be used unqualified, both here and in the inner
 * timeout task.
 */
public class TransactionalWorks implements Status {
	private static JeusLogger logger = JeusLogger.getLogger("jeus.jms");

	public static final int PREPARE = 0;
	public static final int COMMIT = 1;
	public static final int ROLLBACK = 2;

	/**
	 * The JTA status constants run from 0 to 9, so these end codes, 10 to 12, never collide with
	 * them and getString can name both kinds.
	 */
	public static final int END_STATUS_NONE = -1;
	public static final int END_STATUS_SUCCESS = 10;
	public static final int END_STATUS_FAIL = 11;
	public static final int END_STATUS_SUSPEND = 12;

	/**
	 * Starts at 0, which is STATUS_ACTIVE, so a new instance counts as active without any explicit
	 * set.
	 */
	private int state;

	/**
	 * A synchronized list, so single adds and removes are atomic, but iteration elsewhere relies
	 * on the enclosing synchronized methods or an explicit lock on the list.
	 */
	private transient List works;
	private transient Storage storage;
	
	/**
	 * The last timeout in milliseconds passed to the storage context; it begins at 0, so the first
	 * end with a nonzero timeout schedules a timeout task.
	 */
	private long timeout = 0;
	private TimerTask timeoutTask;
	private long startTime;
	/**
	 * Counts the works run by end and is never reset. A nonzero value tells prepare and rollback
	 * that storage holds data for the branch.
	 */
	private int executedWorks;
	
	/**
	 * Set by prepare. When true, executeCommit and rollback skip the storage call and only apply
	 * the works.
	 */
	private boolean readOnly = false;

	/**
	 * The storage captured here is used by forget and by rollback's error handling, while the
	 * other paths ask StorageManager for the current storage again.
	 */
	public TransactionalWorks() {
		works = Collections.synchronizedList(new LinkedList());
		storage = StorageManager.getCurrentStorage();
	}

	public boolean isXa() {
		return false;
	}

	public void addWork(TransactionalWork provider) {
		works.add(provider);
	}

	public void addWorks(List providers) {
		works.addAll(providers);
	}
	
	/**
	 * Drains the queue: it returns a copy and clears the original while holding the list's own
	 * lock, so no add can slip in between. An empty queue yields the shared immutable empty list.
	 */
	public List getWorks() {
		synchronized (works) {
			try {
				return works.isEmpty() ? Collections.EMPTY_LIST : new LinkedList(works);
			} finally {
				works.clear();
			}
		}
	}
	
	public void addTemporaryProducer(ServerMessage message, JMSConnection connection) {
		TransactionalWork producer = new TransactedTemporaryProducer(message, connection);
		
		addWork(producer);
	}

	public void addProducer(ServerMessage message, DestinationManager manager) throws JMSException {
		TransactionalWork provider = createTransactedProducer(message, manager);

		addWork(provider);
	}

	public void addConsumer(ServerMessage messsage, TransactedSubscription manager) throws JMSException {
		TransactionalWork consumer = createTransactedConsumer(messsage, manager);

		addWork(consumer);
	}

	/**
	 * Resolves the acknowledged message by its ID on the subscription, then enlists it as a
	 * consumed message of this transaction.
	 */
	public void addConsumer(MessageID messageID, SubscriptionManager manager) throws JMSException {
		ServerMessage messsage = manager.getAcknowledge(messageID);
		
		addConsumer(messsage, manager);
	}

	private TransactionalWork createTransactedProducer(ServerMessage message, DestinationManager manager) throws JMSException {
		return new TransactedProducer(message, manager);
	}

	private TransactionalWork createTransactedConsumer(ServerMessage messsage, TransactedSubscription manager) throws JMSException {
		return new TransactedConsumer(messsage, manager);
	}

	public synchronized boolean isCompleted() {
		return state == STATUS_COMMITTED || state == STATUS_ROLLEDBACK;
	}

	public synchronized int getState() {
		return state;
	}

	public synchronized void setState(int state) {
		this.state = state;
	}

	/**
	 * A rollback mark is ignored once the transaction has finished or is already rolling back, so
	 * a late mark cannot overwrite a terminal state.
	 */
	public synchronized void setRollbackOnly() {
		switch (state) {
		case STATUS_COMMITTED:
		case STATUS_ROLLEDBACK:
		case STATUS_ROLLING_BACK:
			return;
		default:
			setState(STATUS_MARKED_ROLLBACK);
		}
	}
	
	/**
	 * Only records the start time; checkTimeout later measures the elapsed time against it.
	 */
	public void start(JMSXid xid, int flag, long timeout) throws XAException {
		startTime = System.currentTimeMillis();
	}

	/**
	 * Worked example: end arrives 3000 ms after start with a timeout of 10000. The elapsed time is
	 * 3000 and 7000 remains, so if the timeout changed, storage gets 10 seconds and a task is
	 * scheduled in 7000 ms. At 12000 ms elapsed it throws XA_RBTIMEOUT before the branch starts.
	 */
	private void checkTimeout(GlobalTransactionContext context, long timeout) throws XAException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7071_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._7071_LEVEL, 
					JeusMessage_JMS5._7071, new Object[] {new Long(this.timeout), new Long(timeout)});
		}
		long elapsedTime = System.currentTimeMillis() - startTime;
		if (elapsedTime > timeout) {
			throw new XAException(XAException.XA_RBTIMEOUT);
		}
		long remainingTimeout = timeout - elapsedTime;
		
		// check value of the timeout
		if (this.timeout != timeout) {
			setTransactionTimeout(context, timeout);
			this.timeout = timeout;
			if (timeoutTask != null) {
				timeoutTask.cancel();
			}
			timeoutTask = new TransactionTimeoutTask(this);
			Scheduler.scheduleTask(timeoutTask, remainingTimeout);
		}
	}
	
	/**
	 * Storage takes whole seconds, so integer division truncates: 1500 ms becomes 1 and 999 ms
	 * becomes 0. A null context skips the call.
	 */
	private void setTransactionTimeout(GlobalTransactionContext context, long timeout) throws XAException {
		if (context != null) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7072_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7072_LEVEL, 
						JeusMessage_JMS5._7072, new Integer((int) (timeout / 1000)));
			}
			context.setTransactionTimeout((int) (timeout / 1000));
		}
	}
	
	/**
	 * With no queued works no storage branch is opened at all. Otherwise the branch is started for
	 * the xid, every work is run in it, and the branch is ended with TMSUCCESS or TMFAIL.
	 */
	public void end(JMSXid xid, int flag, long timeout) throws XAException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7073_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._7073_LEVEL, 
					JeusMessage_JMS5._7073, xid.toString());
		}
		if (works.isEmpty()) {
			return;
		}
		
		Storage storage = StorageManager.getCurrentStorage();

		GlobalTransactionContext context = storage.createGlobalTransactionContext(this);
		try {
			checkTimeout(context, timeout);
			
			context.start(xid, XAResource.TMNOFLAGS);
		} catch (XAException xae) {
			// The branch was never started, so the context is released here before rethrowing and
			// no work runs.
			storage.handleXAException(xae);
			context.releaseResource();

			throw xae;
		}

		// preExecute and postExecute bracket the work loop, and postExecute runs in finally, so it
		// runs even when a work throws.
		context.preExecute();

		JMSException workException = null;

		try {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7074_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7074_LEVEL, 
						JeusMessage_JMS5._7074, new Integer(works.size()));
			}
			// execute every work within the storage transaction
			for (Iterator it = works.iterator(); it.hasNext();) {
				TransactionalWork work = (TransactionalWork) it.next();
				work.execute(context);
				executedWorks++;
			}
		} catch (JMSException e) {
			e.printStackTrace();

			workException = e;
		} finally {
			context.postExecute();
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7075_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7075_LEVEL, 
						JeusMessage_JMS5._7075, new Integer(executedWorks));
			}
		}

		try {
			// Any failed work ends the branch with TMFAIL; the context is released whether or not
			// ending succeeds.
			context.end(xid, (workException == null) ? XAResource.TMSUCCESS : XAResource.TMFAIL);
		} catch (XAException e) {
			storage.handleXAException(e);
			throw e;
		} finally {
			context.releaseResource();
		}

		// After a failed work the branch has been ended, and RMFAIL is reported to the caller; the
		// works stay queued for a later rollback.
		if (workException != null) {
			throw new XAException(XAException.XAER_RMFAIL);
		}
	}

	/**
	 * A transaction marked for rollback is rolled back and reported as XA_RBROLLBACK. One with no
	 * works votes read-only and is treated as committed without touching storage.
	 */
	public synchronized int prepare(JMSXid xid, long timeout) throws XAException {
		if (state == STATUS_MARKED_ROLLBACK) {
			rollback(xid);

			throw new XAException(XAException.XA_RBROLLBACK);
		} else if (works.isEmpty()) {
			readOnly = true;
			setState(STATUS_COMMITTED);
			return XAResource.XA_RDONLY;
		}

		setState(STATUS_PREPARING);

		int result = executePrepare(xid, timeout);

		setState(STATUS_PREPARED);

		// A read-only vote ends the transaction here, since the transaction manager will not call
		// commit for it.
		if (result == XAResource.XA_RDONLY) {
			setState(STATUS_COMMITTED);
		}

		return result;
	}

	/**
	 * Returns XA_RDONLY only when storage votes read-only and no work has run; otherwise it
	 * returns 0, the XA_OK vote.
	 */
	private synchronized int executePrepare(JMSXid xid, long timeout) throws XAException {
		Storage storage = StorageManager.getCurrentStorage();

		GlobalTransactionContext context = storage.createGlobalTransactionContext(this);
		try {
			readOnly = context.prepare(xid) == XAResource.XA_RDONLY;
			
			if (executedWorks == 0 && readOnly) {
				return XAResource.XA_RDONLY;
			} else {
				return 0;
			}

		} catch (XAException e) {
			storage.handleXAException(e);
			
			throw e;
		} finally {
			context.releaseResource();
		}

	}

	/**
	 * Takes a two-phase or one-phase path. A transaction marked for rollback is rolled back
	 * instead and reported as XA_RBROLLBACK.
	 */
	public synchronized boolean commit(JMSXid xid, boolean onePhase, long timeout) throws XAException {
		if (getState() == STATUS_MARKED_ROLLBACK) {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7076_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7076_LEVEL, JeusMessage_JMS5._7076);
			}
			rollback(xid);

			throw new XAException(XAException.XA_RBROLLBACK);
		}
		
		setState(STATUS_COMMITTING);

		boolean result = true;

		try {
			// With nothing queued there is nothing to commit, but the state still moves to
			// COMMITTED below.
			if (works.isEmpty()) {
				result = true;
			} else {
				if (onePhase) {
					result = executeOnephaseCommit(xid, timeout);
				} else {
					result = executeCommit(xid, timeout);
				}
			}
		} catch (XAException xaEx) {
			// Only a rollback outcome moves the state to ROLLEDBACK; any other error leaves it at
			// COMMITTING.
			if (xaEx.errorCode == XAException.XA_RBROLLBACK) {
				setState(STATUS_ROLLEDBACK);
			}

			throw xaEx;
		}

		setState(STATUS_COMMITTED);
		
		return result;

	}

	/**
	 * Storage commits first. If any work's commit then returns false, the list is still cleared
	 * and XA_HEURMIX reports that storage committed while some work did not.
	 */
	private synchronized boolean executeOnephaseCommit(JMSXid xid, long timeout) throws XAException {
		Storage storage = StorageManager.getCurrentStorage();

		GlobalTransactionContext context = storage.createGlobalTransactionContext(this);
		
		try {
			context.commit(xid, true);
		} catch (XAException e) {
			storage.handleXAException(e);
			
			throw e;
		} finally {
			context.releaseResource();
		}

		if (!commitWorks()) {
			completed();
			throw new XAException(XAException.XA_HEURMIX);
		}

		return completed();
	}

	private synchronized boolean executeCommit(JMSXid xid, long timeout) throws XAException {
		if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7077_LEVEL)) {
			LogUtils.log(logger, JeusMessage_JMS5._7077_LEVEL, 
					JeusMessage_JMS5._7077, Boolean.valueOf(readOnly));
		}
		// A branch that voted read-only has nothing in storage to commit, so only the works are
		// applied.
		if (!readOnly) {
			Storage storage = StorageManager.getCurrentStorage();
			
			GlobalTransactionContext context = storage.createGlobalTransactionContext(this);
			try {
				context.commit(xid, false);
			} catch (XAException xae) {
				// Heuristic outcomes from storage are swallowed so the works still commit; any
				// other error stops before the works run.
				switch (xae.errorCode) {
					case XAException.XA_HEURMIX:
					case XAException.XA_HEURRB:
					case XAException.XA_HEURCOM:
						break;
					default:
						storage.handleXAException(xae);
						throw xae;
				}
			} finally {
				context.releaseResource();
			}
		}

		if (!commitWorks()) {
			completed();
			throw new XAException(XAException.XA_HEURMIX);
		}

		return completed();
	}

	/**
	 * Calls every work's commit even after one fails, and returns false if any returned false.
	 */
	private boolean commitWorks() {
		boolean success = true;

		for (Iterator it = works.iterator(); it.hasNext();) {
			TransactionalWork work = (TransactionalWork) it.next();
			if (!work.commit()) {
				success = false;
			}
		}

		return success;
	}

	public synchronized boolean commitLocalTransaction() throws JMSException {
		return commitLocalTransaction(false);
	}

	/**
	 * With rollback true the works are still executed in storage, then a deliberate exception
	 * rolls everything back, and the caller gets a TransactionRolledBackException.
	 */
	public synchronized boolean commitLocalTransaction(boolean rollback) throws JMSException {
		if (state == STATUS_MARKED_ROLLBACK) {
			rollbackLocalTransaction();
			
			throw new TransactionRolledBackException("transaction is marked rollback");
		}
		setState(STATUS_COMMITTING);
		boolean result = executeLocalCommit(rollback);
		setState(STATUS_COMMITTED);
		return result;
	}

	private synchronized boolean executeLocalCommit(boolean rollback) throws JMSException {
		Storage storage = StorageManager.getCurrentStorage();
		// Storage without local transactions makes this return true at once; no work is executed
		// or committed here.
		if (!storage.supportsLocalTransaction()) {
			return true;
		}

		LocalTransactionContext context = null;
		try {
			context = storage.createLocalTransactionContext();
		} catch (StorageException e) {
			// If no context can be created, the works are rolled back and the failure is reported
			// as a rollback.
			rollbackLocalTransaction();
			
			JMSException rollbackEx = new TransactionRolledBackException(e.getMessage());
			rollbackEx.setLinkedException(e);
			
			throw rollbackEx;
		}

		try {
			for (Iterator it = works.iterator(); it.hasNext();) {
				TransactionalWork work = (TransactionalWork) it.next();
				work.execute(context);
			}

			if (rollback) {
				throw JMSExceptionFactory.createJMSException("Transaction is rolled back.", null);
			}
			
			// Storage commits before any work commits, so a work's effect is applied only after
			// the storage commit succeeds.
			context.commit();
			
			for (Iterator it = works.iterator(); it.hasNext();) {
				TransactionalWork work = (TransactionalWork) it.next();
				work.commit();
			}

		} catch (JMSException e) {
			// Storage rollback errors are only printed, so the works are always rolled back and
			// the caller always gets TransactionRolledBackException.
			try {
				context.rollback();
			} catch (StorageException se) {
				se.printStackTrace();
			}
			rollbackLocalTransaction();

			JMSException rollbackEx = new TransactionRolledBackException(e.getMessage());
			rollbackEx.setLinkedException(e);
			
			throw rollbackEx;
		} finally {
			// The context cannot be null here, because a failed creation has already thrown above.
			context.releaseResource();
		}

		return completed();
	}

	public synchronized boolean rollback(JMSXid xid) throws XAException {
		return rollback(null, xid);
	}

	/**
	 * Storage is rolled back only if works ran and the branch was not read-only; otherwise the
	 * works are just discarded or undone. Heuristic errors still roll back the works, and the
	 * state ends at ROLLEDBACK even when an exception is thrown.
	 */
	public synchronized boolean rollback(GlobalTransactionContext context, JMSXid xid) throws XAException {
		setState(STATUS_ROLLING_BACK);
		try {
			if (executedWorks > 0) {
				if (!readOnly) {
					if (context == null) {
						context = StorageManager.getCurrentStorage().createGlobalTransactionContext(this);
					}

					context.rollback(xid);
				}

				return rollbackWorks();
			} else {
				return completed();
			}
		} catch (XAException e) {
			switch (e.errorCode) {
			case XAException.XA_HEURMIX:
			case XAException.XA_HEURRB:
			case XAException.XA_HEURCOM:

				return rollbackWorks();
			default:
				e.printStackTrace();

				storage.handleXAException(e);
				throw e;
			}

		} finally {
			// Releases the context whether the caller passed it in or it was created above.
			if (context != null) {
				context.releaseResource();
			}	

			setState(STATUS_ROLLEDBACK);
		}
	}

	/**
	 * Local rollback never touches storage; it only undoes the works in the server and marks the
	 * transaction as rolled back.
	 */
	public synchronized boolean rollbackLocalTransaction() {
		setState(STATUS_ROLLING_BACK);
		try {
			return rollbackWorks();
		} finally {
			setState(STATUS_ROLLEDBACK);
		}
	}

	private synchronized boolean rollbackWorks() {
		for (Iterator it = works.iterator(); it.hasNext();) {
			TransactionalWork work = (TransactionalWork) it.next();
			work.rollback();
		}

		return completed();
	}

	/**
	 * The branch was found prepared in the storage at start: it is in doubt again, and its commit
	 * or rollback is the storage's.
	 */
	public synchronized void recovered() {
		// Setting executedWorks to 1 makes rollback reach storage and keeps prepare from voting
		// read-only, as if works had run.
		executedWorks = 1;
		// This no-op work keeps the list non-empty, so commit does not take its empty shortcut and
		// commits the storage branch.
		addWork(new TransactionalWork() {
			public boolean execute(StorageTransactionContext context) {
				return true;
			}

			public boolean commit() {
				return true;
			}

			public void rollback() {
			}
		});
		setState(STATUS_PREPARED);
	}

	/**
	 * Storage forgets the heuristic branch first, then the works are rolled back and the list is
	 * cleared.
	 */
	public void forget(JMSXid xid) throws XAException {
		GlobalTransactionContext context = storage.createGlobalTransactionContext(this);

		try {
			context.forget(xid);
		} catch (XAException e) {
			storage.handleXAException(e);
			
			throw e;
		} finally {
			context.releaseResource();
		}

		rollbackWorks();
	}

	public synchronized void clearWorks() {
		works.clear();
	}

	public synchronized boolean isEmpty() {
		return works.isEmpty();
	}

	/**
	 * Returns whether any works were queued, then empties the list and cancels the timeout task. A
	 * false result means the transaction had nothing to apply.
	 */
	private boolean completed() {
		try {
			return !works.isEmpty();
		} finally {
			works.clear();

			if (timeoutTask != null) {
				timeoutTask.cancel();
			}
		}
	}

	public synchronized String getStatusString() {
		return getString(state);
	}

	/**
	 * Maps both the JTA statuses and the end codes above to their names; any other value gets an
	 * "invalid state" text.
	 */
	public String getString(int value) {
		switch (value) {
		case STATUS_ACTIVE:
			return "STATUS_ACTIVE";
		case STATUS_COMMITTED:
			return "STATUS_COMMITTED";
		case STATUS_COMMITTING:
			return "STATUS_COMMITTING";
		case STATUS_MARKED_ROLLBACK:
			return "STATUS_MARKED_ROLLBACK";
		case STATUS_NO_TRANSACTION:
			return "STATUS_NO_TRANSACTION";
		case STATUS_PREPARED:
			return "STATUS_PREPARED";
		case STATUS_PREPARING:
			return "STATUS_PREPARING";
		case STATUS_ROLLEDBACK:
			return "STATUS_ROLLEDBACK";
		case STATUS_ROLLING_BACK:
			return "STATUS_ROLLING_BACK";
		case STATUS_UNKNOWN:
			return "STATUS_UNKNOWN";
		case END_STATUS_SUCCESS:
			return "END_STATUS_SUCCESS";
		case END_STATUS_FAIL:
			return "END_STATUS_FAIL";
		case END_STATUS_SUSPEND:
			return "END_STATUS_SUSPEND";
		}
		return "invalid state " + value;
	}
	
	/**
	 * execute enlists this transaction with the destination and stages the message in the storage
	 * context. Both commit and rollback clear the message's transacted flag and delist it in
	 * finally, even when the destination call throws.
	 */
	protected class TransactedProducer implements TransactionalWork {
		private TransactedDestination manager;
		private ServerMessage message;

		TransactedProducer(ServerMessage message, TransactedDestination manager) {
			this.message = message;
			this.manager = manager;
		}

		public boolean execute(StorageTransactionContext context) throws JMSException {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7078_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7078_LEVEL, 
						JeusMessage_JMS5._7078, new Long(message.getId()));
			}
			engage();

			return manager.prepareProduce(context, message);
		}

		public boolean commit() {
			try {
				message.setTransacted(false);
				manager.commitProduce(message);
				// the message arrives at its destination (or waits for its time)
				message.messageEvent(message.isScheduled() ? MessageEvent.SCHEDULED : MessageEvent.ARRIVED);
			} finally {
				release();
			}

			return true;
		}

		public void rollback() {
			try {
				message.setTransacted(false);
				manager.rollbackProduce(message);
			} finally {
				release();
			}
		}

		/**
		 * Registers this transaction with the destination; release undoes it when the work commits
		 * or rolls back.
		 */
		private void engage() {
			manager.enlisted(TransactionalWorks.this);
		}

		private void release() {
			manager.delisted(TransactionalWorks.this);
		}
	}

	/**
	 * Mirrors TransactedProducer for a consumed message: the consume is staged in storage by
	 * execute, then committed or rolled back on the subscription.
	 */
	protected class TransactedConsumer implements TransactionalWork {
		private TransactedSubscription manager;
		private ServerMessage message;

		TransactedConsumer(ServerMessage message, TransactedSubscription manager) {
			this.message = message;
			this.manager = manager;

		}

		public boolean execute(StorageTransactionContext context) throws JMSException {
			if (LogUtils.isLoggable(logger, JeusMessage_JMS5._7079_LEVEL)) {
				LogUtils.log(logger, JeusMessage_JMS5._7079_LEVEL, 
						JeusMessage_JMS5._7079, new Long(message.getId()));
			}
			engage();

			return manager.prepareConsume(context, message);
		}

		public boolean commit() {
			try {
				message.setTransacted(false);
				manager.commitConsume(message);
			} finally {
				release();
			}

			return true;
		}

		public void rollback() {
			try {
				message.setTransacted(false);
				manager.rollbackConsume(message);
			} finally {
				release();
			}
		}

		private void engage() {
			manager.enlisted(TransactionalWorks.this);
		}

		private void release() {
			manager.delisted(TransactionalWorks.this);
		}
	}
	
	protected class TransactedTemporaryProducer implements TransactionalWork {
		private JMSConnection connection;
		private ServerMessage message;

		public TransactedTemporaryProducer(ServerMessage message, JMSConnection connection) {
			this.message = message;
			this.connection = connection;
		}

		/**
		 * Nothing is staged in storage for a temporary destination, so execute writes nothing and
		 * the message is sent only at commit.
		 */
		public boolean execute(StorageTransactionContext txCtx) throws JMSException {
			return false;
		}

		/**
		 * A failed send returns false, which makes commitWorks report failure and the XA commit
		 * throw XA_HEURMIX.
		 */
		public boolean commit() {
			try {
				connection.sendMessage(message);
				
				return true;
			} catch (JMSException e) {
				e.printStackTrace();

				return false;
			}
		}

		/**
		 * Nothing was staged or sent before commit, so there is nothing to undo.
		 */
		public void rollback() {
		}
	}
	
	class TransactionTimeoutTask extends TimerTask {
		private TransactionalWorks txWorks;

		public TransactionTimeoutTask(TransactionalWorks txWorks) {
			this.txWorks = txWorks;
		}

		/**
		 * Runs under the same monitor as the synchronized methods, so it cannot interleave with
		 * prepare, commit or rollback. Active and finished transactions are left alone; any other
		 * state has its works rolled back locally, without a storage rollback.
		 */
		public void run() {
			synchronized (txWorks) {
				switch (txWorks.getState()) {
				case STATUS_ACTIVE:
				case STATUS_COMMITTED:
				case STATUS_ROLLEDBACK:
				case STATUS_ROLLING_BACK:
					return;

				default:
					rollbackLocalTransaction();
				}
			}
		}
	}
}
