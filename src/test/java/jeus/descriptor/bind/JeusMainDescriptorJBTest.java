/*
 * Writes a server home into a JUnit temporary directory once per class. The home holds a node
 * configuration file for this machine's virtual name, with one engine container and one
 * application given by name and path, plus a WAR with a single entry in the application home. One
 * test reads the node's descriptor and checks the container's engines and its applications: the
 * first is completed from its archive, the second is the auto-deploy directory. The other test
 * rewrites the file by removing an application that does not exist, then checks that the comment
 * and the existing application survive.
 */
package jeus.descriptor.bind;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import jeus.deploy.JeusDeploymentManager;
import jeus.descriptor.jeusserver.EngineContainerDescriptor;
import jeus.descriptor.jeusserver.JeusMainDescriptor;
import jeus.util.VirtualDNS;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.WebComponentType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A node's JEUSMain.xml read as the node manager reads it: its engine container, and an
 * application given by name and path whose module type is read from the archive.
 */
class JeusMainDescriptorJBTest {
    @TempDir
    static File home;

    @BeforeAll
    static void writeHome() throws Exception {
        // this JVM (one per test class) reads JEUS_HOME first here
        System.setProperty("jeus.home", home.getAbsolutePath());
        // The same virtual name is used for the folder, the node element, the container name and
        // the deployment target, so all four agree.
        String node = VirtualDNS.LOCAL_VIRTUALNAME;
        File config = new File(home, "config/" + node);
        config.mkdirs();
        // The comment inside this XML is what rewriteKeepsComments looks for afterwards.
        Files.writeString(new File(config, "JEUSMain.xml").toPath(),
                "<jeus-system xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><!-- this machine --><node><name>" + node + "</name>"
                        + "<engine-container><name>" + node + "_c1</name>"
                        + "<engine-command><type>servlet</type><name>engine1</name></engine-command>"
                        + "</engine-container></node>"
                        + "<application><name>hello</name><path>hello.war</path><deployment-target><target><node-name>"
                        + node + "</node-name></target></deployment-target></application></jeus-system>");
        File apps = new File(home, "webhome/app_home");
        apps.mkdirs();
        // A WAR holding only WEB-INF/web.xml. The COMPONENT deployment type and the web component
        // asserted later rely on this archive being read as a WAR.
        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(new File(apps, "hello.war")))) {
            jos.putNextEntry(new ZipEntry("WEB-INF/web.xml"));
            jos.write("<web-app/>".getBytes());
        }
    }

    @Test
    void containerGetsTheApplicationCompletedFromItsArchiveAndTheAutoDeployDirectory() throws Exception {
        String node = VirtualDNS.LOCAL_VIRTUALNAME;
        JeusMainDescriptor desc = JeusMainDescriptorJB.getJeusMainDescriptor(node);
        EngineContainerDescriptor container = (EngineContainerDescriptor) desc.engineContainers.get(node + "_c1");
        assertEquals("[" + node + "_servlet_engine1]", container.getEngineNames().toString());

        List apps = container.getApplications();
        assertEquals(2, apps.size());
        ApplicationType hello = (ApplicationType) apps.get(0);
        // The relative path hello.war is expected to be resolved against webhome/app_home under
        // the home.
        assertEquals(new File(home, "webhome/app_home/hello.war").getPath(), JeusDeploymentManager.getApplicationPath(hello));
        assertEquals("COMPONENT", JeusDeploymentManager.getApplicationDeploymentTypeType(hello).value());
        assertTrue(hello.getNameAndPathAndDeploymentType().get(3).getValue() instanceof WebComponentType);
        // the auto-deploy directory, watched for every target
        ApplicationType auto = (ApplicationType) apps.get(1);
        assertTrue(auto.getAutoDeploy().isCheckAbsolutePath());
    }

    /** The server rewrites JEUSMain.xml (an application removed) and keeps the file's comments. */
    @Test
    void rewriteKeepsComments() throws Exception {
        JeusMainDescriptorJB.checkJeusSystemJAXB();
        // The name none matches no application, so the rewrite should leave unchanged everything
        // the assertions look at.
        JeusMainDescriptorJB.removeApplication(new String[] {"none"});
        String written = Files.readString(new File(home, "config/" + VirtualDNS.LOCAL_VIRTUALNAME + "/JEUSMain.xml").toPath());
        assertTrue(written.contains("<!-- this machine -->"), written);
        assertTrue(written.contains("<name>hello</name>"), written);
    }
}
