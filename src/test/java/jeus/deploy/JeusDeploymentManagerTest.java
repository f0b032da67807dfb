/*
 * Checks two results the deployment manager builds from what is on disk. The first is an EAR with
 * no application descriptor, whose path, type, name and components are expected to come from its
 * embedded archives. The second is a list of applications given only by path, whose names for
 * removal are expected to come from each path. Every archive is made in a JUnit temporary
 * directory, so nothing outlives the test.
 */
package jeus.deploy;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.bind.JAXBElement;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.xml.binding.jeusDD.ApplicationType;
import jeus.xml.binding.jeusDD.EjbComponentType;
import jeus.xml.binding.jeusDD.ObjectFactory;
import jeus.xml.binding.jeusDD.WebComponentType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JeusDeploymentManagerTest {

    /**
     * Writes one embedded archive named name into the outer EAR. The inner jar is built entirely
     * in memory and closed first, because its bytes must be complete before they are copied as the
     * outer entry's content. Every listed entry gets the same small XML body, since only the
     * presence of descriptor files matters here.
     */
    static void jar(JarOutputStream jos, String name, String... entries) throws Exception {
        jos.putNextEntry(new ZipEntry(name));
        java.io.ByteArrayOutputStream buf = new java.io.ByteArrayOutputStream();
        try (JarOutputStream inner = new JarOutputStream(buf)) {
            for (String e : entries) {
                inner.putNextEntry(new ZipEntry(e));
                inner.write("<x/>".getBytes());
            }
        }
        jos.write(buf.toByteArray());
    }

    @Test
    void earWithoutDescriptorsIsDescribedFromItsModules(@TempDir File dir) throws Exception {
        File ear = new File(dir, "shop.ear");
        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(ear))) {
            jar(jos, "shop-web.war", "WEB-INF/web.xml");
            jar(jos, "shop-ejb.jar", "META-INF/ejb-jar.xml");
            // The jar under lib/ carries an EJB descriptor on purpose, so finding exactly one EJB
            // component below shows that lib/ jars are skipped even when they look like modules.
            jar(jos, "lib/util.jar", "META-INF/ejb-jar.xml");
        }
        AbstractArchive archive = JarArchiveFactory.openArchiveStatic(ear);
        try {
            ApplicationType app = JeusDeploymentManager.fillApplicationDDInfoFromArchive(archive, null);
            assertEquals(ModuleType.EAR, JeusDeploymentManager.getModuleType(app));
            assertEquals("shop.ear", JeusDeploymentManager.getApplicationPath(app));
            // Expects the name from the file name shop.ear with its extension cut off.
            assertEquals("shop", JeusDeploymentManager.getNameFromPath(app));
            List<JAXBElement<?>> list = app.getNameAndPathAndDeploymentType();
            // path, deployment type and one component per module; lib/ is no module
            assertEquals(4, list.size());
            // Components are counted by type rather than by position, so the test does not depend
            // on the order of the modules in the archive.
            int web = 0, ejb = 0;
            for (JAXBElement<?> e : list) {
                if (e.getValue() instanceof WebComponentType) {
                    web++;
                    assertEquals("shop-web.war", ((WebComponentType) e.getValue()).getUri());
                }
                if (e.getValue() instanceof EjbComponentType)
                    ejb++;
            }
            assertEquals(1, web);
            assertEquals(1, ejb);
        } finally {
            archive.close();
        }
    }

    /** Applications given by path only are each named from their own path; a directory keeps its extension. */
    @Test
    void eachApplicationWithoutANameIsNamedFromItsOwnPath(@TempDir File dir) throws Exception {
        File ear = new File(dir, "shop.ear");
        // An empty file is enough here, because only the path and whether it is a file or a
        // directory are expected to shape the name.
        assertTrue(ear.createNewFile());
        File war = new File(dir, "admin.war");
        assertTrue(war.mkdir());
        ObjectFactory of = new ObjectFactory();
        ApplicationType apps = new ApplicationType();
        apps.getNameAndPathAndDeploymentType().add(of.createApplicationTypePath(ear.getPath()));
        apps.getNameAndPathAndDeploymentType().add(of.createApplicationTypePath(war.getPath()));
        // Expects the names in the order the paths were added: index 0 is the EAR file and index 1
        // is the WAR directory.
        List names = JeusDeploymentManager.getNamesToRemove(apps);
        assertEquals("shop", ((ApplicationNameToRemove) names.get(0)).getAppName());
        assertEquals("admin.war", ((ApplicationNameToRemove) names.get(1)).getAppName());
    }
}
