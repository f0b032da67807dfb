package jeus.servlet.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.ThreadPoolManager;
import jeus.util.logging.JeusLogger;

/**
 * A request that came as a Tmax message rather than as HTTP text: the protocol reader of a
 * subclass fills the request parts from the message's header and body, and the servlet sees
 * them through the usual getters. Parts the message does not give are answered as for any
 * request.
 */
public abstract class TmaxServletRequest extends HttpServletRequestImpl {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

    /** A part of the request line, set as the message gives it. */
    public static class RequestPart {
        private String value;

        public void setString(String value) {
            this.value = value;
        }

        public String getString() {
            return value;
        }

        public String toString() {
            return value;
        }
    }

    protected final TCPDispatcherConfig dispatcherConfig;

    /** the message header and body as read */
    protected byte[] header;
    protected byte[] body;

    protected final RequestPart method = new RequestPart();
    protected final RequestPart protocol = new RequestPart();
    protected final RequestPart requestURI = new RequestPart();
    protected final RequestPart queryString = new RequestPart();

    protected String contextPath = "";
    protected String servletPath;
    protected String pathInfo;
    protected Context context;
    protected ExecutionWrapper wrapper;
    protected int contentLength = -1;
    protected String remoteAddr;
    protected String remoteHost;
    protected int serverPort = -1;
    protected String serverName;
    protected String scheme;
    protected String authType;

    protected TmaxServletRequest(ContextGroup contextGroup, ThreadPoolManager poolManager, TCPDispatcherConfig config) {
        super(contextGroup, poolManager);
        this.dispatcherConfig = config;
    }

    /**
     * The URI with every byte outside the characters a URI may carry as they are (letters,
     * digits, "-._~!$&'()*+,;=:@/%") written as %XX of its UTF-8 form, e.g. "/a b" -> "/a%20b".
     */
    protected String encodeRequestURI(String uri) {
        if (uri == null) {
            return null;
        }
        byte[] bytes;
        try {
            bytes = uri.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            return uri;
        }
        StringBuffer sb = new StringBuffer(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            int b = bytes[i] & 0xff;
            if ((b >= 'a' && b <= 'z') || (b >= 'A' && b <= 'Z') || (b >= '0' && b <= '9')
                    || "-._~!$&'()*+,;=:@/%".indexOf(b) >= 0) {
                sb.append((char) b);
            } else {
                sb.append('%').append(Character.toUpperCase(Character.forDigit(b >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xf, 16)));
            }
        }
        return sb.toString();
    }

    /** Reads and drops what the servlet left of the posted content. */
    public void clearPostData() throws IOException {
        InputStream in = getInputStream();
        byte[] skip = new byte[1024];
        while (in.read(skip) > 0) {
        }
    }

    public void setLookupResult(ExecutionWrapper wrapper, String contextPath, String lookupPath,
            String servletPath, String pathInfo, String extraParameter) {
        super.setLookupResult(wrapper, contextPath, lookupPath, servletPath, pathInfo, extraParameter);
        this.wrapper = wrapper;
        this.contextPath = super.getContextPath();
        this.servletPath = servletPath;
        this.pathInfo = pathInfo;
    }

    public void setExecutionWrapper(ExecutionWrapper wrapper) {
        super.setExecutionWrapper(wrapper);
        this.wrapper = wrapper;
    }

    public void setContext(Context context) {
        super.setContext(context);
        this.context = context;
    }

    public Context getContext() {
        return context != null ? context : super.getContext();
    }

    public String getMethod() {
        return method.getString() != null ? method.getString() : super.getMethod();
    }

    public String getProtocol() {
        return protocol.getString() != null ? protocol.getString() : super.getProtocol();
    }

    public String getRequestURI() {
        return requestURI.getString() != null ? requestURI.getString() : super.getRequestURI();
    }

    public String getQueryString() {
        return queryString.getString() != null ? queryString.getString() : super.getQueryString();
    }

    public String getContextPath() {
        return contextPath;
    }

    public String getServletPath() {
        return servletPath != null ? servletPath : super.getServletPath();
    }

    public String getPathInfo() {
        return pathInfo != null ? pathInfo : super.getPathInfo();
    }

    public int getContentLength() {
        return contentLength >= 0 ? contentLength : super.getContentLength();
    }

    public String getRemoteAddr() {
        return remoteAddr != null ? remoteAddr : super.getRemoteAddr();
    }

    public String getRemoteHost() {
        return remoteHost != null ? remoteHost : super.getRemoteHost();
    }

    public String getServerName() {
        return serverName != null ? serverName : super.getServerName();
    }

    public int getServerPort() {
        return serverPort > 0 ? serverPort : super.getServerPort();
    }

    public String getScheme() {
        return scheme != null ? scheme : super.getScheme();
    }

    public String getAuthType() {
        return authType != null ? authType : super.getAuthType();
    }

    /** Forgets the parts of the message served, for the next one. */
    public void clearing() {
        method.setString(null);
        protocol.setString(null);
        requestURI.setString(null);
        queryString.setString(null);
        contextPath = "";
        servletPath = null;
        pathInfo = null;
        context = null;
        wrapper = null;
        contentLength = -1;
        remoteAddr = null;
        remoteHost = null;
        serverPort = -1;
        serverName = null;
        scheme = null;
        authType = null;
        super.clearing();
    }
}
