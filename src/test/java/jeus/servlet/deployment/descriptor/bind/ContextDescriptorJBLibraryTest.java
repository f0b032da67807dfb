/*
 * Checks that ContextDescriptorJB resolves a library-ref in a web module's descriptor into jar
 * paths when it builds the ContextDescriptor. The class setup writes a libraries.xml that holds
 * one library under a temporary home and points the jeus.home property there. read wraps a
 * descriptor body in a fixed context-path and parses it from bytes.
 */
package jeus.servlet.deployment.descriptor.bind;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import jeus.servlet.deployment.descriptor.ContextDescriptor;
import jeus.tool.common.xml.XMLConverterException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A web module's jeus-web-dd.xml names shared libraries; building its context descriptor resolves
 * them through the node's libraries descriptor.
 */
class ContextDescriptorJBLibraryTest {
    /**
     * Static, so one temporary directory is the home for the whole class, as the static BeforeAll
     * setup needs.
     */
    @TempDir
    static File home;

    @BeforeAll
    static void installLibraries() throws Exception {
        // this JVM (one per test class) reads JEUS_HOME first here
        System.setProperty("jeus.home", home.getAbsolutePath());
        // Library files are laid out under lib/shared of the home. The files element's dir
        // attribute names the subdirectory jstl, and its jar forms the library.
        File shared = new File(home, "lib/shared");
        new File(shared, "jstl").mkdirs();
        new File(shared, "jstl/jstl.jar").createNewFile();
        Files.writeString(new File(shared, "libraries.xml").toPath(), "<libraries xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<library><library-name>jstl</library-name><specification-version>1.2</specification-version>"
                + "<files dir=\"jstl\"/></library></libraries>");
    }

    static ContextDescriptor read(String libraryRef) throws Exception {
        String dd = "<jeus-web-dd xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\"><context-path>/shop</context-path>"
                + libraryRef + "</jeus-web-dd>";
        return ContextDescriptorJB.getContextDescriptor("shop", new ByteArrayInputStream(dd.getBytes("UTF-8")));
    }

    @Test
    void libraryRefBecomesTheLibrarysJarsAndAMissingOneFailsTheDescriptor() throws Exception {
        // The library offers version 1.2 and the reference asks for 1.1 without exact-match. The
        // higher version is accepted, and the reference resolves to the single jar jstl.jar.
        ContextDescriptor desc = read("<library-ref><library-name>jstl</library-name>"
                + "<specification-version>1.1</specification-version></library-ref>");
        assertEquals(1, desc.getLibraries().size());
        // Both sides are compared as canonical paths, so a relative or differently spelled path to
        // the same jar still matches.
        assertEquals(new File(home, "lib/shared/jstl/jstl.jar").getCanonicalPath(),
                new File(desc.getLibraries().get(0)).getCanonicalPath());

        // With exact-match true, 1.1 no longer matches 1.2. The unresolved reference makes parsing
        // throw XMLConverterException instead of giving a descriptor without the library.
        assertThrows(XMLConverterException.class, () -> read("<library-ref><library-name>jstl</library-name>"
                + "<specification-version exact-match=\"true\">1.1</specification-version></library-ref>"));
    }
}
