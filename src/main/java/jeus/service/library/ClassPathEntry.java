package jeus.service.library;

import java.io.File;
import java.io.IOException;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.InputJarArchive;

/**
 * One file of a shared library: a jar, or a directory of classes.
 */
public class ClassPathEntry {
    private final File file;

    public ClassPathEntry(File file) {
        this.file = file.getAbsoluteFile();
    }

    /**
     * The entry's absolute path.
     */
    public String getPath() {
        return file.getPath();
    }

    /**
     * The entry opened as an archive, for a class loader to read.
     */
    public AbstractArchive openArchive() throws IOException {
        if (file.isDirectory())
            return new FileArchive(file.getPath());
        return new InputJarArchive(file);
    }

    public String toString() {
        return getPath();
    }
}
