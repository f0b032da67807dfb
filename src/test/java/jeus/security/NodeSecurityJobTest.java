/*
 * Starts node managers as separate processes through NodeManagerProcess, each from its own copied
 * home, and logs in to them from this JVM. awaitOutput polls a process's output for the boot line,
 * run drives either Ant task with its output captured, and downAndExit ends a node's manager.
 * Configuration files in the copied home are edited before node.start, because the node reads them
 * only at startup. Client security installed by login applies to this whole JVM, so it is
 * uninstalled after each test and before each login; every NodeManagerProcess is closed by
 * try-with-resources or in finally.
 */
package jeus.security;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import jeus.security.base.Subject;
import jeus.security.impl.verification.X509CertificateVerificationService;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionTool;
import jeus.security.util.EncryptionUtil;
import jeus.server.NodeManagerJobTest;
import jeus.server.NodeManagerProcess;
import jeus.util.SecurityUtil;
import jeus.util.ant.AntJeusBoot;
import jeus.util.ant.AntJeusDown;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Logins against the node manager started as its own JVM from a copy of the shipped home
 * (behind the licence check) with the administrator of the home's accounts.xml: the start boots
 * the node, and the Ant tasks and naming clients here log in through the node's security server
 * (base port + 6).
 */
class NodeSecurityJobTest {
    /**
     * The line a node prints once booting is done; tests wait for it before any login.
     */
    private static final String BOOTED = "one-step booting successful";

    /** this client's security names one node's server */
    @AfterEach
    void uninstallClientSecurity() {
        // Without this, the next test would keep logging in through the previous test's node.
        SecurityInstaller.uninstallSecurity();
    }

    private static void awaitOutput(NodeManagerProcess node, String text) throws Exception {
        // Polls every 300 ms for up to a minute; the assertion fails early, with the output as its
        // message, once the deadline passes or the process dies.
        long end = System.currentTimeMillis() + 60000;
        while (!node.output().contains(text)) {
            assertTrue(System.currentTimeMillis() < end && node.process().isAlive(), node.output());
            Thread.sleep(300);
        }
    }

