/*
 * Extracts jar and zip archives into a directory and packs directory trees into jars. innerUnJar
 * walks each entry, maps it to a destination under dstPath, rejects entries that resolve outside
 * that directory, and writes files through makeFileOf and strcopy. For EJB modules it drops
 * META-INF entries, renames the named client jar under client_jar and extracts that jar there as
 * well. makeJar and makeJar2 walk the tree with innerJar and differ in whether entry names start
 * with the source directory's own name. IO failures are wrapped in JarExtractorException.
 */
package jeus.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jeus.util.file.FileUtils;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_Util;

public class JarExtractor {

    /**
     * Copy buffer size, 4096 bytes.
     */
    private static final int cBlock = 1024 * 4;

    private static final String fs = System.getProperty("file.separator");

    /**
     * First character of the platform separator, used to convert between it and the '/' that zip
     * entry names use.
     */
    private static final char fsc = fs.charAt(0);

    private static final JeusLogger logger = JeusLogger.getLogger("jeus.util");

    /**
     * Copies until read signals end of stream; neither stream is closed here, so callers close
     * both.
     */
    private void strcopy(InputStream instr, OutputStream outstr) throws JarExtractorException {
        try {
            byte[] buf = new byte[cBlock];
            int len;
            while ((len = instr.read(buf)) > 0)
                outstr.write(buf, 0, len);
        } catch (IOException e) {
            throw new JarExtractorException(JeusMessage_Util._5, e);
        }
    }

    public void unJar(String srcJarName, String dstPath, boolean keepalive) throws JarExtractorException {
        // Keeps the source archive after extraction.
        innerUnJar(srcJarName, dstPath, new String(""), true);
    }

    public void unJar(String srcJarName, String dstPath) throws JarExtractorException {
        // Deletes the source archive once extraction succeeds.
        innerUnJar(srcJarName, dstPath, new String(""), false);
    }

    public void unJarEJB(String srcJarName, String dstPath, String clientJar) throws JarExtractorException {
        // clientJar must be "moduleName,entryName" with a comma; the source archive is deleted
        // after extraction.
        innerUnJar(srcJarName, dstPath, clientJar, false);
    }

