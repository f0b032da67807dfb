package jeus.transaction;

import java.io.Serializable;

import javax.transaction.xa.XAResource;

/**
 * Makes XAResources of one resource manager for recovery and for retrying failed branches. It is
 * written into the transaction log, so it must stay serializable and able to reach its resource
 * manager again in a later run of the server.
 */
public interface XAResourceFactory extends Serializable {
    /** A new XAResource on a connection of its own. */
    XAResource getXAResource() throws Exception;

    /** Releases the connection behind an XAResource this factory made. */
    void close(XAResource xaResource);
}
