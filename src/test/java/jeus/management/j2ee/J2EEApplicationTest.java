/*
 * Builds an exploded EAR directory "app" with a web module whose manifest Class-Path names one
 * directory inside the EAR and one path that leaves it for the sibling "app-other". It then checks
 * that getClasspathArchives fills the map with only the inside entry, keyed by its canonical path.
 */
package jeus.management.j2ee;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import jeus.deploy.archivist.FileArchive;

/** A module's manifest Class-Path reaches the EAR's own entries only. */
class J2EEApplicationTest {
    @TempDir
    Path dir;

    @Test
    void aClassPathEntryInASiblingWhoseNameStartsWithTheEarsIsSkipped() throws Exception {
        Path ear = Files.createDirectories(dir.resolve("app"));
        Files.createDirectories(ear.resolve("shared"));
        Files.createDirectories(dir.resolve("app-other/classes"));
        Path module = Files.createDirectories(ear.resolve("web/META-INF"));
        // Entries resolve against the EAR root that holds the module, so "../app-other/classes"
        // lands on dir/app-other/classes, whose path text still begins with the EAR's own path
        // "dir/app".
        Files.writeString(module.resolve("MANIFEST.MF"), "Manifest-Version: 1.0\nClass-Path: shared ../app-other/classes\n");
        Map classpath = new LinkedHashMap();
        J2EEApplication.getClasspathArchives(new FileArchive(ear.resolve("web").toString()), new FileArchive(ear.toString()), classpath);
        // The map's keys are canonical paths, so the expected key is canonicalised the same way.
        assertEquals(java.util.Set.of(ear.resolve("shared").toFile().getCanonicalPath()), classpath.keySet());
    }
}
