package jeus.util;

import java.io.File;

/**
 * Is told by a {@link FileMonitorTask} when a monitored file changed.
 */
public interface FileMonitor {
    void fileChanged(File file);
}
