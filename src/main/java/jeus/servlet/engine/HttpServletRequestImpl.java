package jeus.servlet.engine;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLDecoder;
import java.security.Principal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletInputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import jeus.security.container.web.ServletSecurity;
import jeus.security.resource.RolePermission;
import jeus.servlet.deployment.descriptor.SessionCookieDescriptor;
import jeus.servlet.listener.ListenerManager;
import jeus.sessionmanager.AbstractSessionManager;
import jeus.sessionmanager.SessionManager;
import jeus.sessionmanager.session.AbstractSession;
import jeus.sessionmanager.session.AbstractWebSession;
import jeus.sessionmanager.session.HttpSessionWrapper;
import jeus.sessionmanager.session.Session;
import jeus.sessionmanager.session.WebSession;

/**
 * An HTTP request as the web container serves it. It reads the request line and the headers from
 * its connection ({@link #readRequest}), finds the context of the request URI in its context
 * group, and is told the servlet mapping by the servlet manager ({@link #setLookupResult}).
 * Parameters come from the query string and, for a form post, from the body; they are parsed on
 * first use. One object serves one request after another on a processor thread: {@link #clearing}
 * makes it ready for the next one.
 */
public class HttpServletRequestImpl implements HttpServletRequest {

    /** protocol numbers of {@link #getProtocolInt} */
    public static final int HTTP_09 = 9;

    public static final int HTTP_10 = 10;

    public static final int HTTP_11 = 11;

    /** values of {@link #getConnectionHeaderInt}: no header, "keep-alive", "close" (as the processors read them) */
    public static final int CONNECTION_NONE = 0;

    public static final int CONNECTION_KEEP_ALIVE = 1;

    public static final int CONNECTION_CLOSE = 2;

    public static final String DEFAULT_CHARSET = "ISO-8859-1";

    private static final int MAX_LINE = 64 * 1024;

    protected ContextGroup contextGroup;

    protected ThreadPoolManager poolManager;

    protected HttpServletResponseImpl response;

    public Socket socket;

    protected InputStream in;

    private ServletInputStreamImpl inputStream;

    private BufferedReader reader;

    // request line and headers
    private String method;

    private String requestURI;

    private String originalRequestURI;

    private String queryString;

    private String protocol;

    private int protocolInt = 0;

    private int connectionHeader = CONNECTION_NONE;

    /** header names in lower case to the values in arrival order */
    private final Map headers = new LinkedHashMap();

    /** the header names as they arrived */
    private final Map headerNames = new LinkedHashMap();

    // mapping
    private Context context;

    private Context includedContext;

    private ExecutionWrapper executionWrapper;

    private String contextPath = "";

    private String lookupPath;

    private String servletPath;

    private String pathInfo;

    private String extraParameter;

    // content
    private Map parameters;

    private String characterEncoding;

    private Cookie[] cookies;

    private final Hashtable attributes = new Hashtable();

    /** the listener manager whose request listeners heard that this request came in */
    private ListenerManager requestListeners;

    // session
    private String requestedSessionId;

    private boolean sessionIdFromCookie;

    private boolean sessionIdFromURL;

    private String createdSessionId;

    private HttpSession session;

    /** the session this request is counted in (access .. endAccess), or null */
    private Session accessedSession;

    // connection
    private String remoteAddr;

    private String remoteHost;

    private int remotePort = -1;

    private String localAddr;

    private String localName;

    private int localPort = -1;

    private Object sslSupport;

    private boolean secure;

    private long startTime;

    private boolean datasourcePrepared;

    private Principal userPrincipal;

    private String authType;

    public HttpServletRequestImpl(ContextGroup contextGroup, ThreadPoolManager poolManager) {
        this.contextGroup = contextGroup;
        this.poolManager = poolManager;
    }

    // ------------------------------------------------------------------
    // connection and reading
    // ------------------------------------------------------------------

    /** Takes the connection the next request comes on; its addresses are recorded. */
    public void setSocket(Socket socket) throws IOException {
        this.socket = socket;
        this.in = socket.getInputStream();
        setSocketInfo(socket);
    }

