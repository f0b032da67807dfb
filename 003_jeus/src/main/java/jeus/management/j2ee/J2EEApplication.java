package jeus.management.j2ee;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.JarArchiveFactory;

/**
 * An application (EAR): the class path its modules share. Class path maps are keyed by the
 * absolute path of the archive and hold the opened archive.
 */
public class J2EEApplication {
    /** the library directories of an EAR: lib (Java EE 5) and APP-INF/lib, with APP-INF/classes */
    private static final String[] LIBRARY_DIRECTORIES = {"lib", "APP-INF" + File.separator + "lib"};

    private static final String CLASSES_DIRECTORY = "APP-INF" + File.separator + "classes";

    /** Puts the EAR's libraries (APP-INF/classes, then the jars of its library directories). */
    public static void putAppLibraries(FileArchive earArchive, Map classpathMap) throws IOException {
        File classes = new File(earArchive.getArchiveUri(), CLASSES_DIRECTORY);
        if (classes.isDirectory() && !classpathMap.containsKey(classes.getAbsolutePath()))
            classpathMap.put(classes.getAbsolutePath(), new FileArchive(classes.getAbsolutePath()));
        for (String directory : LIBRARY_DIRECTORIES) {
            File[] jars = new File(earArchive.getArchiveUri(), directory).listFiles();
            if (jars == null)
                continue;
            java.util.Arrays.sort(jars);
            for (File jar : jars) {
                if (jar.isFile() && jar.getName().endsWith(".jar"))
                    putArchive(jar, classpathMap);
            }
        }
    }

    /**
     * Puts the archives that the Class-Path of the module's manifest names, relative to the
     * module in the EAR; names of no file in the EAR are skipped.
     */
    public static void getClasspathArchives(AbstractArchive moduleArchive, FileArchive earArchive, Map classpathMap)
            throws IOException {
        Manifest manifest = moduleArchive.getManifest();
        if (manifest == null)
            return;
        String classPath = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        if (classPath == null)
            return;
        File base = new File(moduleArchive.getArchiveUri()).getParentFile();
        for (StringTokenizer st = new StringTokenizer(classPath); st.hasMoreTokens();) {
            File entry = new File(base, st.nextToken()).getCanonicalFile();
            if (!entry.getPath().startsWith(new File(earArchive.getArchiveUri()).getCanonicalPath()) || !entry.exists())
                continue;
            if (entry.isDirectory()) {
                if (!classpathMap.containsKey(entry.getPath()))
                    classpathMap.put(entry.getPath(), new FileArchive(entry.getPath()));
            } else {
                putArchive(entry, classpathMap);
            }
        }
    }

    private static void putArchive(File jar, Map classpathMap) throws IOException {
        String key = jar.getAbsolutePath();
        if (!classpathMap.containsKey(key))
            classpathMap.put(key, JarArchiveFactory.openArchiveStatic(jar));
    }
}
