package jeus.service.archive;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.InputJarArchive;
import jeus.service.library.LibraryNotFoundException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ArchiveArrayClassLoaderTest {

    @Test
    void isolatedLoaderDefinesTheModulesOwnCopyOfAClass(@TempDir File dir) throws Exception {
        // a jar holding a copy of a class the test's own loader also has
        String entry = LibraryNotFoundException.class.getName().replace('.', '/') + ".class";
        File jar = new File(dir, "lib.jar");
        try (JarOutputStream jos = new JarOutputStream(new FileOutputStream(jar));
             InputStream in = getClass().getClassLoader().getResourceAsStream(entry)) {
            jos.putNextEntry(new ZipEntry(entry));
            in.transferTo(jos);
            jos.putNextEntry(new ZipEntry("conf/app.properties"));
            jos.write("a=1".getBytes());
        }

        AbstractArchive[] archives = {new InputJarArchive(jar)};
        ArchiveArrayClassLoader isolated = ArchiveArrayClassLoader.createClassLoader(archives, getClass().getClassLoader(), true, "lib");
        Class c = isolated.loadClass(LibraryNotFoundException.class.getName());
        assertSame(isolated, c.getClassLoader());
        assertNotSame(LibraryNotFoundException.class, c);
        assertEquals(jar.toURI().toURL(), c.getProtectionDomain().getCodeSource().getLocation());
        URL res = isolated.getResource("conf/app.properties");
        try (InputStream in = res.openStream()) {
            assertEquals("a=1", new String(in.readAllBytes()));
        }

        ArchiveArrayClassLoader shared = ArchiveArrayClassLoader.createClassLoader(
                new AbstractArchive[]{new InputJarArchive(jar)}, getClass().getClassLoader(), false, "lib");
        assertSame(LibraryNotFoundException.class, shared.loadClass(LibraryNotFoundException.class.getName()));

        isolated.clear();
        shared.clear();
        assertThrows(ClassNotFoundException.class, () -> isolated.loadClass("jeus.service.library.Nothing"));
    }
}