    /**
     * Points the Ant project at the node's home, sets the node address and credentials on
     * whichever of the two task types is given, and returns what the task printed. Any task other
     * than AntJeusBoot is cast to AntJeusDown and fails if it is not one.
     */
    private static String run(NodeManagerProcess node, Task task, String user, String password) {
        Project project = new Project();
        project.setProperty("jeus.home", node.home.toString());
        task.setProject(project);
        PrintStream old = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            if (task instanceof AntJeusBoot) {
                AntJeusBoot boot = (AntJeusBoot) task;
                boot.setNode("127.0.0.1:" + node.basePort);
                boot.setUsername(user);
                boot.setPassword(password);
            } else {
                AntJeusDown down = (AntJeusDown) task;
                down.setNode("127.0.0.1:" + node.basePort);
                down.setUsername(user);
                down.setPassword(password);
            }
            // A refused login escapes from execute as a RuntimeException, as the tests below
            // expect; standard output is restored either way.
            task.execute();
        } finally {
            System.setOut(old);
        }
        return buffer.toString();
    }

    /** Downs the node and ends its node manager through the Ant down task. */
    private static String downAndExit(NodeManagerProcess node) {
        AntJeusDown down = new AntJeusDown();
        // setJeusexit makes the down task end the node manager as well, whose output then says
        // jeusexit successful.
        down.setJeusexit(true);
        return run(node, down, "administrator", "jeusadmin");
    }

    @Test
    void administratorBootsTheNodeAndLogsInThroughTheAntTasks() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            // the system domain maps credentials from a trust store and audits refusals; the trust store's
            // certificates log in to the application domain as the user its cert-user-map.xml names
            Path trust = node.home.resolve("trust.jks");
            for (String dn : new String[] {"CN=Scott,O=Shop", "CN=administrator,O=Shop"}) {
                // keytool generates one RSA key pair per DN into a JKS store with the DN as alias,
                // and must exit with 0; only Scott's DN is mapped to a user below.
                assertEquals(0, new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-keyalg", "RSA", "-alias", dn, "-dname", dn, "-storetype", "JKS", "-keystore",
                        trust.toString(), "-storepass", "changeit", "-keypass", "changeit").inheritIO().start().waitFor());
            }
            KeyStore store = KeyStore.getInstance("JKS");
            // The store is read back so the generated certificates can be sent as naming
            // credentials.
            store.load(new ByteArrayInputStream(Files.readAllBytes(trust)), "changeit".toCharArray());
            // The map gives Scott's certificate, named by its subject DN, the user administrator
            // in the application domain.
            Files.writeString(Files.createDirectories(node.home.resolve("config/jeus/security/DEFAULT_APPLICATION_DOMAIN"))
                    .resolve("cert-user-map.xml"), "<cert-user-map xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><cert-user>"
                    + "<username>administrator</username><cert><subjectDN>CN=Scott, O=Shop</subjectDN></cert></cert-user></cert-user-map>");
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            // Replacing the closing root tag inserts the security-manager block at the end of the
            // root element of the copied home's JEUSMain.xml.
            Files.writeString(main, Files.readString(main).replace("</jeus-system>", "<security-manager><security-domains>"
                    + "<security-domain><name>DEFAULT_APPLICATION_DOMAIN</name><identity-assertion><default-identity-assertion-service>"
                    + "<x509-identity-assertion/></default-identity-assertion-service></identity-assertion><credential-verification>"
                    + "<custom-credential-verification-service><classname>" + X509CertificateVerificationService.class.getName()
                    + "</classname><property><name>truststore</name><value>" + trust + "</value></property><property><name>"
                    + "truststore-password</name><value>changeit</value></property></custom-credential-verification-service>"
                    + "</credential-verification></security-domain>"
                    + "<security-domain><name>SYSTEM_DOMAIN</name><credential-mapping><default-credential-mapping-service>"
                    + "<x509-credential-mapping><truststore-path>" + trust + "</truststore-path><truststore-password>changeit"
                    + "</truststore-password></x509-credential-mapping></default-credential-mapping-service></credential-mapping>"
                    + "<audit><default-audit-service><audit-level>WARNING</audit-level>"
                    + "</default-audit-service></audit></security-domain></security-domains></security-manager></jeus-system>"));
            // The empty list means no extra options; -U and -P give the administrator's
            // credentials.
            node.start(List.of(), "-Uadministrator", "-Pjeusadmin");
            awaitOutput(node, BOOTED);

            Hashtable env = new Hashtable();
            env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
            env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
            env.put(Context.SECURITY_CREDENTIALS, store.getCertificate("CN=Scott,O=Shop"));
            Context ctx = new InitialContext(env);
            // Scott's certificate as the naming credential must log this JVM in as administrator,
            // the user cert-user-map.xml gives it.
            assertEquals("administrator", LoginService.getCurrentSubject().getPrincipal().getName());
            ctx.close();
            env.put(Context.SECURITY_CREDENTIALS, store.getCertificate("CN=administrator,O=Shop"));
            // The administrator DN's certificate is in the store but not in the map, and the
            // context must not be created.
            assertThrows(NamingException.class, () -> new InitialContext(env));

            // A wrong password and an unknown user must both be refused; each refusal is checked
            // in the audit log below.
            assertThrows(RuntimeException.class, () -> run(node, new AntJeusDown(), "administrator", "wrong"));
            assertThrows(RuntimeException.class, () -> run(node, new AntJeusBoot(), "nobody", "jeusadmin"));
            // With the right credentials the node is downed and booted again through the same
            // tasks.
            String out = run(node, new AntJeusDown(), "administrator", "jeusadmin");
            assertTrue(out.contains("down successful"), out);
            out = run(node, new AntJeusBoot(), "administrator", "jeusadmin");
            assertTrue(out.contains("boot done"), out);
            out = downAndExit(node);
            assertTrue(out.contains("jeusexit successful"), out);
            // The log must hold both refusals at WARNING and no granted entry, matching the audit
            // level set above.
            String audit = Files.readString(node.home.resolve("config/jeus/security/audit.log"));
            assertTrue(audit.contains("WARNING SYSTEM_DOMAIN administrator authentication refused")
                    && audit.contains("SYSTEM_DOMAIN nobody authentication refused") && !audit.contains("granted"), audit);
        }
    }

    @Test
    void passwordFileWithAnAesPasswordBootsTheNode() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            // Initialised on the copied home's security directory, so the encrypted password
            // belongs to that home.
            EncryptionUtil.init(node.home.resolve("config/jeus/security").toString());
            // The password file has three lines: user, encrypted password and algorithm name.
            Path file = Files.writeString(node.home.resolve("password"),
                    "administrator\n" + EncryptionUtil.encryptPassword("AES", "jeusadmin") + "\nAES\n");
            // -f makes the node manager read its credentials from the file instead of -U and -P.
            node.start(List.of(), "-f" + file);
            awaitOutput(node, BOOTED);
            String out = downAndExit(node);
            assertTrue(out.contains("jeusexit successful"), out);
        }
    }

    /**
     * Three node managers of one cluster (each home's JEUSMain.xml and vhost.properties name nodeA,
     * nodeB and nodeC) started at the same moment all come up, though each installs its security while
     * the others ask it for its configuration (the first whose security server listens is held until
     * the others' do); the administrator logs in on each, and a user added on nodeA logs in on the others.
     */
    @Test
    void threeNodesOfOneClusterStartedTogetherAllComeUp() throws Exception {
        List<NodeManagerProcess> nodes = new ArrayList<>();
        try {
            while (nodes.size() < 3) {
                NodeManagerProcess n = new NodeManagerProcess();
                // A home whose base port lies within 60 of an existing one is closed and drawn
                // again, so the nodes' port ranges cannot overlap; ports 9736 and 9770, for
                // example, differ by 34 and force a redraw.
                if (nodes.stream().anyMatch(o -> Math.abs(o.basePort - n.basePort) < 60)) n.close(); else nodes.add(n);
            }
            String main = "", vhost = "";
            for (NodeManagerProcess n : nodes) {
                // Every node gets the same lists: JEUSMain.xml names nodeA to nodeC in creation
                // order, and vhost.properties maps each name to localhost and its base port.
                main += "<node><name>node" + (char) ('A' + nodes.indexOf(n)) + "</name></node>";
                vhost += "node" + (char) ('A' + nodes.indexOf(n)) + "=localhost:" + n.basePort + "\n";
            }
            List<Future<Object>> starts = new ArrayList<>();
            for (NodeManagerProcess n : nodes) {
                String name = "node" + (char) ('A' + nodes.indexOf(n));
                // The config/jeus directory is renamed after the node, the same name the start
                // passes as jeus.nodename.
                Path config = Files.move(n.home.resolve("config/jeus"), n.home.resolve("config/" + name));
                Files.writeString(config.resolve("JEUSMain.xml"), "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                        + main + "</jeus-system>");
                Files.writeString(n.home.resolve("config/vhost.properties"), vhost);
                // The starts run in parallel on the common pool; each future completes when its
                // start returns.
                starts.add(ForkJoinPool.commonPool().submit(() -> { n.start(List.of("-Djeus.nodename=" + name)); return null; }));
            }
            int first = -1;
            // Busy-polls until some node's security server takes connections or any start has
            // finished; first is that node's index, or -1.
            while (first < 0 && starts.stream().noneMatch(Future::isDone)) {
                for (int i = 0; i < nodes.size() && first < 0; i++) first = listens(nodes.get(i)) ? i : -1;
            }
            if (first >= 0) {
                // SIGSTOP freezes the first node until each other node listens or has finished
                // starting, then half a second more, before SIGCONT resumes it; when a start
                // finished before any node listened, no node is held.
                signal("STOP", nodes.get(first));
                for (int i = 0; i < nodes.size(); i++) {
                    while (i != first && !listens(nodes.get(i)) && !starts.get(i).isDone()) {
                        Thread.sleep(1);
                    }
                }
                Thread.sleep(500);
                signal("CONT", nodes.get(first));
            }
            for (Future<Object> started : starts) {
                // get rethrows any failure of a start.
                started.get();
            }
            // The administrator logs in on nodeB and nodeC; nodeA is used separately below.
            for (NodeManagerProcess n : nodes.subList(1, nodes.size())) {
                login(n, "administrator", "jeusadmin");
                LoginService.logout();
            }
            login(nodes.get(0), "administrator", "jeusadmin");
            // The JMX connector for nodeA is looked up in nodeA's naming while the administrator
            // is logged in there.
            JMXConnector jeusmp = (JMXConnector) new InitialContext(naming(nodes.get(0))).lookup("mgmt/rmbs/nodeA");
            try {
                jeusmp.connect();
                MBeanServerConnection mbeans = jeusmp.getMBeanServerConnection();
                Subject scott = Subject.makeSubject("SYSTEM_DOMAIN", "scott", null);
                DefaultPasswordFactory password = new DefaultPasswordFactory();
                password.setProperty("password", "tiger");
                scott.getCredentialFactories().add(password);
                // scott with password tiger is added to the system domain through the first
                // SecurityService MBean's addSubject; the signature array must match the parameter
                // types.
                mbeans.invoke(mbeans.queryNames(new ObjectName("JEUS:jeusType=SecurityService,*"), null).iterator().next(),
                        "addSubject", new Object[] {"SYSTEM_DOMAIN", scott}, new String[] {String.class.getName(), Subject.class.getName()});
            } finally {
                jeusmp.close();
                LoginService.logout();
            }
            // scott logs in on nodeB and nodeC, which shows the user added on nodeA has reached
            // them.
            for (NodeManagerProcess n : nodes.subList(1, nodes.size())) {
                login(n, "scott", "tiger");
                LoginService.logout();
            }
        } finally {
            for (NodeManagerProcess n : nodes) n.close();
        }
    }

    /** logs the user in here through the node's security server */
    private static void login(NodeManagerProcess node, String user, String password) throws Exception {
        // Installing client security points this whole JVM at one node's server, so the previous
        // installation is removed first.
        SecurityInstaller.uninstallSecurity();
        SecurityUtil.installClientSecurity("127.0.0.1:" + node.basePort);
        LoginService.login(Subject.makeSubject("SYSTEM_DOMAIN", user, password));
        assertEquals(user, LoginService.getCurrentSubject().getPrincipal().getName());
    }

    /** whether the node's security server (base port + 6) takes connections */
    private static boolean listens(NodeManagerProcess node) {
        // A successful connect means the port is listening; try-with-resources closes the socket
        // at once.
        try (Socket s = new Socket("127.0.0.1", node.basePort + 6)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void signal(String signal, NodeManagerProcess node) throws Exception {
        // Sends the signal by name through the kill command, which must exit with 0.
        assertEquals(0, new ProcessBuilder("kill", "-" + signal, String.valueOf(node.process().pid())).start().waitFor());
    }

    /**
     * Naming environment for the node's base port with no credentials, used after login has
     * already been done.
     */
    private static Hashtable naming(NodeManagerProcess node) {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "jeus.jndi.JNSContextFactory");
        env.put(Context.PROVIDER_URL, "127.0.0.1:" + node.basePort);
        return env;
    }

    @Test
    void protectKeyModeBootsTheContainerWithTheKeyPasswordAndRefusesAWrongOne() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            // Returns the HTTP port queried at the end to show the container really booted.
            int httpPort = NodeManagerJobTest.registerHello(node);
            // the encryption tool in protect mode protects the key with the password and its repeat piped in one go
            Process tool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                    node.home.resolve("lib/system/jeus.jar") + java.io.File.pathSeparator + node.home.resolve("lib/thirdparty/*"),
                    "-Djeus.home=" + node.home, "-Djeus.security.protectkey=true", EncryptionTool.class.getName(), "AES", "jeusadmin")
                    .redirectErrorStream(true).start();
            // The key password and its repeat are written to the tool's stdin, which is then
            // closed; the merged output holds the encoded password and a decode check.
            tool.getOutputStream().write("keypass\nkeypass\n".getBytes());
            tool.getOutputStream().close();
            String out = new String(tool.getInputStream().readAllBytes());
            assertTrue(out.contains("[decode:jeusadmin]"), out);
            Path file = Files.writeString(node.home.resolve("password"), "administrator\n"
                    + out.substring(out.indexOf("[encode:") + 8, out.indexOf("]", out.indexOf("[encode:"))) + "\nAES\n");

            // The key password reaches the node manager through a file redirected to its stdin.
            node.input = ProcessBuilder.Redirect.from(Files.writeString(node.home.resolve("keypass"), "wrong\n").toFile());
            // With the wrong key password, start must throw an IOException and the output must say
            // the password is incorrect.
            assertThrows(java.io.IOException.class, () -> node.start(List.of(), "-protectkey", "-f" + file));
            assertTrue(node.output().contains("Your password is incorrect"), node.output());
            node.input = ProcessBuilder.Redirect.from(Files.writeString(node.home.resolve("keypass"), "keypass\n").toFile());
            // With the right key password the node boots from the protected password file.
            node.start(List.of(), "-protectkey", "-f" + file);
            awaitOutput(node, BOOTED);
            // The hello application must answer a GET with the name parameter, which shows the
            // container came up.
            assertEquals("hello you helloDS", NodeManagerJobTest.http(httpPort, "GET", "/hello/hi?name=you", null), node.output());
            assertTrue(downAndExit(node).contains("jeusexit successful"));
        }
    }
}
