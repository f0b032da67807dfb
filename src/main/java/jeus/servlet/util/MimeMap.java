package jeus.servlet.util;

import java.util.Hashtable;

/**
 * The content types of file extensions for a context: the common types of the web, then the
 * mime-mappings of the deployment descriptors, which add to or replace them.
 */
public class MimeMap {

    private static final String[][] DEFAULTS = {
        {"html", "text/html"}, {"htm", "text/html"}, {"txt", "text/plain"}, {"text", "text/plain"},
        {"css", "text/css"}, {"csv", "text/csv"}, {"xml", "text/xml"}, {"xsl", "text/xml"},
        {"js", "text/javascript"}, {"jsp", "text/html"}, {"rtf", "application/rtf"},
        {"gif", "image/gif"}, {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"jpe", "image/jpeg"},
        {"png", "image/png"}, {"bmp", "image/bmp"}, {"ico", "image/x-icon"}, {"svg", "image/svg+xml"},
        {"tif", "image/tiff"}, {"tiff", "image/tiff"},
        {"pdf", "application/pdf"}, {"zip", "application/zip"}, {"gz", "application/x-gzip"},
        {"tar", "application/x-tar"}, {"jar", "application/java-archive"},
        {"class", "application/java"}, {"ser", "application/java-serialized-object"},
        {"doc", "application/msword"}, {"xls", "application/vnd.ms-excel"},
        {"ppt", "application/vnd.ms-powerpoint"}, {"swf", "application/x-shockwave-flash"},
        {"json", "application/json"}, {"xhtml", "application/xhtml+xml"},
        {"mp3", "audio/mpeg"}, {"wav", "audio/x-wav"}, {"mid", "audio/midi"},
        {"mpg", "video/mpeg"}, {"mpeg", "video/mpeg"}, {"mp4", "video/mp4"}, {"avi", "video/x-msvideo"},
        {"mov", "video/quicktime"}};

    private final Hashtable types = new Hashtable();

    public MimeMap() {
        for (int i = 0; i < DEFAULTS.length; i++) {
            types.put(DEFAULTS[i][0], DEFAULTS[i][1]);
        }
    }

    /** Maps an extension (without the dot, case ignored) to a content type. */
    public void addContentType(String extension, String contentType) {
        if (extension == null || contentType == null) {
            return;
        }
        String ext = extension.trim();
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        types.put(ext.toLowerCase(), contentType.trim());
    }

    /** the content type of a file name by its extension, or null */
    public String getContentTypeFor(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = fileName.substring(Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\')) + 1);
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        return (String) types.get(name.substring(dot + 1).toLowerCase());
    }
}
