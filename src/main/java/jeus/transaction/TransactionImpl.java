package jeus.transaction;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Synchronization;
import javax.transaction.SystemException;
import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.ejb.container.JeusSynchronization;
import jeus.jdbc.xa.JDBCXAResourceWrapper;
import jeus.transaction.resources.LocalResource;
import jeus.transaction.resources.LocalXAResourceWrapper;
import jeus.transaction.root.RootCoordinator;
import jeus.transaction.util.XidToString;
import jeus.util.ErrorMsgManager;
import jeus.util.JDBCDriverChecker;
import jeus.util.JeusRuntimeException;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_TM3;
import jeus.util.properties.JeusTMProperties;

import oracle.jdbc.xa.OracleXid;

/**
 * Represents a transaction service.
 */
public final class TransactionImpl implements jeus.transaction.Transaction {
	private final static transient JeusLogger logger = JeusLogger.getLogger("jeus.transaction");

	/**
	 * The coordinator object specified when creating this transaction.
	 */
	private final Coordinator coord;

	/**
	 * The global transaction id object specified when creating this transaction.
	 */
	private final GTID gtid;

	/**
	 * The XAResources in this vector contains used XAResources in this
	 * transaction. The XAResources is added each time delistResource() is
	 * called.
	 */
	private final Vector usedXARscs = new Vector(5);

	/**
	 * Pairs the XID a branch was ended with and whether it was ended with TMSUSPEND, which decides
	 * between TMRESUME and TMJOIN when the same resource manager is enlisted again.
	 */
	public static final class XIDInfo {
		public final Xid xid;
		public final boolean suspend;

		public XIDInfo(Xid xid, boolean suspend) {
			this.xid = xid;
			this.suspend = suspend;
		}
	}

	/**
	 * The XIDs in this vector contains the Xids used for start(). The xid is
	 * added each time delistResource() is called. The size and order of this
	 * vector must be the same with usedXARscs.
	 */
	private final Vector usedXIDs = new Vector(5);

	/**
	 * The hashcode of the gtid object. Cached by first hashCode() call.
	 */
	private int hashcode = -2;

	/**
	 * The map for storing context data.
	 */
	private Map<Object, Object> transactionLocalMap = null;

	/**
	 * Set once by setLocalXAResource; null means no local resource has been set.
	 */
	private LocalXAResourceWrapper resource = null;

	/**
	 * Constructor.
	 */
	public TransactionImpl(Coordinator coord, GTID gtid) {
		// Stays 0 when there is no coordinator; it is only used in the log message.
		int timeout = 0;

		if (coord != null) {
			timeout = coord.getTimeoutInSeconds();
		}

		if (logger.isLoggable(JeusMessage_TM3._5901_LEVEL)) {
			logger.logp(JeusMessage_TM3._5901_LEVEL, "TransactionImpl", "<init>", JeusMessage_TM3._5901,
			                            new Object[] { gtid, String.valueOf(timeout) });
		}

		// coord may be null; most operations then throw JeusSystemException because the
		// transaction is not active.
		this.coord = coord;
		this.gtid = gtid;
	}

	/**
	 * Get the global transction ID of this transaction.
	 * 
	 * @return global transaction id
	 */
	public final GTID getGTID() {
		if (logger.isLoggable(JeusMessage_TM3._5902_LEVEL)) {
			logger.logp(JeusMessage_TM3._5902_LEVEL, "TransactionImpl", "getGTID", JeusMessage_TM3._5902, gtid);
		}
		return gtid;
	}

	/**
	 * Gets the coordinator which has this transaction.
	 * 
	 * @return coordinator who manages this transaction
	 */
	final Coordinator getCoordinator() {
		if (logger.isLoggable(JeusMessage_TM3._5903_LEVEL)) {
			logger.logp(JeusMessage_TM3._5903_LEVEL, "TransactionImpl", "getCoordinator", JeusMessage_TM3._5903, coord);
		}

		return coord;
	}

