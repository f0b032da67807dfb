package jeus.transaction;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;

import javax.transaction.InvalidTransactionException;

import jeus.transaction.root.RootCoordinator;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;

/**
 * Per-thread transaction state plus the server-wide coordinator tables. initContexts must run
 * before any table method, because both tables are null until then.
 */
public final class ThreadContexts {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

    /**
	 * Notified when a coordinator table becomes empty.
	 */
	private static final Object sync = new Object();

    /**
     * The GTID of the calling thread. A null value means no transaction is associated.
     */
    private static ThreadLocal contexts = new ThreadLocal();

	private static final ThreadLocal localTxList = new ThreadLocal();

    /**
	 * The table to store the descendant-coordinator against its key, the GTID
	 */
	private static Hashtable coordTable;

    /**
	 * The table to store the root-coordinator against its key, the LTID
	 */
	private static Hashtable localCoordTable;

    /**
	 * In millisecond
	 */
	private static ThreadLocal<Long> nextTimeout = new ThreadLocal();

    /**
     * This also replaces the thread-local holder, so associations made earlier on any thread are
     * no longer visible.
     */
    public static void initContexts(int capacity) {
		contexts = new ThreadLocal();
		coordTable = new Hashtable(capacity);
		localCoordTable = new Hashtable(capacity);
	}

    public static GTID getAssociatedTransactionID() {
		return (GTID) contexts.get();
	}

    public static void associateTransactionID(GTID gtid) {
		if (logger.isLoggable(JeusMessage_TM3._5532_LEVEL)) {
			logger.logp(JeusMessage_TM3._5532_LEVEL, "TMServer", "associateThread",
					JeusMessage_TM3._5532, new Object[] { Thread.currentThread(), gtid });
		}

		// When a root coordinator is registered under the same LTID, its external Xid is copied
		// onto a GTID that lacks one. A null gtid just clears the association.
		if (gtid != null && gtid.getExternalXid() == null) {
            RootCoordinator coord = getCoordinator(gtid.getLTID());
            if (coord != null) {
				gtid.setExternalXid(coord.getExternalXid());
			}
        }
		contexts.set(gtid);
	}

    public static void dissociateTransactionID() {
		contexts.set(null);
	}

    public static List getAssociatedLocalTransactions() {
		return (List) localTxList.get();
	}

    /**
     * The list is created lazily per thread, and the same object can be added twice.
     */
    public static void associateLocalTransaction(Object localTx) {
		if (logger.isLoggable(JeusMessage_TM3._5539_LEVEL)) {
			logger.logp(JeusMessage_TM3._5539_LEVEL, "TMServer", "enlistLocalTransaction",
					JeusMessage_TM3._5539, Thread.currentThread());
		}
		List list = getAssociatedLocalTransactions();
		if (list == null) {
			list = new ArrayList();
			localTxList.set(list);
		}

		list.add(localTx);
	}

    /**
     * This removes only the first equal entry. A thread that never associated anything is a no-op.
     */
    public static void dissociateLocalTransaction(Object localTx) {
		if (logger.isLoggable(JeusMessage_TM3._5540_LEVEL)) {
			logger.logp(JeusMessage_TM3._5540_LEVEL, "TMServer", "delistLocalTransaction",
					JeusMessage_TM3._5540, Thread.currentThread());
		}

		List list = getAssociatedLocalTransactions();
		if (list != null) {
			list.remove(localTx);
		}
	}

    /**
     * This is 0 both for a thread that never associated a local transaction and for one whose list
     * is now empty.
     */
    public static int getOnGoingLocalTxNum() {
		List list = getAssociatedLocalTransactions();
		return list == null ? 0 : list.size();
	}

    /**
     * This returns null when no valid GTID is associated. It throws only when a GTID is set but
     * its coordinator has already left the tables, and it clears that stale association first.
     */
    public static Coordinator getCurrentCoordinator() throws InvalidTransactionException {
		if (logger.isLoggable(JeusMessage_TM3._5527_LEVEL)) {
			logger.logp(JeusMessage_TM3._5527_LEVEL, "TMServer", "getCoordinator",
					JeusMessage_TM3._5527, Thread.currentThread());
		}

		GTID gtid = getAssociatedTransactionID();

		if (gtid == null || gtid.isInvalid()) {
			if (logger.isLoggable(JeusMessage_TM3._5528_LEVEL)) {
				logger.logp(JeusMessage_TM3._5528_LEVEL, "TMServer", "getCoordinator",
						JeusMessage_TM3._5528, Thread.currentThread());
			}
			return null;
		}

		Coordinator coord;
		if (gtid.isLocal()) {
			if (logger.isLoggable(JeusMessage_TM3._5529_LEVEL)) {
				logger.logp(JeusMessage_TM3._5529_LEVEL, "TMServer", "getCoordinator",
						JeusMessage_TM3._5529, new Object[] { Thread.currentThread(), gtid });
			}
			// Local transactions are keyed by the boxed LTID, and global ones by the GTID itself.
			coord = (Coordinator) localCoordTable.get(new Long(gtid.getLTID()));
		} else {
			if (logger.isLoggable(JeusMessage_TM3._5530_LEVEL)) {
				logger.logp(JeusMessage_TM3._5530_LEVEL, "TMServer", "getCoordinator",
						JeusMessage_TM3._5530, new Object[] { Thread.currentThread(), gtid });
			}
			coord = getCoordinator(gtid);
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5531_LEVEL)) {
				logger.logp(JeusMessage_TM3._5531_LEVEL, "TMServer", "getCoordinator",
						JeusMessage_TM3._5531, Thread.currentThread());
			}
			
