/*
 * Polls a fixed set of files for timestamp changes. The constructor records each selected archive
 * entry's file with its current last-modified time. Each run compares the stored time with the
 * file's present one, stores the new time and notifies the FileMonitor once per change. Files are
 * added only at construction, so files that appear later are never watched.
 */
package jeus.util;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jeus.deploy.archivist.FileArchive;

public class FileMonitorTask extends ScheduleTask {

    /**
     * Keys are File objects taken from the archives, and values are the last-modified time last
     * seen, as a Long; a File met in several archives keeps one entry.
     */
    private HashMap fileMap = new HashMap();

    private FileMonitor monitor = null;

    public FileMonitorTask(FileArchive[] fileArchives, FileMonitor fileMonitor) {
        this(fileArchives, null, fileMonitor);
    }

    public FileMonitorTask(FileArchive[] fileArchives, String[] monitorFileList, FileMonitor fileMonitor) {
        monitor = fileMonitor;

        for (int i = fileArchives.length - 1; i >= 0; i--) {
            FileArchive classpathLoader = fileArchives[i];
            Enumeration classes = classpathLoader.entries();
            while (classes.hasMoreElements()) {
                String aClass = (String) classes.nextElement();
                // A null list watches every entry; otherwise, names that StringUtil.isMemberOf
                // does not find in the list are skipped.
                if (monitorFileList != null && !StringUtil.isMemberOf(aClass, monitorFileList)) continue;

                File f = classpathLoader.getFile(aClass);
                fileMap.put(f, new Long(f.lastModified()));
            }

        }
    }

    public void run() {
        try {
            for (Iterator i = fileMap.entrySet().iterator(); i.hasNext();) {
                Map.Entry entry = (Map.Entry) i.next();
                File f = (File) entry.getKey();
                long modified = ((Long) entry.getValue()).longValue();
                // A deleted file reports 0 here, so its removal counts as one change.
                long lastModified = f.lastModified();

                if (lastModified != modified) {
                    // Replacing the value of an existing key is not a structural change, so the
                    // iteration goes on; storing before the callback means each new timestamp is
                    // reported only once.
                    fileMap.put(f, new Long(lastModified));
                    monitor.fileChanged(f);
                }
            }
        } catch (Throwable t) {
            // Any failure, including one thrown from fileChanged, is printed and ends this pass,
            // so files later in the map are checked on the next run.
            t.printStackTrace();
        }
    }
}