    private void innerUnJar(String srcJarName, String dstPath, String clientJar, boolean keepalive) throws JarExtractorException {
        ZipFile srcJar = null;
        ZipEntry entry = null;
        String entryName = null;
        String dstFileName = null;
        File dstFile = null;
        String moduleName = null;

        // clientJar is given as "moduleName,clientJarEntryName"
        if (!clientJar.equals("")) {
            // For "ejb1,client.jar", moduleName becomes "ejb1" and clientJar becomes "client.jar";
            // a non-empty value without a comma makes substring throw.
            moduleName = clientJar.substring(0, clientJar.indexOf(","));
            clientJar = clientJar.substring(clientJar.indexOf(",") + 1);
        }

        try {
            // The base is made canonical and ends with a separator, so the containment check below
            // compares whole directory names; "/out2/x" does not pass for the base "/out/".
            String basePath = new File(dstPath + fs).getCanonicalPath();
            if (!basePath.endsWith(fs))
                basePath += fs;

            srcJar = new ZipFile(srcJarName);
            Enumeration entries = srcJar.entries();
            while (entries.hasMoreElements()) {
                entry = (ZipEntry) entries.nextElement();
                entryName = entry.getName();
                dstFileName = dstPath + fs + entryName.replace('/', fsc);

                int idx = entryName.indexOf('/');
                // META-INF entries are skipped only for EJB extraction, that is, when a client jar
                // name was given.
                if (idx != -1 && entryName.substring(0, idx).equals("META-INF"))
                    if (!clientJar.equals(""))
                        continue;

                if (entryName.equals(clientJar))
                    dstFileName = dstPath + fs + "client_jar" + fs + moduleName + "_" + clientJar;

                String dstCanonicalPath = new File(dstFileName).getCanonicalPath();
                // Appending the separator lets a directory entry that resolves to the base itself
                // pass; an entry such as "../x" resolves outside the base and aborts the whole
                // extraction.
                if (!(dstCanonicalPath + fs).startsWith(basePath))
                    throw new IOException("Entry is outside of the target directory: " + entryName);

                if (FileUtils.isDirectory(entry)) {
                    dstFile = new File(dstFileName);
                    dstFile.mkdirs();
                } else {
                    // Both streams are closed in finally blocks, even when the copy fails.
                    FileOutputStream outstr = makeFileOf(dstFileName);
                    try {
                        InputStream instr = srcJar.getInputStream(entry);
                        try {
                            strcopy(instr, outstr);
                        } finally {
                            instr.close();
                        }
                    } finally {
                        outstr.close();
                    }
                }

                if (entryName.equals(clientJar)) {
                    // The extracted client jar is itself unpacked into client_jar with no client
                    // jar handling, and it is kept because keepalive is true.
                    innerUnJar(dstFileName, dstPath + fs + "client_jar", new String(""), true);
                }

            }
            // The archive is closed before the delete below; the finally block closes it again,
            // which ZipFile tolerates.
            srcJar.close();
            if (keepalive == false) new File(srcJarName).delete();
        } catch (IOException ex) {
            throw new JarExtractorException(JeusMessage_Util._7, srcJarName, ex);
        } finally {
            if (srcJar != null) {
                try {
                    srcJar.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    /**
     * Creates any missing parent directories, then opens the file for writing, replacing its
     * existing contents.
     */
    private FileOutputStream makeFileOf(String fileName) throws IOException {
        File file = new File(fileName);
        if (file.getParent() != null)
            new File(file.getParent()).mkdirs();
        return new FileOutputStream(file);
    }

    public void makeJar2(String sourceDir, String targetJar) throws JarExtractorException {
        try {
            File[] list = new File(sourceDir).listFiles();
            // A missing, unreadable or empty directory produces no jar at all.
            if (list == null || list.length == 0) return;

            JarOutputStream jos = new JarOutputStream(makeFileOf(targetJar));
            // Skips the directory path and the separator after it, so entry names are relative:
            // for "/src", "/src/a/B.class" becomes "a/B.class". sourceDir must not end with a
            // separator.
            final int index = sourceDir.length() + 1;

            try {
                for (int i = 0; i < list.length; i++)
                    if (list[i].isFile()) {
                        jos.putNextEntry(new JarEntry(list[i].getPath().substring(index).replace(fsc, '/')));
                        InputStream is = new FileInputStream(list[i]);
                        try {
                            strcopy(is, jos);
                        } finally {
                            is.close();
                        }
                        jos.closeEntry();
                    } else {
                        innerJar(jos, list[i].getPath(), index);
                    }
            } finally {
                jos.close();
            }
        } catch (Throwable ex) {
            throw new JarExtractorException(JeusMessage_Util._8, targetJar, ex);
        }
    }

    public void makeJar(String fullSourceDir, String targetJar) throws JarExtractorException {
        try {
            JarOutputStream jos = new JarOutputStream(makeFileOf(targetJar));
            try {
                // Starting names after the last separator keeps the directory's own name, so for
                // "/work/app" every entry begins with "app/".
                innerJar(jos, fullSourceDir, fullSourceDir.lastIndexOf(fsc) + 1);
            } finally {
                jos.close();
            }
        } catch (Throwable ex) {
            throw new JarExtractorException(JeusMessage_Util._9, targetJar, ex);
        }
    }

    private void innerJar(JarOutputStream jos, String dir, int index) throws IOException {
        // Each directory first gets its own entry ending in '/', before its files and
        // subdirectories.
        jos.putNextEntry(new JarEntry((dir + fs).substring(index).replace(fsc, '/')));
        jos.closeEntry();
        File[] list = new File(dir).listFiles();
        // listFiles returns null for a non-directory or on an I/O error, which leaves only the
        // directory entry.
        if (list != null) {
            for (int i = 0; i < list.length; i++)
                if (list[i].isFile()) {
                    jos.putNextEntry(new JarEntry(list[i].getPath().substring(index).replace(fsc, '/')));
                    InputStream is = new FileInputStream(list[i]);
                    try {
                        strcopy(is, jos);
                    } finally {
                        is.close();
                    }
                    jos.closeEntry();
                } else {
                    innerJar(jos, list[i].getPath(), index);
                }
        }
    }
}
