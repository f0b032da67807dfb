/*
 * Hands out connections from an ordered list of member data sources, each looked up by JNDI name
 * on every request. getConnection walks the members as a ring and returns the first connection any
 * of them gives. The member that succeeds is recorded in the shared field active, which the next
 * request starts from unless failback is on. The log writer and login timeout are only stored.
 */
package jeus.jdbc.connectionpool;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import jeus.jdbc.datasource.ClusterDSBindInfo;
import jeus.util.logging.JeusLogger;

/**
 * A cluster data source: connections come from the active member data source; when it cannot
 * give one, the next member becomes active (failover). With failback on, each request tries the
 * primary again first; otherwise only failbackManually returns to it.
 */
public class ClusteredConnectionPool implements DataSource {
    private static final JeusLogger logger = JeusLogger.getLogger("jeus.jdbc");

    private final ClusterDSBindInfo info;
    /**
     * JNDI names of the member data sources; index 0 is the primary.
     */
    private final String[] members;
    private final Context context;
    /**
     * Index into members of the member that last gave a connection; volatile so a switch made by
     * one thread is seen by the next request on any other.
     */
    private volatile int active;
    private PrintWriter logWriter;
    private int loginTimeout;

    public ClusteredConnectionPool(ClusterDSBindInfo info, Context context) throws NamingException {
        this.info = info;
        this.members = info.getDSListAsStringArray();
        // With no context passed in, members are looked up through a default InitialContext.
        this.context = context != null ? context : new InitialContext();
        // Rejected here because getConnection needs at least one member to try.
        if (members.length == 0)
            throw new NamingException("cluster data source " + info.getExportName() + " has no data source");
        // looking a member up makes its pool, and with it the pool's minimum connections
        if (info.isPreMakeBackupConnection()) {
            for (int i = 0; i < members.length; i++)
                member(i);
        }
    }

    private DataSource member(int i) throws NamingException {
        return (DataSource) context.lookup(members[i]);
    }

    public Connection getConnection() throws SQLException {
        return getConnection(null, null);
    }

    public Connection getConnection(String user, String password) throws SQLException {
        // Example with 3 members, active 2 and failback off: members 2, 0, 1 are tried in that
        // order; with failback on it is 0, 1, 2.
        int start = info.isUseFailback() ? 0 : active;
        SQLException last = null;
        for (int n = 0; n < members.length; n++) {
            int i = (start + n) % members.length;
            try {
                DataSource ds = member(i);
                Connection con = user == null ? ds.getConnection() : ds.getConnection(user, password);
                // Logged only when the active member actually changes.
                if (i != active) {
                    logger.info("cluster data source " + info.getExportName() + " now uses " + members[i]);
                    active = i;
                }
                return con;
            } catch (NamingException e) {
                // A member name that cannot be looked up counts as a failed member, and the ring
                // moves on.
                last = new SQLException("data source " + members[i] + " is not bound", e);
            } catch (SQLException e) {
                last = e;
            }
        }
        // Every member failed; the caller gets the failure of the last one tried.
        throw last;
    }

    /** Makes the primary data source the active one again. */
    public void failbackManually() {
        // Without failback, the next request then starts at the primary again.
        active = 0;
    }

    public PrintWriter getLogWriter() {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) {
        this.logWriter = out;
    }

    public void setLoginTimeout(int seconds) {
        this.loginTimeout = seconds;
    }

    public int getLoginTimeout() {
        return loginTimeout;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (iface.isInstance(this))
            return iface.cast(this);
        throw new SQLException("not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) {
        return iface.isInstance(this);
    }
}
