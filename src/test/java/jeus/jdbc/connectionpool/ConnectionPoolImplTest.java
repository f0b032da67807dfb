/*
 * Builds JDBC pools from descriptor DatabaseType entries over in-memory H2 and exercises them the
 * way a client would: each pool's Reference is resolved through DataSourceFactory, and the pool is
 * then fetched again by export name from ConnectionPoolManager. The tests cover taking and
 * returning connections under changed limits, replacing a connection whose physical link was
 * closed, and local-XA and XA pools inside transactions run by the transaction manager started in
 * start(). Each test uses its own export name, which is also the H2 database name, so no pools or
 * tables are shared.
 */
package jeus.jdbc.connectionpool;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

import javax.naming.Reference;
import javax.sql.DataSource;
import javax.transaction.UserTransaction;

import jeus.jdbc.JEUSDataSource;
import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.datasource.DBDSBindInfo;
import jeus.jdbc.info.CPInfo;
import jeus.jdbc.info.ConnectionPoolInfo;
import jeus.jdbc.stmt.StatementWrapper;
import jeus.jdbc.xa.JDBCLocalXAResourceWrapper;
import jeus.jdbc.xa.LocalXAConnectionWrapper;
import jeus.transaction.TMService;
import jeus.transaction.TransactionImpl;
import jeus.transaction.TxHelper;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.DataSourceTypeType;
import jeus.xml.binding.jeusDD.DatabaseType;
import jeus.xml.binding.jeusDD.TypePropertyType;
import jeus.xml.binding.jeusDD.VendorType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * JDBC pools made from database data sources of the server descriptor, over H2, looked up
 * through the pool's reference as the naming server resolves it; transactions by the transaction
 * manager started as the server starts it.
 */
class ConnectionPoolImplTest {
    @TempDir
    static Path logDir;

    @BeforeAll
    static void start() throws Exception {
        // These properties and the container name are set before TMService.init so they are in
        // place when the transaction manager starts.
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        System.setProperty("howl.log.FileDirectory", logDir.toString());
        JeusManagerPropertyValues.containerName = "jdbctest";
        TMService.init(null);
    }

