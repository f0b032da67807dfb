/*
 * Builds three resource adapters on the fly, deploys them to a server node, and checks what the
 * container makes of them. H2ManagedConnectionFactory and H2ConnectionFactory are the adapter's
 * classes. rar packs them with an ra.xml and a connector descriptor whose placeholders take the
 * adapter's name, so each RAR gets its own in-memory database and the export name eis/<name>. The
 * test registers two RARs and a war in JEUSMain.xml before the node starts, and drops a third RAR
 * into the auto-deploy directory. It then polls the servlet over raw HTTP until it answers, reads
 * the pool's statistics over JMX, and polls a JNDI listing until the auto-deployed adapter
 * appears.
 */
package jeus.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.j2ee.statistics.JCAConnectionPoolStats;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.Test;

import jeus.connector.ManagedConnectionPoolTest.Handle;
import jeus.server.NodeManagerProcess;

/**
 * Resource adapters in a container booted from the node: two RARs registered in JEUSMain.xml
 * (one with a connector 1.5 ra.xml) bind their connection factories, and the servlet of a war
 * deployed beside them, called over HTTP, uses them through its resource-refs; a JNDI client
 * outside sees the factory of a RAR deployed on its own (auto-deployed) bound.
 */
class ResourceAdapterJobTest {
    /** the adapter's ManagedConnectionFactory (a config-property gives the database URL) */
    public static class H2ManagedConnectionFactory implements ManagedConnectionFactory {
        /**
         * Holds the database URL set through setUrl; every managed connection is a fresh XA
         * connection drawn from this data source.
         */
        private final JdbcDataSource ds = new JdbcDataSource();

        /**
         * Called for the config-property named url in the ra.xml, following the JavaBean setter
         * rule; the value arrives already formatted, e.g. jdbc:h2:mem:registered;DB_CLOSE_DELAY=-1
         * for the adapter named registered.
         */
        public void setUrl(String url) {
            ds.setURL(url);
        }

        /**
         * The container supplies its connection manager here, so the factory it gets back
         * allocates pooled connections through that manager.
         */
        public Object createConnectionFactory(ConnectionManager cm) {
            return new H2ConnectionFactory(this, cm);
        }

        public Object createConnectionFactory() {
            return new H2ConnectionFactory(this, null);
        }

        /**
         * Subject and request info are ignored: each call opens a new XA connection and wraps it
         * in MC, and an SQLException from H2 is rethrown as the ResourceException the contract
         * declares.
         */
        public ManagedConnection createManagedConnection(Subject s, ConnectionRequestInfo cri) throws ResourceException {
            try {
                return new ManagedConnectionPoolTest.MC(ds.getXAConnection());
            } catch (SQLException e) {
                throw new ResourceException(e);
            }
        }

        /**
         * Returns any pooled candidate regardless of subject or request info, since every
         * connection of one factory points at the same database; null on an empty set tells the
         * connection manager to create a new one.
         */
        public ManagedConnection matchManagedConnections(Set set, Subject s, ConnectionRequestInfo cri) {
            return set.isEmpty() ? null : (ManagedConnection) set.iterator().next();
        }

        /**
         * Logging is not kept: the writer passed in is dropped and getLogWriter reports none.
         */
        public void setLogWriter(PrintWriter w) {}

        public PrintWriter getLogWriter() { return null; }
    }

    /** the connection factory the application looks up */
    public static class H2ConnectionFactory implements javax.resource.Referenceable, Serializable {
        private final ManagedConnectionFactory mcf;
        /**
         * Transient, so only the managed factory and the reference travel if the factory is
         * serialized.
         */
        private final transient ConnectionManager cm;
        /**
         * Set when the factory is bound, so JNDI can store this Reference instead of the object
         * itself.
         */
        private Reference reference;

        H2ConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
            this.mcf = mcf;
            this.cm = cm;
        }

        /**
         * Delegates to the container's connection manager, which may hand back a pooled managed
         * connection chosen by matchManagedConnections; the result is cast to Handle, the
         * connection class the ra.xml names.
         */
        public Handle getConnection() throws ResourceException {
            return (Handle) cm.allocateConnection(mcf, null);
        }

