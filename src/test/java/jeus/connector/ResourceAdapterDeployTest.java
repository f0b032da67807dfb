package jeus.connector;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Set;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;
import javax.transaction.UserTransaction;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.connector.ManagedConnectionPoolTest.Handle;
import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.archivist.AbstractArchive;
import jeus.descriptor.bind.JeusMainDescriptorJB;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.ejb.util.EJBRootClassLoader;
import jeus.jndi.JNSConstants;
import jeus.jndi.jns.local.JNSLocal;
import jeus.jndi.jns.server.JNSServer;
import jeus.management.JMXUtility;
import jeus.management.j2ee.J2EEServer;
import jeus.management.j2ee.JEUSManager;
import jeus.security.spi.LoginService;
import jeus.server.enginecontainer.EngineContainer;
import jeus.transaction.TMService;
import jeus.transaction.TxHelper;
import jeus.util.JeusPort;
import jeus.util.VirtualDNS;
import jeus.util.net.JeusSocketDispatcher;
import jeus.util.properties.JeusJMXPropertyValues;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.ApplicationType;

/**
 * A small resource adapter over H2's XA data source, packed into a RAR at run time, deployed in a
 * container's server MBean as the container deploys its applications (deploy, then start), with
 * the naming server of the node on loopback and the transaction manager started as the server
 * starts it: its connection factory is bound under its export name and works through the pool.
 */
class ResourceAdapterDeployTest {
    @TempDir
    static Path home;

    /** the adapter's ManagedConnectionFactory (a config-property gives the database URL) */
    public static class H2ManagedConnectionFactory implements ManagedConnectionFactory {
        private final JdbcDataSource ds = new JdbcDataSource();

        public void setUrl(String url) {
            ds.setURL(url);
        }

        public Object createConnectionFactory(ConnectionManager cm) {
            return new H2ConnectionFactory(this, cm);
        }

        public Object createConnectionFactory() {
            return new H2ConnectionFactory(this, null);
        }

        public ManagedConnection createManagedConnection(Subject s, ConnectionRequestInfo cri) throws ResourceException {
            try {
                return new ManagedConnectionPoolTest.MC(ds.getXAConnection());
            } catch (SQLException e) {
                throw new ResourceException(e);
            }
        }

        public ManagedConnection matchManagedConnections(Set set, Subject s, ConnectionRequestInfo cri) {
            return set.isEmpty() ? null : (ManagedConnection) set.iterator().next();
        }

        public void setLogWriter(PrintWriter w) {}

        public PrintWriter getLogWriter() { return null; }
    }

    /** the connection factory the application looks up */
    public static class H2ConnectionFactory implements javax.resource.Referenceable, Serializable {
        private final ManagedConnectionFactory mcf;
        private final transient ConnectionManager cm;
        private Reference reference;

        H2ConnectionFactory(ManagedConnectionFactory mcf, ConnectionManager cm) {
            this.mcf = mcf;
            this.cm = cm;
        }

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

    static JEUSManager manager;
    static UserTransaction ut;
    static String initialFactory;

    @BeforeAll
    static void startContainer() throws Exception {
        System.setProperty("jeus.home", home.toString());
        System.setProperty("jeus.net.hostname", "127.0.0.1");
        System.setProperty("howl.log.FileDirectory", home.toString());
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        JeusPort.JeusBase = port;
        JeusSocketDispatcher.setListenPort(port);
        JeusSocketDispatcher.start(true);
        JNSServer.start("127.0.0.1", port);
        initialFactory = System.setProperty(Context.INITIAL_CONTEXT_FACTORY, JNSConstants.JNS_CONTEXT_FACTORY);

        JeusManagerPropertyValues.containerName = "node_ra";
        TMService.init(null);
        ut = TxHelper.getUserTransaction();

        JeusJMXPropertyValues.mBeanServer = ManagementFactory.getPlatformMBeanServer();
        JeusJMXPropertyValues.jmxMgrName = "node";
        LoginService.loginCodeSubject();
        manager = (JEUSManager) JEUSManager.createMBean("node", null, null);
        EngineContainer.serverMBean = (J2EEServer) J2EEServer.createMBean("node_ra", manager.getObjectName(), null);
        EngineContainer.rootClassLoader = new EJBRootClassLoader(new URL[0],
                ResourceAdapterDeployTest.class.getClassLoader(), "node_ra");
    }

    @AfterAll
    static void stopContainer() throws Exception {
        manager.destroyMBean();
        LoginService.logout();
        if (initialFactory == null) {
            System.clearProperty(Context.INITIAL_CONTEXT_FACTORY);
        } else {
            System.setProperty(Context.INITIAL_CONTEXT_FACTORY, initialFactory);
        }
        JNSLocal.down();
        JNSServer.stop();
        JeusSocketDispatcher.destroySocketDispatcher();
    }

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

