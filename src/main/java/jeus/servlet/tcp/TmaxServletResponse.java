package jeus.servlet.tcp;

import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.io.WebServerOutputStream;

/**
 * The reply to a Tmax service request: the body goes back as reply messages through the
 * connection's TmaxOutputStream; the response head is not sent.
 */
public class TmaxServletResponse extends HttpServletResponseImpl {
    private final TCPDispatcherConfig config;
    private long startTime;
    private byte[] tmaxHeader;

    public TmaxServletResponse(ContextGroup ctxGroup, TCPDispatcherConfig config, WebServerOutputStream out) {
        super(ctxGroup, out);
        this.config = config;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /** the header of the request message replied to */
    public void setTmaxHeader(byte[] header) {
        this.tmaxHeader = header;
    }

    public byte[] getTmaxHeader() {
        return tmaxHeader;
    }

    /** whether the servlet asked, by "Connection: close", that the connection end after this reply */
    public boolean isCloseOnExit() {
        java.util.List values = (java.util.List) getHeaders().get("Connection");
        return values != null && values.contains("close");
    }

    /**
     * Makes the response ready for the next request.
     *
     * @param all also forget the request message
     */
    public void clearing(boolean all) {
        clearing();
        if (all) {
            tmaxHeader = null;
            startTime = 0;
        }
    }
}