			if (logger.isLoggable(JeusMessage_TM3._5556_LEVEL)) {
				logger.logp(JeusMessage_TM3._5556_LEVEL, "TMServer", "getCoordinator", JeusMessage_TM3._5556, Thread.currentThread());
			}

			dissociateTransactionID();
			throw new InvalidTransactionException();
		}
		return coord;
	}

    /**
	 * Dissociate from the current thread context and returns the
	 * coordinator(<code>Coordinator</code>) of associated transaction.
	 * 
	 * @return The coordinator of the associated transaction.
	 */
	static Coordinator dissociateFromThread() {
		if (logger.isLoggable(JeusMessage_TM3._5533_LEVEL)) {
			logger.logp(JeusMessage_TM3._5533_LEVEL, "TMServer", "dissociateThread",
					JeusMessage_TM3._5533, Thread.currentThread());
		}
		GTID gtid = getAssociatedTransactionID();

		if (gtid == null || gtid.isInvalid()) {
			if (logger.isLoggable(JeusMessage_TM3._5534_LEVEL)) {
				logger.logp(JeusMessage_TM3._5534_LEVEL, "TMServer", "dissociateThread",
						JeusMessage_TM3._5534, Thread.currentThread());
			}
			return null;
		}

		// The thread is detached before the lookup, so it ends up unassociated even if the
		// coordinator is gone and null is returned.
		dissociateTransactionID();

		if (gtid.isLocal()) {
			if (logger.isLoggable(JeusMessage_TM3._5535_LEVEL)) {
				logger.logp(JeusMessage_TM3._5535_LEVEL, "TMServer", "dissociateThread",
						JeusMessage_TM3._5535, new Object[] { Thread.currentThread(), gtid });
			}
			return (Coordinator) localCoordTable.get(new Long(gtid.getLTID()));
		} else {
			if (logger.isLoggable(JeusMessage_TM3._5536_LEVEL)) {
				logger.logp(JeusMessage_TM3._5536_LEVEL, "TMServer", "dissociateThread",
						JeusMessage_TM3._5536, new Object[] { Thread.currentThread(), gtid });
			}
			return getCoordinator(gtid);
		}
	}

    /**
	 * Returns a list of this participants local-transaction.
	 * 
	 * @return a vector of <code>RootCoordinator</code>. This vector is a copy of the
	 *         values of localCoordTable
	 */
	public static Vector getLocalCoordinatorList() {
		if (logger.isLoggable(JeusMessage_TM3._5520_LEVEL)) {
			logger.logp(JeusMessage_TM3._5520_LEVEL, "TMServer", "getLocalCoordinatorList",
					JeusMessage_TM3._5520);
		}
		return new Vector(localCoordTable.values());
	}

    public static Vector getSubCoordinatorList() {
		/*
		 * Return a copied vector of the table values
		 */
		return new Vector(coordTable.values());
	}

    /**
	 * Removes the sub-coordinator keyed by the GTID from this participant
	 * server.
	 * 
	 * @param gtid
	 *            the GTID denoting which coordinator will be removed.
	 */
	public static void removeCoordinator(GTID gtid) {
		if (logger.isLoggable(JeusMessage_TM3._5523_LEVEL)) {
			logger.logp(JeusMessage_TM3._5523_LEVEL, "TMServer", "removeCoordinator",
					JeusMessage_TM3._5523, gtid);
		}
		coordTable.remove(gtid);

		// Waiters in waitForActiveCoordinator re-check both tables, so emptying just one of them
		// only wakes them to loop again.
		if (coordTable.size() == 0) {
			synchronized (sync) {
				sync.notifyAll();
			}
		}
	}

    /**
	 * Removes the root-coordinator keyed by the LTID from this participant
	 * server.
	 * 
	 * @param ltid
	 *            the LTID denoting which coordinator will be removed.
	 */
	public static void removeCoordinator(long ltid) {
		if (logger.isLoggable(JeusMessage_TM3._5524_LEVEL)) {
			logger.logp(JeusMessage_TM3._5524_LEVEL, "TMServer", "removeCoordinator",
					JeusMessage_TM3._5524, "0x" + Long.toHexString(ltid));
		}
		localCoordTable.remove(new Long(ltid));

		if (localCoordTable.size() == 0) {
			synchronized (sync) {
				sync.notifyAll();
			}
		}
	}

    /**
	 * Returns the Coordinator keyed by the GTID.
	 * 
	 * @param gtid
	 *            the GTID denoting which coordinator will be returned.
	 * @return the Coordinator to be returned.
	 */
	public static Coordinator getCoordinator(GTID gtid) {
		// A local GTID is looked up in the LTID table, so both kinds can be fetched by GTID.
		if (gtid.isLocal()) {
			return getCoordinator(gtid.getLTID());
		}
		if (logger.isLoggable(JeusMessage_TM3._5525_LEVEL)) {
			logger.logp(JeusMessage_TM3._5525_LEVEL, "TMServer", "getCoordinator",
					JeusMessage_TM3._5525, gtid);
		}
		return (Coordinator) coordTable.get(gtid);
	}

    /**
	 * Returns the root-coordinator keyed by the LTID.
	 * 
	 * @param ltid
	 *            the LTID denoting which coordinator will be returned.
	 * @return the root coordinator to be returned.
	 */
	public static RootCoordinator getCoordinator(long ltid) {
		if (logger.isLoggable(JeusMessage_TM3._5526_LEVEL)) {
			logger.logp(JeusMessage_TM3._5526_LEVEL, "TMServer", "getCoordinator",
					JeusMessage_TM3._5526, "0x" + Long.toHexString(ltid));
		}
		return (RootCoordinator) localCoordTable.get(new Long(ltid));
	}

    /**
	 * Put the coordinator in the table keyed by its GTID.
	 * 
	 * @param gtid
	 *            the GTID denoting which coordinator will be set.
	 * @param coord
	 *            the coordinator to be put.
	 */
	public static void putCoordinator(GTID gtid, Coordinator coord) {
		coordTable.put(gtid, coord);
	}

    /**
	 * Put the root-coordinator in the table keyed by its LTID.
	 * 
	 * @param ltid
	 *            the LTID denoting which coordinator will be set.
	 * @param coord
	 *            the root-coordinator to be put.
	 */
	public static void putCoordinator(long ltid, Coordinator coord) {
		localCoordTable.put(new Long(ltid), coord);
	}

    /**
	 * To see if the sever still has active coordinator.
	 * 
	 * @return returns true if there is an active coordinator
	 */
	public static boolean hasActiveCoordinator() {
		return (coordTable.size() > 0 || localCoordTable.size() > 0);
	}

    /**
	 * waits until all the active Coordinators end.
	 */
	public static void waitForActiveCoordinator() {
		try {
			synchronized (sync) {
				while ((coordTable.size() > 0) || (localCoordTable.size() > 0)) {
					if (logger.isLoggable(Level.WARNING)) {
						StringBuffer ltids = new StringBuffer();
						for (Iterator i = new ArrayList(localCoordTable.keySet()).iterator(); i.hasNext();) {
							Long ltid = (Long) i.next();
							ltids.append(ltid).append(", ");
						}
						StringBuffer gtids = new StringBuffer();
						for (Iterator i = new ArrayList(coordTable.keySet()).iterator(); i.hasNext();) {
							GTID gtid = (GTID) i.next();
							gtids.append(gtid.toString()).append(", ");
						}
						if (logger.isLoggable(JeusMessage_TM3._5564_LEVEL)) {
							logger.log(JeusMessage_TM3._5564_LEVEL, JeusMessage_TM3._5564, new Object[] {
									ltids.toString(), gtids.toString() });
						}
					}
					sync.wait();
				}
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
			Thread.currentThread().interrupt();
		}
	}

    /**
     * With no per-thread value, this falls back to TMConfig.activeTO.
     */
    public static long getNextTimeout() {
		Long t = nextTimeout.get();
		if (t == null)
			return TMConfig.activeTO;
		else
			return (long) t;
	}

    /**
     * A value of zero or less clears the thread's value instead of storing it. For example,
     * setNextTimeout(0) makes getNextTimeout return TMConfig.activeTO.
     */
    public static void setNextTimeout(long millis) {
		if (millis <= 0)
			initNextTimeout();
		else
			nextTimeout.set(millis);
	}

    public static void initNextTimeout() {
		nextTimeout.remove();
	}
}
