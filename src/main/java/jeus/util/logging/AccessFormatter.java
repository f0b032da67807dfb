/*
 * Turns access log records into one text line each: the request time in brackets, the client
 * address, the method and URI in quotes, the response status, and the processing time with an "ms"
 * suffix. The factory getAccessFormatter returns either a subclass built from a caller's format
 * string or this class with the default date pattern. It then passes in a property map holding the
 * format, and that call also sets the ID under which format caches its output on each record. When
 * that ID already has text on a record, format returns it unchanged.
 */
package jeus.util.logging;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.util.SimpleLogDateFormat;
import jeus.util.StringUtil;

public class AccessFormatter extends JeusFormatter {
    /**
     * Key under which the chosen format string is stored in the map passed to setProperty.
     */
    public static final String FORMAT_PROPERTY = "web.accesslog.format";

    protected SimpleLogDateFormat dateFormat = null;

    protected SimpleDateFormat dateFormat2 = null;

    /**
     * Stored in the property map of the default formatter; format below writes its own fixed
     * layout and does not read this string.
     */
    protected static final String DEFAULT_FORMAT = "[%{yyyy.MM.dd HH:mm:ss}t] %a \"%m %U%q\" %s %D";

    protected static String lineSeparator = StringUtil.lineSeparator;

    protected static String FORMATTER_ID_PREFIX = "JEUS_ACCESS_FORMATTER";

    protected static final String DEFAULT_TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    protected String dateFormatString = DEFAULT_TIME_FORMAT;

    /**
     * Cache key for formatted text on each record; only setProperty assigns it, so it stays null
     * until that call.
     */
    protected String FORMATTER_ID;

    private Map propertyMap;

    protected boolean enableLogAnalysis = false;

    public boolean isEnableLogAnalysis() {
        return enableLogAnalysis;
    }

    public void setEnableLogAnalysis(boolean enableLogAnalysis) {
        this.enableLogAnalysis = enableLogAnalysis;
    }

    public AccessFormatter() {
    }

    /*
     * Create AccessFormatter instance
     *
     * 1. If user define format, return subclass that print in user defined
     * format.
     *
     * 2. Otherwise, return AccessFormatter with default format.
     */
    public static AccessFormatter getAccessFormatter(String format) {
        AccessFormatter formatter;
        Map map;

        // Null and the empty string both fall through to the default formatter, so "" never
        // reaches the subclass.
        if (format != null && !format.equals(""))
        {
            formatter = new UserAccessFormatter(format);
            map = new HashMap();
            map.put(FORMAT_PROPERTY, format);
            formatter.setProperty(map);
            return formatter;
        }

        // The default formatter formats dates with DEFAULT_TIME_FORMAT; the setProperty call below
        // sets its cache ID.
        formatter = new AccessFormatter(
                                new SimpleLogDateFormat(DEFAULT_TIME_FORMAT));
        map = new HashMap();
        map.put(FORMAT_PROPERTY, DEFAULT_FORMAT);
        formatter.setProperty(map);
        return formatter;
    }

    protected AccessFormatter(SimpleLogDateFormat df) {
        dateFormat = df;
        dateFormatString = DEFAULT_TIME_FORMAT;
    }

    public synchronized String format(LogRecord r) {
        String formattedMessage;

        // Other record types get a marker line containing their message instead of an exception,
        // and nothing is cached for them.
        if (!(r instanceof JeusAccessRecord)) {
            return "Not JeusAccessRecord for AccessFormatter : "
            + r.getMessage();
        }

        JeusAccessRecord record = (JeusAccessRecord) r;

        // reuse a message already formatted by a formatter with the same
        // formatter ID
        formattedMessage = record.getFormattedMessage(FORMATTER_ID);
        if (formattedMessage != null) {
            return formattedMessage;
        }

        // The timestamp comes from the record's millis, not from the time of formatting.
        Date dat = new Date();
        dat.setTime(record.getMillis());

        StringBuffer text = new StringBuffer();

        text.append('[');
        text.append(dateFormat.format(dat));
        text.append(']');

        HttpServletRequestImpl request = record.getRequest();
        HttpServletResponseImpl response = record.getResponse();

        text.append(' ').append(request.getRemoteAddr())
        .append(" \"").append(request.getMethod())
        .append(' ').append(request.getRequestURI())
        .append("\" ").append(response.getStatus())
        .append(' ').append(record.getProcessingTime())
        .append("ms");

        text.append(lineSeparator);

        formattedMessage = text.toString();

        // keep formatted message in the log record for next query
        record.setFormattedMessage(FORMATTER_ID, formattedMessage);
        return formattedMessage;
    }

    /**
     * Every instance gets the same prefix as its ID whatever the map holds, so each record keeps
     * one cached text for all formatters using this ID.
     */
    public void setProperty(Map properties) {
        propertyMap = properties;
        FORMATTER_ID = FORMATTER_ID_PREFIX;
    }

    public Map getProperty() {
        return propertyMap;
    }

    /**
     * Return log record info for each attribute of the given message.
     * 
     * @param message
     *            message to acquire log record information
     * @return log record information
     * 
     */
    public Map getLogRecord(String message) throws ParseException {
        return Collections.EMPTY_MAP;
    }
}