	/**
	 * Returns the hash code of this transaction, derived from its gtid.
	 * 
	 * @return the hash code
	 */
	public final int hashCode() {
		// -2 marks a hash not yet computed and -1 stands for a null gtid. If the gtid's own hash
		// is -2, it is recomputed on each call with the same result.
		if (hashcode == -2) {
			if (gtid == null) {
				hashcode = -1;
			} else {
				hashcode = gtid.hashCode();
			}
		}
		return hashcode;
	}

	/**
	 * Compares two transaction object's equalities.
	 * 
	 * @return true: if two objects are equal
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		} else if (obj instanceof TransactionImpl) {
			// Two transactions with null gtids compare equal, matching their shared hash of -1.
			if (gtid == null) {
				return ((TransactionImpl) obj).gtid == null;
			} else {
				return gtid.equals(((TransactionImpl) obj).gtid);
			}
		}

		return false;
	}

	/**
	 * Attempts to commit this transaction.
	 * 
	 * @exception RollbackException
	 *                if the transaction was rolled back
	 * @exception HeuristicMixedException
	 * @exception HeuristicRollbackException
	 * @exception SecurityException
	 * @exception SystemException
	 */
	public final void commit() throws RollbackException, HeuristicMixedException, HeuristicRollbackException,
	                          SecurityException, javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5904_LEVEL)) {
			logger.logp(JeusMessage_TM3._5904_LEVEL, "TransactionImpl", "commit", JeusMessage_TM3._5904, this);
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5905_LEVEL)) {
				logger.logp(JeusMessage_TM3._5905_LEVEL, "TransactionImpl", "commit", JeusMessage_TM3._5905);
			}
			throw new JeusSystemException(JeusMessage_TM3._5905);
		}

		// Terminator result codes: 0 returns normally, 1 throws RollbackException, 4 throws
		// HeuristicMixedException, and any other code returns without an exception. The cast
		// requires coord to be a RootCoordinator.
		switch (Terminator.commit((RootCoordinator) coord)) {
			case 0:
				if (logger.isLoggable(JeusMessage_TM3._5906_LEVEL)) {
					logger.logp(JeusMessage_TM3._5906_LEVEL, "TransactionImpl", "commit", JeusMessage_TM3._5906);
				}
				return;
			case 1:
				if (logger.isLoggable(JeusMessage_TM3._5907_LEVEL)) {
					logger.logp(JeusMessage_TM3._5907_LEVEL, "TransactionImpl", "commit", JeusMessage_TM3._5907);
				}
				throw new RollbackException();
			case 4:
				if (logger.isLoggable(JeusMessage_TM3._5908_LEVEL)) {
					logger.logp(JeusMessage_TM3._5908_LEVEL, "TransactionImpl", "commit", JeusMessage_TM3._5908);
				}
				throw new HeuristicMixedException();
			default:
				break;
		}
	}

	/**
	 * Delists the resource from this transaction.
	 * 
	 * @param xaRsc
	 *            a XA resource to be delisted
	 * @param flag
	 *            one of TMSUCCESS, XA_TMSUSPEND or TMFAIL
	 * @return true
	 * @exception SystemException
	 *                if it failed to delist the resource
	 */
	public final boolean delistResource(XAResource xaRsc, int flag) throws IllegalStateException,
	                                                         javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5909_LEVEL)) {
			logger.logp(JeusMessage_TM3._5909_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5909,
			                            new Object[] { xaRsc, this });
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5910_LEVEL)) {
				logger.logp(JeusMessage_TM3._5910_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5910);
			}
			throw new JeusSystemException(JeusMessage_TM3._5910);
		}

		// Only a resource the coordinator holds an XID for can be delisted; an unknown one fails
		// before end is called.
		Xid xid = coord.getXidFromXAResource(xaRsc);

		if (xid == null) {
			if (logger.isLoggable(JeusMessage_TM3._5911_LEVEL)) {
				logger.logp(JeusMessage_TM3._5911_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5911,
				                            xaRsc);
			}
			throw new JeusSystemException(JeusMessage_TM3._5911, xaRsc.toString());
		}

		try {
			synchronized (xaRsc) {
				if (logger.isLoggable(JeusMessage_TM3._5912_LEVEL)) {
					logger.logp(JeusMessage_TM3._5912_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5912,
					                            xaRsc);
				}

				// end is called before the branch is recorded; if it throws, nothing is added, so
				// a later enlist never joins or resumes that branch.
				xaRsc.end(xid, flag);
			}
		} catch (XAException ex) {
			if (logger.isLoggable(JeusMessage_TM3._5913_LEVEL)) {
				logger.logp(JeusMessage_TM3._5913_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5913,
				                            new Object[] { xaRsc, new Integer(ex.errorCode) },
				                            ex);
			}
			// delistResource error
			throw new JeusSystemException(JeusMessage_TM3._5913, new String[] { xaRsc.toString(),
			                                                       String.valueOf(ex.errorCode) }, ex);
		}

		boolean suspend = false;

		// Only TMSUSPEND is recorded as suspended; entries ended with TMSUCCESS or TMFAIL are
		// later rejoined with TMJOIN.
		if (flag == javax.transaction.xa.XAResource.TMSUSPEND) {
			suspend = true;
		}

		synchronized (usedXARscs) {
			if (logger.isLoggable(JeusMessage_TM3._5914_LEVEL)) {
				logger.logp(JeusMessage_TM3._5914_LEVEL, "TransactionImpl", "delistResource", JeusMessage_TM3._5914,
				                            new Object[] { xaRsc, xid });
			}

			// Both adds happen under one lock, so index i of usedXARscs always pairs with index i
			// of usedXIDs.
			usedXARscs.add(xaRsc);
			usedXIDs.add(new XIDInfo(xid, suspend));
		}
		return true;
	}

	/**
	 * Enlists the resource for this transaction.
	 * 
	 * @param xaRsc
	 *            a XA resource to be enlisted.
	 * @return true if the resource is being enlisted into the transaction
	 * @exception SystemException
	 *                if it failed to enlist the resource
	 */
	public final boolean enlistResource(XAResource xaRsc) throws RollbackException,
	                                         IllegalStateException, javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5915_LEVEL)) {
			logger.logp(JeusMessage_TM3._5915_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5915,
			                            new Object[] { xaRsc, this });
		}

		if (coord == null) {
			// This transaction is not active.
			if (logger.isLoggable(JeusMessage_TM3._5916_LEVEL)) {
				logger.logp(JeusMessage_TM3._5916_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5916);
			}
			throw new JeusSystemException(JeusMessage_TM3._5916);
		}

		// A rollback-only transaction refuses new resources before any XA call is made.
		if (coord.isRollbackOnly()) {
			if (logger.isLoggable(JeusMessage_TM3._5917_LEVEL)) {
				logger.logp(JeusMessage_TM3._5917_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5917,
				                            coord);
			}
			throw new RollbackException(ErrorMsgManager.getLocalizedString(JeusMessage_TM3._5917, coord));
		}

		Object xid = null;
		int flag = 0;
		XAResource reusedRsc = null;

		// Lookup and removal of an earlier branch happen under the same lock delistResource uses,
		// so the two lists stay index-aligned while an entry is taken out.
		synchronized (usedXARscs) {
			// With joining disabled, the search is skipped and every enlist starts a new branch
			// under a fresh XID.
			if (!JeusTMProperties.DISABLE_JOIN) {
				int len = usedXARscs.size();

				// Scans the branches already ended by delistResource for one on the same resource
				// manager; a match reuses its XID instead of starting a new branch.
				for (int i = 0; i < len; i++) {
					if (logger.isLoggable(JeusMessage_TM3._5918_LEVEL)) {
						logger.logp(JeusMessage_TM3._5918_LEVEL, "TransactionImpl", "enlistResource",
						                            JeusMessage_TM3._5918);
					}
					XAResource xa = (XAResource) usedXARscs.elementAt(i);

					try {
						if (xa.isSameRM(xaRsc)) {
							XIDInfo info = (XIDInfo) usedXIDs.elementAt(i);
							xid = info.xid;

							// For JDBC connection
							// To guarantee tx atomic,
							// enlist connection should have same username
							if (xaRsc instanceof JDBCXAResourceWrapper
							                                  && xa instanceof JDBCXAResourceWrapper) {
								String newUserName = ((JDBCXAResourceWrapper) xaRsc).getPoolUserName();
								String curUserName = ((JDBCXAResourceWrapper) xa).getPoolUserName();
	
								// A match whose pool user name differs is not reused: xid is reset
								// and the search goes on, so a later entry or a fresh XID is used
								// instead.
								if (!newUserName.equals(curUserName)) {
									if (logger.isLoggable(JeusMessage_TM3._5957_LEVEL)) {
										logger.logp(JeusMessage_TM3._5957_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5957, new Object[] { xa, xaRsc });
									}

									xid = null;
									continue;
								}
							}

							if (logger.isLoggable(JeusMessage_TM3._5919_LEVEL)) {
								logger.logp(JeusMessage_TM3._5919_LEVEL, "TransactionImpl", "enlistResource",
								                            JeusMessage_TM3._5919, new Object[] { xa, xid });
							}

							// A branch ended with TMSUSPEND must be resumed; a branch ended with
							// any other flag is joined.
							if (info.suspend) {
								if (logger.isLoggable(JeusMessage_TM3._5920_LEVEL)) {
									logger.logp(JeusMessage_TM3._5920_LEVEL, "TransactionImpl",
									                            "enlistResource", JeusMessage_TM3._5920);
								}

								flag = XAResource.TMRESUME;
							} else {
								if (logger.isLoggable(JeusMessage_TM3._5921_LEVEL)) {
									logger.logp(JeusMessage_TM3._5921_LEVEL, "TransactionImpl",
									                            "enlistResource", JeusMessage_TM3._5921);
								}

								flag = XAResource.TMJOIN;
							}

							// The entry is removed from both lists at the same index; it comes
							// back only when this resource is delisted again. Breaking right after
							// removal keeps len from going stale.
							usedXARscs.remove(i);
							usedXIDs.remove(i);

							reusedRsc = xa;
							break;
						}
					} catch (Throwable ex) {
						xid = null;
						flag = 0;
						if (logger.isLoggable(JeusMessage_TM3._5922_LEVEL)) {
							logger.logp(JeusMessage_TM3._5922_LEVEL, "TransactionImpl", "enlistResource",
							                            JeusMessage_TM3._5922,
							                            ex);
						}
					}
				}
			}

			if (xid == null) {
				if (logger.isLoggable(JeusMessage_TM3._5923_LEVEL)) {
					logger.logp(JeusMessage_TM3._5923_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5923,
					                            xaRsc);
				}

				xid = coord.createXID();

				// When this class loads, the new XID is rebuilt as an OracleXid with the same
				// format id, global id and branch qualifier; a failure there aborts the enlist.
				if (JDBCDriverChecker.checkDriverLoaded("oracle.jdbc.xa.OracleXid")) {
					// It is assumed that an oracle jdbc driver is loaded, if succeed to Class Loading for OracleXid.
					if (logger.isLoggable(JeusMessage_TM3._5924_LEVEL)) {
						logger.logp(JeusMessage_TM3._5924_LEVEL, "TransactionImpl", "enlistResource",
						                            JeusMessage_TM3._5924);
					}
					try {
						xid = new OracleXid(((Xid) xid).getFormatId(), ((Xid) xid).getGlobalTransactionId(),
						                  ((Xid) xid).getBranchQualifier());

					} catch (Throwable ex) {
						if (logger.isLoggable(JeusMessage_TM3._5925_LEVEL)) {
							logger.logp(JeusMessage_TM3._5925_LEVEL, "TransactionImpl", "enlistResource",
							                            JeusMessage_TM3._5925,
							                            ex);
						}
						throw new JeusSystemException(JeusMessage_TM3._5925, ex);
					}
				}
			}
		}

		if (logger.isLoggable(JeusMessage_TM3._5926_LEVEL)) {
			logger.logp(JeusMessage_TM3._5926_LEVEL, "TransactionImpl", "enlistResource", JeusMessage_TM3._5926,
			                            xaRsc);
		}

		try {
			synchronized (xaRsc) {
				// The coordinator's timeout is applied before every start, including joined and
				// resumed branches.
				xaRsc.setTransactionTimeout(coord.getTimeoutInSeconds());
				xaRsc.start((Xid) xid, flag);
			}
		} catch (XAException ex) {
			String[] params = { xaRsc.toString(), XidToString.getXAErrorCode(ex.errorCode) };
			logger.logp(JeusMessage_TM3._5927_LEVEL, "TransactionImpl", "enlistResource",
			                                            JeusMessage_TM3._5927, params, ex);

			// throw exception if failed.
			throw new JeusSystemException(JeusMessage_TM3._5927, params, ex);
		}

		// A new branch is registered with the coordinator; a reused branch keeps its registration
		// and only has the XAResource now in use swapped in.
		if (reusedRsc == null) {
			if (logger.isLoggable(JeusMessage_TM3._5928_LEVEL)) {
				logger.logp(JeusMessage_TM3._5928_LEVEL, "TransactionImpl", "enlistResource",
				                            JeusMessage_TM3._5928, xaRsc);
			}

			coord.registerResource(new LocalResource(xaRsc, (Xid) xid, false));
		} else {
			if (logger.isLoggable(JeusMessage_TM3._5929_LEVEL)) {
				logger.logp(JeusMessage_TM3._5929_LEVEL, "TransactionImpl", "enlistResource",
                                            JeusMessage_TM3._5929, xaRsc);
			}

                        LocalResource rsc = coord.getLocalResource(reusedRsc);
                        rsc.setXAResource(xaRsc);
		}

		return true;
	}

	/**
	 * Gets the status for getStatus () method call.
	 * 
	 * @return status the transaction status
	 */
	public final int getStatus() {
		// Without a coordinator this reports no transaction instead of throwing, unlike the other
		// operations.
		if (coord == null)
			return javax.transaction.Status.STATUS_NO_TRANSACTION;

		return coord.getStatus();
	}

	/**
	 * Registers synchronization for this transaction.
	 * 
	 * @param sync
	 *            synchronization to be called later
	 * @exception RollbackException
	 * @exception IllegalStateException
	 * @exception SystemException
	 */
	public final void registerSynchronization(Synchronization sync) throws RollbackException,
	                                               IllegalStateException,
	                                                                                        javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5933_LEVEL)) {
			logger.logp(JeusMessage_TM3._5933_LEVEL, "TransactionImpl", "registerSynchronization", JeusMessage_TM3._5933,
			                            new Object[] { sync, this });
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5934_LEVEL)) {
				logger.logp(JeusMessage_TM3._5934_LEVEL, "TransactionImpl", "registerSynchronization", JeusMessage_TM3._5934);
			}

			// Before the exception is thrown, a JeusSynchronization has its transaction reset.
			if (sync instanceof jeus.ejb.container.JeusSynchronization) {
				if (logger.isLoggable(JeusMessage_TM3._5935_LEVEL)) {
					logger.logp(JeusMessage_TM3._5935_LEVEL, "TransactionImpl", "registerSynchronization",
					                            JeusMessage_TM3._5935);
				}
				((jeus.ejb.container.JeusSynchronization) sync).resetTransaction();
			}
			// This transaction is not active.
			throw new JeusSystemException(JeusMessage_TM3._5934);
		}

		coord.registerSynchronization(sync);

		if (logger.isLoggable(JeusMessage_TM3._5936_LEVEL)) {
			logger.logp(JeusMessage_TM3._5936_LEVEL, "TransactionImpl", "registerSynchronization", JeusMessage_TM3._5936,
			                            this);
		}
	}

	/**
	 * Rolls back this transaction.
	 * 
	 * @exception IllegalStateException
	 * @exception SystemException
	 */
	public final void rollback() throws IllegalStateException, javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5937_LEVEL)) {
			logger.logp(JeusMessage_TM3._5937_LEVEL, "TransactionImpl", "rollback", JeusMessage_TM3._5937, this);
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5938_LEVEL)) {
				logger.logp(JeusMessage_TM3._5938_LEVEL, "TransactionImpl", "rollback", JeusMessage_TM3._5938);
			}
			// This transaction is not active.
			throw new JeusSystemException(JeusMessage_TM3._5938);
		}

		Terminator.rollback(coord);
		if (logger.isLoggable(JeusMessage_TM3._5939_LEVEL)) {
			logger.logp(JeusMessage_TM3._5939_LEVEL, "TransactionImpl", "rollback", JeusMessage_TM3._5939,
			                                        this);
		}
	}

	/**
	 * Marks this transaction to "rollback only".
	 * 
	 * @exception IllegalStateException
	 * @exception SystemException
	 */
	public final void setRollbackOnly() throws IllegalStateException,
	                                   javax.transaction.SystemException {
		if (logger.isLoggable(JeusMessage_TM3._5940_LEVEL)) {
			logger.logp(JeusMessage_TM3._5940_LEVEL, "TransactionImpl", "setRollbackOnly", JeusMessage_TM3._5940, this);
		}

		if (coord == null) {
			if (logger.isLoggable(JeusMessage_TM3._5941_LEVEL)) {
				logger.logp(JeusMessage_TM3._5941_LEVEL, "TransactionImpl", "setRollbackOnly", JeusMessage_TM3._5941);
			}

			// This transaction is not active.
			throw new JeusSystemException(JeusMessage_TM3._5941);
		}

		coord.setRollbackOnly();
		if (logger.isLoggable(JeusMessage_TM3._5942_LEVEL)) {
			logger.logp(JeusMessage_TM3._5942_LEVEL, "TransactionImpl", "setRollbackOnly", JeusMessage_TM3._5942,
			                            this);
		}
	}

	/**
	 * Clears resources for garbage collection.
	 */
	public final void clear() {
		if (logger.isLoggable(JeusMessage_TM3._5943_LEVEL)) {
			logger.logp(JeusMessage_TM3._5943_LEVEL, "TransactionImpl", "clear", JeusMessage_TM3._5943);
		}

		usedXARscs.clear();
		usedXIDs.clear();

		if (logger.isLoggable(JeusMessage_TM3._5944_LEVEL)) {
			logger.logp(JeusMessage_TM3._5944_LEVEL, "TransactionImpl", "clear", JeusMessage_TM3._5944);
		}
	}

	/**
	 * Sets local XAResource.
	 * 
	 * @param xaRsc
	 *            resource
	 */
	public final void setLocalXAResource(LocalXAResourceWrapper xaRsc) {
		if (logger.isLoggable(JeusMessage_TM3._5945_LEVEL)) {
			logger.log(JeusMessage_TM3._5945_LEVEL, JeusMessage_TM3._5945, this);
		}

		// The local resource can be set only once; a second call throws and leaves the first one
		// in place.
		if (resource != null) {
			if (logger.isLoggable(JeusMessage_TM3._5946_LEVEL)) {
				logger.logp(JeusMessage_TM3._5946_LEVEL, "TransactionImpl", "setLocalXAResource", JeusMessage_TM3._5946);
			}

			throw new JeusRuntimeException(JeusMessage_TM3._5946);
		}

		resource = xaRsc;

		if (logger.isLoggable(JeusMessage_TM3._5947_LEVEL)) {
			logger.log(JeusMessage_TM3._5947_LEVEL, JeusMessage_TM3._5947, new Object[] { xaRsc, coord });
		}

		// Registered with a null XID and the last flag true, unlike XA resources, which are
		// registered with their XID and false.
		coord.registerResource(new LocalResource(xaRsc, null, true));

		if (logger.isLoggable(JeusMessage_TM3._5948_LEVEL)) {
			logger.log(JeusMessage_TM3._5948_LEVEL, JeusMessage_TM3._5948, coord);
		}
	}

	/**
	 * Gets local XAResource.
	 * 
	 * @return resource the local resource set previously. null if local
	 *         resource is not set.
	 */
	public final LocalXAResourceWrapper getLocalXAResource() {
		if (logger.isLoggable(JeusMessage_TM3._5949_LEVEL)) {
			logger.log(JeusMessage_TM3._5949_LEVEL, JeusMessage_TM3._5949, new Object[] { resource, this });
		}

		return resource;
	}

	/**
	 * Enlists a local resource for this transaction.
	 * 
	 * @param resource
	 *            local resource
	 * @exception XAException
	 */
	public final void enlistLocalXAResource(LocalXAResourceWrapper resource) throws XAException {
		if (logger.isLoggable(JeusMessage_TM3._5952_LEVEL)) {
			logger.log(JeusMessage_TM3._5952_LEVEL, JeusMessage_TM3._5952, new Object[] { resource, this });
		}

		// Setting comes first, so a second local resource fails before its start is called; start
		// is given a null XID and no flags.
		setLocalXAResource(resource);
		resource.start(null, 0);
	}

	/**
	 * Gets the string representation of this transaction.
	 * 
	 * @return string representation
	 */
	public final String toString() {
		if (gtid == null)
			return "null transaction";

		return "Transaction" + gtid;
	}

	/**
	 * Flushes the coordinator of this transaction.
	 * 
	 * @throws jeus.transaction.TMException
	 */
	public final void flush() throws jeus.transaction.TMException {
		if (logger.isLoggable(JeusMessage_TM3._5954_LEVEL)) {
			logger.logp(JeusMessage_TM3._5954_LEVEL, "TransactionImpl", "flush", JeusMessage_TM3._5954, coord);
		}

		coord.flush();
		if (logger.isLoggable(JeusMessage_TM3._5955_LEVEL)) {
			logger.logp(JeusMessage_TM3._5955_LEVEL, "TransactionImpl", "flush", JeusMessage_TM3._5955,
			                            coord);
		}
	}

	/**
	 * Get local hashtable
	 * 
	 * @return local map
	 */
	Map getLocalMap() {
		// Created on first use, so a transaction that never stores context data carries no map.
		if (transactionLocalMap == null) {
			transactionLocalMap = new HashMap<Object, Object>();
		}
		return transactionLocalMap;
	}

	/**
	 * The external Xid's global id is preferred, otherwise the gtid's own bytes. A null gtid
	 * yields an empty array rather than null.
	 */
	public byte[] getGlobalTransactionId() {
		if (gtid != null) {
			Xid externalXid = gtid.getExternalXid();
			if (externalXid != null)
				return externalXid.getGlobalTransactionId();
			else
				return gtid.toBytes();
		} else
			return new byte[0];
	}

        /**
         * These timing queries need a coordinator and throw IllegalStateException without one.
         */
        public long getElapseSinceBegin() {
            if (coord != null)
                return coord.getElapseSinceBegin();

            throw new IllegalStateException("this transaction is not associated with a coordinator");
        }

        public long getRemainingTimeout() {
            if (coord != null)
                return coord.getRemainingTimeout();

            throw new IllegalStateException("this transaction is not associated with a coordinator");
        }

        public long getTimeout() {
            if (coord != null)
                return coord.getTimeout();

            throw new IllegalStateException("this transaction is not associated with a coordinator");
        }


}
