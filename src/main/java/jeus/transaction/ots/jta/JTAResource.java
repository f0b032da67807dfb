/*
 * Adapts a CORBA CosTransactions Resource to JeusXAResource, so that XA-style code can drive it
 * through prepare, commit and rollback. Outcomes are translated into XA return values and
 * XAException error codes. The Xid arguments are not used, and every call goes to the one wrapped
 * resource. start, end, forget, the timeout, factory and replacement methods, and recover do
 * nothing or return fixed values.
 */
package jeus.transaction.ots.jta;

import java.util.logging.Level;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.XAResourceFactory;
import jeus.transaction.resources.JeusXAResource;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager1;

import org.omg.CosTransactions.HeuristicCommit;
import org.omg.CosTransactions.HeuristicHazard;
import org.omg.CosTransactions.HeuristicMixed;
import org.omg.CosTransactions.HeuristicRollback;
import org.omg.CosTransactions.Resource;
import org.omg.CosTransactions.Vote;

public class JTAResource implements JeusXAResource {
	private Resource resource;
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.transaction.ots");

	public JTAResource(Resource rs) {
		this.resource = rs;
	}

	@Override
	public int getTransactionTimeout() throws XAException {
		return 0;
	}

	@Override
	public boolean setTransactionTimeout(int timeout) throws XAException {
		return false;
	}

	@Override
	public boolean isSameRM(XAResource xaResource) throws XAException {
		// Two adapters count as the same resource manager only when both are JTAResource and the
		// wrapped CORBA objects are equivalent.
		if (xaResource instanceof JTAResource) {
			JTAResource jtaR = (JTAResource) xaResource;
			return this.resource._is_equivalent(jtaR.getRealResource());
		}
		return false;
	}

	@Override
	public org.omg.CORBA.Object getRealResource() {
		return this.resource;
	}

	@Override
	public Xid[] recover(int flags) throws XAException {
		// The empty array reports no in-doubt branches.
		return new Xid[0];
	}

	@Override
	public int prepare(Xid xid) throws XAException {
		Vote v;

		try {
			// Any Throwable, including CORBA system exceptions, is logged and rethrown as an
			// XAException carrying only a message.
			v = resource.prepare();
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_Manager1._463_LEVEL)) {
				logger.log(JeusMessage_Manager1._463_LEVEL, JeusMessage_Manager1._463, t);
			}
			throw new XAException("fail to prepare : " + t.toString());
		}

		// VoteCommit maps to XA_OK and VoteReadOnly to XA_RDONLY, which in XA means the branch
		// needs no second phase. VoteRollback becomes an XAException with XA_RBROLLBACK.
		switch (v.value()) {
		case Vote._VoteCommit:
			return XAResource.XA_OK;

		case Vote._VoteReadOnly:
			return XAResource.XA_RDONLY;

		case Vote._VoteRollback:
			throw new XAException(XAException.XA_RBROLLBACK);

		// Reached only for a Vote value outside the three handled cases.
		default:
			throw new XAException("fail to prepare");

		}
	}

	@Override
	public void forget(Xid xid) throws XAException {
	}

	@Override
	public void rollback(Xid xid) throws XAException {
		try {
			// Heuristic and other exceptions alike become a message-only XAException; no heuristic
			// code is set on rollback.
			resource.rollback();
		} catch (Throwable t) {
			if (logger.isLoggable(JeusMessage_Manager1._464_LEVEL)) {
				logger.log(JeusMessage_Manager1._464_LEVEL, JeusMessage_Manager1._464, t);
			}
			throw new XAException(t.toString());
		}
	}

	@Override
	public void end(Xid xid, int flags) throws XAException {
	}

	@Override
	public void start(Xid xid, int flags) throws XAException {
	}

	@Override
	public void commit(Xid xid, boolean isOnePhase) throws XAException {
		try {
			// isOnePhase picks commit_one_phase; otherwise two-phase commit follows an earlier
			// prepare.
			if (isOnePhase)
				resource.commit_one_phase();
			else
				resource.commit();
		} catch (Throwable t) {
			logger.log(Level.FINER, "Exception occurred in resource commit method", t);
			// For example, a HeuristicRollback from the resource yields errorCode XA_HEURRB, and a
			// CORBA communication failure yields XA_RBCOMMFAIL.
			XAException xae = new XAException(t.toString());
			// Heuristic outcomes are reported with their matching heuristic code; every other commit
			// failure is reported as XA_RBCOMMFAIL.
			if (t instanceof HeuristicCommit)
				xae.errorCode = XAException.XA_HEURCOM;
			else if (t instanceof HeuristicRollback)
				xae.errorCode = XAException.XA_HEURRB;
			else if (t instanceof HeuristicMixed)
				xae.errorCode = XAException.XA_HEURMIX;
			else if (t instanceof HeuristicHazard)
				xae.errorCode = XAException.XA_HEURHAZ;
			else
				xae.errorCode = XAException.XA_RBCOMMFAIL;
			throw xae;
		}
	}

	@Override
	public void enforceEnd() {
	}

	@Override
	public String getName() {
		return null;
	}

	@Override
	public XAResourceFactory getXAResourceFactory() {
		return null;
	}

	@Override
	public void setXAResourceFactory(XAResourceFactory xaResourceFactory) {
	}

	@Override
	public void replaceXAResource(XAResource xaResource) {
	}

}