    public void setSocketInfo(Socket socket) {
        if (socket == null || socket.getInetAddress() == null) {
            return;
        }
        InetAddress remote = socket.getInetAddress();
        remoteAddr = remote.getHostAddress();
        remotePort = socket.getPort();
        InetAddress local = socket.getLocalAddress();
        localAddr = local.getHostAddress();
        localPort = socket.getLocalPort();
        remoteHost = null;
        localName = null;
    }

    /** Takes over the connection of another request (a request wrapping it for a dispatch). */
    public void copySocket(HttpServletRequestImpl other) {
        this.socket = other.socket;
        this.in = other.in;
        this.remoteAddr = other.remoteAddr;
        this.remoteHost = other.remoteHost;
        this.remotePort = other.remotePort;
        this.localAddr = other.localAddr;
        this.localName = other.localName;
        this.localPort = other.localPort;
    }

    /**
     * Reads the next request from the connection.
     *
     * @param readTimeout how long (ms) to wait for the request line; 0 waits forever
     * @param postdataReadTimeout how long (ms) to wait for each read of the body
     * @return the length of the body, or -1 when the connection ended before a request came
     */
    public int readRequest(int readTimeout, int postdataReadTimeout) throws IOException {
        if (socket != null) {
            socket.setSoTimeout(readTimeout);
        }
        int result = parseRequest(in);
        if (result >= 0 && socket != null) {
            socket.setSoTimeout(postdataReadTimeout);
        }
        return result;
    }

    /**
     * Parses the request line and the headers from a stream, and finds the context of the
     * request. Empty lines before the request line are skipped.
     *
     * @return the content length (0 without a body), or -1 when the stream ended first
     * @throws IOException for a malformed request line or header
     */
    protected int parseRequest(InputStream input) throws IOException {
        this.in = input;
        String line;
        do {
            line = readLine(input);
            if (line == null) {
                return -1;
            }
        } while (line.length() == 0);

        StringTokenizer st = new StringTokenizer(line, " ");
        if (!st.hasMoreTokens()) {
            throw new IOException("bad request line: " + line);
        }
        method = st.nextToken();
        if (!st.hasMoreTokens()) {
            throw new IOException("bad request line: " + line);
        }
        String uri = st.nextToken();
        protocol = st.hasMoreTokens() ? st.nextToken() : "HTTP/0.9";
        protocolInt = toProtocolInt(protocol);

        // an absolute URI ("http://host:port/path") keeps only its path
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            int slash = uri.indexOf('/', uri.indexOf("//") + 2);
            uri = slash < 0 ? "/" : uri.substring(slash);
        }
        int q = uri.indexOf('?');
        if (q >= 0) {
            queryString = uri.substring(q + 1);
            uri = uri.substring(0, q);
        }
        // ";jsessionid=..." and other path parameters stay in the URI as it was sent
        requestURI = uri;
        originalRequestURI = uri;

        if (protocolInt != HTTP_09) {
            while ((line = readLine(input)) != null && line.length() > 0) {
                int colon = line.indexOf(':');
                if (colon <= 0) {
                    throw new IOException("bad header line: " + line);
                }
                addHeader(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
            }
        }

        String conn = getHeader("Connection");
        if (conn == null) {
            connectionHeader = CONNECTION_NONE;
        } else if (conn.equalsIgnoreCase("close")) {
            connectionHeader = CONNECTION_CLOSE;
        } else if (conn.equalsIgnoreCase("keep-alive")) {
            connectionHeader = CONNECTION_KEEP_ALIVE;
        }

        inputStream = new ServletInputStreamImpl(input, Math.max(getContentLength(), 0));
        inputStream.chunked = "chunked".equalsIgnoreCase(getHeader("Transfer-Encoding"));
        findContext();
        findRequestedSessionId();
        return Math.max(getContentLength(), 0);
    }

    private static int toProtocolInt(String protocol) {
        if (protocol.equals("HTTP/1.1")) {
            return HTTP_11;
        } else if (protocol.equals("HTTP/1.0")) {
            return HTTP_10;
        } else if (protocol.equals("HTTP/0.9")) {
            return HTTP_09;
        }
        return 0;
    }

