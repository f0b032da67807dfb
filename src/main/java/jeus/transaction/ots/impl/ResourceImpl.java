/*
 * A CORBA servant for a CosTransactions Resource that drives one transaction branch, named by an
 * OTSXid, through the shared TMXAResource manager. It turns manager XAExceptions into a rollback
 * vote or into heuristic exceptions for the coordinator. object() lazily activates the servant in
 * the "OTSCoordinatorPOA" POA under the xid's OTID and caches the narrowed reference, and
 * destroy() deactivates it again. rollback, commit and commit_one_phase each set the completion
 * flag and call destroy in a finally block, so a repeated completion call on the same servant only
 * logs and returns.
 */
package jeus.transaction.ots.impl;

import javax.transaction.xa.XAException;

import jeus.transaction.TMXAResource;
import jeus.transaction.external.OTSXid;
import jeus.transaction.ots.Configuration;
import jeus.transaction.ots.jta.JTAConverter;
import jeus.transaction.util.XidToString;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;
import jeus.util.message.JeusMessage_OTS0;

import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.DomainManager;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.NamedValue;
import org.omg.CORBA.Policy;
import org.omg.CORBA.Request;
import org.omg.CORBA.SetOverrideType;
import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.NotPrepared;
import org.omg.CosTransactions.RecoveryCoordinator;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.ResourceHelper;
import org.omg.CosTransactions.ResourcePOA;
import org.omg.CosTransactions.Vote;
import org.omg.PortableServer.POA;

public class ResourceImpl extends ResourcePOA implements Resource {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.ots");
	/**
	 * One manager instance is shared by every ResourceImpl; all branch work is keyed by the xid
	 * passed to it.
	 */
	private static final TMXAResource manager = TMXAResource.getTMXAResource();

	/**
	 * Identifies the branch for every manager call; its OTID bytes also serve as the POA object id
	 * in object().
	 */
	private OTSXid xid;
	private RecoveryCoordinator recoveryCoord;
	/**
	 * Set in the finally block of each completion method whatever the outcome, and in forget only
	 * when the manager throws; while true, completion calls and forget log and return.
	 */
	private transient boolean isAlreadyCompleted;
	/**
	 * Filled lazily by object(); if object() was never called it stays null and destroy looks the
	 * POA up itself.
	 */
	private transient POA poa;
	/**
	 * Cached reference from object(); destroy clears it after deactivation so the next object()
	 * call activates again.
	 */
	private transient Resource thisRef;

	public ResourceImpl(OTSXid xid) {
		this.xid = xid;
	}

	/**
	 * Resource Implementation
	 */
	@Override
	public Vote prepare() throws HeuristicMixed, HeuristicHazard {
		int result;

		try {
			// The manager's int result is converted to a Vote by JTAConverter.getTxVote. prepare
			// does not check the completion flag.
			result = manager.prepare(xid, this);
		} catch (XAException e) {
			// force to rollback
			if (logger.isLoggable(JeusMessage_Manager1._468_LEVEL)) {
				logger.log(JeusMessage_Manager1._468_LEVEL, JeusMessage_Manager1._468,
						XidToString.getXAErrorCode(e.errorCode), e);
			}
			e.printStackTrace();

			// Any XAException becomes a rollback vote instead of propagating, so the coordinator
			// rolls the transaction back rather than getting an exception.
			return Vote.VoteRollback;
		}

		return JTAConverter.getTxVote(result);
	}

	@Override
	public void rollback() throws HeuristicCommit, HeuristicMixed, HeuristicHazard {
		if (isAlreadyCompleted) {
			if (logger.isLoggable(JeusMessage_Manager1._467_LEVEL))
				logger.log(JeusMessage_Manager1._467_LEVEL, JeusMessage_Manager1._467, xid);

			return;
		}

		try {
			manager.rollback(xid);
		} catch (XAException e) {
			if (logger.isLoggable(JeusMessage_Manager1._449_LEVEL))
				logger.log(JeusMessage_Manager1._449_LEVEL, JeusMessage_Manager1._449,
						XidToString.getXAErrorCode(e.errorCode), e);
			// Every rollback failure, whatever its XA error code, reaches the coordinator as
			// HeuristicHazard; the finally block still marks completion and deactivates.
			throw new HeuristicHazard();
		} finally {
			isAlreadyCompleted = true;
			destroy();
		}
	}

	@Override
	public void commit() throws NotPrepared, HeuristicRollback, HeuristicMixed, HeuristicHazard {
		if (isAlreadyCompleted) {
			if (logger.isLoggable(JeusMessage_Manager1._467_LEVEL))
				logger.log(JeusMessage_Manager1._467_LEVEL, JeusMessage_Manager1._467, xid);
			return;
		}

		try {
			// false selects two-phase commit, after prepare.
			manager.commit(xid, false);
		} catch (XAException e) {
			// A two-phase commit failure is logged and reaches the coordinator as HeuristicHazard,
			// as in commit_one_phase. XAER_NOTA means the branch is no longer known, e.g. it voted
			// read-only or was already completed, so commit returns normally then.
			if (logger.isLoggable(JeusMessage_Manager1._450_LEVEL))
				logger.log(JeusMessage_Manager1._450_LEVEL, JeusMessage_Manager1._450, e);
			if (e.errorCode != XAException.XAER_NOTA)
				throw new HeuristicHazard();
		} finally {
			isAlreadyCompleted = true;
			destroy();
		}
	}

