package jeus.management.j2ee;

import javax.management.j2ee.statistics.Stats;
import javax.transaction.xa.XAException;
import javax.transaction.xa.Xid;

/**
 * Management view of a server's transaction manager. A remote transaction manager that imports
 * transactions into the server asks it, through this view, for the branches in doubt and then
 * completes each one here.
 */
public interface JTAResourceMBean extends J2EEResourceMBean, StatisticsProvider {
	/** The branches this transaction manager holds in doubt, as XAResource.recover reports them. */
	Xid[] recover(int flag) throws XAException;

	void commit(Xid xid) throws XAException;

	void rollback(Xid xid) throws XAException;

	void forget(Xid xid) throws XAException;

	/** the transactions open in the server, one line each: id, status, milliseconds since begin */
	String[] getTransactionList();

	/** the transactions left in doubt in the log (a server stopped inside their commit), one line each */
	String[] getIncompleteTransactionList();

	/**
	 * Recovers the branches in doubt of every XA resource the server knows; false when the
	 * recovery could not run.
	 */
	boolean resync();

	/** the transaction statistics of the server (a JTAStats) */
	Stats getstats();
}
