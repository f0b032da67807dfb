package jeus.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JCAConnectionPoolStats;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

import jeus.server.NodeManagerProcess;

/**
 * Resource adapters in a container booted from the node: two RARs registered in JEUSMain.xml
 * (one with a connector 1.5 ra.xml) bind their connection factories, and the application's code
 * run in the container at READY uses them; a JNDI client outside reads what it saw, and sees the
 * factory of a RAR deployed on its own (auto-deployed) bound.
 */
class ResourceAdapterJobTest {
    @Test
    void containerBindsTheAdaptersFactoriesForItsApplications() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            File apps = node.home.resolve("webhome/app_home").toFile();
            ResourceAdapterDeployTest.rar(apps, "registered", ResourceAdapterDeployTest.RA_16);
            ResourceAdapterDeployTest.rar(apps, "standalone", ResourceAdapterDeployTest.RA_15);
            // one deployed on its own, as a RAR dropped in the auto-deploy directory
            ResourceAdapterDeployTest.rar(node.home.resolve("webhome/autodeploy").toFile(), "solo", ResourceAdapterDeployTest.RA_15);
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main)
                    .replace("<name>jeus_container1</name>", "<name>jeus_container1</name>"
                            // the transaction log goes under the home copy, not the working directory
                            + "<command-option>-Dhowl.log.FileDirectory=" + node.home.resolve("logs/tx") + "</command-option>"
                            + "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
                            + "<lifecycle-invocation><class-name>" + ResourceAdapterClient.class.getName() + "</class-name>"
                            + "<invocation><invocation-method><method-name>check</method-name></invocation-method>"
                            + "<invocation-type>READY</invocation-type></invocation></lifecycle-invocation>")
                    .replace("</jeus-system>", application("registered") + application("standalone") + "</jeus-system>"));
            Path web = Files.createDirectories(node.home.resolve("config/jeus/jeus_servlet_engine1"));
            Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
                    + "<context-group><group-name>MyGroup</group-name><webserver-connection><http-listener>"
                    + "<listener-id>http1</listener-id><port>" + (node.basePort + 50) + "</port>"
                    + "<thread-pool><min>1</min><max>2</max></thread-pool></http-listener></webserver-connection>"
                    + "</context-group></web-container>");
            String h2 = new File(JdbcDataSource.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            node.start(List.of("-Djeus.security.enable=false", "-Djeus.server.classpath.h2=" + h2));
            node.connect().boot();

            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
            InitialContext ctx = new InitialContext(env);
            Object result = null;
            for (long end = System.currentTimeMillis() + 60000; result == null && System.currentTimeMillis() < end; Thread.sleep(500)) {
                try {
                    result = ctx.lookup("raclientResult");
                } catch (javax.naming.NameNotFoundException notYet) {
                }
            }
            assertEquals("pool rows=1 true", result, node.output());
            // the factory's MBean shows its pool's figures: the two connections the client made
            JMXConnector jeusmp = (JMXConnector) ctx.lookup("mgmt/rmbs/jeus_container1");
            jeusmp.connect();
            try {
                MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
                ObjectName factory = mbeans.queryNames(new ObjectName("JEUS:j2eeType=JCAConnectionFactory,name=eis/registered,*"), null)
                        .iterator().next();
                JCAConnectionPoolStats stats = (JCAConnectionPoolStats) mbeans.getAttribute(factory, "stats");
                assertEquals(2, stats.getCreateCount().getCount(), stats.toString());
                assertEquals(2, stats.getPoolSize().getCurrent(), stats.toString());
            } finally {
                jeusmp.close();
            }

            // the auto-deployed one is bound once the directory has been seen unchanged twice
            List<String> names = new ArrayList<>();
            for (long end = System.currentTimeMillis() + 60000; !names.contains("solo") && System.currentTimeMillis() < end; Thread.sleep(500)) {
                names.clear();
                for (NamingEnumeration<NameClassPair> e = ctx.list("eis"); e.hasMore();) {
                    names.add(e.next().getName());
                }
            }
            assertTrue(names.contains("solo"), names + node.output());
        }
    }

    static String application(String name) {
        return "<application><name>" + name + "</name><path>" + name + ".rar</path><deployment-target><target>"
                + "<node-name>jeus</node-name></target></deployment-target></application>";
    }
}
