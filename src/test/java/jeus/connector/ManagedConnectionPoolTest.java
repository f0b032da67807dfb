/*
 * Tests ManagedConnectionPool through a small resource adapter over H2 in-memory databases. MCF
 * creates one MC per physical XA connection, and get allocates through a ConnectionManagerImpl
 * over the pool. Each MC hands out Handle objects whose begin and close fire connection events to
 * the listeners the pool registered, and those events are how the pool learns of local
 * transactions and returned connections. start initializes the transaction manager once and
 * fetches the shared UserTransaction before any test runs. The tests cover reuse and waiting, wait
 * timeout, two XA pools in one transaction, a local-transaction pool inside a global transaction,
 * and an open CCI local transaction being rolled back.
 */
package jeus.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.PrintWriter;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.LocalTransaction;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.resource.spi.ManagedConnectionMetaData;
import javax.security.auth.Subject;
import javax.sql.XAConnection;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAResource;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.transaction.TMException;
import jeus.transaction.TMService;
import jeus.transaction.TxHelper;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.connectorHelper.ConnectionDefinitionsDescriptor;
import jeus.xml.binding.j2ee.ConnectionDefinitionType;
import jeus.xml.binding.j2ee.FullyQualifiedClassType;
import jeus.xml.binding.jeusDD.ConnectionPoolType;
import jeus.xml.binding.jeusDD.DisposableConnectionType;
import jeus.xml.binding.jeusDD.PoolManagementType;
import jeus.xml.binding.jeusDD.WaitConnectionType;

/**
 * A resource adapter over H2's XA data source, its connections pooled by ManagedConnectionPool and
 * handed out by the ConnectionManager the server gives the adapter; transactions by the
 * transaction manager started as the server starts it.
 */
class ManagedConnectionPoolTest {
    @TempDir
    static Path logDir;

