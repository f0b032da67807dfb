package jeus.service.archive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.CodeSource;
import java.security.PermissionCollection;
import java.security.ProtectionDomain;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import jeus.deploy.archivist.AbstractArchive;
import jeus.deploy.archivist.ArchiveHelper;
import jeus.deploy.archivist.FileArchive;
import jeus.deploy.archivist.InputJarArchive;

/**
 * Loads a module's classes and resources from its archives (jars, class directories, archives in
 * memory), searched in order. Classes get the code source and permissions their archive was
 * given, else the archive's own location. An isolated loader looks in its archives before its
 * parent (but never for java.* and javax.*), so a module's classes win over the container's.
 */
public class ArchiveArrayClassLoader extends ClassLoader {
    private final List archives;
    private final boolean isolated;
    private final String moduleName;

    protected ArchiveArrayClassLoader(AbstractArchive[] archives, ClassLoader parent, boolean isolated, String moduleName) {
        super(parent);
        this.archives = Collections.synchronizedList(new ArrayList(java.util.Arrays.asList(archives)));
        this.isolated = isolated;
        this.moduleName = moduleName;
    }

    /**
     * @param moduleName the module the loader belongs to, for messages
     */
    public static ArchiveArrayClassLoader createClassLoader(AbstractArchive[] archives, ClassLoader parent,
                                                            boolean isolated, String moduleName) {
        return new ArchiveArrayClassLoader(archives, parent, isolated, moduleName);
    }

    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isolated || name.startsWith("java.") || name.startsWith("javax."))
            return super.loadClass(name, resolve);
        synchronized (getClassLoadingLock(name)) {
            Class c = findLoadedClass(name);
            if (c == null) {
                try {
                    c = findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
            if (resolve)
                resolveClass(c);
            return c;
        }
    }

    protected Class findClass(String name) throws ClassNotFoundException {
        String entry = name.replace('.', '/') + ".class";
        AbstractArchive[] list = archives();
        for (int i = 0; i < list.length; i++) {
            try {
                InputStream in = list[i].getEntry(entry);
                if (in == null)
                    continue;
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                try {
                    ArchiveHelper.copy(in, buf);
                } finally {
                    in.close();
                }
                byte[] b = buf.toByteArray();
                return defineClass(name, b, 0, b.length, protectionDomain(list[i]));
            } catch (IOException e) {
                throw new ClassNotFoundException(name + " of " + moduleName, e);
            }
        }
        throw new ClassNotFoundException(name);
    }

    private ProtectionDomain protectionDomain(AbstractArchive archive) {
        CodeSource source = archive.getCodeSource();
        if (source == null)
            source = new CodeSource(url(archive), (Certificate[]) null);
        PermissionCollection permissions = archive.getPermissionCollection();
        return permissions == null ? new ProtectionDomain(source, null, this, null)
                : new ProtectionDomain(source, permissions);
    }

    private static URL url(AbstractArchive archive) {
        return archive instanceof FileArchive || archive instanceof InputJarArchive ? archive.getArchiveUrl() : null;
    }

    protected URL findResource(String name) {
        Enumeration e = findResources(name);
        return e.hasMoreElements() ? (URL) e.nextElement() : null;
    }

    protected Enumeration findResources(String name) {
        List urls = new ArrayList();
        AbstractArchive[] list = archives();
        for (int i = 0; i < list.length; i++) {
            try {
                if (!list[i].contains(name))
                    continue;
                if (list[i] instanceof FileArchive)
                    urls.add(((FileArchive) list[i]).getFile(name).toURI().toURL());
                else if (list[i] instanceof InputJarArchive)
                    urls.add(new URL("jar:" + list[i].getArchiveUrl() + "!/" + name.replace(File.separatorChar, '/')));
            } catch (IOException e) {
                // an archive that cannot be read has no such resource
            }
        }
        return Collections.enumeration(urls);
    }

    /**
     * Loads every class of the archives, so a class that cannot be loaded shows now.
     *
     * @throws ClassNotFoundException or a linkage error for the first class that fails
     */
    public void loadAllClasses() throws ClassNotFoundException {
        AbstractArchive[] list = archives();
        for (int i = 0; i < list.length; i++) {
            for (Enumeration e = list[i].entries(); e.hasMoreElements();) {
                String entry = ((String) e.nextElement()).replace('\\', '/');
                if (entry.endsWith(".class") && !entry.startsWith("META-INF/"))
                    loadClass(entry.substring(0, entry.length() - 6).replace('/', '.'));
            }
        }
    }

    /**
     * Closes the archives and forgets them; the loader finds nothing more of its own.
     */
    public void clear() {
        AbstractArchive[] list = archives();
        archives.clear();
        for (int i = 0; i < list.length; i++) {
            try {
                list[i].close();
            } catch (IOException e) {
                // the archive is dropped anyway
            }
        }
    }

    private AbstractArchive[] archives() {
        return (AbstractArchive[]) archives.toArray(AbstractArchive.nullArray);
    }

    public String toString() {
        return "ArchiveArrayClassLoader[" + moduleName + ", " + archives.size() + " archives]";
    }
}
