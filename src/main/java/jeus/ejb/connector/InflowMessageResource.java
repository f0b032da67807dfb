package jeus.ejb.connector;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

/**
 * The XAResource a resource adapter hands with a message endpoint, as the container enlists it
 * in the transaction of a delivery. It is never joined with another branch: each delivery's
 * resource gets its own.
 */
public class InflowMessageResource implements XAResource {
	private final XAResource resource;

	public InflowMessageResource(XAResource resource) {
		this.resource = resource;
	}

	public void commit(Xid xid, boolean onePhase) throws XAException {
		resource.commit(xid, onePhase);
	}

	public void end(Xid xid, int flags) throws XAException {
		resource.end(xid, flags);
	}

	public void forget(Xid xid) throws XAException {
		resource.forget(xid);
	}

	public int getTransactionTimeout() throws XAException {
		return resource.getTransactionTimeout();
	}

	public boolean isSameRM(XAResource other) throws XAException {
		return false;
	}

	public int prepare(Xid xid) throws XAException {
		return resource.prepare(xid);
	}

	public Xid[] recover(int flag) throws XAException {
		return resource.recover(flag);
	}

	public void rollback(Xid xid) throws XAException {
		resource.rollback(xid);
	}

	public boolean setTransactionTimeout(int seconds) throws XAException {
		return resource.setTransactionTimeout(seconds);
	}

	public void start(Xid xid, int flags) throws XAException {
		resource.start(xid, flags);
	}
}