	@Override
	public void commit_one_phase() throws HeuristicHazard {
		if (isAlreadyCompleted) {
			if (logger.isLoggable(JeusMessage_Manager1._467_LEVEL))
				logger.log(JeusMessage_Manager1._467_LEVEL, JeusMessage_Manager1._467, xid);
			return;
		}

		try {
			// true selects one-phase commit, with no prior prepare.
			manager.commit(xid, true);
		} catch (XAException e) {
			if (logger.isLoggable(JeusMessage_Manager1._450_LEVEL))
				logger.log(JeusMessage_Manager1._450_LEVEL, JeusMessage_Manager1._450,
						XidToString.getXAErrorCode(e.errorCode), e);
			// Unlike commit, there is no XAER_NOTA exception here: any failure becomes
			// HeuristicHazard.
			throw new HeuristicHazard();
		} finally {
			isAlreadyCompleted = true;
			destroy();
		}
	}

	@Override
	public void forget() {
		if (isAlreadyCompleted) {
			if (logger.isLoggable(JeusMessage_Manager1._467_LEVEL))
				logger.log(JeusMessage_Manager1._467_LEVEL, JeusMessage_Manager1._467, xid);
			return;
		}

		try {
			// forget does not call destroy, and a successful call leaves the completion flag
			// false; only the failure path sets it.
			manager.forget(xid);
		} catch (XAException e) {
			isAlreadyCompleted = true;
			e.printStackTrace();
		}
	}

	/**
	 * Additional Implementation
	 */
	public void setRecoveryCoordinator(RecoveryCoordinator recoveryCoord) {
		this.recoveryCoord = recoveryCoord;
	}

	public RecoveryCoordinator getRecoveryCoordinator() {
		return recoveryCoord;
	}

	// --------------------------CoordinatorObjectSupport-------------------------
	public final synchronized Resource object() {
		// Synchronized, so concurrent callers share one activation and get the same cached
		// reference after the first call.
		if (thisRef == null) {
			if (poa == null)
				poa = Configuration.getPOA("OTSCoordinatorPOA");

			try {
				// Using the OTID as the object id ties the CORBA reference to this branch's xid.
				byte[] idBytes = xid.getOTID();

				/* need to activate object with ID */
				poa.activate_object_with_id(idBytes, this);

				org.omg.CORBA.Object obj = poa.create_reference_with_id(idBytes, ResourceHelper.id());

				thisRef = ResourceHelper.narrow(obj);
			} catch (Exception exc) {
				if (logger.isLoggable(JeusMessage_OTS0._1209_LEVEL)) {
					logger.log(JeusMessage_OTS0._1209_LEVEL, JeusMessage_OTS0._1209, exc);
				}
				throw new INTERNAL("jts.create_coordinator_object_error");
			}
		}
		return thisRef;
	}

	public final synchronized void destroy() {
		try {
			// When object() has run, both fields are set and the id is taken from the cached
			// reference.
			if ((poa != null) && (thisRef != null)) {
				poa.deactivate_object(poa.reference_to_id(thisRef));
				thisRef = null;
			} else {
				POA rcPoa;
				if (poa == null)
					rcPoa = Configuration.getPOA("OTSCoordinatorPOA");
				else
					rcPoa = poa;

				// With no reference, the servant's id is looked up from the servant itself through
				// servant_to_id.
				if (thisRef == null)
					rcPoa.deactivate_object(rcPoa.servant_to_id(this));
				else {
					rcPoa.deactivate_object(rcPoa.reference_to_id(thisRef));
					thisRef = null;
				}
			}
		} catch (Exception exc) {
			if (logger.isLoggable(JeusMessage_OTS0._1205_LEVEL)) {
				logger.logp(JeusMessage_OTS0._1205_LEVEL, "RecoveryCoordinatorImpl", "destroy",
						JeusMessage_OTS0._1205, exc);
			}
		}
	}

	// Delegate methods

	@Override
	public void _release() {
	}

	/**
	 * These overrides return fixed values without consulting the ORB: _hash is always 0,
	 * _is_equivalent is always false, and the others return null or an empty array.
	 */
	@Override
	public int _hash(int maximum) {
		return 0;
	}

	@Override
	public DomainManager[] _get_domain_managers() {
		return new DomainManager[0];
	}

	@Override
	public org.omg.CORBA.Object _duplicate() {
		return null;
	}

	@Override
	public boolean _is_equivalent(org.omg.CORBA.Object other) {
		return false;
	}

	@Override
	public Policy _get_policy(int policy_type) {
		return null;
	}

	@Override
	public Request _request(String operation) {
		return null;
	}

	@Override
	public org.omg.CORBA.Object _set_policy_override(Policy[] policies, SetOverrideType set_add) {
		return null;
	}

	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result) {
		return null;
	}

	@Override
	public Request _create_request(Context ctx, String operation, NVList arg_list, NamedValue result,
			ExceptionList exclist, ContextList ctxlist) {
		return null;
	}

	public OTSXid getOTSXid() {
		return xid;
	}
}
