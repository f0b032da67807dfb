/*
 * Exercises the auto-deploy task, which scans a directory each time it runs. Each test registers a
 * fake server MBean on a fresh MBean server, points the static MEJB utility and server object name
 * at it, and calls run repeatedly. One shared calls list records every deploy, start and undeploy
 * in order. The first test expects a new archive to be deployed only on the second scan that sees
 * it unchanged, then undeployed when deleted, with its extracted folder and unrelated files
 * ignored. The second expects an exploded module whose start failed to be deployed again after a
 * file deep inside it changes.
 */
package jeus.deploy.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.spi.TargetModuleID;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import jeus.deploy.JeusDeploymentManager;
import jeus.deploy.TargetImpl;
import jeus.deploy.TargetModuleIDImpl;
import jeus.management.enterprise.agent.MEJBUtility;
import jeus.util.properties.JeusManagerPropertyValues;
import jeus.xml.binding.jeusDD.ApplicationType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ContainerAutoDeployTaskTest {

    /**
     * Named so that Server is a compliant standard MBean; ModuleMBean plays the same role for
     * Module.
     */
    public interface ServerMBean {
        TargetModuleID deploy(ApplicationType app) throws Exception;
    }

    public interface ModuleMBean {
        void start();

        void undeploy(boolean forced);
    }

    public static class Module implements ModuleMBean {
        /**
         * The same list as the Server's, so container calls and module calls can be checked in one
         * sequence.
         */
        final List<String> calls;

        Module(List<String> calls) {
            this.calls = calls;
        }

        public void start() {
            calls.add("start");
        }

        public void undeploy(boolean forced) {
            calls.add("undeploy");
        }
    }

    /** the container: deploying registers the module's MBean */
    public static class Server implements ServerMBean {
        final MBeanServer mbs;
        final List<String> calls;

        Server(MBeanServer mbs, List<String> calls) {
            this.mbs = mbs;
            this.calls = calls;
        }

        /**
         * Records the path, then registers the module MBean under the WebModule name taken from
         * the path unless that name is already registered. A later deploy of the same name
         * therefore reuses the existing MBean; in the second test that is the Unstartable
         * registered beforehand.
         */
        public TargetModuleID deploy(ApplicationType app) throws Exception {
            calls.add("deploy " + JeusDeploymentManager.getApplicationPath(app));
            ObjectName name = new ObjectName("JEUS:j2eeType=WebModule,name=" + JeusDeploymentManager.getNameFromPath(app));
            if (!mbs.isRegistered(name))
                mbs.registerMBean(new Module(calls), name);
            return new TargetModuleIDImpl(name, new TargetImpl(JeusManagerPropertyValues.serverMBeanObjectName));
        }
    }

    @Test
    void anArchiveCopiedIntoTheDirectoryIsDeployedOnceStableAndUndeployedWhenRemoved(@TempDir File dir) throws Exception {
        // A new, private MBean server rather than the platform one, so the names registered here
        // disappear with the test.
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        List<String> calls = new ArrayList<>();
        ObjectName serverName = new ObjectName("JEUS:j2eeType=J2EEServer,name=node1_c1");
        mbs.registerMBean(new Server(mbs, calls), serverName);
        MEJBUtility.setMBeanServer(mbs);
        JeusManagerPropertyValues.serverMBeanObjectName = serverName;
        try {
            ApplicationType entry = new ApplicationType();
            // Only the absolute path is set, because this entry stands for the watched directory
            // itself.
            entry.setAbsolutePath(dir.getAbsolutePath());
            ContainerAutoDeployTask task = new ContainerAutoDeployTask(entry);

            File war = new File(dir, "hello.war");
            try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(war))) {
                jos.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
                jos.write("<web-app/>".getBytes());
            }
            // A plain text file beside the archive; no deploy call may name it.
            new File(dir, "notes.txt").createNewFile();
            // what deploying the war extracted beside it
            new File(dir, "hello/WEB-INF").mkdirs();
            new File(dir, "hello/WEB-INF/web.xml").createNewFile();

            task.run();
            assertEquals(List.of(), calls, "seen once: it may still be copied");
            // The second scan finds the archive unchanged since the first, so it is deployed and
            // then started, in that order.
            task.run();
            assertEquals(List.of("deploy " + war.getAbsolutePath(), "start"), calls);
            task.run();
            assertEquals(2, calls.size(), "deployed once");

            // Deleting the archive leaves the extracted hello folder in place. The next scan must
            // undeploy, and the scans after it must not take that folder for a new exploded
            // module.
            assertTrue(war.delete());
            task.run();
            assertEquals("undeploy", calls.get(2));
            task.run();
            task.run();
            assertEquals(3, calls.size(), "its extraction is not deployed as a module: " + calls);
        } finally {
            // The MEJB server and server name are static, so they are reset even when an assertion
            // fails.
            MEJBUtility.clear();
            JeusManagerPropertyValues.serverMBeanObjectName = null;
        }
    }

    /** a module whose start fails */
    public static class Unstartable extends Module {
        Unstartable(List<String> calls) {
            super(calls);
        }

        /**
         * Throws on every start, so the deployment is recorded without any start entry in calls.
         */
        public void start() {
            throw new IllegalStateException("cannot start");
        }
    }

    @Test
    void anExplodedModuleWhoseStartFailedIsDeployedAgainWhenAFileInASubfolderChanges(@TempDir File dir) throws Exception {
        MBeanServer mbs = MBeanServerFactory.newMBeanServer();
        List<String> calls = new ArrayList<>();
        ObjectName serverName = new ObjectName("JEUS:j2eeType=J2EEServer,name=node1_c1");
        mbs.registerMBean(new Server(mbs, calls), serverName);
        // Registered before the task runs, so Server.deploy finds the name taken and keeps this
        // failing module instead of registering a normal one.
        mbs.registerMBean(new Unstartable(calls), new ObjectName("JEUS:j2eeType=WebModule,name=shop"));
        MEJBUtility.setMBeanServer(mbs);
        JeusManagerPropertyValues.serverMBeanObjectName = serverName;
        try {
            ApplicationType entry = new ApplicationType();
            entry.setAbsolutePath(dir.getAbsolutePath());
            ContainerAutoDeployTask task = new ContainerAutoDeployTask(entry);
            File shop = new File(dir, "shop.war");
            File webXml = new File(shop, "WEB-INF/web.xml");
            // An exploded WAR: shop.war is a directory, and its only file sits two levels down in
            // WEB-INF.
            webXml.getParentFile().mkdirs();
            Files.writeString(webXml.toPath(), "<web-app/>");
            task.run();
            task.run();
            // Two scans give exactly one deploy. No start entry appears because start threw.
            assertEquals(List.of("deploy " + shop.getAbsolutePath()), calls);

            // Rewrites the nested web.xml with different content, a change the task has to notice
            // below the top folder. The two scans that follow must give undeploy and then deploy
            // again.
            Files.writeString(webXml.toPath(), "<web-app><display-name>shop</display-name></web-app>");
            task.run();
            task.run();
            assertEquals(List.of("deploy " + shop.getAbsolutePath(), "undeploy", "deploy " + shop.getAbsolutePath()), calls);
        } finally {
            MEJBUtility.clear();
            JeusManagerPropertyValues.serverMBeanObjectName = null;
        }
    }
}
