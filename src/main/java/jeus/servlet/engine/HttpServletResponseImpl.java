/*
 * Implements the HTTP servlet response for one connection. It collects the status, headers,
 * cookies, content type, locale and character encoding, and buffers the body in a
 * WebServerOutputStream that a ServletOutputStreamWriter wraps for character output. Most mutators
 * do nothing while an include is active, after a redirect, once output is committed, or when the
 * J2EE-compatible content-length limit has been reached. The encoding is resolved lazily:
 * setEncoding pulls context-level values in the first time it is needed, and setCharacterEncoding,
 * setContentType and setLocale then override it according to priority flags. The error,
 * authentication and redirect paths write generated HTML, then flush and close; getResponseHeader
 * packages the collected state, and clearing resets the per-request fields so the object can serve
 * another request.
 */
package jeus.servlet.engine;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import jeus.servlet.engine.io.ResponseHeaderInfo;
import jeus.servlet.engine.io.ServletOutputStreamWriter;
import jeus.servlet.engine.io.ServletPrintWriter;
import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.jsp2.Jsp2EngineException;
import jeus.servlet.property.WebProperties;
import jeus.servlet.util.CharsetMap;
import jeus.servlet.util.JeusPrintWriter;
import jeus.sessionmanager.WebSessionConfigImpl;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer2;

/**
 * The object is Serializable, but the context group, the byte stream and both writers are
 * transient, so after deserialization they are null.
 */
public class HttpServletResponseImpl implements HttpServletResponse, Serializable {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

    /**
     * Last-resort encoding: used when the context group configures no default, and as the writer's
     * fallback when the resolved encoding is not supported.
     */
    public static final String DEFAULT_HTTP_CHARSET = "ISO-8859-1";

    public static final String LOCALE_DEFAULT = "en";

    /**
     * Carriage return followed by line feed, the separator that ends HTTP header lines.
     */
    public static final byte[] CRLF = {13, 10};

    /**
     * Source of the group-level forced and default encodings, the stack-trace flag, the custom
     * headers and the fallback properties when the request has no Context.
     */
    private transient ContextGroup contextGroup;

    protected HttpServletRequestImpl request;

    /**
     * Maps a header name, in the exact case it was given, to an ArrayList of String values. get
     * and put are therefore case-sensitive, while containsHeader compares names
     * case-insensitively. setHeader, addHeader and concatHeaderValue lock on this map while they
     * change it.
     */
    private HashMap headers = new HashMap();

    /**
     * Cookies queued by addCookie; getResponseHeader appends the session cookie here before
     * handing the vector on.
     */
    private Vector userCookies = new Vector();

    /**
     * The content type exactly as it was last stored; it may or may not carry a charset, and
     * getContentType appends the current one when it does not.
     */
    private String contentType = null;

    /**
     * When non-null, this encoding beats both the default and any charset inside a content type;
     * setContentType only reads a charset from the type while this is null.
     */
    private String forcedResponseEncoding;

    private String defaultResponseEncoding;

    /**
     * The encoding that is in effect now, reported by getCharacterEncoding and used to encode
     * generated bodies and writer output.
     */
    private String characterEncoding;

    /**
     * -1 means unknown. The value comes from setContentLength or from parsing a Content-Length
     * header, and finish replaces -1 with the number of bytes actually written.
     */
    private int contentLength = -1;

    protected int status = SC_OK;

    /**
     * -1 means the access log uses status. sendError and setJspErrorPageForwarded store a value
     * here that outlives reset, because reset does not touch this field.
     */
    protected int accessLogStatus = -1;

    /**
     * A null value makes getStatusLine fall back to the standard phrase for the status.
     */
    private String statusMessage = null;

    private Locale locale;

    /**
     * out holds the buffered bytes; swriter is built on the same out, so bytes and characters end
     * up in one buffer.
     */
    protected transient WebServerOutputStream out;
    protected transient ServletOutputStreamWriter swriter;

    /**
     * Created lazily by getWriter. Once it is non-null, getWriter returns it and
     * isContentLengthReached adds its character count.
     */
    private transient ServletPrintWriter writer;

    /**
     * usingStream and usingWriter make getOutputStream and getWriter exclusive, but only when
     * WebProperties.J2EE_COMPATIBLE is on.
     */
    private boolean usingStream = false;

    private boolean usingWriter = false;

    protected boolean errorSent = false;

    /**
     * Set when a forward to an error page begins. A nested sendError then skips the error-page
     * lookup and writes the built-in page, so an error page that fails cannot forward to itself
     * again.
     */
    protected boolean isErrorPage = false;

    /**
     * Set at the end of sendRedirect; afterwards most mutators return at once.
     */
    protected boolean sendRedirected = false;

    /**
     * Non-null while this response serves an include; header, status, cookie and buffer mutators
     * then return without effect.
     */
    protected IncludedResponse included = null;

    /**
     * Set when an explicit setContentType actually changes the encoding; setLocale then keeps the
     * content type and encoding that were chosen explicitly.
     */
    private boolean contentTypeSetFlag = false;
    /**
     * Set only by setCharacterEncoding. Non-enforced encoding changes, from setLocale or internal
     * content types, yield to it, and setEncoding no longer overwrites characterEncoding.
     */
    private boolean setCharacterEncodingFlag = false;

    /**
     * Set by flushBuffer; from then on setCharacterEncoding and setEncodingInternal ignore every
     * request to change the encoding.
     */
    private boolean flushedBuffer = false;

    /**
     * True once setEncoding has read the request's Context. It stays false while there is no
     * request or Context, so each getter tries again.
     */
    private boolean setEncodingFlag = false;