    /** a line ended by CRLF or LF, in ISO-8859-1; null at the end of the stream */
    private static String readLine(InputStream input) throws IOException {
        StringBuffer sb = new StringBuffer();
        int c;
        while ((c = input.read()) != -1) {
            if (c == '\n') {
                int len = sb.length();
                if (len > 0 && sb.charAt(len - 1) == '\r') {
                    sb.setLength(len - 1);
                }
                return sb.toString();
            }
            sb.append((char) c);
            if (sb.length() > MAX_LINE) {
                throw new IOException("request line or header too long");
            }
        }
        return sb.length() == 0 ? null : sb.toString();
    }

    protected void addHeader(String name, String value) {
        String key = name.toLowerCase(Locale.ENGLISH);
        List values = (List) headers.get(key);
        if (values == null) {
            values = new ArrayList();
            headers.put(key, values);
            headerNames.put(key, name);
        }
        values.add(value);
    }

    /** The context serving the request URI, from the host the request names. */
    private void findContext() {
        if (contextGroup == null) {
            return;
        }
        String path = decode(requestURI, getUrlEncoding());
        int semi = path.indexOf(';');
        if (semi >= 0) {
            path = path.substring(0, semi);
        }
        Context ctx = contextGroup.getContextByPath(hostName(), path);
        if (ctx != null) {
            setContext(ctx);
        }
    }

    private String hostName() {
        String host = getHeader("Host");
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        if (colon > 0 && host.indexOf(']') < colon) {
            host = host.substring(0, colon);
        }
        return host.toLowerCase(Locale.ENGLISH);
    }

    private String getUrlEncoding() {
        if (contextGroup != null) {
            if (contextGroup.getForcedRequestUrlEncoding() != null) {
                return contextGroup.getForcedRequestUrlEncoding();
            }
            if (contextGroup.getDefaultRequestUrlEncoding() != null) {
                return contextGroup.getDefaultRequestUrlEncoding();
            }
        }
        return "UTF-8";
    }

    /** The session id the request names: its session cookie, else ";jsessionid=" in its URI. */
    protected void findRequestedSessionId() {
        String name = getSessionCookieName();
        Cookie[] cs = getCookies();
        if (cs != null) {
            for (int i = 0; i < cs.length; i++) {
                if (cs[i].getName().equals(name)) {
                    requestedSessionId = cs[i].getValue();
                    sessionIdFromCookie = true;
                    return;
                }
            }
        }
        String marker = ";" + name.toLowerCase(Locale.ENGLISH) + "=";
        String uri = getRequestURI();
        int idx = uri == null ? -1 : uri.toLowerCase(Locale.ENGLISH).indexOf(marker);
        if (idx >= 0) {
            String id = uri.substring(idx + marker.length());
            int end = id.indexOf(';');
            requestedSessionId = end < 0 ? id : id.substring(0, end);
            sessionIdFromURL = true;
        }
    }

    private String getSessionCookieName() {
        SessionCookieDescriptor desc = getSessionCookieDescriptor();
        if (desc != null && desc.getJsessionidName() != null) {
            return desc.getJsessionidName();
        }
        return SessionCookieDescriptor.DEFAULT_JSESSIONID_NAME;
    }

    private SessionCookieDescriptor getSessionCookieDescriptor() {
        Context ctx = getContext();
        return ctx == null ? null : ctx.getSessionCookieDescriptor();
    }

    // ------------------------------------------------------------------
    // container state
    // ------------------------------------------------------------------

    public void setResponse(HttpServletResponseImpl response) {
        this.response = response;
    }

    public HttpServletResponseImpl getResponse() {
        return response;
    }

    /** the context serving the request (the included context while an include runs) */
    public Context getContext() {
        return includedContext != null ? includedContext : context;
    }

    public void setContext(Context context) {
        this.context = context;
        this.contextPath = context == null ? "" : context.getContextPath();
    }

    /** Set while another context's resource is included; null ends the include. */
    public void setIncludedContext(Context context) {
        this.includedContext = context;
    }

