/*
 * Helpers shared by the transaction tests: H2 data sources whose table t exists once dataSource
 * returns, row counting and clearing, and two XAResource proxies. recording wraps a real resource,
 * logs each XA call in order and then delegates. readOnly has nothing behind it and votes
 * XA_RDONLY in prepare.
 */
package jeus.transaction;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

import org.h2.jdbcx.JdbcDataSource;

/** H2 XA data sources with one table t(id), and XA resources that record the calls they get. */
public final class TxTestSupport {
    private TxTestSupport() {
    }

    /**
     * url follows jdbc:h2:, as in mem:root;DB_CLOSE_DELAY=-1; create table if not exists lets a
     * second call on the same database keep its rows.
     */
    public static JdbcDataSource dataSource(String url) throws Exception {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:" + url);
        ds.setUser("sa");
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            st.execute("create table if not exists t(id int)");
        }
        return ds;
    }

    public static int count(JdbcDataSource ds) throws Exception {
        try (Connection c = ds.getConnection(); Statement st = c.createStatement();
             ResultSet rs = st.executeQuery("select count(*) from t")) {
            rs.next();
            return rs.getInt(1);
        }
    }

    public static void clear(JdbcDataSource ds) throws Exception {
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            st.execute("delete from t");
        }
    }

    /** xa, recording the name of each XA call (and commit's onePhase flag) in calls. */
    public static XAResource recording(XAResource xa, List<String> calls) {
        return (XAResource) Proxy.newProxyInstance(XAResource.class.getClassLoader(), new Class[] {XAResource.class},
                (p, m, args) -> {
                    // commit is logged with its flag, as in "commit onePhase=true".
                    // setTransactionTimeout, isSameRM and Object methods are delegated but not
                    // logged, and the target's exception is rethrown unwrapped.
                    if (m.getName().equals("commit"))
                        calls.add("commit onePhase=" + args[1]);
                    else if (m.getDeclaringClass() == XAResource.class && !m.getName().equals("setTransactionTimeout")
                            && !m.getName().equals("isSameRM"))
                        calls.add(m.getName());
                    try {
                        return m.invoke(xa, args);
                    } catch (java.lang.reflect.InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /** A resource manager that did no work in its branch: it votes read-only. */
    public static XAResource readOnly(List<String> calls) {
        return (XAResource) Proxy.newProxyInstance(XAResource.class.getClassLoader(), new Class[] {XAResource.class},
                (p, m, args) -> {
                    // Only prepare and the default branch record calls. The default returns null,
                    // which suits the methods left for it, since each remaining XAResource method
                    // is void.
                    switch (m.getName()) {
                        case "prepare":
                            calls.add("prepare");
                            return XAResource.XA_RDONLY;
                        case "isSameRM":
                            // Identity comparison makes each proxy a resource manager of its own.
                            return args[0] == p;
                        case "setTransactionTimeout":
                            return true;
                        case "getTransactionTimeout":
                            return 0;
                        case "recover":
                            return new Xid[0];
                        case "hashCode":
                            return System.identityHashCode(p);
                        case "equals":
                            return args[0] == p;
                        case "toString":
                            return "readOnlyResource";
                        default:
                            calls.add(m.getName());
                            return null;
                    }
                });
    }
}
