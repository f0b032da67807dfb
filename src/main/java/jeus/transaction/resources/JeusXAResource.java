package jeus.transaction.resources;

import javax.transaction.xa.XAResource;

import jeus.transaction.XAResourceFactory;

/**
 * An XAResource the transaction manager can end by force before prepare, name in logs, and renew
 * from its factory when a branch must be retried after the original connection broke.
 */
public interface JeusXAResource extends XAResource {
    /** The wrapped resource itself (an XAResource, or a CORBA object for OTS resources). */
    Object getRealResource();

    /** Ends the branch with TMSUCCESS if the application left it started. */
    void enforceEnd();

    String getName();

    XAResourceFactory getXAResourceFactory();

    void setXAResourceFactory(XAResourceFactory xaResourceFactory);

    /** Continues with a fresh XAResource of the same resource manager. */
    void replaceXAResource(XAResource xaResource);
}
