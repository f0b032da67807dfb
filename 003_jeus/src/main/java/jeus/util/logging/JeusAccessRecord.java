package jeus.util.logging;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;

/**
 * One line of a web access log: the request, its response and how long it took. Formatters
 * keep their text of the record here, so that handlers sharing a formatter format it once.
 */
public class JeusAccessRecord extends JeusLogRecord {
    private final HttpServletRequestImpl request;

    private final HttpServletResponseImpl response;

    private final long processingTime;

    private Map formattedMessages;

    public JeusAccessRecord(HttpServletRequestImpl request, HttpServletResponseImpl response, long processingTime) {
        super(Level.INFO, null);
        this.request = request;
        this.response = response;
        this.processingTime = processingTime;
    }

    public HttpServletRequestImpl getRequest() {
        return request;
    }

    public HttpServletResponseImpl getResponse() {
        return response;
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
