package jeus.util.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * One line of a web access log: the request, its response and how long it took. Formatters
 * keep their text of the record here, so that handlers sharing a formatter format it once. The
 * request and response are handed back as the type the reader asks for (the engine's own
 * classes, for the formatters).
 */
public class JeusAccessRecord extends JeusLogRecord {
    private final HttpServletRequest request;

    private final HttpServletResponse response;

    private final long processingTime;

    private Map formattedMessages;

    public JeusAccessRecord(HttpServletRequest request, HttpServletResponse response, long processingTime) {
        super(Level.INFO, null);
        this.request = request;
        this.response = response;
        this.processingTime = processingTime;
    }

    public <T extends HttpServletRequest> T getRequest() {
        return (T) request;
    }

    public <T extends HttpServletResponse> T getResponse() {
        return (T) response;
    }

    /** the processing time in ms */
    public long getProcessingTime() {
        return processingTime;
    }

    /** the text a formatter of the given id made of this record, or null */
    public synchronized String getFormattedMessage(String formatterId) {
        return formattedMessages == null ? null : (String) formattedMessages.get(formatterId);
    }

    public synchronized void setFormattedMessage(String formatterId, String message) {
        if (formattedMessages == null)
            formattedMessages = new HashMap();
        formattedMessages.put(formatterId, message);
    }
}
