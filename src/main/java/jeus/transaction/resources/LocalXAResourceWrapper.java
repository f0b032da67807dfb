package jeus.transaction.resources;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.XAResourceFactory;

/**
 * A non-XA (local transaction) connection shown to the manager as an XAResource. It can only
 * commit in one phase, so the manager treats it as the last resource: it commits it after the XA
 * branches voted, and its outcome decides the transaction. Subclasses commit and roll back the
 * connection.
 */
public abstract class LocalXAResourceWrapper implements JeusXAResource {
    public void start(Xid xid, int flags) throws XAException {
    }

    public void end(Xid xid, int flags) throws XAException {
    }

    public void enforceEnd() {
    }

    /** A local resource has nothing to prepare; the vote is left to its one-phase commit. */
    public int prepare(Xid xid) throws XAException {
        return XAResource.XA_OK;
    }

    public void forget(Xid xid) throws XAException {
    }

    public Xid[] recover(int flag) throws XAException {
        return new Xid[0];
    }

    public boolean isSameRM(XAResource xares) throws XAException {
        return xares == this;
    }

    public int getTransactionTimeout() throws XAException {
        return 0;
    }

    public boolean setTransactionTimeout(int seconds) throws XAException {
        return false;
    }

    public Object getRealResource() {
        return this;
    }

    public String getName() {
        return null;
    }

    public XAResourceFactory getXAResourceFactory() {
        return null;
    }

    public void setXAResourceFactory(XAResourceFactory xaResourceFactory) {
    }

    public void replaceXAResource(XAResource xaResource) {
    }
}
