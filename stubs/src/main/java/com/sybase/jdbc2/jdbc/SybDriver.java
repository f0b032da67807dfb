/*
 * Stand-in for the Sybase jConnect JDBC driver class com.sybase.jdbc2.jdbc.SybDriver (no
 * registry serves it). Only what the server calls: a Driver for "jdbc:sybase:" URLs, which has no
 * wire protocol here and so refuses to connect, and its debug switch, which sends the JDBC trace
 * of DriverManager to standard error while it is on.
 */
package com.sybase.jdbc2.jdbc;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SybDriver implements java.sql.Driver {
    private final Debug debug = new Debug();

    /** The driver's trace switch. */
    public static final class Debug {
        /** Turns the trace on or off; it covers all (classes, "ALL" for everything, is not narrowed here). */
        public void debug(boolean on, String classes) {
            DriverManager.setLogWriter(on ? new PrintWriter(System.err, true) : null);
        }
    }

    public Debug getDebug() {
        return debug;
    }

    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:sybase:");
    }

    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url))
            return null;
        throw new SQLException("no Sybase wire protocol in this build: " + url);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    public int getMajorVersion() { return 5; }
    public int getMinorVersion() { return 5; }
    public boolean jdbcCompliant() { return false; }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
