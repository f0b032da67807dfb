package jeus.jms.server.transaction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.transaction.Status;
import javax.transaction.xa.XAException;

import jeus.jms.common.util.JMSXid;

/**
 * The XA transaction branches the broker takes part in, by Xid. A branch that is prepared but not
 * yet committed or rolled back is in doubt: while there is one, the broker does not recover and
 * distribute stored messages, whose fate depends on it.
 */
public class TransactionManager {
	private static final TransactionManager instance = new TransactionManager();

	private final Map transactions = new HashMap();
	/** what waits for no branch to be in doubt */
	private Runnable heldRecovery;

	public static TransactionManager getInstance() {
		return instance;
	}

	/** The works of the branch, made when the branch starts. */
	public synchronized TransactionalWorks getTransaction(JMSXid xid) {
		TransactionalWorks works = (TransactionalWorks) transactions.get(xid);
		if (works == null)
			transactions.put(xid, works = new TransactionalWorks());
		return works;
	}

	/** the works of a branch that was started, null for an unknown Xid */
	public synchronized TransactionalWorks findTransaction(JMSXid xid) {
		return (TransactionalWorks) transactions.get(xid);
	}

	/** the Xids of the branches in doubt */
	public synchronized JMSXid[] getPreparedXids() {
		List prepared = new ArrayList();
		for (Iterator i = transactions.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			if (((TransactionalWorks) entry.getValue()).getState() == Status.STATUS_PREPARED)
				prepared.add(entry.getKey());
		}
		return (JMSXid[]) prepared.toArray(new JMSXid[prepared.size()]);
	}

	/** The branch is done (committed, rolled back or forgotten). */
	public void removeTransaction(JMSXid xid) {
		Runnable recovery;
		synchronized (this) {
			transactions.remove(xid);
			recovery = hasInDoubtTransactions() ? null : heldRecovery;
			heldRecovery = recovery == null ? heldRecovery : null;
		}
		if (recovery != null)
			recovery.run();
	}

	/** Runs the recovery now, or once the last branch in doubt is decided. */
	public void recoverWhenDecided(Runnable recovery) {
		synchronized (this) {
			if (hasInDoubtTransactions()) {
				heldRecovery = recovery;
				return;
			}
		}
		recovery.run();
	}

	public synchronized boolean hasInDoubtTransactions() {
		for (Iterator i = transactions.values().iterator(); i.hasNext();)
			if (((TransactionalWorks) i.next()).getState() == Status.STATUS_PREPARED)
				return true;
		return false;
	}

	/** Rolls back the branches that never got prepared; the prepared ones stay in doubt. */
	public void shutdown() {
		List active;
		synchronized (this) {
			active = new ArrayList(transactions.entrySet());
		}
		for (Iterator i = active.iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry) i.next();
			TransactionalWorks works = (TransactionalWorks) entry.getValue();
			if (works.getState() == Status.STATUS_PREPARED)
				continue;
			try {
				works.rollback((JMSXid) entry.getKey());
			} catch (XAException e) {
			}
			removeTransaction((JMSXid) entry.getKey());
		}
	}
}
