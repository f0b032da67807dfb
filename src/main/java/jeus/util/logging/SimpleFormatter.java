package jeus.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jeus.util.SimpleLogDateFormat;
import jeus.util.StringUtil;

/**
 * The server's line layout:
 * <pre>
 * [2008.05.21 13:02:11][SEVERE][b123] [container1-12] [TM-4905] rollback recovery for the xid=... was failed!
 * </pre>
 * that is time, level, build (only when known), JVM id and thread, message id (only for catalog
 * messages) and the message with its arguments, then the stack trace of a thrown exception. A
 * direct record is written as its bare message.
 */
public class SimpleFormatter extends JeusFormatter {
    /** build number shown in each line; Bootstrapper sets it reflectively */
    public static String BUILD_VERSION = null;

    public static final String TIME_FORMAT = "yyyy.MM.dd HH:mm:ss";

    private static final Pattern LINE = Pattern.compile(
            "\\[([^\\]]*)\\]\\[([^\\]]*)\\](?:\\[([^\\]]*)\\])? \\[([^\\]]*)\\] (?:\\[([A-Za-z0-9_]+-[A-Za-z0-9_]+)\\] )?(.*)",
            Pattern.DOTALL);

    private final SimpleLogDateFormat dateFormat = new SimpleLogDateFormat(TIME_FORMAT);

    private Map properties = Collections.EMPTY_MAP;

    public SimpleFormatter() {
    }

    public SimpleFormatter(Map properties) {
        setProperty(properties);
    }

    public synchronized String format(LogRecord record) {
        String message = formatMessage(record);
        if (record instanceof JeusLogRecord && ((JeusLogRecord) record).isDirect())
            return message + StringUtil.lineSeparator;

        StringBuffer buf = new StringBuffer(128);
        buf.append('[').append(dateFormat.format(new Date(record.getMillis()))).append(']');
        buf.append('[').append(record.getLevel().getName()).append(']');
        if (BUILD_VERSION != null)
            buf.append('[').append(BUILD_VERSION).append(']');
        buf.append(" [").append(JeusLogRecord.JVM_ID).append('-').append(record.getThreadID()).append("] ");
        if (record instanceof JeusLogRecord) {
            String id = ((JeusLogRecord) record).getMessageId();
            if (id != null)
                buf.append('[').append(id).append("] ");
        }
        buf.append(message).append(StringUtil.lineSeparator);

        Throwable thrown = record.getThrown();
        if (thrown != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            thrown.printStackTrace(pw);
            pw.flush();
            buf.append(sw.toString());
        }
        return buf.toString();
    }

    public void setProperty(Map properties) {
        this.properties = properties == null ? Collections.EMPTY_MAP : properties;
    }

    public Map getProperty() {
        return properties;
    }

    /**
     * The parts of a line of this layout under the keys "time", "level", "build", "thread",
     * "messageId" and "message" (build and messageId only when the line has them).
     */
    public Map getLogRecord(String line) throws ParseException {
        Matcher m = LINE.matcher(line);
        if (!m.matches())
            throw new ParseException("not a log line of " + getClass().getName() + " : " + line, 0);
        Map map = new HashMap();
        map.put("time", m.group(1));
        map.put("level", m.group(2));
        if (m.group(3) != null)
            map.put("build", m.group(3));
        map.put("thread", m.group(4));
        if (m.group(5) != null)
            map.put("messageId", m.group(5));
        map.put("message", m.group(6));
        return map;
    }

    /** the innermost cause of t (t itself when it has none) */
    public static Throwable getCauseException(Throwable t) {
        Throwable cause = t;
        while (cause != null && cause.getCause() != null && cause.getCause() != cause)
            cause = cause.getCause();
        return cause;
    }
}