    /**
     * Formats HTTP dates such as those for setDateHeader. SimpleDateFormat keeps mutable state, so
     * every use locks on this shared instance.
     */
    static final private SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);

    static {
        // HTTP dates are expressed in GMT, so the zone is fixed once for the shared formatter.
        TimeZone tz = TimeZone.getTimeZone("GMT");
        sdf.setTimeZone(tz);
    }

    /**
     * Construct a HTTP Response.
     */
    public HttpServletResponseImpl(ContextGroup ctxGroup, WebServerOutputStream out) {
        // The initial encoding is taken from the context group only: the forced encoding wins,
        // otherwise the default, which falls back to ISO-8859-1. The request's Context can refine
        // it later through setEncoding.
        contextGroup = ctxGroup;
        this.out = out;
        // The writer is built on the same out, so character output and byte output share one
        // buffer and one commit state.
        this.swriter = new ServletOutputStreamWriter(this.out);

        forcedResponseEncoding = ctxGroup.getForcedResponseEncoding();
        defaultResponseEncoding = ctxGroup.getDefaultResponseEncoding();
        if (defaultResponseEncoding == null) {
            defaultResponseEncoding = DEFAULT_HTTP_CHARSET;
        }

        if (forcedResponseEncoding != null) {
            characterEncoding = forcedResponseEncoding;
        } else {
            characterEncoding = defaultResponseEncoding;
        }

        contentType = null;
        // The JVM default locale is used until setLocale is called.
        locale = getDefaultLocale();
    }

    /**
     * Points the byte stream at the socket's output. A failure to get that stream is rethrown as a
     * new IOException with a localized message, and the original exception is not attached.
     */
    public void setSocket(Socket soc) throws IOException {
        try {
            OutputStream os = soc.getOutputStream();
            out.setOutputStream(os);
        } catch (IOException ioe) {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3424);
            throw new IOException(msg);
        }
    }

    public void setRequest(HttpServletRequestImpl request) {
        this.request = request;
    }

    HttpServletRequestImpl getRequest() {
        return request;
    }

    public int getStatus() {
        return (status);
    }

    public int getContentLength() {
        return contentLength;
    }

    IncludedResponse getIncludedResponse() {
        return included;
    }

    void setIncludedResponse(IncludedResponse value) {
        included = value;
    }

    void setJspErrorPageForwarded() {
        // Makes the access log record 500 even though the status sent to the client may differ.
        accessLogStatus = SC_INTERNAL_SERVER_ERROR;
    }

    public int getAccessLogStatus() {
        // A positive accessLogStatus wins. For example, after sendError(404) the log shows 404;
        // with the initial -1 it shows status.
        return accessLogStatus > 0 ? accessLogStatus : status;
    }

    public void setHeader(String name, String value) {
        // A header cannot change during an include or after a redirect; the same guard opens most
        // mutators below.
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        // In J2EE-compatible mode, once the declared Content-Length has been written in full,
        // later header changes are dropped.
        if (isContentLengthReached()) {
            return;
        }

        // setHeader replaces every earlier value of this exact-case name with a single-element
        // list, so "content-type" and "Content-Type" would be two separate entries.
        ArrayList values = new ArrayList();
        values.add(value);

        synchronized (headers) {
            headers.put(name, values);
            // The declared length is kept in step with the header. For example, "42" sets
            // contentLength to 42, while a value that does not parse, such as "abc", leaves the
            // previous length unchanged.
            if (name.equalsIgnoreCase("content-length")) {
                try {
                    contentLength = Integer.valueOf(value).intValue();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Set response header by using date format.
     */
    public void setDateHeader(String name, long date) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        String dateValue;
        // The shared formatter is not thread-safe, so formatting happens under its lock; setHeader
        // then applies its own guards.
        synchronized (sdf) {
            dateValue = sdf.format(new Date(date));
        }
        setHeader(name, dateValue);
    }

    public void addHeader(String name, String value) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        synchronized (headers) {
            // The value is appended to the list kept under the exact same name; a name that
            // differs only in case starts a new list.
            ArrayList values = (ArrayList) headers.get(name);
            if (values != null) {
                values.add(value);
                headers.put(name, values);
            } else {
                values = new ArrayList();
                values.add(value);
                headers.put(name, values);
            }

            // A Content-Length value added here also overwrites the tracked length, so the last
            // one added counts.
            if (name.equalsIgnoreCase("content-length")) {
                try {
                    contentLength = Integer.valueOf(value).intValue();
                } catch (Exception ex) {
                }
            }
        }
    }

    public void concatHeaderValue(String name, String value) {
        // Unlike setHeader, this has no include, redirect or commit check; only the content-length
        // limit stops it. setLocale uses it to build up Content-Language.
        if (isContentLengthReached()) {
            return;
        }

        synchronized (headers) {
            ArrayList values = (ArrayList) headers.get(name);
            if (values == null) {
                values = new ArrayList();
                values.add(value);
                headers.put(name, values);
            } else {
                // The existing values collapse into one comma-joined value built from the first of
                // them. For example, ["ko-KR"] plus "en" becomes ["ko-KR, en"]; any later entries
                // in the old list are not carried over.
                String oldValue = null;

                if (values.size() > 0) {
                    oldValue = (String) values.get(0);
                }

                values = new ArrayList();
                if (oldValue != null) {
                    String newValue = oldValue + ", " + value;
                    values.add(newValue);
                    headers.put(name, values);
                } else {
                    // An existing but empty list is replaced by a list holding just the new value.
                    values.add(value);
                    headers.put(name, values);
                }
            }
        }
    }

    public void addDateHeader(String name, long date) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        String dateValue;
        synchronized (sdf) {
            dateValue = sdf.format(new Date(date));
        }
        // The date goes through addHeader, so repeated calls add more values under the name
        // instead of replacing it.
        addHeader(name, dateValue);
    }

    public void setIntHeader(String name, int value) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        // The int is written as a decimal string and takes the normal setHeader path, including
        // the Content-Length tracking.
        setHeader(name, "" + value);
    }

    public void addIntHeader(String name, int value) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        addHeader(name, "" + value);
    }

    public boolean containsHeader(String name) {
        String key;
        // The map is copied into a Hashtable and its keys are walked, so the name is compared
        // case-insensitively against each key; a direct map lookup would be case-sensitive.
        Enumeration keys = new Hashtable(headers).keys();
        while (keys.hasMoreElements()) {
            key = (String) keys.nextElement();
            if (key.toLowerCase().equals(name.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    void removeHeader(String name) {
        // The name must match the stored key exactly; the content-length limit also blocks
        // removal.
        if (isContentLengthReached()) {
            return;
        }

        headers.remove(name);
    }

    public void setStatus(int status) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        this.status = status;
        // Clearing the custom message makes the status line use the standard reason phrase for the
        // new code.
        statusMessage = null;
    }

    /**
     * The message given here is used as is for the reason phrase of the status line.
     */
    public void setStatus(int sc, String msg) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        this.status = sc;
        this.statusMessage = msg;
    }

    public void addCookie(Cookie cookie) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        // Cookies are only queued here; they are written out through getResponseHeader.
        userCookies.addElement(cookie);
    }

    public String encodeURL(String url) {
        // The test runs on the absolute form of the URL, but the rewrite is applied to the
        // original string, so a relative URL stays relative. isEncodeable returns false without a
        // session, so the session here is non-null.
        if (isEncodeable(makeAbsolute(url))) {
            HttpSession session = request.getSession(false);
            String appended = ";jsessionid=" + session.getId();
            // The session id goes in front of the query. For example, "/app/list?x=1" with session
            // id ABC becomes "/app/list;jsessionid=ABC?x=1"; without a '?', the id is appended at
            // the end.
            int question = url.indexOf("?");
            String path = url, query = "";
            if (question >= 0) {
                path = url.substring(0, question);
                query = url.substring(question);
            }
            StringBuffer sb = new StringBuffer(path);
            sb.append(appended);
            sb.append(query);
            return sb.toString();
        } else {
            return url;
        }
    }

    public String encodeUrl(String url) {
        return encodeURL(url);
    }

    public String encodeRedirectURL(String url) {
        // Redirect URLs follow exactly the same rewriting rules as ordinary URLs.
        return encodeURL(url);
    }

    public String encodeRedirectUrl(String location) {
        return encodeRedirectURL(location);
    }

    /**
     * Return the character encoding which will be sent with this Response.
     */
    public String getCharacterEncoding() {
        // Context-level encodings are pulled in on first use, because the request and its Context
        // may not exist yet when the constructor runs.
        if (setEncodingFlag == false) {
            setEncoding();
        }
        return characterEncoding;
    }

    /**
     * Return the content type which will be sent with this Response.
     */
    public String getContentType() {
        String ret = contentType;
        if (setEncodingFlag == false) {
            setEncoding();
        }
        // A charset is appended only when the stored type has none. For example, "text/html" with
        // UTF-8 gives "text/html;charset=UTF-8", while "text/html; charset=EUC-KR" comes back
        // unchanged.
        if (ret != null) {
            if (characterEncoding != null) {
                if (ret.indexOf("charset=") == -1) {
                    ret = ret + ";charset=" + characterEncoding;
                }
            }
        }

        return ret;
    }

    public void setCharacterEncoding(String charset) {
        // Once getWriter has been called or the buffer flushed, the encoding can no longer change,
        // so the call is ignored.
        if (usingWriter || flushedBuffer) {
            return;
        }

        // The enforced set overrides encodings that came from the locale or a content type; if
        // swriter rejects the name, characterEncoding stays as it was.
        setEncodingInternal(charset, true);
        if (contentType != null) {
            int _pos;
            String _previous = contentType;
            // An existing ";charset=" suffix is replaced. For example, "text/html;charset=EUC-KR"
            // with UTF-8 becomes "text/html;charset=UTF-8", and the header is rewritten only if
            // the text changed. A type written as "; charset=" goes to the else branch instead,
            // where getContentType leaves its existing charset as it is.
            if ((_pos = contentType.indexOf(";charset=")) >= 0) {
                contentType = contentType.substring(0, _pos) + ";charset=" + charset;
                if (!_previous.equalsIgnoreCase(contentType)) {
                    setHeader("Content-Type", contentType);
                }
            } else {
                setHeader("Content-Type", getContentType());
            }
        } else {
            // With no content type set, and only outside J2EE-compatible mode, a type is built
            // from the configured default plus the charset and sent as a header.
            WebProperties props = getContextProperties();
            if (!WebProperties.J2EE_COMPATIBLE.value) {
                contentType = props.DEFAULT_CONTENT_TYPE + ";charset=" + charset;
                setHeader("Content-Type", contentType);
            }
        }

        // From here on, setEncoding and the non-enforced encoding changes from setLocale or
        // internal content types leave characterEncoding alone.
        setCharacterEncodingFlag = true;
    }

    /**
     * Set the content type and optional character encoding to be sent with
     * this Response. This method can be called more than once with different
     * types and character encodings, either explicitly or implicitly.
     */

    public void setContentType(String contentType) {
        // A public call counts as an explicit choice, so a charset inside the type is applied with
        // priority and can set contentTypeSetFlag.
        setContentType(contentType, false);
    }

    /**
     * Context values replace the group-level ones only when they are non-null. The effective
     * encoding is recomputed from them unless setCharacterEncoding already ran. The flag is set
     * only once a Context exists, so calls made before setRequest try again later.
     */
    private void setEncoding() {
        Context context = null;

        if (request != null) {
            context = request.getContext();
            if (context != null) {
                if (context.getForcedResponseEncoding() != null) {
                    forcedResponseEncoding = context.getForcedResponseEncoding();
                }
                if (context.getDefaultResponseEncoding() != null) {
                    defaultResponseEncoding = context.getDefaultResponseEncoding();
                }
                if (setCharacterEncodingFlag == false) {
                    if (forcedResponseEncoding != null) {
                        characterEncoding = forcedResponseEncoding;
                    } else {
                        characterEncoding = defaultResponseEncoding;
                    }
                }
                setEncodingFlag = true;
            }
        }
    }

    private void setContentType(String contentType, boolean _internal) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        // The encoding is resolved before the type is stored, so the header built at the end
        // carries the context's encoding.
        if (setEncodingFlag == false) {
            setEncoding();
        }

        // After getWriter the writer's encoding is fixed, so any charset in the new type is
        // dropped; getContentType then appends the encoding actually in use.
        if (usingWriter) {
            this.contentType = RequestUtil.getContentTypeWithoutCharset(contentType);
        } else {
            this.contentType = contentType;
        }
        if (usingWriter == false) {
            String encoding = RequestUtil.getCharsetFromContentType(contentType);
            // A charset inside the type takes effect only when no forced encoding exists and the
            // writer is not yet in use.
            if (encoding != null && forcedResponseEncoding == null) {
                // Internal calls, which come from setLocale, use a non-enforced change so that an
                // explicit setCharacterEncoding still wins.
                if (_internal) {
                    setEncodingInternal(encoding, false);
                } else {
                    String _beforeCharEncoding = characterEncoding;
                    setEncodingInternal(encoding, true);
                    // contentTypeSetFlag is set only if the encoding really changed, for example
                    // from ISO-8859-1 to UTF-8 through "text/html;charset=UTF-8"; naming the
                    // charset already in effect does not lock out setLocale.
                    if ((_beforeCharEncoding != null && !_beforeCharEncoding.equalsIgnoreCase(characterEncoding))
                            || (_beforeCharEncoding == null && characterEncoding != null)) {
                        contentTypeSetFlag = true;
                    }
                }
            }
        }

        // The header is always rewritten with the charset appended, even when the stored type has
        // none.
        setHeader("Content-Type", getContentType());
    }

    private void setEncodingInternal(String encoding, boolean _enforce) {
        if (flushedBuffer) {
            return;
        }
        // Non-enforced requests, from locales and internal content types, never override an
        // explicit setCharacterEncoding.
        if (!_enforce && setCharacterEncodingFlag == true) {
            return;
        }

        try {
            // swriter is switched first, so an unsupported name throws before characterEncoding
            // changes; the exception is swallowed and the previous encoding stays in effect.
            swriter.setEncoding(encoding);
            characterEncoding = encoding;
        } catch (Exception e) {
        }
    }

    public void setContentLength(int contentLength) {
        // A negative length is logged, with a stack trace at FINE or the plain message at INFO,
        // and otherwise ignored.
        if (contentLength < 0) {
            if (logger.isLoggable(Level.FINE))
                logger.log(Level.FINE, JeusMessage_WebContainer2._3610, new Integer(contentLength),
                        new IllegalArgumentException("Invalid argument value in ServletResponse.setContentLength()"));
            else if (logger.isLoggable(Level.INFO))
                logger.log(Level.INFO, JeusMessage_WebContainer2._3610, new Integer(contentLength));
            return; // If contentLength is negative, do nothing.
        }

        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        // The field is assigned before setHeader runs, so in J2EE-compatible mode a length no
        // larger than what has already been written is kept in the field while setHeader then
        // skips the header.
        this.contentLength = contentLength;
        setHeader("Content-Length", (new Integer(contentLength)).toString());
    }

    public Locale getLocale() {
        return locale;
    }

    /**
     * Set the output locale for this response.
     */
    public void setLocale(Locale loc) {
        if (included != null || sendRedirected) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        // This checks the context group's forced encoding, not the field, so a forced encoding
        // configured only on the Context does not block the locale here.
        if (contextGroup.getForcedResponseEncoding() != null) {
            return;
        }

        if (loc == null) {
            return;
        }

        if (isCommitted()) {
            return;
        }

        if (isContentLengthReached()) {
            return;
        }

        // The locale is stored even when the writer is in use, but in that case the content type,
        // encoding and Content-Language stay as they are.
        locale = loc;

        if (usingWriter) {
            return;
        }

        // Builds the language tag: Locale("ko", "KR") gives "ko-KR", and Locale("en") gives "en".
        String contentLanguage = loc.getCountry().length() > 0 ? loc.getLanguage() + "-" + loc.getCountry() : loc.getLanguage();
        // Only when no explicit setContentType changed the encoding, the content type is rebuilt
        // with the locale's charset, and then the Context's locale-to-encoding mapping is applied.
        // Because the mapping runs second, it wins over the CharsetMap charset.
        if (contentTypeSetFlag == false) {
            String newType = getLocalizedContentType(contentType, loc);
            setContentType(newType, true);
            setLocaleEncoding(loc);
        }
        // Each call adds to Content-Language instead of replacing it, so calling setLocale with
        // ko_KR and then en yields "ko-KR, en".
        concatHeaderValue("Content-Language", contentLanguage);
    }

    private boolean isContentLengthReached() {
        // The limit applies only in J2EE-compatible mode and only while a length is declared;
        // otherwise the method always answers false.
        if (WebProperties.J2EE_COMPATIBLE.value == false) {
            return false;
        }

        if (contentLength < 0) {
            return false;
        }

        // Writer characters and stream bytes are added into one count. For example, a declared
        // length of 10 with 4 characters through the writer and 6 bytes through the stream reaches
        // the limit.
        int count = 0;

        if (writer != null) {
            count = writer.getCharCount();
        }

        count += out.getContentCount();
        if (count >= contentLength) {
            return true;
        }

        return false;
    }

    private void setLocaleEncoding(Locale loc) {
        // Needs request to be set. The Context is asked for an encoding by language and by full
        // locale string, for example "ko" and "ko_KR"; with no match, the encoding is left alone.
        Context context = request.getContext();

        if (context == null) {
            return;
        }

        String _encoding = context.getEncoding(loc.getLanguage(), loc.toString());
        if (_encoding == null) {
            return;
        }

        // Non-enforced, so an explicit setCharacterEncoding still takes priority over the locale's
        // encoding.
        setEncodingInternal(_encoding, false);
    }

    private String getLocalizedContentType(String type, Locale loc) {
        // With no content type yet, the configured default type is used as the base.
        if (type == null) {
            WebProperties props = getContextProperties();
            type = props.DEFAULT_CONTENT_TYPE.value;
        }
        // Everything from the first ';' on is dropped, so an old charset or other parameters do
        // not survive the change of locale.
        int semi = type.indexOf(";");
        if (semi != -1) {
            type = type.substring(0, semi);
        }

        String charset = CharsetMap.getCharset(loc);
        if (charset != null) {
            // Written with a space, "; charset=", which getContentType still recognizes, so it
            // does not append a second charset. With no mapping for the locale, the bare type is
            // returned.
            type = type + "; charset=" + charset;
        }

        return type;
    }

    public int getBufferSize() {
        return out.getBufferSize();
    }

    public void setBufferSize(int size) throws IllegalStateException {
        // Ignored during an include; after commit the buffer size can no longer change, so the
        // call throws.
        if (included != null) {
            return;
        }

        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3472));
        }

        out.setBufferSize(size);
    }

    public void flushBuffer() throws IOException {
        if (sendRedirected) {
            return;
        }

        // Characters still held by swriter are pushed into out first; otherwise forceFlush would
        // send the bytes without the pending writer output.
        swriter.flushBuffer();

        out.forceFlush();
        // From now on the encoding is frozen: setCharacterEncoding and setEncodingInternal ignore
        // later requests.
        flushedBuffer = true;
    }

    final void beginForwardFlush() {
        out.beginForwardFlush();
    }

    final void endForwardFlush() {
        out.endForwardFlush();
    }

    public boolean isCommitted() {
        return out.isCommitted();
    }

    public void reset() throws IllegalStateException {
        // An include cannot clear the outer response, so the call is silently ignored.
        if (included != null) {
            return;
        }

        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3473));
        }

        // Clears cookies, content type, locale, encoding, length, status and headers, and both
        // buffers. It leaves the writer and the usingWriter/usingStream flags, accessLogStatus,
        // the encoding flags and the include/redirect state untouched.
        userCookies.removeAllElements();

        contentType = null;

        locale = getDefaultLocale();

        if (forcedResponseEncoding != null) {
            characterEncoding = forcedResponseEncoding;
        } else {
            characterEncoding = defaultResponseEncoding;
        }

        contentLength = -1;

        // 200 is the same value as SC_OK; callers such as sendError set status again after reset
        // for this reason.
        status = 200;
        statusMessage = null;

        headers.clear();

        out.reset();

        try {
            swriter.clear();
        } catch (IOException ioe) {
            // Don't need to handle this exception
        }
    }

    private static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    public void resetBuffer() throws IllegalStateException {
        // Only the body buffers are discarded; headers, status and cookies are kept. Committed
        // output cannot be taken back, so the call throws.
        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3452));
        }

        try {
            swriter.clear();
        } catch (IOException ioe) {
            // Don't need to handle this exception
        }

        out.resetContent();
    }

    private ServletOutputStream getUnderlyingStream() {
        return out;
    }

    public ServletOutputStream getOutputStream() {
        // Mutual exclusion with getWriter is enforced only in J2EE-compatible mode; otherwise both
        // may be used and they write into the same buffer.
        if (WebProperties.J2EE_COMPATIBLE.value && usingWriter) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3426));
        }
        usingStream = true;
        return getUnderlyingStream();
    }

    private PrintWriter getUnderlyingWriter() throws IOException {
        // The encoding is resolved before the writer exists, so the context-level encoding applies
        // to the first character written.
        String encoding = getCharacterEncoding();
        writer = new ServletPrintWriter(swriter);

        if (logger.isLoggable(JeusMessage_WebContainer2._3609_LEVEL))
            logger.log(JeusMessage_WebContainer2._3609_LEVEL, JeusMessage_WebContainer2._3609, encoding);

        // The literal name "Default" and a null encoding both leave swriter on its own default,
        // set through null.
        if (encoding != null && !"Default".equals(encoding)) {
            try {
                swriter.setEncoding(encoding);
            } catch (UnsupportedEncodingException ex) {
                // fall back to iso-8859-1 unless that was the one that failed
                if (encoding.equals("8859_1") || encoding.equals(DEFAULT_HTTP_CHARSET)) {
                    swriter.setEncoding(null);
                } else {
                    try {
                        swriter.setEncoding(DEFAULT_HTTP_CHARSET);
                    } catch (UnsupportedEncodingException uee2) {
                        swriter.setEncoding(null);
                    }
                }
                System.out.println("Unsupported encoding: " + encoding);
            }
        } else
            swriter.setEncoding(null);

        // Registers swriter with the byte stream once the writer is set up.
        out.setUsingWriter(this.swriter);
        return writer;
    }

    public void setUsingWriter(boolean usingWriter) {
        this.usingWriter = usingWriter;
    }

    public PrintWriter getWriter() throws IOException {
        // A cached writer is returned before the exclusivity check, so repeated getWriter calls
        // always succeed.
        if (writer != null) {
            return writer;
        }

        if (WebProperties.J2EE_COMPATIBLE.value && usingStream) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3427));
        }
        // Set before the writer is built; from then on setCharacterEncoding returns early and
        // setContentType strips charsets.
        usingWriter = true;

        return getUnderlyingWriter();
    }

    public void sendError(int sc) throws IOException {
        sendError(sc, null);
    }

    public void sendError(int sc, String msg) throws IOException {
        // Calls made during an include are ignored. Committed output can no longer carry an error
        // status, so in that case the call throws.
        if (included != null) {
            return;
        }

        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3470));
        }

        if (included != null) {
            throw new IOException(msg);
        }

        // The status and the access-log status are set before anything else, so they hold even if
        // producing the page fails later.
        accessLogStatus = sc;
        errorSent = true;
        status = sc;
        Context context = request.getContext();
        // Without a Context there is no error-page mapping, so the built-in page is written and
        // the response is finished at once.
        if (context == null) {
            printErrorToBrowser(sc, msg, true);
            flushBuffer();
            close();
            return;
        }

        String path = null;
        if (isErrorPage == false) {
            // The error page is looked up by the status code as a string; once inside an error
            // page, no further lookup is made.
            path = context.getErrorPage(String.valueOf(sc), null);
        }

        if (path != null) {
            isErrorPage = true;
            RequestDispatcher rd = context.getRequestDispatcher(path);
            ((RequestDispatcherImpl) rd).forwardType = FilterFactory.ERROR_INTEGER;
            request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", ((RequestDispatcherImpl) rd).getPath());
            // The standard javax.servlet.error attributes give the error page the code, message,
            // request URI and, when known, the servlet name.
            request.setAttribute("javax.servlet.error.status_code", new Integer(sc));
            request.setAttribute("javax.servlet.error.message", msg);
            request.setAttribute("javax.servlet.error.request_uri", request.getRequestURI());
            String servletName = null;

            ExecutionWrapper wrapper = request.getExecutionWrapper();
            if (wrapper != null) {
                servletName = wrapper.getName();
            }

            if (servletName != null) {
                request.setAttribute("javax.servlet.error.servlet_name", servletName);
            }

            try {
                // reset discards the partial response and sets status back to 200, so sc is
                // assigned again before the forward.
                reset();
                status = sc;
                rd.forward(request, this);
            } catch (IllegalStateException ise) {
                try {
                    rd.include(request, this);
                } catch (ServletException se) {
                    printErrorToBrowser(sc, msg, true);
                }
            } catch (ServletException se) {
                printErrorToBrowser(sc, msg, true);
            }
        } else {
            printErrorToBrowser(sc, msg, true);
        }

        // Whatever path was taken, the response is flushed and closed, so nothing can be added
        // after sendError returns.
        flushBuffer();
        close();
    }

    public void sendError(int sc, String msg, Throwable t) throws IOException {
        if (included != null) {
            return;
        }

        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3470));
        }

        if (included != null) {
            throw new IOException(msg);
        }

        accessLogStatus = sc;
        errorSent = true;
        status = sc;
        Context context = request.getContext();
        if (context == null) {
            printErrorToBrowser(sc, msg, t);
            flushBuffer();
            close();
            return;
        }

        String path = null;
        if (isErrorPage == false) {
            // Here the throwable also takes part in the error-page lookup, so a mapping by
            // exception type can match as well as one by status code.
            path = context.getErrorPage(String.valueOf(sc), t);
        }

        if (path != null) {
            isErrorPage = true;
            RequestDispatcher rd = context.getRequestDispatcher(path);
            // This variant records the include dispatcher type as a request attribute, unlike the
            // two-argument sendError, which sets the forward type to ERROR on the dispatcher.
            request.setAttribute("jeus.web.DISPATCHER_TYPE", FilterFactory.INCLUDE_INTEGER);
            request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", ((RequestDispatcherImpl) rd).getPath());
            request.setAttribute("javax.servlet.error.status_code", new Integer(sc));

            if (t != null) {
                // For a ServletException that has a root cause, the exception attributes describe
                // the root cause and its message replaces msg; otherwise t and msg are used as
                // given. A null t sets no exception attributes.
                if (t instanceof ServletException) {
                    Throwable t2 = ((ServletException) t).getRootCause();
                    if ((t2 != null)) {
                        request.setAttribute("javax.servlet.error.exception_type", t2.getClass());
                        request.setAttribute("javax.servlet.error.exception", t2);
                        request.setAttribute("javax.servlet.error.message", t2.getMessage());
                    } else {
                        request.setAttribute("javax.servlet.error.exception_type", t.getClass());
                        request.setAttribute("javax.servlet.error.exception", t);
                        request.setAttribute("javax.servlet.error.message", msg);
                    }
                } else {
                    request.setAttribute("javax.servlet.error.exception_type", t.getClass());
                    request.setAttribute("javax.servlet.error.exception", t);
                    request.setAttribute("javax.servlet.error.message", msg);
                }
            }

            request.setAttribute("javax.servlet.error.request_uri", request.getRequestURI());
            String servletName = null;

            ExecutionWrapper wrapper = request.getExecutionWrapper();
            if (wrapper != null) {
                servletName = wrapper.getName();
            }

            if (servletName != null) {
                request.setAttribute("javax.servlet.error.servlet_name", servletName);
            }

            try {
                // As in the other variant, reset puts status back to 200, so sc is assigned again
                // before the forward.
                reset();
                status = sc;
                rd.forward(request, this);
            } catch (IllegalStateException ise) {
                try {
                    rd.include(request, this);
                } catch (ServletException se) {
                    printErrorToBrowser(sc, msg, t);
                }
            } catch (ServletException se) {
                printErrorToBrowser(sc, msg, t);
            }
        } else {
            printErrorToBrowser(sc, msg, t);
        }

        flushBuffer();
        close();
    }

    protected void printErrorToBrowser(int sc, String msg, boolean showMessage) throws IOException {
        // The partial body is discarded first; resetBuffer throws once output is committed.
        resetBuffer();
        // The charset named in the type is the one the body will be encoded with in sendBodyText.
        setContentType("text/html;charset=" + getCharacterEncoding());
        StringBuffer buf = new StringBuffer();

        String statusStr = RequestUtil.getStatusString(sc);
        String title = sc + " " + statusStr;

        // The group-level stack-trace flag wins when it is on; otherwise the Context's own flag
        // decides.
        boolean attachStacktraceOnError = contextGroup.isAttachStacktraceOnError();
        if (!attachStacktraceOnError && request.getContext() != null) {
            attachStacktraceOnError = request.getContext().isAttachStacktrace();
        }

        if (attachStacktraceOnError) {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n\t\t\t<TR>\r\n\t\t\t\t<TD bgColor=\"#b2b2b2\">\r\n");
            buf.append("\t\t\t\t\t<STRONG><FONT size=\"5\"><FONT face=\"Courier\">&nbsp; </FONT><FONT face=\"Arial\">HTTP Status&nbsp;<FONT color=\"#6600cc\">:&nbsp;"
                    + sc + " - " + title + "</FONT></FONT></FONT></STRONG>\r\n");
            buf.append("\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n\t\t</TABLE>\r\n");
            buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            // In the detailed layout a non-null message is always shown, whatever showMessage
            // says. Only '<' is escaped, which keeps tags from forming.
            if (msg != null) {
                msg = replaceScriptStart(msg);
                buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n");
                buf.append("\t\t\t<TR>\r\n\t\t\t\t<TD vAlign=\"top\" align=\"right\" width=\"140\" bgColor=\"#e0e0e0\">\r\n\t\t\t\t\t<P align=\"center\"><FONT face=\"Courier\" color=\"#0a246a\" size=\"4\"><STRONG>Description</STRONG></FONT></P>\r\n\t\t\t\t</TD>\r\n\t\t\t\t<TD bgColor=\"#f0e0e0\">\r\n");
                buf.append("\t\t\t\t\t<DIV align=\"left\"><PRE><FONT face=Courier size=4>" + msg + "</FONT></PRE></DIV>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n");
                buf.append("\t\t</TABLE>\r\n");
            }

            buf.append("\t</BODY>\r\n</HTML>");
        } else {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            // The plain layout shows only the status phrase, and the message only when showMessage
            // is true.
            buf.append("\t\t<H1>" + statusStr + "</H1>\r\n");
            if (showMessage) {
                buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
                if (msg != null) {
                    msg = replaceScriptStart(msg);
                    buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n");
                    buf.append("\t\t\t<TR>\r\n\t\t\t\t<TD vAlign=\"top\" align=\"right\" width=\"140\" bgColor=\"#e0e0e0\">\r\n\t\t\t\t\t<P align=\"center\"><FONT face=\"Courier\" color=\"#0a246a\" size=\"4\"><STRONG>Description</STRONG></FONT></P>\r\n\t\t\t\t</TD>\r\n\t\t\t\t<TD bgColor=\"#f0e0e0\">\r\n");
                    buf.append("\t\t\t\t\t<DIV align=\"left\"><PRE><FONT face=Courier size=4>" + msg + "</FONT></PRE></DIV>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n");
                    buf.append("\t\t</TABLE>\r\n");
                }
            }
            buf.append("\t</BODY>\r\n</HTML>");
        }
        // sendBodyText sets Content-Length to the encoded size, so the page is sent with an exact
        // length.
        sendBodyText(buf.toString());
    }

    protected void printErrorToBrowser(int sc, String msg, Throwable t) throws IOException {
        resetBuffer();
        setContentType("text/html;charset=" + getCharacterEncoding());
        StringBuffer buf = new StringBuffer();

        String statusStr = RequestUtil.getStatusString(sc);
        String title = sc + " " + statusStr;

        boolean attachStacktraceOnError = contextGroup.isAttachStacktraceOnError();
        if (!attachStacktraceOnError && request.getContext() != null) {
            attachStacktraceOnError = request.getContext().isAttachStacktrace();
        }

        if (attachStacktraceOnError) {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n\t\t\t<TR>\r\n\t\t\t\t<TD bgColor=\"#b2b2b2\">\r\n");
            buf.append("\t\t\t\t\t<STRONG><FONT size=\"5\"><FONT face=\"Courier\">&nbsp; </FONT><FONT face=\"Arial\">HTTP Status&nbsp;<FONT color=\"#6600cc\">:&nbsp;"
                    + sc + " - " + title + "</FONT></FONT></FONT></STRONG>\r\n");
            buf.append("\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n\t\t</TABLE>\r\n");
            buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");

            // The table, body and HTML elements are left open here; sendErrorText appends the
            // stack-trace rows and the closing tags.
            buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n");
            if (msg != null) {
                msg = replaceScriptStart(msg);
                buf.append("\t\t\t<TR>\r\n\t\t\t\t<TD vAlign=\"top\" align=\"right\" width=\"140\" bgColor=\"#e0e0e0\">\r\n\t\t\t\t\t<P align=\"center\"><FONT face=\"Courier\" color=\"#0a246a\" size=\"4\"><STRONG>Description</STRONG></FONT></P>\r\n\t\t\t\t</TD>\r\n\t\t\t\t<TD bgColor=\"#f0e0e0\">\r\n");
                buf.append("\t\t\t\t\t<DIV align=\"left\"><PRE><FONT face=Courier size=4>" + msg + "</FONT></PRE></DIV>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n");
            }
            // The stack trace is written through swriter, not sendBodyText, so no Content-Length
            // is set for this page.
            sendErrorText(buf.toString(), t);
        } else {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            // Without the stack-trace option, the plain page shows the status phrase only; neither
            // msg nor t appears.
            buf.append("\t\t<H1>" + statusStr + "</H1>\r\n");
            buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            buf.append("\t</BODY>\r\n</HTML>");

            sendBodyText(buf.toString());
        }
    }

    public void sendAuthRequest(int sc, String authenticateHeader, String msg) throws IOException {
        // reset clears earlier output and throws once committed, so the status is assigned after
        // it and not overwritten back to 200.
        reset();
        status = sc;
        StringBuffer buf = new StringBuffer();

        String statusStr = RequestUtil.getStatusString(sc);
        String title = sc + " " + statusStr;

        // Passing "text/html" without a charset means the header gets the current encoding
        // appended by getContentType.
        setContentType("text/html");

        // The challenge header is sent only when a value is given.
        if (authenticateHeader != null)
            setHeader("WWW-Authenticate", authenticateHeader);

        boolean attachStacktraceOnError = contextGroup.isAttachStacktraceOnError();
        if (!attachStacktraceOnError && request.getContext() != null) {
            attachStacktraceOnError = request.getContext().isAttachStacktrace();
        }

        if (attachStacktraceOnError) {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n\t\t\t<TR>\r\n\t\t\t\t<TD bgColor=\"#b2b2b2\">\r\n");
            buf.append("\t\t\t\t\t<STRONG><FONT size=\"5\"><FONT face=\"Courier\">&nbsp; </FONT><FONT face=\"Arial\">HTTP Status&nbsp;<FONT color=\"#6600cc\">:&nbsp;"
                    + sc + " - " + title + "</FONT></FONT></FONT></STRONG>\r\n");
            buf.append("\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n\t\t</TABLE>\r\n");
            buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            if (msg != null) {
                msg = replaceScriptStart(msg);
                buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n");
                buf.append("\t\t\t<TR>\r\n\t\t\t\t<TD vAlign=\"top\" align=\"right\" width=\"140\" bgColor=\"#e0e0e0\">\r\n\t\t\t\t\t<P align=\"center\"><FONT face=\"Courier\" color=\"#0a246a\" size=\"4\"><STRONG>Description</STRONG></FONT></P>\r\n\t\t\t\t</TD>\r\n\t\t\t\t<TD bgColor=\"#f0e0e0\">\r\n");
                buf.append("\t\t\t\t\t<DIV align=\"left\"><PRE><FONT face=Courier size=4>" + msg + "</FONT></PRE></DIV>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n");
                buf.append("\t\t</TABLE>\r\n");
            }

            buf.append("\t</BODY>\r\n</HTML>");
        } else {
            buf.append("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML 2.0//EN\">\r\n");
            buf.append("<HTML>\r\n\t<HEAD>\r\n\t\t<TITLE>" + title + "</TITLE>\r\n");
            buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
            buf.append("\t</HEAD>\r\n");
            buf.append("\t<BODY>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");
            buf.append("\t\t<H1>" + statusStr + "</H1>\r\n");
            buf.append("\t\t<br>\r\n\t\t<hr align=\"center\" noShade>\r\n\t\t<br>\r\n");

            if (msg != null) {
                msg = replaceScriptStart(msg);
                buf.append("\t\t<TABLE cellSpacing=\"5\" cellPadding=\"5\" width=\"100%\" bgColor=\"#ffffff\" border=\"0\">\r\n");
                buf.append("\t\t\t<TR>\r\n\t\t\t\t<TD vAlign=\"top\" align=\"right\" width=\"140\" bgColor=\"#e0e0e0\">\r\n\t\t\t\t\t<P align=\"center\"><FONT face=\"Courier\" color=\"#0a246a\" size=\"4\"><STRONG>Description</STRONG></FONT></P>\r\n\t\t\t\t</TD>\r\n\t\t\t\t<TD bgColor=\"#f0e0e0\">\r\n");
                buf.append("\t\t\t\t\t<DIV align=\"left\"><PRE><FONT face=Courier size=4>" + msg + "</FONT></PRE></DIV>\r\n\t\t\t\t</TD>\r\n\t\t\t</TR>\r\n");
                buf.append("\t\t</TABLE>\r\n");
            }

            buf.append("\t</BODY>\r\n</HTML>");
        }

        // The body goes out with an exact Content-Length, then the response is flushed and closed
        // so the handler cannot write more.
        sendBodyText(buf.toString());
        flushBuffer();
        close();
    }

    public void sendRedirect(String location) throws IOException {
        // A second redirect, or a redirect during an include, is ignored; once committed the call
        // throws.
        if (sendRedirected || included != null) {
            return;
        }

        if (isCommitted()) {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3469));
        }

        // Both byte and character buffers are cleared, so the redirect body replaces any output
        // the servlet had produced.
        out.reset();

        try {
            swriter.clear();
        } catch (IOException ioe) {
            throw ioe;
        }

        // Status and type are set while sendRedirected is still false; the mutators ignore every
        // call once it is true.
        setStatus(SC_MOVED_TEMPORARILY);
        setContentType("text/html");

        // The Location header receives the absolute URL; only the copy inside the HTML link goes
        // through escapeHtml.
        location = makeAbsolute(location);
        setHeader("Location", location);

        StringBuffer buf = new StringBuffer();
        buf.append("<head><title>Document moved</title>");
        buf.append("<!--style> <H1 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:22px;} H2 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:16px;} H3 {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;font-size:14px;} BODY {font-family:Courier,Tahoma,Arial,sans-serif;color:black;background-color:white;} B {font-family:Courier,Tahoma,Arial,sans-serif;color:white;background-color:#525D76;} P {font-family:Courier,Tahoma,Arial,sans-serif;background:white;color:black;font-size:12px;}A {color : black;}A.name {color : black;}HR {color : #525D76;}></style-->\r\n");
        buf.append("</head>\r\n");

        buf.append("<body><h1>Document moved</h1>\r\n");
        buf.append("This document has moved <a href=\"");
        buf.append(escapeHtml(location));
        buf.append("\">here</a>.<p>\r\n");
        buf.append("</body>\r\n");

        sendBodyText(buf.toString());
        // Set only after sendBodyText, because setContentLength also returns early once
        // sendRedirected is true.
        sendRedirected = true;
        flushBuffer();
        close();
    }

    protected void sendBodyText(String s) throws IOException {
        byte[] b = null;
        try {
            // The body is encoded with the current response encoding. An unsupported name prints
            // the trace to standard output and falls back to the platform default.
            b = s.getBytes(getCharacterEncoding());
        } catch (java.io.UnsupportedEncodingException uee) {
            uee.printStackTrace(System.out);
            b = s.getBytes();
        }

        try {
            // The length is the number of encoded bytes, not characters. For example, "<p>é</p>"
            // in UTF-8 is 9 bytes.
            setContentLength(b.length);
            this.out.write(b);
        } catch (IllegalStateException ise) {
            ServletOutputStream out = getOutputStream();
            out.write(b);
        }
    }

    private void sendErrorText(String s, Throwable t) throws IOException {
        // Three writers share swriter: sw builds up the page, tempsw captures each stack trace so
        // it can be escaped, and pw prints the finished text.
        PrintWriter pw = new ServletPrintWriter(swriter);
        JeusPrintWriter sw = new JeusPrintWriter(swriter);
        JeusPrintWriter tempsw = new JeusPrintWriter(swriter);
        try {
            // The writer's encoding is set to the response encoding before any output; an
            // unsupported one resets it to the default with null.
            swriter.setEncoding(getCharacterEncoding());
        } catch (UnsupportedEncodingException uee) {
            swriter.setEncoding(null);
        }

        String msg;
        try {
            sw.write(s);
            sw.write("<TR><TD ALIGN=RIGHT VALIGN=TOP BGCOLOR=#F0F0F0><B>error dump</B></TD><TD><PRE>\n");
            // Each trace is captured, escaped for both '<' and '>', written, and then tempsw is
            // cleared so the next trace starts empty.
            t.printStackTrace(tempsw);
            msg = tempsw.getString();
            msg = replaceScriptStart(msg);
            msg = replaceScriptEnd(msg);
            sw.write(msg);
            tempsw.clear();
            sw.write("</PRE></TD></TR>\n");
            // For a ServletException, the root cause gets its own section; when that root is a
            // Jsp2EngineException, its own root cause gets a third section.
            if (t instanceof ServletException) {
                Throwable root = ((ServletException) t).getRootCause();
                if (root != null) {
                    sw.write("<TR><TD ALIGN=RIGHT VALIGN=TOP BGCOLOR=#F0F0F0><B>root cause</B></TD><TD><PRE>\n");
                    root.printStackTrace(tempsw);
                    msg = tempsw.getString();
                    msg = replaceScriptStart(msg);
                    msg = replaceScriptEnd(msg);
                    sw.write(msg);
                    tempsw.clear();
                    sw.write("</PRE></TD></TR>\n");
                }
                if (root != null && root instanceof Jsp2EngineException) {
                    Throwable cause = ((Jsp2EngineException) root).getRootCause();
                    if (cause != null) {
                        sw.write("<TR><TD ALIGN=RIGHT VALIGN=TOP BGCOLOR=#F0F0F0><B>cause</B></TD><TD><PRE>\n");
                        cause.printStackTrace(tempsw);
                        msg = tempsw.getString();
                        msg = replaceScriptStart(msg);
                        msg = replaceScriptEnd(msg);
                        sw.write(msg);
                        tempsw.clear();
                        sw.write("</PRE></TD></TR>\n");
                    }
                }
            }

            sw.write("</TABLE>\n");
            sw.write("</BODY></HTML>\n");
            msg = sw.getString();
            pw.println(msg);
            pw.flush();
        } catch (IllegalStateException ise) {
            PrintWriter pw2 = new ServletPrintWriter(swriter);

            sw.write(s);
            sw.write("<TR><TD ALIGN=RIGHT VALIGN=TOP BGCOLOR=#F0F0F0><B>error dump</B></TD><TD><PRE>\n");
            t.printStackTrace(tempsw);
            msg = tempsw.getString();
            msg = replaceScriptStart(msg);
            msg = replaceScriptEnd(msg);
            sw.write(msg);
            tempsw.clear();
            sw.write("</PRE></TD></TR>\n");
            if (t instanceof ServletException) {
                Throwable root = ((ServletException) t).getRootCause();
                if (root != null) {
                    sw.write("<TR><TD ALIGN=RIGHT VALIGN=TOP BGCOLOR=#F0F0F0><B>root cause</B></TD><TD><PRE>\n");
                    root.printStackTrace(tempsw);
                    msg = tempsw.getString();
                    msg = replaceScriptStart(msg);
                    msg = replaceScriptEnd(msg);
                    sw.write(msg);
                    tempsw.clear();
                    sw.write("</PRE></TD></TR>\n");
                }
            }

            sw.write("</TABLE>\n");
            sw.write("</BODY></HTML>\n");
            msg = sw.getString();
            pw2.println(msg);
            pw2.flush();
        }
    }

    /**
     * Clean up all used resources.
     */
    protected void close() throws IOException {
        // The byte stream is closed before the writer.
        if (out != null) {
            out.close();
        }
        if (writer != null) {
            writer.close();
        }
    }

    public final void unclose() {
        // Only the outermost existing layer is reopened. swriter is assigned in the constructor,
        // so out is reached only when swriter is null, as after deserialization.
        if (writer != null) {
            writer.unclose();
        } else if (swriter != null) {
            swriter.unclose();
        } else if (out != null) {
            out.unclose();
        }
    }

    private String replaceScriptStart(String msg) {
        // Only '<' is escaped. For example, "a<b>" becomes "a&lt;b>". A null or '<'-free message
        // is returned unchanged.
        if (msg == null) {
            return msg;
        }

        if (msg.indexOf("<") >= 0) {
            // Passing true makes the tokenizer return each '<' as a token of its own, so every
            // occurrence can be replaced and all other text copied as it is.
            StringTokenizer tok = new StringTokenizer(msg, "<", true); // return token
            StringBuffer buf = new StringBuffer();
            while (tok.hasMoreTokens()) {
                String token = tok.nextToken();
                if (token.equals("<")) {
                    buf.append("&lt;");
                } else {
                    buf.append(token);
                }
            }
            return buf.toString();
        } else {
            return msg;
        }
    }

    private String replaceScriptEnd(String msg) {
        // The partner of replaceScriptStart for '>'; stack traces go through both, so "a<b>" ends
        // as "a&lt;b&gt;".
        if (msg == null) {
            return msg;
        }

        if (msg.indexOf(">") >= 0) {
            StringTokenizer tok = new StringTokenizer(msg, ">", true); // return token
            StringBuffer buf = new StringBuffer();
            while (tok.hasMoreTokens()) {
                String token = tok.nextToken();
                if (token.equals(">")) {
                    buf.append("&gt;");
                } else {
                    buf.append(token);
                }
            }
            return buf.toString();
        } else {
            return msg;
        }
    }

    // escapes a value for use inside an HTML attribute
    private String escapeHtml(String value) {
        if (value == null) {
            return value;
        }

        StringBuffer buf = new StringBuffer(value.length());
        // Each of & " < > is replaced by its entity. For example, /a?x=1&y="2" becomes
        // /a?x=1&amp;y=&quot;2&quot;. The href in sendRedirect is double-quoted, so single quotes
        // are left as they are.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&':
                    buf.append("&amp;");
                    break;
                case '"':
                    buf.append("&quot;");
                    break;
                case '<':
                    buf.append("&lt;");
                    break;
                case '>':
                    buf.append("&gt;");
                    break;
                default:
                    buf.append(c);
            }
        }
        return buf.toString();
    }

    private StringBuffer getStatusLine() {
        StringBuffer statusSB = new StringBuffer();

        // A message from setStatus(int, String) takes priority; otherwise the standard phrase from
        // RequestUtil is used.
        String message = statusMessage;
        if (message == null)
            message = RequestUtil.getStatusString(status);

        // The version is always HTTP/1.1. If no phrase is found, the line is just the code and
        // CRLF, as in "HTTP/1.1 299\r\n".
        statusSB.append("HTTP/1.1 ").append(status);
        if (message != null)
            statusSB.append(" ").append(message);
        statusSB.append("\r\n");
        return statusSB;
    }

    public ResponseHeaderInfo getResponseHeader() {
        // When this request created a session, the session-id cookie is queued now, just before
        // the headers are packaged; each call appends it again.
        String sessionId = request.getCreatedSessionId();
        if (sessionId != null) {
            userCookies.addElement(WebSessionConfigImpl.getJeusJSessionIdCookie(request, sessionId));
        }
        // The encoding is resolved lazily here as well, so the packaged value matches what
        // getContentType reports.
        ResponseHeaderInfo headerInfo = new ResponseHeaderInfo(getStatus(), getStatusLine(), headers, userCookies, contextGroup.getCustomHeader(),
                contextGroup.getCustomHeaderVector(), getContentLength(), getCharacterEncoding());
        return headerInfo;
    }

    /**
     * Prepares the object for another request. Group-level encodings are read again; the writer
     * and all flags, including accessLogStatus and the include and redirect state, are cleared.
     * Unlike reset, it does not touch the out or swriter buffers, and request is kept.
     */
    public void clearing() {
        headers.clear();
        userCookies.removeAllElements();
        contentType = null;
        forcedResponseEncoding = contextGroup.getForcedResponseEncoding();
        defaultResponseEncoding = contextGroup.getDefaultResponseEncoding();
        if (defaultResponseEncoding == null) {
            defaultResponseEncoding = DEFAULT_HTTP_CHARSET;
        }
        if (forcedResponseEncoding != null) {
            characterEncoding = forcedResponseEncoding;
        } else {
            characterEncoding = defaultResponseEncoding;
        }
        contentLength = -1;
        status = SC_OK;
        accessLogStatus = -1;
        statusMessage = null;
        locale = getDefaultLocale();
        writer = null;
        usingStream = false;
        usingWriter = false;
        isErrorPage = false;
        sendRedirected = false;
        included = null;
        contentTypeSetFlag = false;
        setCharacterEncodingFlag = false;
        flushedBuffer = false;
        setEncodingFlag = false;
        errorSent = false;
    }

    public void finish() throws IOException {
        try {
            // Pending writer characters must reach out before its final flush, or they would be
            // lost.
            if (usingWriter && writer != null)
                writer.flush();

            if (out != null)
                out.finalFlush();
        } catch (SocketException se) {
            // the client connection failed; this can be skipped
        } catch (IOException ie) {
            throw ie;
        } finally {
            if (usingWriter && writer != null)
                writer.reset();

            if (out != null) {
                // When no length was declared, the bytes actually written become the length. For
                // example, 512 bytes written gives 512, which getResponseInfo then reports.
                if (contentLength == -1) {
                    contentLength = out.getContentCount();
                }

                out.finish();
            }
        }
    }

    public String getResponseInfo() {
        // The text is meant for log messages: it gives the client address and port, the servlet
        // class name or "unknown", and the content length.
        ExecutionWrapper wrapper = request.getExecutionWrapper();
        String servletName = "unknown";

        if (wrapper != null) {
            servletName = wrapper.getClassName();
        }

        return "response to " + request.getRemoteAddr() + ":" + request.getRemotePort() + ". servlet = " + servletName + ", contentLength = " + contentLength;
    }

    public HashMap getHeaders() {
        // The live header map is returned, so callers see later changes and can modify it
        // directly.
        return headers;
    }

    public boolean isRedirected() {
        return sendRedirected;
    }

    public boolean errorSent() {
        return errorSent;
    }

    public void setKeepAlive() {
        out.setKeepAlive();
    }

    public void unsetKeepAlive() {
        out.unsetKeepAlive();
    }

    private WebProperties getContextProperties() {
        // Properties come from the request's Context when it has one, otherwise from the context
        // group.
        Context context = request.getContext();
        if (context != null) {
            return context.getContextProperties();
        } else {
            return contextGroup.getContextGroupProperties();
        }
    }

    private boolean isEncodeable(String location) {
        if (location == null) {
            return false;
        }

        // A URL that is only a fragment, such as "#top", stays within the current page and is
        // never rewritten.
        if (location.startsWith("#")) {
            return false;
        }

        HttpSession session = request.getSession(false);
        if (session == null) {
            return false;
        }

        // When the browser sent the session id in a cookie, rewriting is skipped unless the
        // request forces URL rewriting.
        if (!request.forceURLRewriting() && request.isRequestedSessionIdFromCookie()) {
            return false;
        }

        return (doIsEncodeable(session, location));
    }

    private boolean doIsEncodeable(HttpSession session, String location) {

        // If sharing session info for context, then always encode
        Context context = request.getContext();
        // With session sharing enabled, every URL is encoded before any host, port or path check.
        if (context != null && context.isSessionShared()) {
            return (true);
        }

        // Check for absolute URL on a foreign host
        URL url = null;
        try {
            // Only absolute URLs parse here; anything else returns false, which is why encodeURL
            // passes the makeAbsolute form.
            url = new URL(location);
        } catch (MalformedURLException e) {
            return (false);
        }

        if (!request.getScheme().equalsIgnoreCase(url.getProtocol())) {
            return (false);
        }

        if (!request.getServerName().equalsIgnoreCase(url.getHost())) {
            return (false);
        }

        int serverPort = request.getServerPort();
        int urlPort = url.getPort();

        if (urlPort == -1) {
            if ("https".equals(url.getProtocol())) {
                urlPort = 443;
            } else {
                urlPort = 80;
            }
        }

        if (serverPort != urlPort) {
            return (false);
        }

        // Check for a session ID param already
        String contextPath = null;
        if (context != null) {
            contextPath = context.getContextPath();
        }

        // The path must lie under this context path; a root context with path "" accepts every
        // path. Without a Context, the path checks are skipped.
        if (contextPath != null) {
            String file = url.getFile();
            if ((file == null) || !file.startsWith(contextPath)) {
                return (false);
            }

            // A URL that already carries this session's id is not encoded a second time.
            if (file.indexOf(";jsessionid=" + session.getId()) >= 0) {
                return (false);
            }
        }

        // This URL belongs to our web application, so it is subjected
        // for session ID encoding
        return (true);
    }

    protected String makeAbsolute(String location) {
        if (location == null) {
            return location;
        }

        boolean leadingSlash = location.startsWith("/");
        if (!leadingSlash && hasScheme(location)) {
            return location;
        }

        StringBuffer redirectURL = new StringBuffer(128);
        String scheme = request.getScheme();
        String hostString = request.getHeader("Host");
        String hostName = null;
        int portInt = -1;
        if (hostString == null) {
            hostName = request.getServerName();
            portInt = request.getServerPort();
        } else {
            // The port is taken after the last ':' only if that ':' comes after any ']'. For
            // example, "[::1]:8443" gives host "[::1]" and port 8443, while "[::1]" alone keeps
            // the whole value as the host with the default port.
            int indexOfColon = hostString.lastIndexOf(':');
            if (indexOfColon > 0 && indexOfColon > hostString.lastIndexOf(']')) {
                hostName = hostString.substring(0, indexOfColon);
                try {
                    // A port that does not parse falls back to the server port.
                    portInt = Integer.parseInt(hostString.substring(indexOfColon + 1));
                } catch (NumberFormatException e) {
                    portInt = request.getServerPort();
                }
            } else {
                // Without a port in the Host header, the scheme default is used: 443 for https, 80
                // otherwise.
                hostName = hostString.trim();
                if (scheme != null && "https".equals(scheme)) {
                    portInt = 443;
                } else {
                    portInt = 80;
                }
            }
        }

        try {
            // scheme
            redirectURL.append(scheme);
            redirectURL.append("://");

            // host-name:port
            redirectURL.append(hostName);
            // The port is written out only for http other than 80 or https other than 443; any
            // other scheme never gets an explicit port.
            if ((scheme.equals("http") && portInt != 80)
                    || (scheme.equals("https") && portInt != 443)) {
                redirectURL.append(':');
                String portS = portInt + "";
                redirectURL.append(portS);
            }

            // A relative location is resolved against the directory of the request URI. For
            // example, "/app/dir/page.jsp" with "next.jsp" gives "/app/dir/next.jsp", and a null
            // URI, taken as "/", gives "/next.jsp".
            if (!leadingSlash) {
                String relativePath = request.getRequestURI();
                if (relativePath == null) {
                    relativePath = "/";
                }

                // keep only the directory part of the request URI
                int pos = relativePath.lastIndexOf('/');
                relativePath = relativePath.substring(0, pos);
                redirectURL.append(relativePath);
                // relative uri resolution..
                redirectURL.append('/');
            }

            redirectURL.append(location);
        } catch (Exception e) {
            // Any failure while building the URL, including a null scheme reaching scheme.equals,
            // becomes an IllegalArgumentException that carries the location.
            throw new IllegalArgumentException(location);
        }

        return redirectURL.toString();
    }

    private boolean hasScheme(String uri) {
        int len = uri.length();
        // Scanning stops at the first ':' or at the first character RequestUtil.isSchemeChar
        // rejects. A scheme needs at least one character before the ':', so ":x" returns false,
        // and a string with no ':' also returns false.
        for (int i = 0; i < len; i++) {
            char c = uri.charAt(i);

            if (c == ':') {
                return i > 0;
            } else if (!RequestUtil.isSchemeChar(c)) {
                return false;
            }
        }
        return false;
    }
}
