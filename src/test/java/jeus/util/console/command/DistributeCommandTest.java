/*
 * Exercises the admin console's distribute command against an in-process MBean server on which a
 * Container MBean named testnode_c1 is registered. Each test builds a one-entry WAR in a temporary
 * directory, runs the command with arguments split as the console would, then checks the printed
 * output, the ApplicationType the container received, or the exception thrown. connectToNode
 * registers the container and a JeusGroup under the "container.name" key before each test, and
 * release clears that key's list property afterwards. The container's refuse flag makes deploy
 * throw, and its deployed list records each accepted call.
 */
package jeus.util.console.command;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.ModuleTypeSerializable;
import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.server.manager.JeusCommanderException;
import jeus.util.console.Command;
import jeus.util.console.JeusImproperCommanderException;
import jeus.util.console.group.JeusGroup;
import jeus.xml.binding.jeusDD.AppTargetType;
import jeus.xml.binding.jeusDD.ApplicationType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The distribute command of the admin console, given its arguments as the console's one-step
 * request splits them, against the MBeans of node "testnode": a container testnode_c1 that
 * deploys what it is given (registering the module's MBean) or refuses.
 */
class DistributeCommandTest {
    /**
     * Standard-MBean interface: JMX accepts Container in registerMBean only because this interface
     * is named after the class plus "MBean".
     */
    public interface ContainerMBean {
        ObjectName getObjectName();

        String getRealModuleName(String name);

        ModuleTypeSerializable getModuleType(String absolutePath, String moduleName) throws IOException;

        String getModuleDescriptor(String path, String descriptorName) throws IOException;

        TargetModuleID deploy(ApplicationType app) throws Exception;
    }

    /**
     * Follows the same naming rule so deploy can register a Module under a WebModule object name.
     */
    public interface ModuleMBean {
        void undeploy();
    }

    public static class Module implements ModuleMBean {
        public void undeploy() {
        }
    }

    public static class Container implements ContainerMBean {
        final MBeanServer mbs;
        final ObjectName name;
        /**
         * Holds each ApplicationType that deploy accepted, in call order; refused calls never
         * reach it.
         */
        final List<ApplicationType> deployed = new ArrayList<>();
        /**
         * When true, deploy throws before recording or registering anything, so deployed stays
         * empty.
         */
        boolean refuse;

        Container(MBeanServer mbs, ObjectName name) {
            this.mbs = mbs;
            this.name = name;
        }

        public ObjectName getObjectName() {
            return name;
        }

        public String getRealModuleName(String module) {
            return null;
        }

        /**
         * Opens the archive at the given path and asks the deployment manager for its module type;
         * the finally closes the archive even when detection throws.
         */
        public ModuleTypeSerializable getModuleType(String absolutePath, String moduleName) throws IOException {
            AbstractArchive archive = JarArchiveFactory.openArchiveStatic(absolutePath);
            try {
                return JeusDeploymentManager.getModuleTypeSerializable(archive);
            } finally {
                archive.close();
            }
        }

        public String getModuleDescriptor(String path, String descriptorName) {
            return null;
        }

        /**
         * Records the application, then registers a Module named from the application's
         * path-derived name and this container's "name" key; shop.war on testnode_c1 gives
         * JEUS:j2eeType=WebModule,name=shop,J2EEServer=testnode_c1. Deploying the same name twice
         * on one server makes registerMBean throw because that name is already registered.
         */
        public TargetModuleID deploy(ApplicationType app) throws Exception {
            if (refuse) {
                throw new IllegalStateException("disk full");
            }
            deployed.add(app);
            ObjectName module = new ObjectName("JEUS:j2eeType=WebModule,name="
                    + JeusDeploymentManager.getNameFromPath(app) + ",J2EEServer=" + name.getKeyProperty("name"));
            mbs.registerMBean(new Module(), module);
            return new TargetModuleIDImpl(module, new TargetImpl(name));
        }
    }

    @TempDir
    Path dir;

    MBeanServer mbs;
    Container container;
    ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void connectToNode() throws Exception {
        // newMBeanServer gives each test its own server, so MBeans registered by earlier tests are
        // absent.
        mbs = MBeanServerFactory.newMBeanServer();
        ObjectName name = new ObjectName("JEUS:j2eeType=J2EEServer,name=testnode_c1");
        container = new Container(mbs, name);
        mbs.registerMBean(container, name);
        // as the console registers its commands once connected
        JeusGroup group = new JeusGroup("jeusadmin Commands", "jeusadmin");
        group.setUtility(mbs);
        group.setNodeName("testnode");
        Command.setGroupListener("container.name", group);
    }

    @AfterEach
    void release() {
        // Clears the selected containers that a test may have set, so the next test starts with
        // none.
        Command.setListProperty("container.name", null);
    }

    /**
     * Writes shop.war holding only WEB-INF/web.xml with an empty web-app root; each call
     * overwrites the same file.
     */
    private String war() throws IOException {
        Path war = dir.resolve("shop.war");
        try (JarOutputStream jar = new JarOutputStream(Files.newOutputStream(war))) {
            jar.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
            jar.write("<web-app/>".getBytes());
        }
        return war.toString();
    }

    /**
     * A fresh command per call; the autoflushing PrintStream appends to out, so output from
     * several runs in one test accumulates.
     */
    private void run(String... args) throws Exception {
        DistributeCommand command = new DistributeCommand();
        command.setArguments(args);
        command.run(new PrintStream(out, true));
    }

    @Test
    void distributesAWarByAbsolutePathToTheContainer() throws Exception {
        String war = war();
        // The test expects "a;;b" to yield virtual hosts a and b with the empty piece dropped, and
        // -nf to leave fast deploy off.
        run("-con", "testnode_c1", "-absolute-path", war, "-cg", "MyGroup", "-vh", "a;;b", "-nf");

        assertTrue(out.toString().contains("The WebModule, shop, is distribute on testnode_c1"), out.toString());
        assertEquals(1, container.deployed.size());
        ApplicationType app = container.deployed.get(0);
        assertEquals(war, JeusDeploymentManager.getApplicationPath(app));
        assertEquals("shop", JeusDeploymentManager.getNameFromPath(app));
        assertFalse(app.isFastDeploy());
        // The deployment target list is expected to hold an AppTargetType naming the container
        // first.
        AppTargetType target = (AppTargetType) app.getDeploymentTarget().getAllTargetsOrTarget().get(0);
        assertEquals("testnode_c1", target.getEngineContainerName());
        assertEquals("MyGroup", target.getWebContextGroup().getName());
        assertEquals(List.of("a", "b"), target.getWebContextGroup().getVirtualHostName());
    }

    @Test
    void withoutAContainerTheSelectedContainersAreTheTargets() throws Exception {
        // With no -con option, the container names in this list property are expected to become
        // the targets.
        Command.setListProperty("container.name", new String[] {"testnode_c1"});
        run("-absolute-path", war());
        assertEquals(1, container.deployed.size());
    }

    @Test
    void aRefusedDistributionFailsWithTheModuleName() throws Exception {
        container.refuse = true;
        String war = war();
        // A refused deploy is expected to surface as an improper-command exception whose message
        // names the module, shop.
        JeusImproperCommanderException e = assertThrows(JeusImproperCommanderException.class,
                () -> run("-con", "testnode_c1", "-absolute-path", war));
        assertTrue(e.getMessage().contains("shop"), e.getMessage());
    }

    @Test
    void aContainerOfAnotherNodeOrNotRunningIsOnlyReported() throws Exception {
        // othernode_c1 belongs to another node and testnode_c2 follows this node's naming but is
        // not registered; both runs only print a message.
        run("-con", "othernode_c1", "-absolute-path", war());
        run("-con", "testnode_c2", "-absolute-path", war());
        assertTrue(out.toString().contains("othernode_c1 is not container in the node testnode"), out.toString());
        assertTrue(out.toString().contains("testnode_c2 is not container in the node testnode or is not running"));
        assertTrue(container.deployed.isEmpty());
    }

    @Test
    void improperCommandLinesAreRefused() {
        // Each of these three command lines must throw: no archive path, a bare extra argument,
        // and an unknown option.
        assertThrows(JeusImproperCommanderException.class, () -> run("-con", "testnode_c1"));
        assertThrows(JeusImproperCommanderException.class, () -> run("-con", "testnode_c1", "-node", "testnode", "shop"));
        assertThrows(JeusImproperCommanderException.class, () -> run("-bogus"));
        // a name registered in JEUSMain.xml is deployed as registered there
        JeusCommanderException e = assertThrows(JeusCommanderException.class,
                () -> run("-con", "testnode_c1", "-n", "shop", "-per"));
        assertTrue(e.getMessage().contains("-per option can not use with -n option"), e.getMessage());
    }
}
