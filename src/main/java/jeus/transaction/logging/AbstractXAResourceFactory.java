/*
 * Turns a logged JNDI Reference back into a live XAResource and tracks the connection behind each
 * one it hands out. getXAResource calls the subclass's open(), files the connection under its
 * XAResource, and close(XAResource) looks that connection up and passes it to the subclass's
 * close(Object), so each getXAResource is paired with a close of the same resource object.
 * Equality and hashing rest on the reference and the exact class.
 */
package jeus.transaction.logging;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.naming.Reference;
import javax.naming.spi.NamingManager;
import javax.transaction.xa.XAResource;

import jeus.transaction.XAResourceFactory;

/**
 * An XAResourceFactory that keeps a JNDI Reference to the resource's connection factory. The
 * Reference is what gets logged; each getXAResource() turns it into the factory object again and
 * opens a connection, which close() releases.
 */
public abstract class AbstractXAResourceFactory implements XAResourceFactory {
    private static final long serialVersionUID = -2419470829745161937L;

    protected final Reference reference;
    /**
     * Keyed by identity, so two XAResources that are equal() are still tracked apart; transient
     * and made lazily, so a deserialized factory starts empty.
     */
    private transient Map connections;

    protected AbstractXAResourceFactory(Reference reference) {
        this.reference = reference;
    }

    public Reference getReference() {
        return reference;
    }

    protected final Object getReferencedObject() throws Exception {
        Object o = NamingManager.getObjectInstance(reference, null, null, null);
        // NamingManager returns the Reference itself when no object factory resolves it, so that
        // case becomes an error instead of a wrong-typed object.
        if (o == reference)
            throw new IllegalStateException("no object factory for " + reference);
        return o;
    }

    public final XAResource getXAResource() throws Exception {
        Object[] conAndResource = open();
        synchronized (this) {
            if (connections == null)
                connections = new IdentityHashMap();
            // Index 1 is the XAResource and index 0 its connection, as open() returns them.
            connections.put(conAndResource[1], conAndResource[0]);
        }
        return (XAResource) conAndResource[1];
    }

    public final void close(XAResource xaResource) {
        Object con;
        synchronized (this) {
            // A resource never issued here, or already closed, finds nothing and is ignored.
            con = connections == null ? null : connections.remove(xaResource);
        }
        if (con != null) {
            try {
                close(con);
            } catch (Throwable ignore) {
            }
        }
    }

    /** Opens a connection: { the connection, its XAResource }. */
    protected abstract Object[] open() throws Exception;

    protected abstract void close(Object connection) throws Exception;

    public boolean equals(Object obj) {
        // Exact class match means factories of different subclasses never compare equal, even with
        // the same reference.
        return obj != null && obj.getClass() == getClass()
                && reference.equals(((AbstractXAResourceFactory) obj).reference);
    }

    public int hashCode() {
        return reference.hashCode();
    }

    public String toString() {
        return getClass().getName() + "[" + reference + "]";
    }
}