    static UserTransaction ut;

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        System.setProperty("howl.log.FileDirectory", logDir.toString());
        JeusManagerPropertyValues.containerName = "pooltest";
        TMService.init(null);
        ut = TxHelper.getUserTransaction();
    }

    /** The handle the test adapter gives the application. */
    public interface Handle {
        void insert(int id) throws SQLException;

        /** begins a local transaction of the application (CCI) */
        void begin() throws SQLException;

        void close();
    }

    static final class MCF implements ManagedConnectionFactory {
        /**
         * Each pool gets its own MCF, and with it its own named in-memory database.
         */
        final JdbcDataSource ds = new JdbcDataSource();
        /**
         * Counts createManagedConnection calls, so tests can prove that a connection was reused
         * rather than created again.
         */
        final AtomicInteger created = new AtomicInteger();

        MCF(String db) throws SQLException {
            // DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection
            // closes. The table is created if absent and emptied, so every test starts at zero
            // rows.
            ds.setURL("jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1");
            try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
                st.execute("create table if not exists t(id int)");
                st.execute("delete from t");
            }
        }

        int count() throws SQLException {
            try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
                // Reads through a fresh plain connection, so the count reflects what the XA or
                // local work actually committed.
                java.sql.ResultSet rs = st.executeQuery("select count(*) from t");
                rs.next();
                return rs.getInt(1);
            }
        }

        /**
         * The "connection factory" is the ConnectionManager itself; the tests allocate through get
         * instead of using it.
         */
        public Object createConnectionFactory(ConnectionManager cm) { return cm; }
        public Object createConnectionFactory() { return null; }
        public ManagedConnection createManagedConnection(Subject s, ConnectionRequestInfo cri) throws ResourceException {
            try {
                created.incrementAndGet();
                return new MC(ds.getXAConnection());
            } catch (SQLException e) {
                throw new ResourceException(e);
            }
        }
        /**
         * Any pooled connection matches any request. An empty candidate set returns null, which
         * leaves the pool to create a new connection.
         */
        public ManagedConnection matchManagedConnections(Set set, Subject s, ConnectionRequestInfo cri) {
            return set.isEmpty() ? null : (ManagedConnection) set.iterator().next();
        }
        public void setLogWriter(PrintWriter w) {}
        public PrintWriter getLogWriter() { return null; }
    }

    static final class MC implements ManagedConnection {
        final XAConnection xc;
        final Connection con;
        final List<ConnectionEventListener> listeners = new ArrayList<>();

        /**
         * The logical connection is taken once, so every handle of this MC, and its XA resource
         * and local transaction, all work on the same physical session.
         */
        MC(XAConnection xc) throws SQLException {
            this.xc = xc;
            this.con = xc.getConnection();
        }

        public Object getConnection(Subject s, ConnectionRequestInfo cri) {
            return new Handle() {
                public void insert(int id) throws SQLException {
                    try (Statement st = con.createStatement()) {
                        // Each insert commits on its own unless a transaction has turned
                        // autocommit off.
                        st.executeUpdate("insert into t values(" + id + ")");
                    }
                }
                public void begin() throws SQLException {
                    // Autocommit goes off before listeners are told LOCAL_TRANSACTION_STARTED.
                    // That event is how the pool learns the application opened a CCI local
                    // transaction.
                    con.setAutoCommit(false);
                    ConnectionEvent ev = new ConnectionEvent(MC.this, ConnectionEvent.LOCAL_TRANSACTION_STARTED);
                    // Iterating over a copy lets a listener remove itself during the callback
                    // without breaking the loop.
                    for (ConnectionEventListener l : new ArrayList<>(listeners))
                        l.localTransactionStarted(ev);
                }
                public void close() {
                    // The handle is attached to the CONNECTION_CLOSED event; the tests observe the
                    // MC becoming idle on it, or only once the transaction ends if one is active.
                    ConnectionEvent ev = new ConnectionEvent(MC.this, ConnectionEvent.CONNECTION_CLOSED);
                    ev.setConnectionHandle(this);
                    for (ConnectionEventListener l : new ArrayList<>(listeners))
                        l.connectionClosed(ev);
                }
            };
        }
        public XAResource getXAResource() throws ResourceException {
            try {
                return xc.getXAResource();
            } catch (SQLException e) {
                throw new ResourceException(e);
            }
        }
        /**
         * commit and rollback both restore autocommit, so the next borrower of the pooled
         * connection starts in autocommit mode.
         */
        public LocalTransaction getLocalTransaction() {
            return new LocalTransaction() {
                public void begin() throws ResourceException { run(() -> con.setAutoCommit(false)); }
                public void commit() throws ResourceException { run(() -> { con.commit(); con.setAutoCommit(true); }); }
                public void rollback() throws ResourceException { run(() -> { con.rollback(); con.setAutoCommit(true); }); }
            };
        }
        interface Sql { void run() throws SQLException; }
        /**
         * Converts SQLException into ResourceException, the checked exception the connector
         * methods declare.
         */
        static void run(Sql s) throws ResourceException {
            try {
                s.run();
            } catch (SQLException e) {
                throw new ResourceException(e);
            }
        }
        /**
         * Destroying closes the XA connection; cleanup and associateConnection do nothing, so
         * nothing is reset between borrowers.
         */
        public void destroy() throws ResourceException { run(xc::close); }
        public void cleanup() {}
        public void associateConnection(Object c) {}
        public void addConnectionEventListener(ConnectionEventListener l) { listeners.add(l); }
        public void removeConnectionEventListener(ConnectionEventListener l) { listeners.remove(l); }
        public ManagedConnectionMetaData getMetaData() { return null; }
        public void setLogWriter(PrintWriter w) {}
        public PrintWriter getLogWriter() { return null; }
    }

    /** A pool of at most max connections whose requests wait waitMillis for a free one. */
    static ManagedConnectionPool pool(MCF mcf, String tx, int max, long waitMillis) throws Exception {
        ConnectionDefinitionType def = new ConnectionDefinitionType();
        FullyQualifiedClassType itf = new FullyQualifiedClassType();
        // Declares Handle as the connection interface the pool hands out.
        itf.setValue(Handle.class.getName());
        def.setConnectionInterface(itf);
        ConnectionPoolType cp = new ConnectionPoolType();
        // The export name is derived from the database URL's hash so the two pools in the XA test
        // get different names.
        cp.setExportName("eis/" + mcf.ds.getURL().hashCode());
        PoolManagementType pm = new PoolManagementType();
        // With min 0 no connections are made up front, so created counts only those made on
        // demand.
        pm.setMin(0);
        pm.setMax(max);
        WaitConnectionType wait = new WaitConnectionType();
        wait.setWaitConnection(true);
        wait.setWaitTimeout(waitMillis);
        // A request on a full pool waits once, up to waitMillis, before failing.
        wait.setMaxWaitTrial(1);
        pm.setWaitConnection(wait);
        DisposableConnectionType disposable = new DisposableConnectionType();
        // Disposable connections are off, so a full pool cannot hand out an extra connection,
        // which is what the timeout tests rely on.
        disposable.setAllowDisposableConnection(false);
        pm.setDisposableConnection(disposable);
        cp.setPoolManagement(pm);
        // tx is the transaction support the tests pass: NoTransaction, XATransactionOnly or
        // LocalTransaction.
        ConnectionDefinitionsDescriptor desc = new ConnectionDefinitionsDescriptor(def, cp, tx, false);
        return new ManagedConnectionPool("ra", null, desc, mcf, ManagedConnectionPoolTest.class.getClassLoader());
    }

    static Handle get(ManagedConnectionPool pool) throws ResourceException {
        // Every call builds a new ConnectionManagerImpl over the same pool and passes the pool's
        // own MCF, so all handles come from that one pool.
        return (Handle) new ConnectionManagerImpl(pool).allocateConnection(pool.getManagedConnectionFactory(), null);
    }

    /**
     * With max 1, the second request blocks until the closer thread returns the first handle after
     * 200 ms, well within the 2000 ms wait. It then gets the same MC: created stays 1, idle is 0
     * while the second handle is open and 1 after it closes.
     */
    @Test
    void closedConnectionIsReusedAndHandedToAWaiter() throws Exception {
        MCF mcf = new MCF("pool_reuse");
        ManagedConnectionPool pool = pool(mcf, "NoTransaction", 1, 2000);
        try {
            Handle first = get(pool);
            Thread closer = new Thread(() -> {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException ignore) {
                }
                first.close();
            });
            closer.start();
            Handle second = get(pool); // waits for the one connection to come back
            closer.join();
            assertEquals(1, mcf.created.get());
            assertEquals(0, pool.getCMInfo().getIdle());

            second.close();
            assertEquals(1, pool.getCMInfo().getIdle());
        } finally {
            pool.destroy();
        }
    }

    /**
     * The first handle is never closed, so with max 1 the second request must time out. It may
     * take no less than 140 ms of the 150 ms wait, which leaves 10 ms for timer granularity.
     */
    @Test
    void fullPoolTimesOutAfterTheWaitingTime() throws Exception {
        ManagedConnectionPool pool = pool(new MCF("pool_full"), "NoTransaction", 1, 150);
        try {
            get(pool);
            long start = System.currentTimeMillis();
            assertThrows(ConnectionWaitTimeoutException.class, () -> get(pool));
            assertTrue(System.currentTimeMillis() - start >= 140);
        } finally {
            pool.destroy();
        }
    }

    /**
     * Both pools enlist in one global transaction. Closed handles stay out of the pool until
     * commit, and the commit then writes one row to each database. In the second transaction the
     * handles are never closed and the rollback discards rows 3 and 4, so both counts stay 1.
     */
    @Test
    void connectionReturnsWhenItsTransactionEnds() throws Exception {
        MCF a = new MCF("pool_xa_a"), b = new MCF("pool_xa_b");
        ManagedConnectionPool pa = pool(a, "XATransactionOnly", 2, 100), pb = pool(b, "XATransactionOnly", 2, 100);
        try {
            ut.begin();
            Handle ha = get(pa), hb = get(pb);
            ha.insert(1);
            hb.insert(2);
            ha.close();
            hb.close();
            assertEquals(0, pa.getCMInfo().getIdle()); // still in the transaction
            ut.commit();
            assertEquals(1, pa.getCMInfo().getIdle());
            assertEquals(1, a.count());
            assertEquals(1, b.count());

            ut.begin();
            get(pa).insert(3);
            get(pb).insert(4);
            ut.rollback();
            assertEquals(1, a.count());
            assertEquals(1, b.count());
        } finally {
            pa.destroy();
            pb.destroy();
        }
    }

    /**
     * A LocalTransaction connection still joins the global transaction: the rollback discards row
     * 1, and the handle closed earlier becomes idle. In the second round the commit comes before
     * close and row 2 is kept, and created stays 1 because both rounds borrowed the same
     * connection.
     */
    @Test
    void localTransactionConnectionIsTheLastResource() throws Exception {
        MCF mcf = new MCF("pool_local");
        ManagedConnectionPool pool = pool(mcf, "LocalTransaction", 2, 100);
        try {
            ut.begin();
            Handle h = get(pool);
            h.insert(1);
            h.close();
            ut.rollback();
            assertEquals(0, mcf.count());
            assertEquals(1, pool.getCMInfo().getIdle());

            ut.begin();
            Handle h2 = get(pool);
            h2.insert(2);
            ut.commit();
            h2.close();
            assertEquals(1, mcf.count());
            assertEquals(1, mcf.created.get()); // the same connection both times
        } finally {
            pool.destroy();
        }
    }

    /**
     * The application opens a local transaction through the handle and leaves it open.
     * clearLocalTx then throws TMException and rolls back row 1, after which autocommit is back
     * on. Row 2 commits by itself, leaving a count of 1 and the connection idle.
     */
    @Test
    void localTransactionLeftOpenIsRolledBackWhenTheCallEnds() throws Exception {
        MCF mcf = new MCF("pool_cci");
        ManagedConnectionPool pool = pool(mcf, "LocalTransaction", 1, 100);
        try {
            Handle h = get(pool);
            h.begin();
            h.insert(1);
            assertThrows(TMException.class, () -> TMService.clearLocalTx(0));
            h.insert(2); // autocommit again after the rollback
            h.close();
            assertEquals(1, mcf.count());
            assertEquals(1, pool.getCMInfo().getIdle());
        } finally {
            pool.destroy();
        }
    }
}
