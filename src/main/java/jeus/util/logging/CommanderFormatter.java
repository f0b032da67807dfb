package jeus.util.logging;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;

import jeus.util.StringUtil;

/**
 * Layout of the command line tools' reports: the message alone on its line, then the stack
 * trace of a thrown exception.
 */
public class CommanderFormatter extends JeusFormatter {
    private Map properties = Collections.EMPTY_MAP;

    public String format(LogRecord record) {
        StringBuffer buf = new StringBuffer(formatMessage(record)).append(StringUtil.lineSeparator);
        if (record.getThrown() != null) {
            StringWriter sw = new StringWriter();
            record.getThrown().printStackTrace(new PrintWriter(sw, true));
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

    /** the whole line is the message */
    public Map getLogRecord(String message) throws ParseException {
        Map map = new HashMap();
        map.put("message", message);
        return map;
    }
}
