/*
 * Starts a JEUS node manager inside the test JVM once for the class, runs the jeusboot Ant task
 * against it three times in a fixed order, and shuts it down afterwards. Setup copies the policy
 * and JEUSMain.xml into a temporary home and maps the node name jeus to loopback at a free port.
 * It prepares the logger and root class loaders the server expects, starts the server, and
 * installs a repository holding the administrator. The tests depend on their order: the first boot
 * succeeds, so the second finds the node already booted.
 */
package jeus.util.ant;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import java.util.HashMap;
import java.util.Map;

import jeus.ejb.util.EJBRootClassLoader;
import jeus.security.base.CredentialFactory;
import jeus.security.base.Subject;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.security.spi.LoginService;
import jeus.server.CommonProcessInitializer;
import jeus.server.JeusServer;
import jeus.server.RootClassLoader;
import jeus.util.JeusPooledExecutorFactory;
import jeus.util.JeusRootClassLoader;
import jeus.util.PooledExecutorFactory;
import jeus.util.console.JeusConsole;
import jeus.util.logging.JeusLogger;
import jeus.util.properties.JeusNetPropertyValues;

import org.apache.tools.ant.Project;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * The jeusboot Ant task against a node manager started from a copy of the shipped home behind the
 * licence check (what JeusServer.main does after Runner.checkBoot()), with security off so that a
 * user may log in.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class AntJeusBootTest {
    static Path home;
    static int port;
    static JeusServer server;

    @BeforeAll
    static void startNodeManager() throws Exception {
        home = Files.createTempDirectory("jeushome");
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Files.createDirectories(home.resolve("config/jeus"));
        Files.createDirectories(home.resolve("config/security"));
        Files.copy(Paths.get("home/config/security/policy"), home.resolve("config/security/policy"));
        Files.copy(Paths.get("home/config/jeus/JEUSMain.xml"), home.resolve("config/jeus/JEUSMain.xml"));
        Files.writeString(home.resolve("config/vhost.properties"), "jeus=127.0.0.1:" + port + "\n");
        System.setProperty("jeus.home", home.toString());
        // The free port also becomes the base port, and NodeController sits at offset 0 from the
        // base, so the node controller listens on that same port.
        System.setProperty("jeus.baseport", String.valueOf(port));
        System.setProperty("jeus.jmx.usePlatformMBeanServer", "true");
        System.setProperty("jeus.security.enable", "false");

        CommonProcessInitializer.init();
        PooledExecutorFactory.setPooledExecutorFactory(new JeusPooledExecutorFactory());
        // what main sets before the check (the field is the package's own)
        java.lang.reflect.Field logger = JeusServer.class.getDeclaredField("logger");
        logger.setAccessible(true);
        logger.set(null, JeusLogger.getLogger("jeus"));
        // The server expects a root class loader with an EJB root loader registered under the
        // local full host name followed by _default.
        JeusRootClassLoader.loader = new RootClassLoader(new java.net.URL[0], JeusRootClassLoader.class.getClassLoader());
        JeusRootClassLoader.inServer = true;
        ((RootClassLoader) JeusRootClassLoader.loader).registerEJBRootClassLoader(new EJBRootClassLoader(
                new java.net.URL[0], JeusRootClassLoader.loader, JeusNetPropertyValues.LOCAL_FULL_HOSTNAME + "_default"));
        JeusConsole console = new JeusConsole("jeus", "start JEUS Server");
        // An empty argument list must pass the console's check before the console is handed to
        // start.
        assertTrue(console.checkArguments(new String[0]));
        server = JeusServer.server = new JeusServer();
        MEJBUtility.setClusterChecker(server);
        server.start(console);

        // the node controller looks the user up in the repository of the user's domain
        MapRepository repository = new MapRepository();
        Subject administrator = new Subject(null, new PrincipalImpl("administrator"));
        CredentialFactory password = new DefaultPasswordFactory();
        password.setProperty("password", "pw");
        administrator.getCredentialFactories().add(password);
        repository.subjects.put("administrator", administrator);
        // The repository is installed only after start, under SYSTEM_DOMAIN, with the
        // administrator whose password runBoot sends.
        repository.install("SYSTEM_DOMAIN");
    }

    /** a repository holding its subjects in a map */
    static class MapRepository extends AuthenticationRepositoryService {
        final Map subjects = new HashMap();

        protected Subject doGetSubject(String name) {
            return (Subject) subjects.get(name);
        }

        protected Subject doGetSubject(Subject subject) {
            return doGetSubject(subject.getPrincipal().getName());
        }

        protected void doAddSubject(Subject subject, boolean localAdd) {
            subjects.put(subject.getPrincipal().getName(), subject);
        }

        protected void doRemoveSubject(Subject subject, boolean localRemove) {
            subjects.remove(subject.getPrincipal().getName());
        }
    }

    @AfterAll
    static void exit() throws Exception {
        // The shutdown runs as the code subject. It is logged in here and logged out in finally,
        // even if down or internalExit throws.
        LoginService.loginCodeSubject();
        try {
            server.down();
            server.internalExit();
        } finally {
            LoginService.logout();
        }
    }

    /**
     * Runs the task against the given node with the administrator's credentials and returns what
     * it printed. System.out is swapped for a buffer and restored in finally, so a task that
     * throws still leaves the real stream in place.
     */
    private static String runBoot(String node) {
        Project project = new Project();
        project.setProperty("jeus.home", home.toString());
        AntJeusBoot task = new AntJeusBoot();
        task.setProject(project);
        task.setNode(node);
        task.setUsername("administrator");
        task.setPassword("pw");
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            task.execute();
        } finally {
            System.setOut(old);
        }
        return buffer.toString();
    }

    @Test
    @Order(1)
    void bootsTheNodeThroughItsNodeController() {
        String out = runBoot("jeus");
        assertTrue(out.contains("jeus boot done"), out);
        assertTrue(server.isBooted());
    }

    @Test
    @Order(2)
    void aSecondBootIsReportedAsFailedWithoutFailingTheBuild() {
        // The first test already booted the node. The task reports the failure in its output
        // instead of throwing, and the server stays booted.
        String out = runBoot("jeus");
        assertTrue(out.contains("jeus boot failed"), out);
        assertTrue(server.isBooted());
    }

    @Test
    @Order(3)
    void aNodeThatDoesNotAnswerIsReportedWithoutFailingTheBuild() throws IOException {
        int closed;
        // The port is released before use, so nothing listens on it and the connection attempt
        // fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        String out = runBoot("127.0.0.1:" + closed);
        assertTrue(out.contains("fail to connect to 127.0.0.1:" + closed), out);
    }
}
