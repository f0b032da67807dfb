/*
 * Forwards every XA call to the pooled connection's XAResource, keeping two facts of its own: the
 * Xid recorded at start and whether that branch is still open. enforceEnd uses both to end an open
 * branch with TMSUCCESS. replaceXAResource swaps the wrapped resource, and all later calls go to
 * the new one. The factory set here is only stored and returned.
 */
package jeus.transaction.resources;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import jeus.transaction.XAResourceFactory;

/**
 * Wraps the XAResource of a pooled connection. It remembers the branch the connection works on
 * (xid) and whether the branch is started and not yet ended (inTx), so the manager can end it by
 * force before prepare.
 */
public class XAResourceWrapper implements JeusXAResource {
    /**
     * Target of every forwarded call; replaceXAResource swaps it while xid and inTx stay as they
     * were.
     */
    protected XAResource resource;
    protected Xid xid;
    protected boolean inTx;
    private XAResourceFactory factory;

    public XAResourceWrapper(XAResource resource) {
        this.resource = resource;
    }

    public Xid getXID() {
        return xid;
    }

    public Object getRealResource() {
        return resource;
    }

    public void start(Xid xid, int flags) throws XAException {
        // xid and inTx are set only after resource.start returns, so after a failed start the
        // wrapper still counts as not started and enforceEnd does nothing.
        resource.start(xid, flags);
        this.xid = xid;
        inTx = true;
    }

    public void end(Xid xid, int flags) throws XAException {
        // inTx is cleared before the call, so even if resource.end throws, enforceEnd will not try
        // to end the branch again.
        inTx = false;
        resource.end(xid, flags);
    }

    public void enforceEnd() {
        // Only a branch started here and not yet ended is closed; end clears inTx, so a second
        // enforceEnd does nothing.
        if (inTx) {
            try {
                end(xid, XAResource.TMSUCCESS);
            } catch (XAException ignore) {
                // the branch fails at prepare instead
            }
        }
    }

    public int prepare(Xid xid) throws XAException {
        return resource.prepare(xid);
    }

    public void commit(Xid xid, boolean onePhase) throws XAException {
        resource.commit(xid, onePhase);
    }

    public void rollback(Xid xid) throws XAException {
        resource.rollback(xid);
    }

    public void forget(Xid xid) throws XAException {
        resource.forget(xid);
    }

    public Xid[] recover(int flag) throws XAException {
        return resource.recover(flag);
    }

    public boolean isSameRM(XAResource xares) throws XAException {
        // Unwraps the other wrapper so the wrapped resource is compared with its underlying
        // XAResource rather than with the wrapper object.
        if (xares instanceof XAResourceWrapper)
            xares = ((XAResourceWrapper) xares).resource;
        return resource.isSameRM(xares);
    }

    public int getTransactionTimeout() throws XAException {
        return resource.getTransactionTimeout();
    }

    public boolean setTransactionTimeout(int seconds) throws XAException {
        return resource.setTransactionTimeout(seconds);
    }

    public String getName() {
        return null;
    }

    public XAResourceFactory getXAResourceFactory() {
        return factory;
    }

    public void setXAResourceFactory(XAResourceFactory xaResourceFactory) {
        this.factory = xaResourceFactory;
    }

    public void replaceXAResource(XAResource xaResource) {
        // Later calls, enforceEnd's end among them, go to the new resource with the same recorded
        // xid.
        this.resource = xaResource;
    }

    public String toString() {
        return getClass().getName() + "[" + resource + "]";
    }
}
