/*
 * Opens a database connection through a DataSource found by its JNDI export name. The connection
 * is made lazily, once while conn is null, with auto-commit turned off, so changes wait for an
 * explicit commit.
 */
package jeus.security.util;

import javax.naming.InitialContext;
import javax.sql.DataSource;

/**
 * DataSource를 이용해서 접속하는 ConnectInfo 연결기
 *
 */
public class DataSourceConverter extends DBRealmSQLQueryConverter {

    private DataSource ds;

    public DataSourceConverter(String domain, String dsExportName) {

        this.domainName = domain;
        this.dsExportName = dsExportName;
    }

    @Override
    protected void connect() throws Exception {
        if (conn == null) {
            InitialContext ctx = new InitialContext();
            this.ds = (DataSource) ctx.lookup(dsExportName);
            this.conn = ds.getConnection();
            this.conn.setAutoCommit(false);
            stmt = conn.createStatement();
        }
    }

    /**
     * Same lookup and connection as connect, but no Statement is created, so stmt keeps whatever
     * it held.
     */
    public void selectConnect() throws Exception {
        if (conn == null) {
            InitialContext ctx = new InitialContext();
            this.ds = (DataSource) ctx.lookup(dsExportName);
            this.conn = ds.getConnection();
            this.conn.setAutoCommit(false);
        }

    }



}