    static final String CONNECTOR_DD = "<jeus-connector-dd xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
            + "<module-name>%s</module-name><connection-pool><export-name>eis/%s</export-name>"
            + "<pool-management><min>0</min><max>2</max><wait-connection><wait-connection>true</wait-connection>"
            + "<wait-timeout>300</wait-timeout><max-wait-trial>1</max-wait-trial></wait-connection>"
            + "<disposable-connection><allow-disposable-connection>false</allow-disposable-connection></disposable-connection>"
            + "</pool-management></connection-pool></jeus-connector-dd>";

    /** Packs the adapter: its descriptors and a jar of its classes. */
    static File rar(File dir, String name, String raXml) throws Exception {
        ByteArrayOutputStream classes = new ByteArrayOutputStream();
        try (JarOutputStream jar = new JarOutputStream(classes)) {
            for (Class c : new Class[] {H2ManagedConnectionFactory.class, H2ConnectionFactory.class}) {
                String entry = c.getName().replace('.', '/') + ".class";
                jar.putNextEntry(new ZipEntry(entry));
                try (InputStream in = c.getClassLoader().getResourceAsStream(entry)) {
                    in.transferTo(jar);
                }
            }
        }
        dir.mkdirs();
        File rar = new File(dir, name + ".rar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(rar))) {
            out.putNextEntry(new ZipEntry("META-INF/ra.xml"));
            out.write(String.format(raXml, name).getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry("META-INF/jeus-connector-dd.xml"));
            out.write(String.format(CONNECTOR_DD, name, name).getBytes("UTF-8"));
            out.putNextEntry(new ZipEntry(name + ".jar"));
            out.write(classes.toByteArray());
        }
        return rar;
    }

    /** what the container does with an application it boots with */
    static void deployAndStart(ApplicationType app) throws Exception {
        TargetModuleID id = EngineContainer.serverMBean.deploy(app);
        JMXUtility.invokeWithTargetModuleID(JeusJMXPropertyValues.mBeanServer, id, "start", null, null);
    }

    static int count(String db) throws SQLException {
        JdbcDataSource ds = new JdbcDataSource();
        ds.setURL("jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1");
        try (Connection c = ds.getConnection(); Statement st = c.createStatement()) {
            st.execute("create table if not exists t(id int)");
            ResultSet rs = st.executeQuery("select count(*) from t");
            rs.next();
            return rs.getInt(1);
        }
    }

    @Test
    void adapterOfTheContainersDescriptorBindsItsFactoryAndPoolsToTheMaximum() throws Exception {
        // an application of the node's JEUSMain.xml, given by name and path in the application home
        rar(home.resolve("webhome/app_home").toFile(), "registered", RA_16);
        String node = VirtualDNS.LOCAL_VIRTUALNAME;
        Path config = Files.createDirectories(home.resolve("config/" + node));
        Files.writeString(config.resolve("JEUSMain.xml"), "<jeus-system xmlns='http://www.tmaxsoft.com/xml/ns/jeus'>"
                + "<node><name>" + node + "</name><engine-container><name>" + node + "_ra</name></engine-container></node>"
                + "<application><name>registered</name><path>registered.rar</path><deployment-target><target><node-name>"
                + node + "</node-name></target></deployment-target></application></jeus-system>");
        EngineContainerDescriptor container = (EngineContainerDescriptor) JeusMainDescriptorJB
                .getJeusMainDescriptor(node).engineContainers.get(node + "_ra");
        deployAndStart((ApplicationType) container.getApplications().get(0));

        H2ConnectionFactory factory = (H2ConnectionFactory) new InitialContext().lookup("eis/registered");
        Handle first = factory.getConnection();
        factory.getConnection();
        long start = System.currentTimeMillis();
        assertThrows(ConnectionWaitTimeoutException.class, factory::getConnection);
        assertTrue(System.currentTimeMillis() - start >= 280);
        first.close();
        factory.getConnection().close();
    }

    @Test
    void standaloneRarWithConnector15DescriptorBindsItsFactoryAndWorksInTransactions() throws Exception {
        // a RAR in the container's deployment home, described as the deployment manager describes it
        File rar = rar(new File(JeusManagerPropertyValues.getModuleArchive().getArchiveUri(), "node_ra"), "standalone", RA_15);
        ApplicationType app;
        AbstractArchive archive = JarArchiveFactory.openArchiveStatic(rar);
        try {
            app = JeusDeploymentManager.fillApplicationDDInfoFromArchive(archive, null);
        } finally {
            archive.close();
        }
        deployAndStart(app);

        H2ConnectionFactory factory = (H2ConnectionFactory) new InitialContext().lookup("eis/standalone");
        count("standalone");
        ut.begin();
        Handle h = factory.getConnection();
        h.insert(1);
        h.close();
        ut.commit();
        assertEquals(1, count("standalone"));

        ut.begin();
        factory.getConnection().insert(2);
        ut.rollback();
        assertEquals(1, count("standalone"));
    }
}