    /**
     * Records where the servlet manager mapped the request.
     *
     * @param extraParameter the path parameters (";...") cut off the lookup path, or null
     */
    public void setLookupResult(ExecutionWrapper wrapper, String contextPath, String lookupPath,
            String servletPath, String pathInfo, String extraParameter) {
        this.executionWrapper = wrapper;
        this.contextPath = (contextPath == null || contextPath.equals("/")) ? "" : contextPath;
        this.lookupPath = lookupPath;
        this.servletPath = servletPath;
        this.pathInfo = pathInfo;
        this.extraParameter = extraParameter;
    }

    public ExecutionWrapper getExecutionWrapper() {
        return executionWrapper;
    }

    public void setExecutionWrapper(ExecutionWrapper wrapper) {
        this.executionWrapper = wrapper;
    }

    /** the request URI without the context path and path parameters */
    public String getLookupPath() {
        return lookupPath;
    }

    public void setServletPath(String servletPath) {
        this.servletPath = servletPath;
    }

    public void setPathInfo(String pathInfo) {
        this.pathInfo = pathInfo;
    }

    /** the request URI as it came, before any dispatch changed it */
    public String getOriginalRequestURI() {
        return originalRequestURI;
    }

    public void setRequestURI(String requestURI) {
        this.requestURI = requestURI;
    }

    public int getProtocolInt() {
        return protocolInt;
    }

    public void setProtocolInt(int protocolInt) {
        this.protocolInt = protocolInt;
    }

    public int getConnectionHeaderInt() {
        return connectionHeader;
    }

    public void setConnectionHeader(int connectionHeader) {
        this.connectionHeader = connectionHeader;
    }

    public void setSslSupport(Object sslSupport) {
        this.sslSupport = sslSupport;
        this.secure = sslSupport != null;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setDatasourcePrepared(boolean prepared) {
        this.datasourcePrepared = prepared;
    }

    /** the id of a session this request created, for the response's session cookie; or null */
    public String getCreatedSessionId() {
        return createdSessionId;
    }

    /** URL rewriting is forced when the context keeps its session ids in the URL. */
    public boolean forceURLRewriting() {
        Context ctx = getContext();
        return ctx != null && ctx.isSessionUrlRewriting();
    }

    /** Ends the request's access to its session; the session stays with its manager. */
    public void postProcessSession() {
        if (accessedSession instanceof AbstractSession) {
            ((AbstractSession) accessedSession).endAccess();
            Context ctx = getContext();
            if (ctx != null && ctx.getSessionManager() instanceof AbstractSessionManager) {
                ((AbstractSessionManager) ctx.getSessionManager()).endAccess(accessedSession);
            }
        }
        accessedSession = null;
        session = null;
    }

    /** Reads what the servlet left of the body, so the next request on the connection starts clean. */
    public void finish() throws IOException {
        if (inputStream != null) {
            inputStream.skipRest();
        }
    }

    /** Forgets the request, keeping the connection. */
    public void clearing() {
        if (accessedSession != null) {
            postProcessSession();
        }
        method = null;
        requestURI = null;
        originalRequestURI = null;
        queryString = null;
        protocol = null;
        protocolInt = 0;
        connectionHeader = CONNECTION_NONE;
        headers.clear();
        headerNames.clear();
        context = null;
        includedContext = null;
        executionWrapper = null;
        contextPath = "";
        lookupPath = null;
        servletPath = null;
        pathInfo = null;
        extraParameter = null;
        parameters = null;
        characterEncoding = null;
        cookies = null;
        attributes.clear();
        requestedSessionId = null;
        sessionIdFromCookie = false;
        sessionIdFromURL = false;
        createdSessionId = null;
        if (accessedSession != null) {
            postProcessSession();
        }
        session = null;
        inputStream = null;
        reader = null;
        sslSupport = null;
        secure = false;
        datasourcePrepared = false;
        userPrincipal = null;
        authType = null;
    }

    /** a line for logs: who asked for what */
    public String getRequestInfo() {
        return "request from " + remoteAddr + ":" + remotePort + " " + method + " " + requestURI
                + (queryString == null ? "" : "?" + queryString) + " " + protocol;
    }

    // ------------------------------------------------------------------
    // HttpServletRequest
    // ------------------------------------------------------------------

    public String getAuthType() {
        return authType;
    }

    public Cookie[] getCookies() {
        if (cookies == null) {
            List list = new ArrayList();
            Enumeration values = getHeaders("Cookie");
            while (values.hasMoreElements()) {
                parseCookies((String) values.nextElement(), list);
            }
            cookies = (Cookie[]) list.toArray(new Cookie[list.size()]);
        }
        return cookies.length == 0 ? null : cookies;
    }

    /** "a=1; b=\"2\"" gives two cookies; attributes starting with '$' are skipped */
    private static void parseCookies(String header, List list) {
        StringTokenizer st = new StringTokenizer(header, ";,");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken().trim();
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            if (name.startsWith("$")) {
                continue;
            }
            try {
                list.add(new Cookie(name, value));
            } catch (IllegalArgumentException e) {
                // a name the servlet API refuses: the cookie is left out
            }
        }
    }

