package jeus.server;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jeus.util.properties.JeusPropertyValues;

/**
 * A configuration file of the node as text: read when it has changed since the modification time
 * known to the reader, and written back. A relative path is taken under the configuration home
 * (e.g. "node1/JEUSMain.xml").
 */
public class ConfigFile {
    private String content;
    private String configPath;
    private long modifiedTime;
    private String encoding = "UTF-8";
    private boolean modified;

    public ConfigFile() {
    }

    /**
     * @param modifiedTime the modification time of the content the reader has; 0 for none
     */
    public ConfigFile(String content, String configPath, long modifiedTime) {
        this.content = content;
        this.configPath = configPath;
        this.modifiedTime = modifiedTime;
    }

    public void setConfigPath(String configPath) {
        this.configPath = configPath;
    }

    public File getFile() {
        File file = new File(configPath);
        return file.isAbsolute() ? file : new File(JeusPropertyValues.JEUS_CONFIG_HOME, configPath);
    }

    /**
     * Reads the file when its modification time differs from the known one.
     *
     * @return whether it was read, i.e. whether it changed
     * @throws FileNotFoundException when the file does not exist
     */
    public synchronized boolean readConfigFile() throws IOException {
        File file = getFile();
        if (!file.isFile()) {
            throw new FileNotFoundException("The file " + file.getPath() + " is NOT found");
        }
        long lastModified = file.lastModified();
        modified = lastModified != modifiedTime;
        if (modified) {
            InputStream in = new FileInputStream(file);
            try {
                content = new String(in.readAllBytes(), encoding);
            } finally {
                in.close();
            }
            modifiedTime = lastModified;
        }
        return modified;
    }

    /** Writes the content to the file and takes its new modification time. */
    public synchronized void writeConfigFile() throws IOException {
        File file = getFile();
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes(encoding));
        } finally {
            out.close();
        }
        modifiedTime = file.lastModified();
    }

    /** whether the latest readConfigFile found the file changed */
    public synchronized boolean isModified() {
        return modified;
    }

    public synchronized long lastModified() {
        return modifiedTime;
    }

    public synchronized String getContent() {
        return content;
    }

    public synchronized void setContent(String content) {
        this.content = content;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }
}
