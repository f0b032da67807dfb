package jeus.security;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import jeus.security.base.Environment;
import jeus.security.base.NetworkMessage;
import jeus.security.base.SecurityException;
import jeus.security.base.Subject;
import jeus.security.impl.login.ClientLoginService;
import jeus.security.resource.DefaultPasswordFactory;
import jeus.security.resource.PrincipalImpl;
import jeus.security.spi.AuthenticationRepositoryService;
import jeus.security.spi.LoginService;
import jeus.security.spi.NetworkService;
import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;
import jeus.server.NodeManagerProcess;
import jeus.util.JeusPort;
import jeus.util.ant.AntJeusBoot;
import jeus.util.ant.AntJeusDown;

import org.apache.tools.ant.Project;
import org.apache.tools.ant.Task;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * Logins against the node manager started as its own JVM from a copy of the shipped home
 * (behind the licence check) with the administrator of the home's accounts.xml: the start boots
 * the node, and the Ant tasks here log in through the node's security server (base port + 6).
 */
class NodeSecurityJobTest {
    private static final String BOOTED = "one-step booting successful";

    /** this client's security names one node's server */
    @AfterEach
    void uninstallClientSecurity() {
        SecurityInstaller.uninstallSecurity();
    }

    private static void awaitOutput(NodeManagerProcess node, String text) throws Exception {
        long end = System.currentTimeMillis() + 60000;
        while (!node.output().contains(text)) {
            assertTrue(System.currentTimeMillis() < end && node.process().isAlive(), node.output());
            Thread.sleep(300);
        }
    }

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
            task.execute();
        } finally {
            System.setOut(old);
        }
        return buffer.toString();
    }

    /** Downs the node and ends its node manager through the Ant down task. */
    private static String downAndExit(NodeManagerProcess node) {
        AntJeusDown down = new AntJeusDown();
        down.setJeusexit(true);
        return run(node, down, "administrator", "jeusadmin");
    }

    @Test
    void administratorBootsTheNodeAndLogsInThroughTheAntTasks() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            node.start(List.of(), "-Uadministrator", "-Pjeusadmin");
            awaitOutput(node, BOOTED);

            assertThrows(RuntimeException.class, () -> run(node, new AntJeusDown(), "administrator", "wrong"));
            assertThrows(RuntimeException.class, () -> run(node, new AntJeusBoot(), "nobody", "jeusadmin"));
            String out = run(node, new AntJeusDown(), "administrator", "jeusadmin");
            assertTrue(out.contains("down successful"), out);
            out = run(node, new AntJeusBoot(), "administrator", "jeusadmin");
            assertTrue(out.contains("boot done"), out);
            out = downAndExit(node);
            assertTrue(out.contains("jeusexit successful"), out);
        }
    }

    @Test
    void passwordFileWithAnAesPasswordBootsTheNode() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            EncryptionUtil.init(node.home.resolve("config/jeus/security").toString());
            Path file = Files.writeString(node.home.resolve("password"),
                    "administrator\n" + EncryptionUtil.encryptPassword("AES", "jeusadmin") + "\nAES\n");
            node.start(List.of(), "-f" + file);
            awaitOutput(node, BOOTED);
            String out = downAndExit(node);
            assertTrue(out.contains("jeusexit successful"), out);
        }
    }

    /**
     * Replication: this JVM installs a node manager's security (as JeusServer.start does) for a
     * cluster of itself and the node manager JVM; a user added to its system domain's file realm
     * is sent to the other node's security server and logs in there.
     */
    @Test
    void userAddedOnOneNodeLogsInOnTheOther() throws Exception {
        try (NodeManagerProcess node = new NodeManagerProcess()) {
            node.start(List.of());
            Path security = Files.createDirectories(Files.createTempDirectory("security").resolve("SYSTEM_DOMAIN"));
            Files.copy(Paths.get("home/config/jeus/security/SYSTEM_DOMAIN/accounts.xml"), security.resolve("accounts.xml"));
            int own;
            try (ServerSocket s = new ServerSocket(0)) {
                own = s.getLocalPort();
            }
            JeusPort.JeusBase = own - 6;
            Environment env = new Environment();
            env.master = true;
            env.baseSecurityConfigurationDirectory = security.getParent().toString();
            env.hostNames = new String[] {"127.0.0.1", "127.0.0.1"};
            env.remoteBaseSecurityPorts = new int[] {own, node.basePort + 6};
            SecurityInstaller.installSecurity(env);

            Subject scott = new Subject("SYSTEM_DOMAIN", new PrincipalImpl("scott"));
            DefaultPasswordFactory password = new DefaultPasswordFactory();
            password.setProperty("password", "tiger");
            scott.getCredentialFactories().add(password);
            LoginService.loginCodeSubject();
            try {
                AuthenticationRepositoryService.addSubjects("SYSTEM_DOMAIN", new Subject[] {scott}, false);
            } finally {
                LoginService.logout();
            }

            Environment other = new Environment();
            other.hostNames = new String[] {"127.0.0.1"};
            other.remoteBaseSecurityPorts = new int[] {node.basePort + 6};
            Object answer = NetworkService.sendMessage(new NetworkMessage(ClientLoginService.LOGIN_MESSAGE, null,
                    new Serializable[] {Subject.makeSubject("SYSTEM_DOMAIN", "scott", "tiger")}), false, other);
            assertTrue(answer instanceof Subject, String.valueOf(answer));
            assertEquals("scott", ((Subject) answer).getPrincipal().getName());
            answer = NetworkService.sendMessage(new NetworkMessage(ClientLoginService.LOGIN_MESSAGE, null,
                    new Serializable[] {Subject.makeSubject("SYSTEM_DOMAIN", "scott", "lion")}), false, other);
            assertTrue(answer instanceof SecurityException, String.valueOf(answer));
        }
    }
}