    public long getDateHeader(String name) {
        String value = getHeader(name);
        if (value == null) {
            return -1;
        }
        String[] formats = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEEEEE, dd-MMM-yy HH:mm:ss zzz",
                "EEE MMMM d HH:mm:ss yyyy"};
        for (int i = 0; i < formats.length; i++) {
            SimpleDateFormat f = new SimpleDateFormat(formats[i], Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            try {
                return f.parse(value).getTime();
            } catch (ParseException e) {
                // try the next format
            }
        }
        throw new IllegalArgumentException(value);
    }

    public String getHeader(String name) {
        List values = (List) headers.get(name.toLowerCase(Locale.ENGLISH));
        return values == null ? null : (String) values.get(0);
    }

    public Enumeration getHeaders(String name) {
        List values = (List) headers.get(name.toLowerCase(Locale.ENGLISH));
        return Collections.enumeration(values == null ? Collections.EMPTY_LIST : values);
    }

    public Enumeration getHeaderNames() {
        return Collections.enumeration(new ArrayList(headerNames.values()));
    }

    public int getIntHeader(String name) {
        String value = getHeader(name);
        return value == null ? -1 : Integer.parseInt(value.trim());
    }

    public String getMethod() {
        return method;
    }

    public String getPathInfo() {
        return pathInfo;
    }

