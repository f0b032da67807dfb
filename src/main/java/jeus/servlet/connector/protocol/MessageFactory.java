package jeus.servlet.connector.protocol;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import jeus.servlet.property.WebProperties;
import jeus.util.JeusBootstrapPropertyValues;

/**
 * Makes the messages request bodies are kept in: in memory, or in a temporary file when the body
 * is at least the lower bound of jeus.servlet.nio.messagetofile.lower.bound (a size such as "64m",
 * "512k" or bytes; 64 MB by default), in the directory jeus.servlet.nio.messagetofile.tempdir
 * (else the system's temporary directory).
 */
public class MessageFactory {

    private static final long DEFAULT_LOWER_BOUND = 64L * 1024 * 1024;

    /** a message for a body of the given size, kept in memory */
    public static Message createMessage(int size) {
        return new MemoryMessage(Math.max(size, 0));
    }

    /**
     * A message for a body of the given size; a body of at least the lower bound is kept in a
     * temporary file named by the prefix and suffix.
     */
    public static Message createMessage(int size, String prefix, String suffix) throws IOException {
        if (size >= fileLowerBound()) {
            String dir = JeusBootstrapPropertyValues.getSystemProperty(WebProperties.FILE_PERSISTENT_MESSAGE_TEMP_DIRECTORY_NAME);
            return new FileMessage(File.createTempFile(prefix, suffix, dir == null ? null : new File(dir)));
        }
        return createMessage(size);
    }

    static long fileLowerBound() {
        String s = JeusBootstrapPropertyValues.getSystemProperty(WebProperties.FILE_PERSISTENT_MESSAGE_LOWER_BOUND_NAME);
        return s == null ? DEFAULT_LOWER_BOUND : parseSize(s);
    }

    /** "64m" = 64 MB, "512k" = 512 KB, "100" = 100 bytes */
    static long parseSize(String s) {
        s = s.trim().toLowerCase();
        long unit = 1;
        if (s.endsWith("m")) {
            unit = 1024 * 1024;
        } else if (s.endsWith("k")) {
            unit = 1024;
        }
        if (unit > 1) {
            s = s.substring(0, s.length() - 1).trim();
        }
        return Long.parseLong(s) * unit;
    }

    private static class MemoryMessage implements Message {
        private ByteArrayOutputStream bytes;

        MemoryMessage(int size) {
            bytes = new ByteArrayOutputStream(Math.max(size, 32));
        }

        public void appendMessage(byte[] b) {
            bytes.write(b, 0, b.length);
        }

        public void setMessage(byte[] b) {
            bytes.reset();
            appendMessage(b);
        }

        public long getLength() {
            return bytes.size();
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(bytes.toByteArray());
        }

        public void destroy() {
            bytes = new ByteArrayOutputStream(32);
        }
    }

    private static class FileMessage implements Message {
        private final File file;
        private long length;

        FileMessage(File file) {
            this.file = file;
            file.deleteOnExit();
        }

        private void write(byte[] b, boolean append) throws IOException {
            OutputStream out = new FileOutputStream(file, append);
            try {
                out.write(b);
            } finally {
                out.close();
            }
            length = append ? length + b.length : b.length;
        }

        public void appendMessage(byte[] b) throws IOException {
            write(b, true);
        }

        public void setMessage(byte[] b) throws IOException {
            write(b, false);
        }

        public long getLength() {
            return length;
        }

        public InputStream getInputStream() throws IOException {
            return new FileInputStream(file);
        }

        public void destroy() {
            file.delete();
        }
    }
}
