package jeus.tool.builder.util;

import java.io.File;
import java.io.IOException;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchiveFactory;
import jeus.tool.builder.Constants;

/**
 * The builder's assembly directories as archives, and what their manifests say.
 */
public class ArchiveUtil {
    /** the module assembly directory (made when missing) */
    public static AbstractArchive getAssemblyFileArchive() throws IOException {
        return open(Constants.JEUS_ASSEMBLY_DIR);
    }

    /** the application (EAR) assembly directory (made when missing) */
    public static AbstractArchive getEarArchiveFileArchive() throws IOException {
        return open(Constants.JEUS_ASSEMBLY_EAR_DIR);
    }

    /** the Class-Path of the archive's manifest, or "" when it has none */
    public static String getArchiveClasspath(AbstractArchive archive) throws IOException {
        Manifest manifest = archive.getManifest();
        if (manifest == null) {
            return "";
        }
        String classpath = manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
        return classpath == null ? "" : classpath;
    }

    private static AbstractArchive open(String dir) throws IOException {
        new File(dir).mkdirs();
        return FileArchiveFactory.openArchiveStatic(dir);
    }
}
