package jeus.service.library;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jeus.xml.binding.jeusDD.LibraryRefType;
import jeus.xml.binding.jeusDD.LibraryRefVersionType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryManagerTest {

    static LibraryRef ref(String name, String spec, boolean exact, Boolean failOnError) {
        LibraryRefType type = new LibraryRefType();
        type.setLibraryName(name);
        if (spec != null) {
            LibraryRefVersionType v = new LibraryRefVersionType();
            v.setValue(spec);
            v.setExactMatch(exact);
            type.setSpecificationVersion(v);
        }
        if (failOnError != null)
            type.setFailonerror(failOnError);
        return new LibraryRef(type);
    }

    @Test
    void highestMatchingVersionGivesItsJarsAndAMissingOneFailsOnlyWhenAsked(@TempDir File home) throws Exception {
        File v19 = new File(home, "jstl-1.9");
        File v110 = new File(home, "jstl-1.10");
        v19.mkdirs();
        v110.mkdirs();
        for (String f : new String[]{"jstl.jar", "standard.jar", "readme.txt"}) {
            new File(v19, f).createNewFile();
            new File(v110, f).createNewFile();
        }
        File descriptor = new File(home, "libraries.xml");
        Files.writeString(descriptor.toPath(), "<libraries xmlns=\"http://www.tmaxsoft.com/xml/ns/jeus\">"
                + "<library><library-name>jstl</library-name><specification-version>1.9</specification-version>"
                + "<files dir=\"jstl-1.9\"/></library>"
                + "<library><library-name>jstl</library-name><specification-version>1.10</specification-version>"
                + "<files dir=\"" + v110.getAbsolutePath() + "\" mode=\"exclude\"><include name=\"stand*\"/></files></library>"
                + "</libraries>");
        LibraryManager manager = new LibraryManager(descriptor);
        manager.refresh();

        // 1.10 is above 1.9 as versions go, though not as strings; it leaves out stand*
        List<ClassPathEntry> entries = manager.getClassPathEntries(ref("jstl", "1.2", false, null));
        assertEquals(1, entries.size());
        assertEquals(new File(v110, "jstl.jar").getPath(), entries.get(0).getPath());

        // an exact 1.9 takes every jar of its directory, found relative to the descriptor
        entries = manager.getClassPathEntries(ref("jstl", "1.9", true, null));
        assertEquals(2, entries.size());
        assertEquals(new File(v19, "jstl.jar").getPath(), entries.get(0).getPath());

        assertThrows(LibraryNotFoundException.class, () -> manager.getClassPathEntries(ref("jstl", "2.0", false, null)));
        assertNull(manager.getClassPathEntries(ref("jsf", null, false, false)));
    }
}
