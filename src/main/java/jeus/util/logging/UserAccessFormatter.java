package jeus.util.logging;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.LogRecord;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.util.SimpleLogDateFormat;

/**
 * An access log formatter with a layout the user writes, in the manner of common web server
 * access logs. Each "%x" is replaced by a part of the request:
 * <ul>
 * <li>%a remote address, %A local address, %h remote host, %v server name, %p local port</li>
 * <li>%m method, %U request URI, %q query string (with its '?', empty without one), %H protocol,
 * %r request line</li>
 * <li>%s status, %b body bytes ('-' for none), %B body bytes</li>
 * <li>%t time of the record, %{pattern}t time in a SimpleDateFormat pattern</li>
 * <li>%D processing time ("12ms"), %T processing time in seconds</li>
 * <li>%u remote user, %l remote log name ('-'), %S requested session id</li>
 * <li>%{name}i request header, %{name}o response header, %{name}c cookie, %{name}r request
 * attribute</li>
 * <li>%% a percent sign</li>
 * </ul>
 * A missing value prints '-'. Any other text, and an unknown "%x", is copied as it is.
 */
public class UserAccessFormatter extends AccessFormatter {

    private final String format;

    /** literal strings and Token objects, in layout order */
    private final List parts = new ArrayList();

    private static final class Token {
        final char type;

        final String arg;

        final SimpleDateFormat dateFormat;

        Token(char type, String arg) {
            this.type = type;
            this.arg = arg;
            this.dateFormat = type == 't' ? new SimpleDateFormat(arg == null ? DEFAULT_TIME_FORMAT : arg) : null;
        }
    }

    public UserAccessFormatter(String format) {
        super(new SimpleLogDateFormat(DEFAULT_TIME_FORMAT));
        this.format = format;
        parse(format);
    }

    private void parse(String f) {
        StringBuffer literal = new StringBuffer();
        int i = 0;
        while (i < f.length()) {
            char c = f.charAt(i);
            if (c != '%' || i + 1 >= f.length()) {
                literal.append(c);
                i++;
                continue;
            }
            int start = i;
            String arg = null;
            i++;
            if (f.charAt(i) == '{') {
                int close = f.indexOf('}', i);
                if (close < 0 || close + 1 >= f.length()) {
                    literal.append(f.substring(start));
                    break;
                }
                arg = f.substring(i + 1, close);
                i = close + 1;
            }
            char type = f.charAt(i);
            i++;
            if (type == '%' && arg == null) {
                literal.append('%');
                continue;
            }
            if ("aAhvpmUqHrsbBtDTulSioc".indexOf(type) < 0 || (arg == null && "ioc".indexOf(type) >= 0)) {
                literal.append(f, start, i);
                continue;
            }
            if (literal.length() > 0) {
                parts.add(literal.toString());
                literal.setLength(0);
            }
            parts.add(new Token(type, arg));
        }
        if (literal.length() > 0) {
            parts.add(literal.toString());
        }
    }

    public synchronized String format(LogRecord r) {
        if (!(r instanceof JeusAccessRecord)) {
            return "Not JeusAccessRecord for AccessFormatter : " + r.getMessage();
        }
        JeusAccessRecord record = (JeusAccessRecord) r;
        String formatted = record.getFormattedMessage(FORMATTER_ID);
        if (formatted != null) {
            return formatted;
        }

        HttpServletRequest request = record.getRequest();
        HttpServletResponse response = record.getResponse();
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < parts.size(); i++) {
            Object part = parts.get(i);
            if (part instanceof String) {
                text.append((String) part);
            } else {
                String value = value((Token) part, record, request, response);
                text.append(value == null || value.length() == 0 && ((Token) part).type != 'q' ? "-" : value);
            }
        }
        text.append(lineSeparator);
        formatted = text.toString();
        record.setFormattedMessage(FORMATTER_ID, formatted);
        return formatted;
    }

    private static String value(Token t, JeusAccessRecord record, HttpServletRequest request,
            HttpServletResponse response) {
        switch (t.type) {
        case 'a':
            return request.getRemoteAddr();
        case 'A':
            return request.getLocalAddr();
        case 'h':
            return request.getRemoteHost();
        case 'v':
            return request.getServerName();
        case 'p':
            return String.valueOf(request.getLocalPort());
        case 'm':
            return request.getMethod();
        case 'U':
            return request.getRequestURI();
        case 'q':
            return request.getQueryString() == null ? "" : "?" + request.getQueryString();
        case 'H':
            return request.getProtocol();
        case 'r':
            if (t.arg != null) {
                Object attr = request.getAttribute(t.arg);
                return attr == null ? null : attr.toString();
            }
            return request.getMethod() + " " + request.getRequestURI()
                    + (request.getQueryString() == null ? "" : "?" + request.getQueryString()) + " "
                    + request.getProtocol();
        case 's':
            return response instanceof HttpServletResponseImpl
                    ? String.valueOf(((HttpServletResponseImpl) response).getAccessLogStatus()) : null;
        case 'b':
        case 'B': {
            int length = response instanceof HttpServletResponseImpl
                    ? ((HttpServletResponseImpl) response).getContentLength() : -1;
            if (length <= 0) {
                return t.type == 'b' ? "-" : "0";
            }
            return String.valueOf(length);
        }
        case 't':
            synchronized (t.dateFormat) {
                return t.dateFormat.format(new Date(record.getMillis()));
            }
        case 'D':
            return record.getProcessingTime() + "ms";
        case 'T':
            return String.valueOf(record.getProcessingTime() / 1000);
        case 'u':
            return request.getRemoteUser();
        case 'l':
            return "-";
        case 'S':
            return request.getRequestedSessionId();
        case 'i':
            return request.getHeader(t.arg);
        case 'o':
            return responseHeader(response, t.arg);
        case 'c': {
            Cookie[] cookies = request.getCookies();
            if (cookies != null) {
                for (int i = 0; i < cookies.length; i++) {
                    if (cookies[i].getName().equals(t.arg)) {
                        return cookies[i].getValue();
                    }
                }
            }
            return null;
        }
        default:
            return null;
        }
    }

    private static String responseHeader(HttpServletResponse response, String name) {
        if (!(response instanceof HttpServletResponseImpl)) {
            return null;
        }
        Map headers = ((HttpServletResponseImpl) response).getHeaders();
        synchronized (headers) {
            for (java.util.Iterator it = headers.entrySet().iterator(); it.hasNext();) {
                Map.Entry e = (Map.Entry) it.next();
                if (((String) e.getKey()).equalsIgnoreCase(name)) {
                    List values = (List) e.getValue();
                    return values == null || values.isEmpty() ? null : (String) values.get(0);
                }
            }
        }
        return null;
    }

    /** Formatters of the same layout share the text they made of a record. */
    public void setProperty(Map properties) {
        super.setProperty(properties);
        FORMATTER_ID = FORMATTER_ID_PREFIX + ":" + format;
    }
}
