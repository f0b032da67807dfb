package jeus.jdbc.xa;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.ConnectionEventListener;
import javax.sql.StatementEventListener;
import javax.sql.XAConnection;
import javax.transaction.xa.XAResource;

import jeus.jdbc.common.JeusPooledConnection;

/**
 * A pooled XA connection lent to the transaction manager to end a branch (prepare, commit,
 * rollback) on. It goes back through ConnectionPoolImpl.closeControlConnection, which clears
 * delegate; its own close does not close the physical connection.
 */
public class XAControlConnection implements XAConnection {
    public JeusPooledConnection delegate;

    public XAControlConnection(JeusPooledConnection delegate) {
        this.delegate = delegate;
    }

    private JeusPooledConnection delegate() throws SQLException {
        JeusPooledConnection d = delegate;
        if (d == null)
            throw new SQLException("the control connection was given back");
        return d;
    }

    public XAResource getXAResource() throws SQLException {
        return delegate().getXAResource();
    }

    public Connection getConnection() throws SQLException {
        return delegate().getActualHandle();
    }

    public void close() {
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
    }

    public void addStatementEventListener(StatementEventListener listener) {
    }

    public void removeStatementEventListener(StatementEventListener listener) {
    }
}