        public void setReference(Reference reference) {
            this.reference = reference;
        }

        public Reference getReference() {
            return reference;
        }
    }

    /**
     * Outbound connection definition shared by both ra.xml versions. rar fills its single %s with
     * the adapter name, which gives each adapter its own in-memory database that DB_CLOSE_DELAY=-1
     * keeps open while the server's JVM runs. Serializable is the factory interface, and it is
     * also the res-type the war's resource-refs declare.
     */
    static final String CONNECTION_DEFINITION = "<connection-definition>"
            + "<managedconnectionfactory-class>" + H2ManagedConnectionFactory.class.getName() + "</managedconnectionfactory-class>"
            + "<config-property><config-property-name>url</config-property-name>"
            + "<config-property-type>java.lang.String</config-property-type>"
            + "<config-property-value>jdbc:h2:mem:%s;DB_CLOSE_DELAY=-1</config-property-value></config-property>"
            + "<connectionfactory-interface>java.io.Serializable</connectionfactory-interface>"
            + "<connectionfactory-impl-class>" + H2ConnectionFactory.class.getName() + "</connectionfactory-impl-class>"
            + "<connection-interface>" + Handle.class.getName() + "</connection-interface>"
            + "<connection-impl-class>" + Handle.class.getName() + "</connection-impl-class>"
            + "</connection-definition>"
            + "<transaction-support>XATransaction</transaction-support><reauthentication-support>false</reauthentication-support>";

    /** a connector 1.5 ra.xml (the J2EE 1.4 namespace) */
    static final String RA_15 = "<connector xmlns='http://java.sun.com/xml/ns/j2ee' version='1.5'>"
            + "<vendor-name>test</vendor-name><eis-type>H2</eis-type><resourceadapter-version>1.0</resourceadapter-version>"
            + "<resourceadapter><outbound-resourceadapter>" + CONNECTION_DEFINITION
            + "</outbound-resourceadapter></resourceadapter></connector>";

    /** a connector 1.6 ra.xml (the Java EE namespace) */
    static final String RA_16 = RA_15.replace("j2ee", "javaee").replace("'1.5'", "'1.6'");

    /**
     * Both %s take the adapter name, giving module-name registered and export-name eis/registered
     * for the adapter named registered. The pool holds at most two connections, the figure the JMX
     * check later expects as both create count and current size.
     */
    static final String CONNECTOR_DD = "<jeus-connector-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
            + "<module-name>%s</module-name><connection-pool><export-name>eis/%s</export-name>"
            + "<pool-management><min>0</min><max>2</max><wait-connection><wait-connection>true</wait-connection>"
            + "<wait-timeout>300</wait-timeout><max-wait-trial>1</max-wait-trial></wait-connection>"
            + "<disposable-connection><allow-disposable-connection>false</allow-disposable-connection></disposable-connection>"
            + "</pool-management></connection-pool></jeus-connector-dd>";

    /** Packs the adapter: its descriptors and a jar of its classes. */
    static File rar(File dir, String name, String raXml) throws Exception {
        // The adapter's classes are first jarred in memory; try-with-resources closes that jar
        // before its bytes are copied, so the nested jar is complete.
        ByteArrayOutputStream classes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(classes)) {
            // Only these two classes are packed, each read as a class-file resource from the
            // test's own class path, e.g.
            // jeus/connector/ResourceAdapterJobTest$H2ConnectionFactory.class.
            for (Class c : new Class[] {H2ManagedConnectionFactory.class, H2ConnectionFactory.class}) {
                String entry = c.getName().replace('.', '/') + ".class";
                jar.putNextEntry(new ZipEntry(entry));
                try (InputStream in = c.getClassLoader().getResourceAsStream(entry)) {
                    in.transferTo(jar);
                }
            }
        }
        // mkdirs' result is not checked; if the directory cannot be made, opening the file below
        // throws.
        dir.mkdirs();
        File rar = new File(dir, name + ".rar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(rar))) {
            out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
            // The ra.xml has one placeholder and the connector descriptor two, and the adapter
            // name fills each of them.
            out.write(String.format(raXml, name).getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("META-INF/jeus-connector-dd.xml"));
            out.write(String.format(CONNECTOR_DD, name, name).getBytes("UTF-8"));
            // The nested jar sits at the archive root, where the connector format places an
            // adapter's library jars.
            out.putNextEntry(new ZipEntry(name + ".jar"));
            out.write(classes.toByteArray());
        }
        return rar;
    }

    @Test
    void containerBindsTheAdaptersFactoriesForItsApplications() throws Exception {
        // try-with-resources closes the node process even when an assertion fails.
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            // The registered RARs and the war go into app_home, and the application entries added
            // below refer to them by file name.
            File apps = node.home.resolve("webhome/app_home").toFile();
            // registered gets the 1.6 descriptor and standalone the 1.5 one, so both schema
            // versions are deployed.
            rar(apps, "registered", RA_16);
            rar(apps, "standalone", RA_15);
            // one deployed on its own, as a RAR dropped in the auto-deploy directory
            rar(node.home.resolve("webhome/autodeploy").toFile(), "solo", RA_15);
            // JEUSMain.xml is edited with plain string replacement; if a searched string is
            // absent, replace changes nothing and the node boots without those additions.
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main)
                    .replace("<name>jeus_container1</name>", "<name>jeus_container1</name>"
                            // the transaction log goes under the home copy, not the working directory
                            + "<command-option>-Dhowl.log.FileDirectory=" + node.home.resolve("logs/tx") + "</command-option>"
                            + "<engine-command><type>servlet</type><name>engine1</name></engine-command>")
                    .replace("</jeus-system>", application("registered")
                            // one whose connector-component names no uri
                            + application("standalone").replace("<deployment-target>", "<deployment-type>COMPONENT</deployment-type><connector-component/><deployment-target>")
                            + "<application><name>raclient</name><path>raclient.war</path><deployment-type>COMPONENT</deployment-type>"
                            + "<web-component/><deployment-target><target><engine-container-name>jeus_container1</engine-container-name>"
                            + "</target></deployment-target></application></jeus-system>"));
            // the war of the servlet (its class is on the server's class path): its resource-refs
            // name the factories' export names, and two of them make the subcontext eis
            try (JarOutputStream war = new JarOutputStream(new FileOutputStream(new File(apps, "raclient.war")))) {
                // The env-entry v and the two resource-refs are what the servlet's reply reports:
                // its listings show eis and v, and its last two tokens are v's value x.
                war.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
                war.write(("<web-app xmlns='http://java.sun.com/xml/ns/javaee' version='2.5'><servlet><servlet-name>ra</servlet-name>"
                        + "<servlet-class>" + ResourceAdapterClient.class.getName() + "</servlet-class></servlet><servlet-mapping>"
                        + "<servlet-name>ra</servlet-name><url-pattern>/ra</url-pattern></servlet-mapping><env-entry>"
                        + "<env-entry-name>v</env-entry-name><env-entry-type>java.lang.String</env-entry-type>"
                        + "<env-entry-value>x</env-entry-value></env-entry>" + resourceRef("registered") + resourceRef("standalone")
                        + "</web-app>").getBytes("UTF-8"));
            }
            // The HTTP listener port is basePort + 50, the port the request loop below connects
            // to; the listener's thread pool is set to a minimum of 1 and a maximum of 2.
            Path web = Files.createDirectories(node.home.resolve("config/jeus/jeus_servlet_engine1"));
            Files.writeString(web.resolve("WEBMain.xml"), "<web-container xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
                    + "<context-group><group-name>MyGroup</group-name><webserver-connection><http-listener>"
                    + "<listener-id>http1</listener-id><port>" + (node.basePort + 50) + "</port>"
                    + "<thread-pool><min>1</min><max>2</max></thread-pool></http-listener></webserver-connection>"
                    + "</context-group></web-container>");
            // The H2 classes are not packed into any RAR, so the location they were loaded from in
            // this JVM is handed to the node when it starts.
            String h2 = new File(JdbcDataSource.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            node.start(List.of("-Djeus.server.classpath.h2=" + h2));
            node.connect().boot();

            // Starts empty so the first loop check passes. Each pass opens a fresh socket and
            // sends an HTTP/1.0 request, after which the server closes the connection, so
            // readAllBytes returns. Failures while the server is still starting are swallowed and
            // retried every 500 ms for up to 60 s, and the loop stops at the first 200 status
            // line.
            String reply = "";
            for (long end = System.currentTimeMillis() + 60000; !reply.startsWith("HTTP/1.1 200") && System.currentTimeMillis() < end;
                    Thread.sleep(500)) {
                try (Socket s = new Socket(InetAddress.getLoopbackAddress(), node.basePort + 50)) {
                    // A stalled response ends this attempt after 30 s; the resulting
                    // SocketTimeoutException is an IOException, so the loop retries.
                    s.setSoTimeout(30000);
                    s.getOutputStream().write("GET /raclient/ra HTTP/1.0\r\n\r\n".getBytes("ISO-8859-1"));
                    reply = new String(s.getInputStream().readAllBytes(), "ISO-8859-1");
                } catch (java.io.IOException notYet) {
                }
            }
            // the anonymous request lists each subcontext of java:comp/env once, also through the
            // context it looked up there, and that of eis; it reads its entry, also relative to that context
            assertEquals("pool rows=1 true [eis, v] [eis, v] [registered, standalone] x x", reply.substring(reply.indexOf("\r\n\r\n") + 4), reply + node.output());

            // A remote JNDI context on the node's base port, not on the HTTP port used above.
            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
            // the administrator may read the pool's figures
            env.put(Context.SECURITY_PRINCIPAL, "administrator");
            env.put(Context.SECURITY_CREDENTIALS, "jeusadmin");
            InitialContext ctx = new InitialContext(env);
            // the factory's MBean shows its pool's figures: the two connections the servlet made
            JMXConnector jeusmp = (JMXConnector) ctx.lookup("mgmt/rmbs/jeus_container1");
            jeusmp.connect();
            try {
                MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
                // Matches the factory MBean by type and export name, allowing any further key
                // properties; next throws NoSuchElementException if no such MBean is registered.
                ObjectName factory = mbeans.queryNames(new ObjectName("JEUS:j2eeType=JCAConnectionFactory,name=eis/registered,*"), null)
                        .iterator().next();
                JCAConnectionPoolStats stats = (JCAConnectionPoolStats) mbeans.getAttribute(factory, "stats");
                // Both figures must be 2, which is also the pool maximum in CONNECTOR_DD; on
                // failure the message prints the full stats text.
                assertEquals(2, stats.getCreateCount().getCount(), stats.toString());
                assertEquals(2, stats.getPoolSize().getCurrent(), stats.toString());
            } finally {
                // Closed in finally, so a failed assertion still releases the JMX connection.
                jeusmp.close();
            }

            // the auto-deployed one is bound once the directory has been seen unchanged twice
            List<String> names = new ArrayList<>();
            // Each pass clears and re-lists eis, so only the latest listing counts; polling every
            // 500 ms stops when solo appears or after 60 s.
            for (long end = System.currentTimeMillis() + 60000; !names.contains("solo") && System.currentTimeMillis() < end; Thread.sleep(500)) {
                names.clear();
                for (NamingEnumeration<NameClassPair> e = ctx.list("eis"); e.hasMore();) {
                    names.add(e.next().getName());
                }
            }
            // The failure message carries the last listing and the node's output.
            assertTrue(names.contains("solo"), names + node.output());
            // the administrator is logged out again
            ctx.close();
        }
    }

    /**
     * The ref name eis/<name> equals the adapter's export name, and the res-type matches the
     * connectionfactory-interface in CONNECTION_DEFINITION.
     */
    static String resourceRef(String name) {
        return "<resource-ref><res-ref-name>eis/" + name + "</res-ref-name><res-type>java.io.Serializable</res-type>"
                + "<res-auth>Container</res-auth></resource-ref>";
    }

    /**
     * A RAR application targeted at the node named jeus, its path being the file name rar wrote;
     * for standalone, the test splices extra elements in before deployment-target.
     */
    static String application(String name) {
        return "<application><name>" + name + "</name><path>" + name + ".rar</path><deployment-target><target>"
                + "<node-name>jeus</node-name></target></deployment-target></application>";
    }
}
