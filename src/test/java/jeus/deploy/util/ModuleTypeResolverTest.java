/*
 * Builds an EAR that holds a WAR and the runtime application descriptor but no application.xml. It
 * checks that the module type resolver names the EAR and the embedded WAR, that an embedded entry
 * can be read back through the archive, and that a non-archive entry has no type. It also reads
 * the runtime descriptor through ApplicationRuntimeDDFile and checks its first element and its
 * element count.
 */
package jeus.deploy.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import javax.enterprise.deploy.shared.ModuleType;
import javax.xml.bind.JAXBElement;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.JarArchiveFactory;
import jeus.deploy.io.runtime.ApplicationRuntimeDDFile;
import jeus.xml.binding.jeusDD.ApplicationType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModuleTypeResolverTest {

    /**
     * Takes pairs of name and content: each even index is an entry name and the next index is its
     * text, written as UTF-8. An odd count ends with ArrayIndexOutOfBoundsException when reading
     * the last name.
     */
    static byte[] jar(String... namesAndContents) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (JarOutputStream jos = new JarOutputStream(buf)) {
            for (int i = 0; i < namesAndContents.length; i += 2) {
                jos.putNextEntry(new ZipEntry(namesAndContents[i]));
                jos.write(namesAndContents[i + 1].getBytes("UTF-8"));
                // Each entry is closed before the next one starts. The whole jar stream is
                // finished by try-with-resources before its bytes are taken.
                jos.closeEntry();
            }
        }
        return buf.toByteArray();
    }

    @Test
    void earWithWarInsideAndItsApplicationDescriptor(@TempDir File dir) throws Exception {
        byte[] war = jar("WEB-INF/web.xml", "<web-app/>", "index.jsp", "hi");
        String appDD = "<?xml version=\"1.0\"?><application xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<name>shop</name><path>shop.ear</path><deployment-type>EAR</deployment-type></application>";
        File ear = new File(dir, "shop.ear");
        try (FileOutputStream out = new FileOutputStream(ear);
             JarOutputStream jos = new JarOutputStream(out)) {
            jos.putNextEntry(new ZipEntry("shop-web.war"));
            jos.write(war);
            jos.putNextEntry(new ZipEntry("META-INF/jeus-application-dd.xml"));
            jos.write(appDD.getBytes("UTF-8"));
        }

        AbstractArchive archive = JarArchiveFactory.openArchiveStatic(ear);
        try {
            // no application.xml: the runtime descriptor and then the name tell an ear
            assertEquals(ModuleType.EAR, ModuleTypeResolver.getModuleType(archive));
            AbstractArchive web = archive.getEmbeddedArchive("shop-web.war");
            assertEquals(ModuleType.WAR, ModuleTypeResolver.getModuleType(web));
            // Reading index.jsp back as "hi" shows that the embedded archive exposes the inner
            // jar's entries, not only its type.
            assertEquals("hi", new String(web.getEntry("index.jsp").readAllBytes(), "UTF-8"));
            // a text entry read as an archive has no entries and is no module
            assertNull(ModuleTypeResolver.getModuleType(archive.getEmbeddedArchive("META-INF/jeus-application-dd.xml")));

            ApplicationType app = (ApplicationType) new ApplicationRuntimeDDFile().getDeploymentDescriptor(archive);
            JAXBElement first = app.getNameAndPathAndDeploymentType().get(0);
            assertEquals("name", first.getName().getLocalPart());
            assertEquals("shop", first.getValue());
            // Three elements, name, path and deployment-type, come from the descriptor text above,
            // with name first as written there.
            assertEquals(3, app.getNameAndPathAndDeploymentType().size());
        } finally {
            archive.close();
        }
    }
}
