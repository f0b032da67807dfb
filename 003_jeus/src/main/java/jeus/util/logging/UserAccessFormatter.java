package jeus.util.logging;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * An access log line of a layout the user gives:
 * <pre>
 * %a remote address     %h remote host        %m method       %U URI
 * %q query ("?..." or "") %s status           %D time taken in ms
 * %{pattern}t time of the request in a SimpleDateFormat pattern (%t: yyyy.MM.dd HH:mm:ss)
 * %% a percent sign
 * </pre>
 * e.g. the default layout "[%{yyyy.MM.dd HH:mm:ss}t] %a \"%m %U%q\" %s %D".
 */
public class UserAccessFormatter extends AccessFormatter {
    private final String format;

    private final Map dateFormats = new HashMap();

    public UserAccessFormatter(String format) {
        this.format = format;
    }

    public synchronized String format(LogRecord r) {
        if (!(r instanceof JeusAccessRecord))
            return "Not JeusAccessRecord for AccessFormatter : " + r.getMessage();
        JeusAccessRecord record = (JeusAccessRecord) r;
        String cached = record.getFormattedMessage(FORMATTER_ID);
        if (cached != null)
            return cached;

        HttpServletRequestImpl request = record.getRequest();
        HttpServletResponseImpl response = record.getResponse();
        StringBuffer text = new StringBuffer();
        int i = 0;
        while (i < format.length()) {
            char c = format.charAt(i++);
            if (c != '%' || i >= format.length()) {
                text.append(c);
                continue;
            }
            char d = format.charAt(i++);
            String pattern = DEFAULT_TIME_FORMAT;
            if (d == '{') {
                int close = format.indexOf('}', i);
                if (close < 0 || close + 1 >= format.length()) {
                    text.append("%{");
                    continue;
                }
                pattern = format.substring(i, close);
                i = close + 1;
                d = format.charAt(i++);
            }
            switch (d) {
            case 'a':
                text.append(request.getRemoteAddr());
                break;
            case 'h':
                text.append(request.getRemoteHost());
                break;
            case 'm':
                text.append(request.getMethod());
                break;
            case 'U':
                text.append(request.getRequestURI());
                break;
            case 'q':
                String query = request.getQueryString();
                if (query != null)
                    text.append('?').append(query);
                break;
            case 's':
                text.append(response.getStatus());
                break;
            case 'D':
                text.append(record.getProcessingTime());
                break;
            case 't':
                text.append(dateFormat(pattern).format(new Date(record.getMillis())));
                break;
            case '%':
                text.append('%');
                break;
            default:
                text.append('%').append(d);
            }
        }
        text.append(lineSeparator);
        String formatted = text.toString();
        record.setFormattedMessage(FORMATTER_ID, formatted);
        return formatted;
    }

    private SimpleDateFormat dateFormat(String pattern) {
        SimpleDateFormat df = (SimpleDateFormat) dateFormats.get(pattern);
        if (df == null) {
            df = new SimpleDateFormat(pattern);
            dateFormats.put(pattern, df);
        }
        return df;
    }

    /** the property map also names this layout, so that only formatters of one layout share lines */
    public void setProperty(Map properties) {
        super.setProperty(properties);
        FORMATTER_ID = FORMATTER_ID_PREFIX + ":" + format;
    }
}
