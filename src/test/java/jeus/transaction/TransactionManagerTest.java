/*
 * Runs the transaction manager in this process, with its log in a temporary folder, against two H2
 * in-memory XA data sources. Setup runs once for the class; after each test any open transaction
 * is rolled back, the XA connections the test opened are closed, and both tables are cleared.
 * Tests drive commit, rollback, timeout, rollback-only, synchronizations, one-phase and read-only
 * cases, transactions imported through TMXAResource and the connector XATerminator, and a local
 * non-XA resource committed last. Wrapped resources record their XA calls so the order can be
 * asserted.
 */
package jeus.transaction;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.sql.XAConnection;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.Synchronization;
import javax.transaction.UserTransaction;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.util.properties.JeusManagerPropertyValues;

/**
 * The manager in this process, started as the server starts it (TMServer.init), with its HOWL
 * log in a temporary folder, on two H2 XA data sources.
 */
class TransactionManagerTest {
    @TempDir
    static Path logDir;

    static JdbcDataSource a, b;
    static UserTransaction ut;
    /**
     * Every XA connection a test opens goes here, so each is closed after the test even when an
     * assertion failed.
     */
    final List<XAConnection> open = new ArrayList<>();

    @BeforeAll
    static void start() throws Exception {
        // These values are set before TMServer.init, so they are in place when the manager starts.
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        System.setProperty("howl.log.FileDirectory", logDir.toString());
        JeusManagerPropertyValues.containerName = "tmtest";
        // DB_CLOSE_DELAY=-1 keeps an H2 in-memory database alive while no connection is open, so
        // rows survive between connections.
        a = TxTestSupport.dataSource("mem:tm_a;DB_CLOSE_DELAY=-1");
        b = TxTestSupport.dataSource("mem:tm_b;DB_CLOSE_DELAY=-1");
        TMServer.init(null, true);
        ut = TxHelper.getUserTransaction();
    }

    @AfterEach
    void close() throws Exception {
        // A test that failed mid-transaction would leave this thread tied to it; rolling it back
        // gives the next test a clean thread.
        if (ut.getStatus() != Status.STATUS_NO_TRANSACTION)
            ut.rollback();
        for (XAConnection c : open)
            c.close();
        TxTestSupport.clear(a);
        TxTestSupport.clear(b);
    }

    /** Enlists an XA connection of ds in the current transaction and inserts id through it. */
    private XAResource insert(JdbcDataSource ds, int id, XAResource wrap) throws Exception {
        XAConnection xc = ds.getXAConnection();
        open.add(xc);
        // A non-null wrap, e.g. a recording wrapper around this same connection's XAResource, is
        // enlisted in place of the plain one.
        XAResource res = wrap != null ? wrap : xc.getXAResource();
        assertTrue(TransactionManagerImpl.txManager.getTransaction().enlistResource(res));
        try (Statement st = xc.getConnection().createStatement()) {
            // The row goes through the XA connection's own Connection, so it belongs to the
            // enlisted branch.
            st.executeUpdate("insert into t values(" + id + ")");
        }
        return res;
    }

    @Test
    void commitWritesBothRows() throws Exception {
        ut.begin();
        insert(a, 1, null);
        insert(b, 2, null);
        ut.commit();
        assertEquals(1, TxTestSupport.count(a));
        assertEquals(1, TxTestSupport.count(b));
        assertEquals(Status.STATUS_NO_TRANSACTION, ut.getStatus());
    }

    @Test
    void rollbackWritesNeither() throws Exception {
        ut.begin();
        insert(a, 1, null);
        insert(b, 2, null);
        ut.rollback();
        assertEquals(0, TxTestSupport.count(a));
        assertEquals(0, TxTestSupport.count(b));
    }

    @Test
    void timeoutSetBeforeBeginRollsBack() throws Exception {
        // The 1-second timeout applies only to the next begin; the finally block puts 0 back so
        // later transactions get the default.
        ut.setTransactionTimeout(1);
        try {
            ut.begin();
        } finally {
            ut.setTransactionTimeout(0);
        }
        insert(a, 1, null);
        insert(b, 2, null);
        // Two seconds is twice the timeout, which gives the timer time to roll back before the
        // check.
        Thread.sleep(2000);
        // the timer rolled it back and ended it, so the thread has no transaction left to commit
        assertEquals(Status.STATUS_NO_TRANSACTION, ut.getStatus());
        // With no transaction left on the thread, commit throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> ut.commit());
        assertEquals(0, TxTestSupport.count(a));
        assertEquals(0, TxTestSupport.count(b));
    }