    /**
     * Makes a pool from a descriptor entry with the given export name and type, resolves it as a
     * naming lookup would, and creates table t through one of its connections; callers then count
     * rows in t.
     */
    static JEUSDataSource dataSource(String name, DataSourceTypeType type) throws Exception {
        DatabaseType db = new DatabaseType();
        db.setVendor(VendorType.OTHERS);
        db.setExportName(name);
        db.setDataSourceClassName("org.h2.jdbcx.JdbcDataSource");
        db.setDataSourceType(type);
        db.setUser("sa");
        TypePropertyType url = new TypePropertyType();
        url.setName("URL");
        url.setType("java.lang.String");
        // DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive after its last connection
        // closes, so t survives between pooled connections.
        url.setValue("jdbc:h2:mem:" + name + ";DB_CLOSE_DELAY=-1");
        db.getProperty().add(url);

        Reference ref = new ConnectionPoolImpl(new ConnectionPoolInfo(new DBDSBindInfo(db))).getReference();
        JEUSDataSource ds = (JEUSDataSource) new DataSourceFactory().getObjectInstance(ref, null, null, new Hashtable());
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            st.execute("create table t(id int)");
        }
        return ds;
    }

    /**
     * Takes a connection from the data source for the query and gives it back on close, so calling
     * it leaves the pool's idle count as it was.
     */
    static int count(DataSource ds) throws SQLException {
        try (Connection c = ds.getConnection(); ResultSet rs = c.createStatement().executeQuery("select count(*) from t")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void connectionsAreTakenAndGivenBackWithinTheLimits() throws Exception {
        JEUSDataSource ds = dataSource("plain", DataSourceTypeType.DATA_SOURCE);
        ConnectionPool pool = ConnectionPoolManager.getConnectionPool("plain");
        assertEquals("others", ds.getDriverVendorName());
        assertEquals(0, ds.getType());
        // The pool is expected to open its minimum of two physical connections when it is created,
        // before any request.
        assertEquals(2, pool.getCPInfo().getTotal(), "minimum made at start");

        Connection c = ds.getConnection();
        Statement st = c.createStatement();
        assertInstanceOf(StatementWrapper.class, st);
        assertSame(c, st.getConnection());
        st.execute("insert into t values(1)");
        c.close();
        // After close the handle is back in the pool, so any further call on it is expected to
        // throw.
        assertThrows(SQLException.class, c::createStatement, "a handle given back refuses calls");
        assertEquals(1, count(ds));

        Hashtable<String, String> limits = new Hashtable<String, String>();
        limits.put(ConnectionPoolInfo.MAX_POOL_SIZE, "1");
        limits.put(ConnectionPoolInfo.WAIT_TIMEOUT, "200");
        // Lowering the maximum from 2 to 1 with both connections idle should close one, leaving a
        // total of 1.
        pool.update(limits);
        assertEquals(1, pool.getCPInfo().getTotal(), "idle ones above the new maximum closed");

        Connection held = ds.getConnection();
        long t0 = System.currentTimeMillis();
        // With the only connection held and a 200 ms wait timeout, this request waits and then
        // fails; 190 ms allows for timer granularity.
        SQLException timeout = assertThrows(SQLException.class, ds::getConnection);
        assertTrue(System.currentTimeMillis() - t0 >= 190, "waited for the wait timeout");
        assertTrue(timeout.getMessage().contains("200 ms"), timeout.getMessage());

        limits.clear();
        // With waiting turned off, a request beyond the maximum gets a connection outside the pool
        // instead of an error; closing it discards it, so the total stays 1 and idle stays 0 while
        // held is still out.
        limits.put(ConnectionPoolInfo.WAIT_CONNECTION, "false");
        pool.update(limits);
        Connection disposable = ds.getConnection();
        disposable.close();
        CPInfo info = pool.getCPInfo();
        assertEquals(1, info.getTotal(), "the disposable connection is not pooled");
        assertEquals(0, info.getIdle());
        held.close();
        assertEquals(1, pool.getCPInfo().getIdle());

        // A disabled pool refuses requests; after enable, the row inserted earlier is still read
        // through it.
        pool.disable();
        assertThrows(SQLException.class, ds::getConnection);
        pool.enable();
        assertEquals(1, count(ds));
    }

    /**
     * A local-XA handle closed by force closes its physical connection; the pool, told of it,
     * replaces the broken connection the next time it is taken.
     */
    @Test
    void aForceClosedConnectionIsReplaced() throws Exception {
        JEUSDataSource ds = dataSource("forced", DataSourceTypeType.DATA_SOURCE);
        ConnectionPoolImpl pool = (ConnectionPoolImpl) ConnectionPoolManager.getConnectionPool("forced");
        // Takes a pooled connection straight from the pool and wraps it by hand as a local-XA
        // handle, so the test can force-close it.
        JeusPooledConnection pcon = pool.getPooledConnectionDirectly();
        LocalXAConnectionWrapper w = new LocalXAConnectionWrapper(pcon.getActualHandle(), pcon, pool);
        w.createStatement().execute("insert into t values(1)");
        w.close();
        // A plain close is expected to leave the handle open for the transaction; only forceClose
        // closes it and its physical connection.
        assertFalse(w.isClosed(), "close leaves the handle to the transaction");
        w.forceClose();
        SQLException closed = assertThrows(SQLException.class, w::createStatement);
        assertTrue(closed.getMessage().contains("already closed"), closed.getMessage());
        assertTrue(pcon.getActualHandle().isClosed());

        int total = pool.getPoolSize();
        // Takes and returns as many connections as the pool holds, expecting every handle handed
        // out to be open, including the one whose physical connection was closed.
        for (int i = 0; i < total; i++) {
            try (Connection c = ds.getConnection()) {
                assertFalse(c.isClosed());
            }
        }
        assertEquals(1, count(ds));
        // The broken connection is expected to be replaced, not dropped, so the pool size is
        // unchanged.
        assertEquals(total, pool.getPoolSize());
    }

    @Test
    void aLocalXAPoolSharesOneConnectionInATransaction() throws Exception {
        JEUSDataSource ds = dataSource("localxa", DataSourceTypeType.LOCAL_XA_DATA_SOURCE);
        ConnectionPool pool = ConnectionPoolManager.getConnectionPool("localxa");
        JEUSDataSource other = dataSource("otherxa", DataSourceTypeType.LOCAL_XA_DATA_SOURCE);
        UserTransaction ut = TxHelper.getUserTransaction();

        ut.begin();
        Connection a = ds.getConnection();
        a.createStatement().execute("insert into t values(1)");
        a.close();
        Connection b = ds.getConnection();
        // Inside one transaction, a second request to a local-XA pool is expected to return the
        // same handle even after close, so both inserts run on one connection.
        assertSame(a, b, "the handle shared in the transaction");
        b.createStatement().execute("insert into t values(2)");
        JDBCLocalXAResourceWrapper res = (JDBCLocalXAResourceWrapper)
                ((TransactionImpl) TxHelper.getTransactionManager().getTransaction()).getLocalXAResource();
        assertSame(pool, res.getConnectionPool());
        // Only one local-XA resource may join a transaction, so taking a connection from a second
        // local-XA pool is expected to fail.
        assertThrows(SQLException.class, other::getConnection, "one local resource a transaction");
        ut.rollback();
        assertEquals(0, count(ds));
        // Once the transaction ends, the shared connection is expected back, so every connection
        // is idle.
        assertEquals(pool.getCPInfo().getTotal(), pool.getCPInfo().getIdle(), "given back when the transaction ended");

        ut.begin();
        Connection c = ds.getConnection();
        c.createStatement().execute("insert into t values(3)");
        c.close();
        ut.commit();
        assertEquals(1, count(ds));
    }

    @Test
    void anXAPoolEnlistsItsConnectionInTheTransaction() throws Exception {
        JEUSDataSource ds = dataSource("xa", DataSourceTypeType.XA_DATA_SOURCE);
        ConnectionPool pool = ConnectionPoolManager.getConnectionPool("xa");
        UserTransaction ut = TxHelper.getUserTransaction();

        ut.begin();
        try (Connection c = ds.getConnection()) {
            c.createStatement().execute("insert into t values(1)");
        }
        ut.rollback();
        assertEquals(0, count(ds));

        ut.begin();
        try (Connection c = ds.getConnection()) {
            c.createStatement().execute("insert into t values(2)");
        }
        ut.commit();
        assertEquals(1, count(ds));
        assertEquals(pool.getCPInfo().getTotal(), pool.getCPInfo().getIdle());

        ut.begin();
        // With false as the last argument, the connection is expected back in the pool as soon as
        // it closes, while the transaction is still open, yet its insert still rolls back with the
        // transaction.
        try (Connection c = ((ConnectionPoolImpl) pool).getConnection(null, null, false)) {
            c.createStatement().execute("insert into t values(3)");
        }
        assertEquals(pool.getCPInfo().getTotal(), pool.getCPInfo().getIdle(), "an unshared one goes back at once");
        ut.rollback();
        assertEquals(1, count(ds), "its work stayed in the transaction");
    }
}
