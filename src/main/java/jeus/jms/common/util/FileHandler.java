/*
 * Publishes each record by calling writeRecord directly.
 */
package jeus.jms.common.util;

import java.util.logging.LogRecord;

public class FileHandler extends jeus.util.logging.FileHandler {

	public void publish (LogRecord record) {
		writeRecord(record);
	}
}
