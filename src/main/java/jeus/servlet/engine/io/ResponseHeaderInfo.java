package jeus.servlet.engine.io;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.text.SimpleDateFormat;

import javax.servlet.http.Cookie;

/**
 * What a response sends before its body: the status line, the headers the servlet set, its
 * cookies and the headers the context group adds to every response.
 */
public class ResponseHeaderInfo {

    private final int status;

    private final StringBuffer statusLine;

    private final Map headers;

    private final Vector cookies;

    private final String customHeader;

    private final Vector customHeaderVector;

    private final int contentLength;

    private final String characterEncoding;

    /**
     * @param headers header name to an ArrayList of its values
     * @param cookies the javax.servlet.http.Cookie objects to send
     * @param customHeader the group's extra header lines joined, or null
     * @param customHeaderVector the group's extra header lines ("Name: value"), or null
     */
    public ResponseHeaderInfo(int status, StringBuffer statusLine, HashMap headers, Vector cookies,
            String customHeader, Vector customHeaderVector, int contentLength, String characterEncoding) {
        this.status = status;
        this.statusLine = statusLine;
        synchronized (headers) {
            this.headers = new HashMap(headers);
        }
        this.cookies = cookies == null ? new Vector() : new Vector(cookies);
        this.customHeader = customHeader;
        this.customHeaderVector = customHeaderVector;
        this.contentLength = contentLength;
        this.characterEncoding = characterEncoding;
    }

    public int getStatus() {
        return status;
    }

    public StringBuffer getStatusLine() {
        return statusLine;
    }

    public Map getHeaders() {
        return headers;
    }

    public Vector getCookies() {
        return cookies;
    }

    public String getCustomHeader() {
        return customHeader;
    }

    public Vector getCustomHeaderVector() {
        return customHeaderVector;
    }

    public int getContentLength() {
        return contentLength;
    }

    public String getCharacterEncoding() {
        return characterEncoding;
    }

    /** whether the servlet set a header of this name (case ignored) */
    public boolean containsHeader(String name) {
        for (Iterator it = headers.keySet().iterator(); it.hasNext();) {
            if (((String) it.next()).equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The HTTP text of the status line and the header lines (CRLF each), without the empty line
     * that ends them. Extra headers are the writer's own (framing headers).
     */
    public String toHttpString(List extraHeaders) {
        StringBuffer sb = new StringBuffer();
        String line = statusLine.toString();
        sb.append(line);
        if (!line.endsWith("\n")) {
            sb.append("\r\n");
        }
        for (Iterator it = headers.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            List values = (List) e.getValue();
            for (int i = 0; i < values.size(); i++) {
                sb.append(e.getKey()).append(": ").append(values.get(i)).append("\r\n");
            }
        }
        for (int i = 0; i < cookies.size(); i++) {
            sb.append("Set-Cookie: ").append(formatCookie((Cookie) cookies.get(i))).append("\r\n");
        }
        if (customHeaderVector != null) {
            for (int i = 0; i < customHeaderVector.size(); i++) {
                String h = (String) customHeaderVector.get(i);
                sb.append(h);
                if (!h.endsWith("\n")) {
                    sb.append("\r\n");
                }
            }
        }
        if (extraHeaders != null) {
            for (int i = 0; i < extraHeaders.size(); i++) {
                sb.append(extraHeaders.get(i)).append("\r\n");
            }
        }
        return sb.toString();
    }

    /** the Set-Cookie value of a cookie: "name=value; Domain=..; Path=..; Expires=..; Secure" */
    public static String formatCookie(Cookie cookie) {
        StringBuffer sb = new StringBuffer();
        sb.append(cookie.getName()).append('=');
        if (cookie.getValue() != null) {
            sb.append(cookie.getValue());
        }
        if (cookie.getVersion() > 0) {
            sb.append("; Version=").append(cookie.getVersion());
            if (cookie.getComment() != null) {
                sb.append("; Comment=\"").append(cookie.getComment()).append('"');
            }
        }
        if (cookie.getDomain() != null) {
            sb.append("; Domain=").append(cookie.getDomain());
        }
        if (cookie.getMaxAge() >= 0) {
            if (cookie.getVersion() > 0) {
                sb.append("; Max-Age=").append(cookie.getMaxAge());
            } else {
                SimpleDateFormat f = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("GMT"));
                long expires = cookie.getMaxAge() == 0 ? 10000L
                        : System.currentTimeMillis() + cookie.getMaxAge() * 1000L;
                sb.append("; Expires=").append(f.format(new Date(expires)));
            }
        }
        if (cookie.getPath() != null) {
            sb.append("; Path=").append(cookie.getPath());
        }
        if (cookie.getSecure()) {
            sb.append("; Secure");
        }
        return sb.toString();
    }
}