    @Test
    void setRollbackOnlyMakesCommitThrow() throws Exception {
        ut.begin();
        insert(a, 1, null);
        insert(b, 2, null);
        ut.setRollbackOnly();
        assertEquals(Status.STATUS_MARKED_ROLLBACK, ut.getStatus());
        // A transaction marked rollback-only is rolled back on commit, and commit reports it with
        // RollbackException.
        assertThrows(RollbackException.class, () -> ut.commit());
        assertEquals(0, TxTestSupport.count(a));
        assertEquals(0, TxTestSupport.count(b));
    }

    @Test
    void synchronizationHearsBeforeAndAfterCompletion() throws Exception {
        List<String> heard = new ArrayList<>();
        ut.begin();
        insert(a, 1, null);
        TransactionManagerImpl.txManager.getTransaction().registerSynchronization(new Synchronization() {
            public void beforeCompletion() {
                heard.add("before");
            }

            public void afterCompletion(int status) {
                heard.add("after " + status);
            }
        });
        ut.commit();
        // beforeCompletion runs first, then afterCompletion gets STATUS_COMMITTED, so the list
        // reads "before", then "after 3".
        assertEquals(List.of("before", "after " + Status.STATUS_COMMITTED), heard);
    }

    @Test
    void failingBeforeCompletionRollsBackAndAfterCompletionHearsIt() throws Exception {
        List<Integer> status = new ArrayList<>();
        ut.begin();
        insert(a, 1, null);
        insert(b, 2, null);
        TransactionManagerImpl.txManager.getTransaction().registerSynchronization(new Synchronization() {
            public void beforeCompletion() {
                throw new IllegalStateException("veto");
            }

            public void afterCompletion(int s) {
                status.add(s);
            }
        });
        // An exception from beforeCompletion turns the commit into a rollback, reported as
        // RollbackException.
        assertThrows(RollbackException.class, () -> ut.commit());
        assertEquals(List.of(Status.STATUS_ROLLEDBACK), status);
        assertEquals(0, TxTestSupport.count(a));
    }

    @Test
    void oneResourceCommitsInOnePhase() throws Exception {
        List<String> calls = new ArrayList<>();
        XAConnection xc = a.getXAConnection();
        open.add(xc);
        ut.begin();
        // The only enlisted resource is recorded, so its calls show how the manager ended the
        // branch.
        insert(a, 1, TxTestSupport.recording(xc.getXAResource(), calls));
        ut.commit();
        assertTrue(calls.contains("commit onePhase=true"), calls.toString());
        // With a single resource, commit goes straight to a one-phase commit and skips prepare.
        assertFalse(calls.contains("prepare"), calls.toString());
        assertEquals(1, TxTestSupport.count(a));
    }

    @Test
    void readOnlyResourceIsNotAskedToCommit() throws Exception {
        List<String> calls = new ArrayList<>();
        ut.begin();
        insert(a, 1, null);
        // The read-only resource is enlisted second, next to the real branch on a.
        TransactionManagerImpl.txManager.getTransaction().enlistResource(TxTestSupport.readOnly(calls));
        ut.commit();
        // After prepare the read-only resource gets no commit, so its calls stop at prepare.
        assertEquals(List.of("start", "end", "prepare"), calls);
        assertEquals(1, TxTestSupport.count(a));
    }

    /** A foreign manager drives a transaction of this one through TMXAResource. */
    @Test
    void foreignManagerCompletesThroughTMXAResource() throws Exception {
        XAResource tm = TMXAResource.getTMXAResource();
        // The Xid is built with format id 4711, global id {7,7,7} and branch qualifier {1}.
        Xid xid = new XidImpl(new byte[] {7, 7, 7}, new byte[] {1}, 4711);
        // start ties this thread to the imported transaction, so the inserts below enlist in it
        // through getTransaction.
        tm.start(xid, XAResource.TMNOFLAGS);
        insert(a, 1, null);
        insert(b, 2, null);
        tm.end(xid, XAResource.TMSUCCESS);
        // After end the thread is no longer tied to the transaction, so the local view shows none.
        assertEquals(Status.STATUS_NO_TRANSACTION, ut.getStatus());
        assertEquals(XAResource.XA_OK, tm.prepare(xid));
        // Prepared but not committed, the row is not yet visible to a separate count.
        assertEquals(0, TxTestSupport.count(a));
        tm.commit(xid, false);
        assertEquals(1, TxTestSupport.count(a));
        assertEquals(1, TxTestSupport.count(b));
        // Once committed, the Xid is no longer known, so a second prepare fails with XAException.
        assertThrows(javax.transaction.xa.XAException.class, () -> tm.prepare(xid));
    }

