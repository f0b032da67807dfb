/*
 * Formats a log record as its message plus a newline; when a throwable is attached, it also adds
 * the throwable's toString and its full stack trace. The property map is only stored and returned,
 * and getLogRecord parses nothing.
 */
package jeus.jms.common.util;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.ParseException;
import java.util.Collections;
import java.util.Map;
import java.util.logging.LogRecord;

import jeus.util.logging.JeusFormatter;

public class DebugFormatter extends JeusFormatter {

	private Map properties;
	
	public String format(LogRecord record) {
		Throwable t = record.getThrown();
		
		if (t == null)
			return record.getMessage() + "\n";
		
		StringBuffer buffer = new StringBuffer(128);
		buffer.append(record.getMessage()).append('\n').append(t.toString()).append('\n');

		// The stack trace is captured through a PrintStream into memory and decoded with the
		// platform default charset.
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		t.printStackTrace(new PrintStream(os));
		
		buffer.append(new String(os.toByteArray()));
		
		return buffer.toString();
	}

	public void setProperty(Map properties) {
		this.properties = properties;
	}

	public Map getProperty() {
		// Returns the shared empty map until properties are set.
		return properties == null ? Collections.EMPTY_MAP : properties ;
	}

	public Map getLogRecord(String message) throws ParseException {
		return Collections.EMPTY_MAP;
	}
}
