package jeus.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JDBCConnectionPoolStats;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import jeus.server.NodeManagerJobTest;
import jeus.server.NodeManagerProcess;

import org.hsqldb.server.Server;
import org.junit.jupiter.api.Test;

/**
 * The data sources of JEUSMain.xml, bound under their export names when a container boots: a
 * servlet of the container reaches one through the container's res-ref, and a client of the node's
 * naming server through its export name; both use one HSQLDB server on loopback, as does a cluster
 * data source whose primary's database is down. The pool's
 * JDBCDataSource MBean counts the connections the servlet took.
 */
public class DataSourceJobTest {
    /** an HSQLDB server on a free loopback port with the in-memory database ds; stop() it */
    public static Server database() throws Exception {
        Server db = new Server();
        db.setLogWriter(null);
        db.setErrWriter(null);
        db.setSilent(true);
        try (ServerSocket s = new ServerSocket(0)) {
            db.setPort(s.getLocalPort());
        }
        db.setAddress("127.0.0.1");
        db.setDatabaseName(0, "ds");
        db.setDatabasePath(0, "mem:ds");
        db.start();
        return db;
    }

    /**
     * Registers hello (NodeManagerJobTest.registerHello) with the data source helloDS, which its
     * res-ref jdbc/hello links to, of the class (org.hsqldb.jdbc.JDBCDataSource, ...pool.JDBCXADataSource)
     * and type (DataSource, XADataSource, ...) on the database; the HTTP port.
     */
    public static int registerHelloWithDataSource(NodeManagerProcess node, Server db, String className, String type) throws Exception {
        int http = NodeManagerJobTest.registerHello(node);
        Path main = node.home.resolve("config/jeus/JEUSMain.xml");
        Files.writeString(main, Files.readString(main).replace("<application>", "<resource><data-source><database><vendor>others</vendor>"
                + "<export-name>helloDS</export-name><data-source-class-name>" + className + "</data-source-class-name>"
                + "<data-source-type>" + type + "</data-source-type><user>SA</user><password></password>"
                + "<property><name>url</name><type>java.lang.String</type><value>jdbc:hsqldb:hsql://127.0.0.1:" + db.getPort()
                + "/ds</value></property></database></data-source></resource><application>"));
        return http;
    }

    /** the data source bound under the name on the node's naming server, looked up by a client */
    public static DataSource lookup(NodeManagerProcess node, String name) throws Exception {
        return (DataSource) new InitialContext(naming(node)).lookup(name);
    }

    private static Hashtable<String, String> naming(NodeManagerProcess node) {
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
        env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
        env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
        return env;
    }

    @Test
    void aServletAndAClientUseTheDataSourceBoundAtBoot() throws Exception {
        Server db = database();
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            int http = registerHelloWithDataSource(node, db, "org.hsqldb.jdbc.JDBCDataSource", "DataSource");
            // a cluster data source whose primary's database is down: its connections come from helloDS
            int down;
            try (ServerSocket s = new ServerSocket(0)) {
                down = s.getLocalPort();
            }
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main).replace("</database></data-source>", "</database><database>"
                    + "<vendor>others</vendor><export-name>downDS</export-name><data-source-class-name>org.hsqldb.jdbc.JDBCDataSource"
                    + "</data-source-class-name><user>SA</user><password></password><property><name>url</name><type>java.lang.String</type>"
                    + "<value>jdbc:hsqldb:hsql://127.0.0.1:" + down + "/ds</value></property></database><cluster-ds>"
                    + "<export-name>clusterDS</export-name><data-source>downDS</data-source><data-source>helloDS</data-source>"
                    + "</cluster-ds></data-source>"));
            node.start(List.of());
            assertEquals(List.of("jeus_container1"), node.connect().boot(), node.output());

            DataSource ds = lookup(node, "helloDS");
            try (Connection c = ds.getConnection()) {
                c.createStatement().execute("create table greeting(name varchar(20))");
            }
            assertEquals("1 greetings", NodeManagerJobTest.http(http, "GET", "/hello/db?name=servlet", null), node.output());
            assertEquals("2 greetings", NodeManagerJobTest.http(http, "GET", "/hello/db?name=again", null));
            try (Connection c = ds.getConnection();
                    ResultSet rs = c.createStatement().executeQuery("select name from greeting order by name")) {
                assertTrue(rs.next());
                assertEquals("again", rs.getString(1));
            }
            try (Connection c = lookup(node, "clusterDS").getConnection();
                    ResultSet rs = c.createStatement().executeQuery("select count(*) from greeting")) {
                assertTrue(rs.next());
                assertEquals(2, rs.getInt(1));
            }

            // the container's pool: its minimum made on the servlet's first lookup, each request took one
            JMXConnector jeusmp = (JMXConnector) new InitialContext(naming(node)).lookup("mgmt/rmbs/jeus_container1");
            jeusmp.connect();
            try {
                MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
                ObjectName pool = mbeans.queryNames(new ObjectName("JEUS:j2eeType=JDBCDataSource,name=helloDS,*"), null).iterator().next();
                JDBCConnectionPoolStats stats = (JDBCConnectionPoolStats) mbeans.getAttribute(pool, "stats");
                assertEquals(2, stats.getCreateCount().getCount(), stats.toString());
                assertEquals(2, stats.getUseTime().getCount(), stats.toString());
                assertEquals(2, stats.getFreePoolSize().getCurrent(), stats.toString());
            } finally {
                jeusmp.close();
            }
        } finally {
            db.stop();
        }
    }
}
