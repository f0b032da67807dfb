package jeus.jdbc.helper;

import java.sql.Connection;
import java.sql.SQLException;

import javax.transaction.Transaction;
import javax.transaction.xa.XAResource;

import jeus.jdbc.common.JeusConnectionImpl;
import jeus.jdbc.common.JeusPooledConnection;
import jeus.jdbc.common.JeusPooledConnectionImpl;
import jeus.jdbc.connectionpool.ConnectionPoolImpl;
import jeus.jdbc.connectionpool.JeusSQLException;
import jeus.jdbc.xa.JDBCXAResourceWrapper;
import jeus.transaction.TxHelper;

/**
 * Puts a handle on a pooled connection before it is handed out, and takes it off when the
 * connection comes back. Inside a transaction, the connection of an XA pool is enlisted in it,
 * and that of a local-XA pool leaves auto-commit so the transaction ends its work; a connection
 * given back leaves its XA branch, or gets auto-commit again, its unfinished work rolled back.
 */
public class LogicalConnectionPreparerImpl {
    private final ConnectionPoolImpl pool;

    public LogicalConnectionPreparerImpl(ConnectionPoolImpl pool) {
        this.pool = pool;
    }

    /** @throws SQLException when the physical connection is closed or the enlistment fails */
    public void prepareConnectionHandle(JeusPooledConnection pcon, ConnectionPoolImpl pool) throws SQLException {
        JeusPooledConnectionImpl p = (JeusPooledConnectionImpl) pcon;
        Connection physical = check(p);
        try {
            Transaction tx = TxHelper.getTransactionManager().getTransaction();
            if (tx != null) {
                if (pool.getType() == 3) {
                    physical.setAutoCommit(false);
                } else if (pool.getType() == 2) {
                    JDBCXAResourceWrapper xa = new JDBCXAResourceWrapper(pool, p.getXAResource());
                    tx.enlistResource(xa);
                    p.setEnlistedResource(xa);
                }
            }
        } catch (SQLException e) {
            throw e;
        } catch (Exception e) {
            throw new JeusSQLException(e);
        }
        p.setJeusConnection(new JeusConnectionImpl(physical, p, pool));
    }

    /** An XA connection handed out raw: only checked. */
    public void prepareRawXAConnection(JeusPooledConnection pcon, ConnectionPoolImpl pool) throws SQLException {
        check((JeusPooledConnectionImpl) pcon);
    }

    private Connection check(JeusPooledConnectionImpl p) throws SQLException {
        Connection physical = p.getActualHandle();
        if (physical.isClosed())
            throw new SQLException("the physical connection " + p.getConnectionId() + " is closed");
        return physical;
    }

    public void stripConnectionHandleResource(JeusPooledConnection pcon, boolean abnormalClose) {
        JeusPooledConnectionImpl p = (JeusPooledConnectionImpl) pcon;
        JeusConnectionImpl handle = p.getJeusConnection();
        if (handle == null)
            return;
        pool.removeConnectionResource(p, handle);
        handle.invalidate();
        p.setJeusConnection(null);
        XAResource enlisted = p.takeEnlistedResource();
        if (enlisted != null) {
            // an unshared XA connection leaves its transaction's branch before it goes back
            try {
                Transaction tx = TxHelper.getTransactionManager().getTransaction();
                if (tx != null)
                    tx.delistResource(enlisted, abnormalClose ? XAResource.TMFAIL : XAResource.TMSUCCESS);
            } catch (Exception e) {
                // the transaction ends the branch when it completes
            }
        }
        if (!abnormalClose && pool.getType() != 2) {
            Connection physical = p.getActualHandle();
            try {
                if (!physical.getAutoCommit()) {
                    physical.rollback();
                    physical.setAutoCommit(true);
                }
            } catch (SQLException e) {
                // a broken connection is found by the next check and replaced
            }
        }
    }
}
