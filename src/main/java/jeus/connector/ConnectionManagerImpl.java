package jeus.connector;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LazyEnlistableConnectionManager;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ResourceAllocationException;
import javax.security.auth.Subject;

/**
 * The ConnectionManager the server gives a resource adapter's connection factories: every
 * connection comes out of the ManagedConnectionPool and goes back into it when the application
 * closes it (or, inside a transaction, when the transaction ends).
 */
public final class ConnectionManagerImpl implements ConnectionManager, LazyEnlistableConnectionManager {
    private static final long serialVersionUID = 5925371297624093466L;

    private final transient ManagedConnectionPool mcp;

    public ConnectionManagerImpl(ManagedConnectionPool mcp) {
        this.mcp = mcp;
    }

    public Object allocateConnection(ManagedConnectionFactory mcf, ConnectionRequestInfo cri) throws ResourceException {
        if (mcp == null)
            throw new ResourceException("connection manager is not bound to a connection pool");
        if (!mcp.getPoolInfo().isWorking())
            throw new ResourceAllocationException("connection pool " + mcp.getPoolInfo().getExportName() + " is disabled");

        ManagedConnectionHandler mch = getConnectionHandler(cri, null);
        try {
            return mch.getConnection();
        } catch (ResourceException e) {
            // a connection that cannot hand out a handle is not put back
            mch.destroy();
            throw e;
        }
    }

    public void lazyEnlist(ManagedConnection mc) throws ResourceException {
        mcp.lazyEnlist(mc);
    }

    /**
     * An idle matching connection first, else a new one while the pool is below its maximum,
     * else (if configured) waiting for one to come back, else a disposable connection.
     */
    private ManagedConnectionHandler getConnectionHandler(ConnectionRequestInfo cri, Subject subject) throws ResourceException {
        ConnectionPoolInfo info = mcp.getPoolInfo();
        ConnectionPool pool = mcp.getPoolTable().getOrCreateConnectionPool(cri);

        ManagedConnectionHandler mch = pool.getConnectionHandler(cri, subject);
        if (mch != null)
            return mch;

        mch = mcp.createManagedConnectionHandler(cri, subject);
        if (mch != null)
            return registerNew(pool, mch);

        ResourceException waitFailure = null;
        if (info.isWaitConnection()) {
            try {
                return pool.forcedGetConnectionHandler(info.getWaitingTime(), info.getWaitTrial(), cri, subject);
            } catch (ResourceException e) {
                waitFailure = e;
            }
        }

        mch = mcp.createDisposableManagedConnectionHandler(cri, subject);
        if (mch != null)
            return registerNew(pool, mch);

        if (waitFailure != null)
            throw waitFailure;
        throw new ResourceAllocationException("no free connection in pool " + info.getExportName()
                + " (max " + info.getMax() + ")");
    }

    private ManagedConnectionHandler registerNew(ConnectionPool pool, ManagedConnectionHandler mch) throws ResourceException {
        mch.addConnectionEventListener(new Listener(mch));
        // a pooled connection takes its slot now, so the in-use scans (dissociation,
        // invalidation) see it before it is first returned
        if (!mch.isDisposable())
            pool.registerToCavity(mch);
        return mch;
    }

    /** Hears the resource adapter's events about one managed connection. */
    private static final class Listener implements ConnectionEventListener {
        private final ManagedConnectionHandler mch;

        Listener(ManagedConnectionHandler mch) {
            this.mch = mch;
        }

        public void connectionClosed(ConnectionEvent event) {
            mch.closeByApplication(event.getConnectionHandle());
        }

        public void localTransactionStarted(ConnectionEvent event) {
            mch.cciLocalTransactionStarted();
        }

        public void localTransactionCommitted(ConnectionEvent event) {
            mch.cciLocalTransactionCompleted();
        }

        public void localTransactionRolledback(ConnectionEvent event) {
            mch.cciLocalTransactionCompleted();
        }

        public void connectionErrorOccurred(ConnectionEvent event) {
            mch.destroy();
        }
    }
}
