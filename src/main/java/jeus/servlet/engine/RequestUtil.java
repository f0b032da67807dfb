package jeus.servlet.engine;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.ServletRequest;

/**
 * Helpers for request and response headers and paths.
 */
public class RequestUtil {

    private static final Map statusStrings = new HashMap();

    static {
        Object[][] s = {
            {100, "Continue"}, {101, "Switching Protocols"},
            {200, "OK"}, {201, "Created"}, {202, "Accepted"}, {203, "Non-Authoritative Information"},
            {204, "No Content"}, {205, "Reset Content"}, {206, "Partial Content"},
            {300, "Multiple Choices"}, {301, "Moved Permanently"}, {302, "Found"}, {303, "See Other"},
            {304, "Not Modified"}, {305, "Use Proxy"}, {307, "Temporary Redirect"},
            {400, "Bad Request"}, {401, "Unauthorized"}, {402, "Payment Required"}, {403, "Forbidden"},
            {404, "Not Found"}, {405, "Method Not Allowed"}, {406, "Not Acceptable"},
            {407, "Proxy Authentication Required"}, {408, "Request Timeout"}, {409, "Conflict"},
            {410, "Gone"}, {411, "Length Required"}, {412, "Precondition Failed"},
            {413, "Request Entity Too Large"}, {414, "Request-URI Too Long"},
            {415, "Unsupported Media Type"}, {416, "Requested Range Not Satisfiable"},
            {417, "Expectation Failed"},
            {500, "Internal Server Error"}, {501, "Not Implemented"}, {502, "Bad Gateway"},
            {503, "Service Unavailable"}, {504, "Gateway Timeout"}, {505, "HTTP Version Not Supported"}};
        for (int i = 0; i < s.length; i++) {
            statusStrings.put(s[i][0], s[i][1]);
        }
    }

    /** the reason phrase of an HTTP status code, or null for an unknown code */
    public static String getStatusString(int status) {
        return (String) statusStrings.get(Integer.valueOf(status));
    }

    /** "text/html; charset=\"UTF-8\"" gives "UTF-8"; null without a charset parameter */
    public static String getCharsetFromContentType(String contentType) {
        if (contentType == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(contentType, ";");
        if (st.hasMoreTokens()) {
            st.nextToken();
        }
        while (st.hasMoreTokens()) {
            String param = st.nextToken().trim();
            if (param.regionMatches(true, 0, "charset=", 0, 8)) {
                String value = param.substring(8).trim();
                if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                return value.length() == 0 ? null : value;
            }
        }
        return null;
    }

    /** the content type without its charset parameter: "text/html; charset=UTF-8" gives "text/html" */
    public static String getContentTypeWithoutCharset(String contentType) {
        if (contentType == null) {
            return null;
        }
        StringTokenizer st = new StringTokenizer(contentType, ";");
        StringBuffer sb = new StringBuffer(st.nextToken().trim());
        while (st.hasMoreTokens()) {
            String param = st.nextToken().trim();
            if (!param.regionMatches(true, 0, "charset=", 0, 8)) {
                sb.append(';').append(param);
            }
        }
        return sb.toString();
    }

    /** a character that may appear in a URI scheme (RFC 2396): letter, digit, '+', '-' or '.' */
    public static boolean isSchemeChar(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                || c == '+' || c == '-' || c == '.';
    }

    /**
     * Folds "." and ".." segments and repeated slashes of a path, and turns backslashes into
     * slashes: "/a/./b/../c" gives "/a/c". A ".." above the root stays at the root, so the result
     * never leaves the tree the path starts in.
     */
    public static String removeDotDot(String path) {
        if (path == null) {
            return null;
        }
        String p = path.replace('\\', '/');
        boolean absolute = p.startsWith("/");
        boolean trailing = p.endsWith("/") || p.endsWith("/.") || p.endsWith("/..");
        LinkedList segments = new LinkedList();
        StringTokenizer st = new StringTokenizer(p, "/");
        while (st.hasMoreTokens()) {
            String s = st.nextToken();
            if (s.equals(".")) {
                continue;
            }
            if (s.equals("..")) {
                if (!segments.isEmpty()) {
                    segments.removeLast();
                }
                continue;
            }
            segments.add(s);
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < segments.size(); i++) {
            if (i > 0 || absolute) {
                sb.append('/');
            }
            sb.append(segments.get(i));
        }
        if (trailing && sb.length() > 0) {
            sb.append('/');
        }
        if (sb.length() == 0 && absolute) {
            sb.append('/');
        }
        return sb.toString();
    }

    /** the request URI without the context path in front; the URI itself when it does not start so */
    public static String removeContextPathFromRequestURI(String contextPath, String requestURI) {
        if (requestURI == null) {
            return null;
        }
        if (contextPath == null || contextPath.length() == 0 || contextPath.equals("/")) {
            return requestURI;
        }
        if (requestURI.startsWith(contextPath)) {
            return requestURI.substring(contextPath.length());
        }
        return requestURI;
    }

    /**
     * Whether a JSP request only asks to compile the page: its query string has the
     * "jsp_precompile" parameter with no value, "true" or "false" (the page is not run for any of
     * them).
     */
    public static boolean isJspPreCompile(ServletRequest request) {
        String query = null;
        if (request instanceof javax.servlet.http.HttpServletRequest) {
            query = ((javax.servlet.http.HttpServletRequest) request).getQueryString();
        }
        if (query == null) {
            return false;
        }
        StringTokenizer st = new StringTokenizer(query, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            String name = pair;
            String value = "";
            int eq = pair.indexOf('=');
            if (eq >= 0) {
                name = pair.substring(0, eq);
                value = pair.substring(eq + 1);
            }
            if (name.equals("jsp_precompile")) {
                return value.length() == 0 || value.equals("true") || value.equals("false");
            }
        }
        return false;
    }
}
