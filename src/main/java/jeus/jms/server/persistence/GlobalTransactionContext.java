package jeus.jms.server.persistence;

import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
 * The storage's branch of an XA transaction, driven as an XAResource is: start, the works'
 * writes between preExecute and postExecute, end, then prepare and commit, or rollback, or
 * forget.
 */
public interface GlobalTransactionContext extends StorageTransactionContext {
	void setTransactionTimeout(int seconds) throws XAException;

	void start(Xid xid, int flags) throws XAException;

	void preExecute();

	void postExecute();

	void end(Xid xid, int flags) throws XAException;

	int prepare(Xid xid) throws XAException;

	void commit(Xid xid, boolean onePhase) throws XAException;

	void rollback(Xid xid) throws XAException;

	void forget(Xid xid) throws XAException;
}
