/*
 * Checks that the repository loads a form description from a Java-serialized XMLUIContainer file
 * on the class path. The test serializes a one-item form into a folder under the test class root,
 * reads it back through a repository rooted there, and checks the cache: a second lookup gives the
 * same object, an unknown name gives null, and reset forces a fresh read.
 */
package jeus.tool.xmlui.engine;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import jeus.tool.xmlui.schema.XMLUIContainer;
import jeus.tool.xmlui.schema.XMLUIElement;

import org.junit.jupiter.api.Test;

class ClasspathXMLUIRepositoryTest {

    /** The builder's forms are serialized containers on the class path, read once and then cached. */
    @Test
    void readsSerializedFormFromClasspath() throws Exception {
        XMLUIContainer form = new XMLUIContainer();
        form.setName("jeus-web-dd");
        XMLUIElement ctx = new XMLUIElement();
        ctx.setName("context-path");
        // minOccurs 1 is what the read item later reports as required "true".
        ctx.setMinOccurs(1);
        form.addConfigItem(ctx);

        // Resolving "/" gives the root folder of the test classes, so a file written under it can
        // be found by the class path prefix "/xmluitest".
        File base = new File(ClasspathXMLUIRepositoryTest.class.getResource("/").toURI());
        File dir = new File(base, "xmluitest");
        dir.mkdirs();
        // The file has no extension; its name is the form name passed to getConfigContainer.
        File file = new File(dir, "jeus-web-dd");
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(file))) {
            oos.writeObject(form);
        }
        try {
            XMLUIRepository repo = new ClasspathXMLUIRepository("/xmluitest");
            XMLUIContainer read = repo.getConfigContainer("jeus-web-dd");
            assertEquals("jeus-web-dd", read.getName());
            XMLUIElement item = read.getConfigItem()[0];
            assertEquals("context-path", item.getName());
            assertEquals("true", item.getRequired());
            // The same instance on a second lookup shows the first read was cached.
            assertSame(read, repo.getConfigContainer("jeus-web-dd"));
            assertNull(repo.getConfigContainer("no-such-form"));

            // After reset, the lookup reads the file again and builds a new object.
            repo.reset();
            assertNotSame(read, repo.getConfigContainer("jeus-web-dd"));
        } finally {
            // The file is deleted first, because a folder can only be deleted once it is empty.
            file.delete();
            dir.delete();
        }
    }
}
