package jeus.util.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;

/**
 * File and path helpers of deployment and the tools. Paths may use '/' or the platform's
 * separator.
 */
public class FileUtils {
    private static final int BUFFER_SIZE = 8192;

    /** whether the archive entry is a directory */
    public static boolean isDirectory(ZipEntry entry) {
        String name = entry.getName();
        return entry.isDirectory() || name.endsWith("/") || name.endsWith("\\");
    }

    /** the absolute, normalised form of path */
    public static String getAbsolutePath(String path) {
        return new File(path).getAbsoluteFile().toPath().normalize().toString();
    }

    private static int lastSeparator(String path) {
        return Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
    }

    private static String stripTrailingSeparators(String path) {
        while (path.length() > 1 && (path.endsWith("/") || path.endsWith("\\")))
            path = path.substring(0, path.length() - 1);
        return path;
    }

    /** {directory, file name} of path; the directory is "" for a bare name */
    public static String[] separatePath(String path) {
        path = stripTrailingSeparators(path);
        int index = lastSeparator(path);
        if (index < 0)
            return new String[] {"", path};
        return new String[] {path.substring(0, index), path.substring(index + 1)};
    }

    /** {directory, file name} of path, as separatePath */
    public static String[] separateDirAndFile(String path) {
        return separatePath(path);
    }

    /** the last name of path: "app.ear" of "/a/b/app.ear" */
    public static String getFileNameFromPath(String path) {
        return separatePath(path)[1];
    }

    /** the last name of path with its extension, as getFileNameFromPath */
    public static String getFileNameWithExtension(String path) {
        return getFileNameFromPath(path);
    }

    /** the last name of path without its extension: "app" of "/a/b/app.ear" */
    public static String getFileNameWithoutExtension(String path) {
        String name = getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** the last name of path without extension (e.g. ".war") when it ends with it */
    public static String getFileNameWithoutExtension(String path, String extension) {
        return getPathWithoutExtension(getFileNameFromPath(path), extension);
    }

    /** path without extension (e.g. ".jar") when it ends with it, else path */
    public static String getPathWithoutExtension(String path, String extension) {
        if (path.toLowerCase().endsWith(extension.toLowerCase()))
            return path.substring(0, path.length() - extension.length());
        return path;
    }

    /**
     * The directory a packed module or application is extracted into: its path with the dot of
     * the extension made '_' ("shop.ear" gives "shop_ear"), so that it never meets the name of the
     * module's exploded form.
     */
    public static String getExtractDirectoryName(String path) {
        path = stripTrailingSeparators(path);
        int dot = path.lastIndexOf('.');
        if (dot <= lastSeparator(path) + 1)
            return path + "_";
        return path.substring(0, dot) + "_" + path.substring(dot + 1);
    }

    /** name with every character but letters, digits, '.', '-' and '_' made '_' */
    public static String makeFriendlyFileName(String name) {
        StringBuffer buf = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            buf.append(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_' ? c : '_');
        }
        return buf.toString();
    }

    /** whether path is a directory (an application deployed exploded) */
    public static boolean isExploded(String path) {
        return new File(path).isDirectory();
    }

    /** whether the module uri of the application at root is a directory */
    public static boolean isExploded(String root, String uri) {
        return new File(root, uri).isDirectory();
    }

    /** copies in to out and closes both */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buf = new byte[BUFFER_SIZE];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            out.flush();
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }

    /** copies the directory source with all it holds to target */
    public static void copyDirectory(String source, String target) throws IOException {
        copyDirectoryWithExtension(new File(source), new File(target), null);
    }

    /**
     * Copies the files of the directory source whose names end with extension (all files for
     * null) to target, keeping the directories they lie in.
     */
    public static void copyDirectoryWithExtension(File source, File target, String extension) throws IOException {
        File[] files = source.listFiles();
        if (files == null)
            throw new IOException("not a directory : " + source);
        for (int i = 0; i < files.length; i++) {
            File to = new File(target, files[i].getName());
            if (files[i].isDirectory()) {
                copyDirectoryWithExtension(files[i], to, extension);
            } else if (extension == null || files[i].getName().endsWith(extension)) {
                to.getParentFile().mkdirs();
                InputStream in = new FileInputStream(files[i]);
                OutputStream out;
                try {
                    out = new FileOutputStream(to);
                } catch (IOException e) {
                    in.close();
                    throw e;
                }
                copy(in, out);
                to.setLastModified(files[i].lastModified());
            }
        }
    }
}