    public String getPathTranslated() {
        Context ctx = getContext();
        if (pathInfo == null || ctx == null) {
            return null;
        }
        return ctx.getRealPath(pathInfo);
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getRemoteUser() {
        return userPrincipal == null ? null : userPrincipal.getName();
    }

    /** whether the caller holds the role in the policy of the request's context */
    public boolean isUserInRole(String role) {
        if (userPrincipal == null) {
            return false;
        }
        try {
            ServletSecurity.checkServletUserInRole(new RolePermission(role));
            return true;
        } catch (jeus.security.base.SecurityException e) {
            return false;
        }
    }

    /** the caller a security check logged in (null for the anonymous one) and how */
    void setUserPrincipal(Principal userPrincipal, String authType) {
        this.userPrincipal = userPrincipal;
        this.authType = authType;
    }

    public Principal getUserPrincipal() {
        return userPrincipal;
    }

    public String getRequestedSessionId() {
        return requestedSessionId;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public StringBuffer getRequestURL() {
        StringBuffer url = new StringBuffer();
        String scheme = getScheme();
        int port = getServerPort();
        url.append(scheme).append("://").append(getServerName());
        if (port > 0 && !((scheme.equals("http") && port == 80) || (scheme.equals("https") && port == 443))) {
            url.append(':').append(port);
        }
        url.append(requestURI);
        return url;
    }

    public String getServletPath() {
        return servletPath;
    }

    /**
     * The session of the request from the context's session manager: the one the requested id
     * names while it is valid, else (with create) a new one whose id the response sends back.
     *
     * @throws IllegalStateException when a session must be made but the response is committed
     *             or the context has no session manager
     */
    public HttpSession getSession(boolean create) {
        if (session != null) {
            return session;
        }
        Context ctx = getContext();
        SessionManager manager = ctx == null ? null : ctx.getSessionManager();
        if (manager != null && requestedSessionId != null) {
            Session found = manager.getSession(requestedSessionId);
            if (found instanceof WebSession) {
                bind(found, false);
                return session;
            }
        }
        if (!create) {
            return null;
        }
        if (manager == null) {
            throw new IllegalStateException("no session manager serves this request");
        }
        if (response != null && response.isCommitted()) {
            throw new IllegalStateException("the response is committed: a new session cannot be sent");
        }
        Session created = manager.createSession();
        bind(created, true);
        createdSessionId = created.getId();
        return session;
    }

    /** Counts the request in the session until postProcessSession; the context's listeners hear its events. */
    private void bind(Session s, boolean created) {
        if (s instanceof AbstractSession) {
            ((AbstractSession) s).access();
        }
        ListenerManager listeners = getContext().getListenerManager();
        if (s instanceof AbstractWebSession && listeners != null) {
            listeners.attachSession((AbstractWebSession) s, created);
        }
        accessedSession = s;
        session = new HttpSessionWrapper((WebSession) s);
    }

    public HttpSession getSession() {
        return getSession(true);
    }

    public boolean isRequestedSessionIdValid() {
        if (requestedSessionId == null) {
            return false;
        }
        Context ctx = getContext();
        SessionManager manager = ctx == null ? null : ctx.getSessionManager();
        return manager != null && manager.getSession(requestedSessionId) != null;
    }

    public boolean isRequestedSessionIdFromCookie() {
        return sessionIdFromCookie;
    }

    public boolean isRequestedSessionIdFromURL() {
        return sessionIdFromURL;
    }

    public boolean isRequestedSessionIdFromUrl() {
        return sessionIdFromURL;
    }

    // ------------------------------------------------------------------
    // ServletRequest
    // ------------------------------------------------------------------

    public Object getAttribute(String name) {
        return attributes.get(name);
    }

    public Enumeration getAttributeNames() {
        return new Hashtable(attributes).keys();
    }

    /** The request encoding: the one set, else the forced or default one of context or group. */
    public String getCharacterEncoding() {
        if (characterEncoding != null) {
            return characterEncoding;
        }
        Context ctx = getContext();
        if (ctx != null) {
            if (ctx.getForcedRequestEncoding() != null) {
                return ctx.getForcedRequestEncoding();
            }
        }
        if (contextGroup != null && contextGroup.getForcedRequestEncoding() != null) {
            return contextGroup.getForcedRequestEncoding();
        }
        String fromType = RequestUtil.getCharsetFromContentType(getContentType());
        if (fromType != null) {
            return fromType;
        }
        if (ctx != null && ctx.getDefaultRequestEncoding() != null) {
            return ctx.getDefaultRequestEncoding();
        }
        if (contextGroup != null && contextGroup.getDefaultRequestEncoding() != null) {
            return contextGroup.getDefaultRequestEncoding();
        }
        return null;
    }

    public void setCharacterEncoding(String env) throws UnsupportedEncodingException {
        "".getBytes(env);
        if (parameters == null) {
            this.characterEncoding = env;
        }
    }

    public int getContentLength() {
        String value = getHeader("Content-Length");
        if (value == null) {
            return -1;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getContentType() {
        return getHeader("Content-Type");
    }

    public ServletInputStream getInputStream() throws IOException {
        if (reader != null) {
            throw new IllegalStateException("getReader() was called on this request");
        }
        if (inputStream == null) {
            inputStream = new ServletInputStreamImpl(in, 0);
        }
        return inputStream;
    }

    public String getParameter(String name) {
        String[] values = (String[]) getParameterMap().get(name);
        return values == null ? null : values[0];
    }

    public Enumeration getParameterNames() {
        return Collections.enumeration(getParameterMap().keySet());
    }

    public String[] getParameterValues(String name) {
        String[] values = (String[]) getParameterMap().get(name);
        return values == null ? null : values.clone();
    }

    /**
     * The parameters of the query string, then those of a form posted as
     * "application/x-www-form-urlencoded" (read from the body once, on first use).
     */
    public Map getParameterMap() {
        if (parameters == null) {
            String encoding = getCharacterEncoding();
            if (encoding == null) {
                encoding = DEFAULT_CHARSET;
            }
            Map map = new LinkedHashMap();
            parseParameters(getQueryString(), encoding, map);
            String type = getContentType();
            if ("POST".equalsIgnoreCase(getMethod()) && type != null
                    && type.toLowerCase(Locale.ENGLISH).startsWith("application/x-www-form-urlencoded")
                    && reader == null && (inputStream == null || !inputStream.isUsed())) {
                try {
                    // a request whose content comes in a message of its own gives it by getInputStream
                    ServletInputStream form = getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    while ((n = form.read(buf, 0, buf.length)) > 0) {
                        body.write(buf, 0, n);
                    }
                    parseParameters(new String(body.toByteArray(), DEFAULT_CHARSET), encoding, map);
                } catch (IOException e) {
                    // a body that cannot be read adds no parameters
                }
            }
            Map result = new LinkedHashMap();
            for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                List values = (List) e.getValue();
                result.put(e.getKey(), values.toArray(new String[values.size()]));
            }
            parameters = Collections.unmodifiableMap(result);
        }
        return parameters;
    }

    /** "a=1&b=2&a=3" adds a: [1, 3] and b: [2]; names and values are URL-decoded */
    static void parseParameters(String data, String encoding, Map map) {
        if (data == null || data.length() == 0) {
            return;
        }
        StringTokenizer st = new StringTokenizer(data, "&");
        while (st.hasMoreTokens()) {
            String pair = st.nextToken();
            if (pair.length() == 0) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq), encoding);
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1), encoding);
            List values = (List) map.get(name);
            if (values == null) {
                values = new ArrayList();
                map.put(name, values);
            }
            values.add(value);
        }
    }

    private static String decode(String s, String encoding) {
        try {
            return URLDecoder.decode(s, encoding);
        } catch (UnsupportedEncodingException e) {
            try {
                return URLDecoder.decode(s, DEFAULT_CHARSET);
            } catch (UnsupportedEncodingException e2) {
                return s;
            }
        } catch (IllegalArgumentException e) {
            // a broken %-escape: the text is taken as it is
            return s;
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public String getScheme() {
        return secure ? "https" : "http";
    }

    /** the host of the Host header, else the local address */
    public String getServerName() {
        String host = getHeader("Host");
        if (host != null && host.length() > 0) {
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                return host.substring(0, colon);
            }
            return host;
        }
        return getLocalName();
    }

    /** the port of the Host header, else the local port */
    public int getServerPort() {
        String host = getHeader("Host");
        if (host != null) {
            int colon = host.lastIndexOf(':');
            if (colon > 0 && host.indexOf(']') < colon) {
                try {
                    return Integer.parseInt(host.substring(colon + 1).trim());
                } catch (NumberFormatException e) {
                    // fall through to the default port
                }
            } else {
                return secure ? 443 : 80;
            }
        }
        return localPort;
    }

    public BufferedReader getReader() throws IOException {
        if (reader == null) {
            if (inputStream != null && inputStream.isUsed()) {
                throw new IllegalStateException("getInputStream() was called on this request");
            }
            String encoding = getCharacterEncoding();
            reader = new BufferedReader(new InputStreamReader(getInputStream(),
                    encoding == null ? DEFAULT_CHARSET : encoding));
        }
        return reader;
    }

    public String getRemoteAddr() {
        return remoteAddr;
    }

    public String getRemoteHost() {
        if (remoteHost == null) {
            remoteHost = (socket != null && socket.getInetAddress() != null)
                    ? socket.getInetAddress().getHostName() : remoteAddr;
        }
        return remoteHost;
    }

    public void setAttribute(String name, Object value) {
        if (name == null) {
            throw new IllegalArgumentException("attribute name is null");
        }
        Object old = value == null ? attributes.remove(name) : attributes.put(name, value);
        fireAttributeEvent(name, old, value);
    }

    public void removeAttribute(String name) {
        fireAttributeEvent(name, attributes.remove(name), null);
    }

    /** The request attribute listeners of the context hear of a change of an attribute other than the engine's own ("jeus."). */
    private void fireAttributeEvent(String name, Object oldValue, Object newValue) {
        ListenerManager listeners = getContext() == null ? null : getContext().getListenerManager();
        if (listeners != null && (oldValue != null || newValue != null) && !name.startsWith("jeus.")) {
            listeners.fireRequestAttributeEvent(this, name, oldValue, newValue);
        }
    }

    /** Tells the request listeners of the context that the request comes into it. */
    public void enterContext() {
        requestListeners = getContext() == null ? null : getContext().getListenerManager();
        if (requestListeners != null) {
            requestListeners.fireRequestInitialized(this);
        }
    }

    /** Tells the request listeners that were told of the request that it leaves the context. */
    public void leaveContext() {
        if (requestListeners != null) {
            requestListeners.fireRequestDestroyed(this);
            requestListeners = null;
        }
    }

    /** the locales of Accept-Language, best first; the server's own when there is none */
    public Locale getLocale() {
        return (Locale) localeList().get(0);
    }

    public Enumeration getLocales() {
        return Collections.enumeration(localeList());
    }

    private List localeList() {
        List result = new ArrayList();
        String header = getHeader("Accept-Language");
        if (header != null) {
            List weighted = new ArrayList();
            StringTokenizer st = new StringTokenizer(header, ",");
            int order = 0;
            while (st.hasMoreTokens()) {
                String entry = st.nextToken().trim();
                double q = 1.0;
                int semi = entry.indexOf(';');
                if (semi >= 0) {
                    String param = entry.substring(semi + 1).trim();
                    entry = entry.substring(0, semi).trim();
                    if (param.startsWith("q=")) {
                        try {
                            q = Double.parseDouble(param.substring(2));
                        } catch (NumberFormatException e) {
                            q = 0;
                        }
                    }
                }
                if (entry.length() == 0 || entry.equals("*") || q <= 0) {
                    continue;
                }
                weighted.add(new Object[] {new Double(-q), new Integer(order++), entry});
            }
            Collections.sort(weighted, (a, b) -> {
                Object[] x = (Object[]) a;
                Object[] y = (Object[]) b;
                int c = ((Double) x[0]).compareTo((Double) y[0]);
                return c != 0 ? c : ((Integer) x[1]).compareTo((Integer) y[1]);
            });
            for (int i = 0; i < weighted.size(); i++) {
                String tag = (String) ((Object[]) weighted.get(i))[2];
                int dash = tag.indexOf('-');
                result.add(dash < 0 ? new Locale(tag) : new Locale(tag.substring(0, dash), tag.substring(dash + 1)));
            }
        }
        if (result.isEmpty()) {
            result.add(Locale.getDefault());
        }
        return result;
    }

    public boolean isSecure() {
        return secure;
    }

    /** A relative path is taken relative to the servlet path and path info of this request. */
    public RequestDispatcher getRequestDispatcher(String path) {
        Context ctx = getContext();
        if (ctx == null || path == null) {
            return null;
        }
        if (!path.startsWith("/")) {
            String current = (servletPath == null ? "" : servletPath) + (pathInfo == null ? "" : pathInfo);
            int slash = current.lastIndexOf('/');
            path = (slash < 0 ? "/" : current.substring(0, slash + 1)) + path;
        }
        return ctx.getRequestDispatcher(path);
    }

    public String getRealPath(String path) {
        Context ctx = getContext();
        return ctx == null ? null : ctx.getRealPath(path);
    }

    public int getRemotePort() {
        return remotePort;
    }

    public String getLocalName() {
        if (localName == null) {
            localName = (socket != null && socket.getLocalAddress() != null)
                    ? socket.getLocalAddress().getHostName() : localAddr;
        }
        return localName;
    }

    public String getLocalAddr() {
        return localAddr;
    }

    public int getLocalPort() {
        return localPort;
    }

    public String toString() {
        return getRequestInfo();
    }
}
