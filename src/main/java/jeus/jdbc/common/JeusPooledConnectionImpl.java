package jeus.jdbc.common;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

/**
 * A physical connection of a pool: the vendor's PooledConnection or XAConnection with the one
 * handle taken from it, or a plain connection of a DataSource. It tells its listeners (the pool)
 * when the application's handle is closed or breaks.
 */
public class JeusPooledConnectionImpl implements JeusPooledConnection {
    private static final AtomicInteger ids = new AtomicInteger();

    private final PooledConnection vendor;
    private final Connection physical;
    private final boolean disposable;
    private final String connectionId;
    private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<ConnectionEventListener>();

    private volatile JeusConnectionImpl handle;
    /** the XAResource enlisted in the transaction the handle works in (XA pools) */
    private volatile XAResource enlisted;
    private volatile JeusConnectionImpl traced;
    private volatile boolean active;
    private volatile boolean shared;
    private volatile boolean closable = true;
    private volatile boolean forcedClosed;
    private volatile boolean abnormallyClosed;
    private volatile boolean raw;
    private final long creationTime = System.currentTimeMillis();
    private volatile long lastUseTime = creationTime;
    private volatile int useCount;

    /**
     * @param exportName the pool's name, the start of the connection id
     * @param vendor the vendor's pooled connection, or null for a DataSource connection
     * @param physical the connection the handles work on
     */
    public JeusPooledConnectionImpl(String exportName, PooledConnection vendor, Connection physical, boolean disposable) {
        this.vendor = vendor;
        this.physical = physical;
        this.disposable = disposable;
        this.connectionId = exportName + "-" + ids.incrementAndGet();
    }

    public Connection getConnection() throws SQLException {
        return physical;
    }

    public Connection getActualHandle() {
        return physical;
    }

    public XAResource getXAResource() throws SQLException {
        if (vendor instanceof XAConnection)
            return ((XAConnection) vendor).getXAResource();
        throw new SQLException("connection " + connectionId + " is not an XA connection");
    }

    /** Closes the physical connection. */
    public void close() throws SQLException {
        if (vendor != null)
            vendor.close();
        else
            physical.close();
    }

    public JeusConnectionImpl getJeusConnection() {
        return handle;
    }

    public void setJeusConnection(JeusConnectionImpl handle) {
        this.handle = handle;
    }

    /** Called by the handle on the application's close: the pool is told unless the handle stays. */
    void handleClosed(JeusConnectionImpl closed) {
        if (!closable || closed != handle)
            return;
        ConnectionEvent ev = new ConnectionEvent(this);
        for (ConnectionEventListener l : listeners)
            l.connectionClosed(ev);
    }

    /** Called by the handle when the physical connection failed under it. */
    void handleErrorOccurred(SQLException e) {
        ConnectionEvent ev = new ConnectionEvent(this, e);
        for (ConnectionEventListener l : listeners)
            l.connectionErrorOccurred(ev);
    }

    public void commitConnectionHandle() throws SQLException {
        physical.commit();
    }

    public void rollbackConnectionHandle() throws SQLException {
        physical.rollback();
    }

    public void setEnlistedResource(XAResource enlisted) {
        this.enlisted = enlisted;
    }

    /** the enlisted XAResource, forgotten here */
    public XAResource takeEnlistedResource() {
        XAResource x = enlisted;
        enlisted = null;
        return x;
    }

    public void closeConnectionHandleAfterTxCompletion() throws SQLException {
        enlisted = null; // the transaction ended its branch
        shared = false;
        closable = true;
        JeusConnectionImpl h = handle;
        if (h != null)
            h.close();
    }

    /** Closes the physical connection under the application (DBA timeout); its close is then abnormal. */
    public void forceClose() {
        forcedClosed = true;
        try {
            physical.close();
        } catch (SQLException ignored) {
        }
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
        listeners.add(listener);
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        listeners.remove(listener);
    }

    public void removeConnectionEventListener() {
        listeners.clear();
    }

    public void addStatementEventListener(StatementEventListener listener) {
        if (vendor != null)
            vendor.addStatementEventListener(listener);
    }

    public void removeStatementEventListener(StatementEventListener listener) {
        if (vendor != null)
            vendor.removeStatementEventListener(listener);
    }

    public void changeToActive() {
        active = true;
        useCount++;
        lastUseTime = System.currentTimeMillis();
    }

    public void changeToIdle() {
        active = false;
        lastUseTime = System.currentTimeMillis();
    }

    public boolean isActive() { return active; }
    public boolean isShared() { return shared; }
    public void setShared(boolean shared) { this.shared = shared; }
    public void setClosable(boolean closable) { this.closable = closable; }
    public boolean isDisposable() { return disposable; }
    public boolean isForcedClosed() { return forcedClosed; }
    public void setAbnormallyClosed(boolean abnormallyClosed) { this.abnormallyClosed = abnormallyClosed; }
    public void setRawConnection(boolean raw) { this.raw = raw; }
    public void setConnectionTrace(JeusConnectionImpl traced) { this.traced = traced; }
    public String getConnectionId() { return connectionId; }
    public long getCreationTime() { return creationTime; }
    public long getLastUseTime() { return lastUseTime; }
    public int getUseCount() { return useCount; }

    public String toString() {
        return "JeusPooledConnection[" + connectionId + (active ? ", active" : ", idle")
                + (disposable ? ", disposable" : "") + (raw ? ", raw" : "") + (abnormallyClosed ? ", closed abnormally" : "")
                + (traced != null && traced.getConnectionTrace() != null
                        ? ", taken at" + jeus.jdbc.connectionpool.ConnectionPoolImpl.getConnectionTraceAsString(traced.getConnectionTrace()) : "")
                + "]";
    }
}
