package jeus.jdbc.stmt;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.URL;
import java.sql.*;
import java.util.Calendar;
import java.util.Map;

import jeus.jdbc.common.JeusConnection;

/**
 * Statement handed out by a server connection: every call goes to the driver statement, and
 * getConnection answers the connection the application holds, not the physical one.
 */
public class StatementWrapper implements Statement {
    protected final JeusConnection connection;
    private final Statement stmt;

    public StatementWrapper(JeusConnection connection, Statement stmt) {
        this.connection = connection;
        this.stmt = stmt;
    }

    /** the driver statement behind this wrapper */
    public Statement getDelegateStatement() {
        return stmt;
    }

    public Connection getConnection() throws SQLException {
        return connection;
    }

    public void addBatch(String p0) throws SQLException {
        stmt.addBatch(p0);
    }

    public void cancel() throws SQLException {
        stmt.cancel();
    }

    public void clearBatch() throws SQLException {
        stmt.clearBatch();
    }

    public void clearWarnings() throws SQLException {
        stmt.clearWarnings();
    }

    public void close() throws SQLException {
        stmt.close();
    }

    public void closeOnCompletion() throws SQLException {
        stmt.closeOnCompletion();
    }

    public boolean execute(String p0, int[] p1) throws SQLException {
        return stmt.execute(p0, p1);
    }

    public boolean execute(String p0, String[] p1) throws SQLException {
        return stmt.execute(p0, p1);
    }

    public boolean execute(String p0, int p1) throws SQLException {
        return stmt.execute(p0, p1);
    }

    public boolean execute(String p0) throws SQLException {
        return stmt.execute(p0);
    }

    public int[] executeBatch() throws SQLException {
        return stmt.executeBatch();
    }

    public ResultSet executeQuery(String p0) throws SQLException {
        return stmt.executeQuery(p0);
    }

    public int executeUpdate(String p0, int[] p1) throws SQLException {
        return stmt.executeUpdate(p0, p1);
    }

    public int executeUpdate(String p0, String[] p1) throws SQLException {
        return stmt.executeUpdate(p0, p1);
    }

    public int executeUpdate(String p0, int p1) throws SQLException {
        return stmt.executeUpdate(p0, p1);
    }

    public int executeUpdate(String p0) throws SQLException {
        return stmt.executeUpdate(p0);
    }

    public int getFetchDirection() throws SQLException {
        return stmt.getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return stmt.getFetchSize();
    }

    public ResultSet getGeneratedKeys() throws SQLException {
        return stmt.getGeneratedKeys();
    }

    public int getMaxFieldSize() throws SQLException {
        return stmt.getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        return stmt.getMaxRows();
    }

    public boolean getMoreResults() throws SQLException {
        return stmt.getMoreResults();
    }

    public boolean getMoreResults(int p0) throws SQLException {
        return stmt.getMoreResults(p0);
    }

    public int getQueryTimeout() throws SQLException {
        return stmt.getQueryTimeout();
    }

    public ResultSet getResultSet() throws SQLException {
        return stmt.getResultSet();
    }

    public int getResultSetConcurrency() throws SQLException {
        return stmt.getResultSetConcurrency();
    }

    public int getResultSetHoldability() throws SQLException {
        return stmt.getResultSetHoldability();
    }

    public int getResultSetType() throws SQLException {
        return stmt.getResultSetType();
    }

    public int getUpdateCount() throws SQLException {
        return stmt.getUpdateCount();
    }

    public SQLWarning getWarnings() throws SQLException {
        return stmt.getWarnings();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return stmt.isCloseOnCompletion();
    }

    public boolean isClosed() throws SQLException {
        return stmt.isClosed();
    }

    public boolean isPoolable() throws SQLException {
        return stmt.isPoolable();
    }

    public boolean isWrapperFor(Class<?> p0) throws SQLException {
        return stmt.isWrapperFor(p0);
    }

    public void setCursorName(String p0) throws SQLException {
        stmt.setCursorName(p0);
    }

    public void setEscapeProcessing(boolean p0) throws SQLException {
        stmt.setEscapeProcessing(p0);
    }

    public void setFetchDirection(int p0) throws SQLException {
        stmt.setFetchDirection(p0);
    }

    public void setFetchSize(int p0) throws SQLException {
        stmt.setFetchSize(p0);
    }

    public void setMaxFieldSize(int p0) throws SQLException {
        stmt.setMaxFieldSize(p0);
    }

    public void setMaxRows(int p0) throws SQLException {
        stmt.setMaxRows(p0);
    }

    public void setPoolable(boolean p0) throws SQLException {
        stmt.setPoolable(p0);
    }

    public void setQueryTimeout(int p0) throws SQLException {
        stmt.setQueryTimeout(p0);
    }

    public <T> T unwrap(Class<T> p0) throws SQLException {
        return stmt.unwrap(p0);
    }

}
