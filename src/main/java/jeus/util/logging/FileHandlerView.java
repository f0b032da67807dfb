package jeus.util.logging;

import java.io.Serializable;

/**
 * What a remote administrator sees of a file handler: its name, its logger and the file it
 * writes.
 */
public class FileHandlerView implements Serializable {
    private final String handlerName;

    private final String loggerName;

    private final String filePattern;

    private final String fileName;

    public FileHandlerView(FileHandler handler, String loggerName) {
        this.handlerName = handler.getName();
        this.loggerName = loggerName;
        this.filePattern = handler.getFilePattern();
        this.fileName = handler.getFileName();
    }

    public String getHandlerName() {
        return handlerName;
    }

    public String getLoggerName() {
        return loggerName;
    }

    public String getFilePattern() {
        return filePattern;
    }

    /** the file being written, or null when nothing was written yet */
    public String getFileName() {
        return fileName;
    }

    public String toString() {
        return loggerName + "/" + handlerName + " : " + (fileName != null ? fileName : filePattern);
    }
}
