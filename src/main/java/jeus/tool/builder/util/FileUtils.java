package jeus.tool.builder.util;

import java.io.File;
import java.io.IOException;

import jeus.tool.builder.Constants;
import jeus.tool.util.FileUtil;
import jeus.tool.util.JarManager;

/**
 * The builder's work directories: the module assembly directory, where an application's modules
 * lie unpacked (a directory named like the archive, e.g. "shop.war"), and the EAR assembly
 * directory, where they lie packed.
 */
public class FileUtils {
    public static void makeAssemblyDir() throws IOException {
        makeDir(Constants.JEUS_ASSEMBLY_DIR);
    }

    public static void makeEarArchiveDir() throws IOException {
        makeDir(Constants.JEUS_ASSEMBLY_EAR_DIR);
    }

    public static void removeEarArchiveDir() {
        FileUtil.rmdir(Constants.JEUS_ASSEMBLY_EAR_DIR);
    }

    /**
     * Lays the EAR assembly directory out in the module assembly directory: each module archive
     * (.jar, .war, .rar, .ear) is unpacked into a directory of its name, other files are copied,
     * at the same relative place.
     */
    public static void extractEmbeddedContentsFromEAR(File earDir) throws IOException {
        extract(earDir, new File(Constants.JEUS_ASSEMBLY_DIR));
    }

    private static void extract(File from, File to) throws IOException {
        File[] children = from.listFiles();
        if (children == null) {
            return;
        }
        makeDir(to.getPath());
        for (int i = 0; i < children.length; i++) {
            File child = children[i];
            File target = new File(to, child.getName());
            if (child.isDirectory()) {
                extract(child, target);
            } else if (isModuleArchive(child.getName())) {
                makeDir(target.getPath());
                JarManager.unJar(child.getPath(), target.getPath());
            } else {
                FileUtil.copy(child, target);
            }
        }
    }

    private static boolean isModuleArchive(String name) {
        return name.endsWith(".jar") || name.endsWith(".war") || name.endsWith(".rar") || name.endsWith(".ear");
    }

    private static void makeDir(String dir) throws IOException {
        File f = new File(dir);
        if (!f.isDirectory() && !f.mkdirs()) {
            throw new IOException("cannot make the directory " + dir);
        }
    }
}
