package jeus.jdbc;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.List;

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
 * naming server through its export name; both use one HSQLDB server on loopback.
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
        Hashtable<String, String> env = new Hashtable<>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
        env.put(Context.URL_PKG_PREFIXES, "jeus.jndi.jns.url");
        env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
        return (DataSource) new InitialContext(env).lookup(name);
    }

    @Test
    void aServletAndAClientUseTheDataSourceBoundAtBoot() throws Exception {
        Server db = database();
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            int http = registerHelloWithDataSource(node, db, "org.hsqldb.jdbc.JDBCDataSource", "DataSource");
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
        } finally {
            db.stop();
        }
    }
}