    /** A resource adapter rolls back a transaction it imported and prepared through the XATerminator. */
    @Test
    void xaTerminatorRollbackAfterPrepareRollsBackTheBranch() throws Exception {
        List<String> calls = new ArrayList<>();
        XAConnection xc = a.getXAConnection();
        open.add(xc);
        ConnectorXATerminator xt = ConnectorXATerminator.getXATerminatorImpl();
        Xid xid = new XidImpl(new byte[] {8, 8, 1}, new byte[] {1}, 4712);
        // The XATerminator imports the transaction under this Xid and ties it to the current
        // thread.
        xt.begin(xid, -1);
        assertTrue(TransactionManagerImpl.txManager.getTransaction().enlistResource(
                TxTestSupport.recording(xc.getXAResource(), calls)));
        try (Statement st = xc.getConnection().createStatement()) {
            st.executeUpdate("insert into t values(1)");
        }
        xt.end(xid);
        assertEquals(XAResource.XA_OK, xt.prepare(xid));
        xt.rollback(xid);
        // The recorded calls show that the prepared branch got rollback, not commit.
        assertEquals(List.of("start", "end", "prepare", "rollback"), calls);
        assertEquals(0, TxTestSupport.count(a));
    }

    /** A one-phase commit through the XATerminator of a transaction marked rollback-only fails. */
    @Test
    void xaTerminatorOnePhaseCommitOfRollbackOnlyThrows() throws Exception {
        ConnectorXATerminator xt = ConnectorXATerminator.getXATerminatorImpl();
        Xid xid = new XidImpl(new byte[] {8, 8, 2}, new byte[] {1}, 4712);
        xt.begin(xid, -1);
        insert(a, 1, null);
        // Rollback-only is set through the manager on the thread's imported transaction before
        // end.
        TransactionManagerImpl.txManager.setRollbackOnly();
        xt.end(xid);
        javax.transaction.xa.XAException e =
                assertThrows(javax.transaction.xa.XAException.class, () -> xt.commit(xid, true));
        // The refused one-phase commit reports XA_RBROLLBACK.
        assertEquals(javax.transaction.xa.XAException.XA_RBROLLBACK, e.errorCode);
        assertEquals(0, TxTestSupport.count(a));
    }

    /** A local (non-XA) connection commits last, in one phase, once the XA branch prepared. */
    @Test
    void localResourceCommitsLastAfterXAPrepare() throws Exception {
        List<String> calls = new ArrayList<>();
        XAConnection xc = a.getXAConnection();
        open.add(xc);
        Connection local = b.getConnection();
        local.setAutoCommit(false);
        ut.begin();
        insert(a, 1, TxTestSupport.recording(xc.getXAResource(), calls));
        ((TransactionImpl) TransactionManagerImpl.txManager.getTransaction()).enlistLocalXAResource(new jeus.transaction.resources.LocalXAResourceWrapper() {
            public void commit(Xid xid, boolean onePhase) throws javax.transaction.xa.XAException {
                calls.add("local commit onePhase=" + onePhase);
                try {
                    local.commit();
                } catch (java.sql.SQLException e) {
                    throw new javax.transaction.xa.XAException(javax.transaction.xa.XAException.XAER_RMERR);
                }
            }

            public void rollback(Xid xid) throws javax.transaction.xa.XAException {
                calls.add("local rollback");
            }
        });
        try (Statement st = local.createStatement()) {
            st.executeUpdate("insert into t values(2)");
        }
        ut.commit();
        local.close();
        // The XA branch prepares first, the local connection then commits in one phase, and only
        // after that does the XA branch commit in two phases.
        assertEquals(List.of("start", "end", "prepare", "local commit onePhase=true", "commit onePhase=false"), calls);
        assertEquals(1, TxTestSupport.count(a));
        assertEquals(1, TxTestSupport.count(b));
    }
}
