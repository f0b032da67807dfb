package jeus.servlet.deployment.descriptor;

import java.io.PrintWriter;
import java.io.Serializable;
import java.util.Vector;

/**
 * File caching of a context: the directories whose files are cached, the most memory the cache
 * takes and how long an unused file stays cached. Values come from jeus-web-dd.xml as strings;
 * one that is not a number leaves the value as it was.
 */
public class FileCachingDescriptor implements Serializable {
    private int maxCacheMemory = 100;
    private int maxIdleTime = 300000;
    private Vector cachingDirectory = new Vector();

    public int getMaxCacheMemory() {
        return maxCacheMemory;
    }

    public void setMaxCacheMemory(String value) {
        try {
            maxCacheMemory = Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
        }
    }

    public int getMaxIdleTime() {
        return maxIdleTime;
    }

    public void setMaxIdleTime(String value) {
        try {
            maxIdleTime = Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
        }
    }

    /** Directories are kept as "/dir/", as ContextDescriptor keeps them. */
    public void addCachingDirectory(String dir) {
        if (dir == null || dir.trim().length() == 0)
            return;
        dir = dir.trim();
        if (!dir.startsWith("/"))
            dir = "/" + dir;
        if (!dir.endsWith("/"))
            dir = dir + "/";
        cachingDirectory.addElement(dir);
    }

    public Vector getCachingDirectory() {
        return cachingDirectory;
    }

    public void printDescriptor(PrintWriter out) {
        out.println("  ++ file caching ++");
        out.println("  - max cache memory : " + maxCacheMemory);
        out.println("  - max idle time    : " + maxIdleTime);
        for (int i = 0; i < cachingDirectory.size(); i++)
            out.println("  - [" + i + "] " + cachingDirectory.elementAt(i));
    }
}
