package jeus.server;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import jeus.ejb.util.EJBRootClassLoader;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.security.spi.LoginService;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusPooledExecutorFactory;
import jeus.util.JeusRootClassLoader;
import jeus.util.PooledExecutorFactory;
import jeus.util.console.JeusConsole;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Manager;
import jeus.util.properties.JeusNetPropertyValues;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The node manager started from a copy of the shipped home, behind the licence check: what
 * JeusServer.main does after Runner.checkBoot(). The copy first lacks JEUSMain.xml, then gets it.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class JeusServerStartTest {
    static final Path HOME;
    static final int PORT;

    static {
        try {
            HOME = Files.createTempDirectory("jeushome");
            try (ServerSocket s = new ServerSocket(0)) {
                PORT = s.getLocalPort();
            }
            Path config = Files.createDirectories(HOME.resolve("config/jeus"));
            Files.createDirectories(HOME.resolve("config/security"));
            Files.copy(Paths.get("home/config/security/policy"), HOME.resolve("config/security/policy"));
            Files.writeString(HOME.resolve("config/vhost.properties"), "jeus=localhost:" + PORT + "\n");
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("jeus.home", HOME.toString());
        System.setProperty("jeus.baseport", String.valueOf(PORT));
        System.setProperty("jeus.jmx.usePlatformMBeanServer", "true");
    }

    private static JeusServer startServer() throws Exception {
        // what main sets up before the check
        PooledExecutorFactory.setPooledExecutorFactory(new JeusPooledExecutorFactory());
        JeusServer.logger = (JeusLogger) JeusLogger.getLogger("jeus");
        JeusRootClassLoader.loader = JeusServer.class.getClassLoader();
        JeusRootClassLoader.inServer = true;
        // and after it
        if (!(JeusRootClassLoader.loader instanceof RootClassLoader)) {
            JeusRootClassLoader.loader = new RootClassLoader(new java.net.URL[0], JeusRootClassLoader.class.getClassLoader());
            ((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(new EJBRootClassLoader(
                    new java.net.URL[0], JeusRootClassLoader.loader, JeusNetPropertyValues.LOCAL_FULL_HOSTNAME + "_default"));
        }
        JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
        assertTrue(console.checkArguments(new String[0]));
        JeusServer.server = new JeusServer();
        MEJBUtility.setClusterChecker(JeusServer.server);
        JeusServer.server.start(console);
        return JeusServer.server;
    }

    @Test
    @Order(1)
    void missingJeusMainGivesTheStartsMessage() throws Exception {
        CommonProcessInitializer.init();
        JeusServerException e = assertThrows(JeusServerException.class, JeusServerStartTest::startServer);
        assertEquals(ErrorMsgManager.getLocalizedString(JeusMessage_Manager._238), e.getMessage());
    }

    @Test
    @Order(2)
    void nodeManagerListensAndRegistersItsMBeans() throws Exception {
        Files.copy(Paths.get("home/config/jeus/JEUSMain.xml"), HOME.resolve("config/jeus/JEUSMain.xml"),
                StandardCopyOption.REPLACE_EXISTING);
        JeusServer server = startServer();
        try {
            try (Socket s = new Socket("127.0.0.1", PORT)) {
                assertTrue(s.isConnected());
            }
            MBeanServer platform = ManagementFactory.getPlatformMBeanServer();
            assertEquals(1, platform.queryNames(new ObjectName("JEUS:j2eeType=JeusManager,name=jeus,*"), null).size());
            assertEquals(1, platform.queryNames(new ObjectName("JEUS:jeusType=ClusterService,JeusManager=jeus,*"), null).size());
            assertEquals(java.util.List.of("jeus"), server.getAliveNodeList());

            // the cluster service serves the node controller on the base port
            LoginService.loginCodeSubject();
            NodeControllerStub stub = new NodeControllerStub();
            try {
                stub.connectTo("127.0.0.1:" + PORT);
                // boot and down through it (the copy has no lib/, so its container cannot fork)
                assertNotNull(stub.boot());
                assertTrue(server.isBooted());
                assertTrue(stub.down());
                assertTrue(server.isDowned());
            } finally {
                stub.disconnect();
                LoginService.logout();
            }
        } finally {
            LoginService.loginCodeSubject();
            try {
                server.internalExit();
            } finally {
                LoginService.logout();
            }
        }
    }
}
