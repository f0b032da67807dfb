package jeus.util.logging;

import java.text.ParseException;
import java.util.Map;
import java.util.logging.Formatter;

/**
 * A formatter that the logging descriptor configures through a property map, and that can read
 * its own lines back into their parts (for the log analyzer).
 */
public abstract class JeusFormatter extends Formatter {
    public abstract void setProperty(Map properties);

    public abstract Map getProperty();

    /**
     * The parts of one line this formatter wrote, by name.
     * 
     * @throws ParseException
     *             if the line is not of this formatter's layout
     */
    public abstract Map getLogRecord(String message) throws ParseException;
}
