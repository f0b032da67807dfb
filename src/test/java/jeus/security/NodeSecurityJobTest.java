package jeus.security;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.List;

import jeus.security.spi.SecurityInstaller;
import jeus.security.util.EncryptionUtil;
import jeus.server.NodeManagerProcess;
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
            // the system domain maps credentials from a trust store and audits refusals
            Path trust = node.home.resolve("trust.jks");
            KeyStore store = KeyStore.getInstance("JKS");
            store.load(null, null);
            try (OutputStream out = Files.newOutputStream(trust)) {
                store.store(out, "changeit".toCharArray());
            }
            Path main = node.home.resolve("config/jeus/JEUSMain.xml");
            Files.writeString(main, Files.readString(main).replace("</jeus-system>", "<security-manager><security-domains>"
                    + "<security-domain><name>SYSTEM_DOMAIN</name><credential-mapping><default-credential-mapping-service>"
                    + "<x509-credential-mapping><truststore-path>" + trust + "</truststore-path><truststore-password>changeit"
                    + "</truststore-password></x509-credential-mapping></default-credential-mapping-service></credential-mapping>"
                    + "<audit><default-audit-service><audit-level>WARNING</audit-level>"
                    + "</default-audit-service></audit></security-domain></security-domains></security-manager></jeus-system>"));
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
            String audit = Files.readString(node.home.resolve("config/jeus/security/audit.log"));
            assertTrue(audit.contains("WARNING SYSTEM_DOMAIN administrator authentication refused")
                    && audit.contains("SYSTEM_DOMAIN nobody authentication refused") && !audit.contains("granted"), audit);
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
}
