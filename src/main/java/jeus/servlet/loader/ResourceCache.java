package jeus.servlet.loader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import jeus.servlet.engine.Context;

/**
 * Keeps the bytes of static files of chosen directories of a context in memory. A file changed on
 * disk is read again; files not asked for within the idle time are dropped by
 * {@link #checkIdleResources}; the cache never holds more than its memory limit.
 */
public class ResourceCache {

    private final long maxMemory;

    private final long maxIdleTime;

    private final Vector cachingDirectories;

    /** the caching directories as files, with a trailing separator */
    private final List roots = new ArrayList();

    private Context context;

    private final Map entries = new HashMap();

    private long usedMemory = 0;

    private static final class Entry {
        byte[] bytes;

        long lastModified;

        long lastAccess;
    }

    /**
     * @param maxCacheMemory the memory (MB) the cache may take; 0 or less for no limit
     * @param maxIdleTime the time (ms) an unused file stays; 0 or less for ever
     * @param cachingDirectories the directories (paths within the context, or aliases) whose
     *            files are cached
     */
    public ResourceCache(long maxCacheMemory, long maxIdleTime, Vector cachingDirectories) {
        this.maxMemory = maxCacheMemory > 0 ? maxCacheMemory * 1024L * 1024L : Long.MAX_VALUE;
        this.maxIdleTime = maxIdleTime;
        this.cachingDirectories = cachingDirectories == null ? new Vector() : cachingDirectories;
    }

    /**
     * Resolves the caching directories within the context: through the aliases (a directory
     * named like an alias is the alias's real directory), else under the document base.
     */
    public void init(Context context, Hashtable aliasList) {
        this.context = context;
        roots.clear();
        for (int i = 0; i < cachingDirectories.size(); i++) {
            String dir = ((String) cachingDirectories.get(i)).trim().replace('\\', '/');
            if (!dir.startsWith("/")) {
                dir = "/" + dir;
            }
            String real = null;
            if (aliasList != null) {
                for (Enumeration e = aliasList.keys(); e.hasMoreElements();) {
                    String alias = (String) e.nextElement();
                    if (dir.equals(alias) || dir.startsWith(alias.endsWith("/") ? alias : alias + "/")) {
                        real = aliasList.get(alias) + dir.substring(alias.length());
                        break;
                    }
                }
            }
            if (real == null) {
                real = context.getDocBase() + dir;
            }
            String canonical;
            try {
                canonical = new File(real).getCanonicalPath();
            } catch (IOException e) {
                canonical = new File(real).getAbsolutePath();
            }
            roots.add(canonical.endsWith(File.separator) ? canonical : canonical + File.separator);
        }
    }

    /**
     * The bytes of a file of a caching directory, read from disk on first use or after a change.
     *
     * @param path a file path, or a path within the context
     * @return the bytes, or null when the file lies outside the caching directories or does not
     *         fit in the cache (the caller reads it itself)
     * @throws FileNotFoundException when the file does not exist
     */
    public byte[] getResourceAsBytes(String path) throws IOException {
        File file = resolve(path);
        if (!file.isFile()) {
            throw new FileNotFoundException(path);
        }
        String key = file.getCanonicalPath();
        if (!isCached(key)) {
            return null;
        }
        long now = System.currentTimeMillis();
        synchronized (entries) {
            Entry entry = (Entry) entries.get(key);
            if (entry != null && entry.lastModified == file.lastModified()) {
                entry.lastAccess = now;
                return entry.bytes;
            }
            if (entry != null) {
                entries.remove(key);
                usedMemory -= entry.bytes.length;
            }
        }
        long length = file.length();
        if (length > maxMemory || length > Integer.MAX_VALUE) {
            return null;
        }
        byte[] bytes = read(file, (int) length);
        synchronized (entries) {
            if (usedMemory + bytes.length > maxMemory) {
                return bytes;
            }
            Entry entry = new Entry();
            entry.bytes = bytes;
            entry.lastModified = file.lastModified();
            entry.lastAccess = now;
            Entry old = (Entry) entries.put(key, entry);
            if (old != null) {
                usedMemory -= old.bytes.length;
            }
            usedMemory += bytes.length;
        }
        return bytes;
    }

    private File resolve(String path) {
        File f = new File(path);
        if (f.isAbsolute() && f.exists()) {
            return f;
        }
        String p = path.replace('\\', '/');
        if (context != null) {
            String contextPath = context.getContextPath();
            if (contextPath.length() > 0 && p.startsWith(contextPath + "/")) {
                p = p.substring(contextPath.length());
            }
            String real = context.getRealPath(p);
            if (real != null) {
                return new File(real);
            }
        }
        return f;
    }

    private boolean isCached(String canonicalPath) {
        for (int i = 0; i < roots.size(); i++) {
            if (canonicalPath.startsWith((String) roots.get(i))) {
                return true;
            }
        }
        return false;
    }

    private static byte[] read(File file, int length) throws IOException {
        byte[] bytes = new byte[length];
        InputStream in = new FileInputStream(file);
        try {
            int off = 0;
            while (off < length) {
                int n = in.read(bytes, off, length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            if (off < length) {
                byte[] shorter = new byte[off];
                System.arraycopy(bytes, 0, shorter, 0, off);
                return shorter;
            }
            return bytes;
        } finally {
            in.close();
        }
    }

    /** Drops the files not asked for within the idle time. */
    public void checkIdleResources() {
        if (maxIdleTime <= 0) {
            return;
        }
        long limit = System.currentTimeMillis() - maxIdleTime;
        synchronized (entries) {
            for (Iterator it = entries.values().iterator(); it.hasNext();) {
                Entry entry = (Entry) it.next();
                if (entry.lastAccess < limit) {
                    usedMemory -= entry.bytes.length;
                    it.remove();
                }
            }
        }
    }
}
