package jeus.servlet.tcp;

import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.WebServerOutputStream;

/**
 * The response to a request that came over a registered connection from the front web server
 * (TmaxServletRequestImpl). The connection stays open for the next message unless the response
 * says "Connection: close".
 */
public class TmaxServletResponse extends HttpServletResponseImpl {
    protected final TCPDispatcherConfig config;

    private long startTime;

    private TmaxHeader tmaxHeader;

    public TmaxServletResponse(ContextGroup contextGroup, TCPDispatcherConfig config, WebServerOutputStream out) {
        super(contextGroup, out);
        this.config = config;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTmaxHeader(TmaxHeader tmaxHeader) {
        this.tmaxHeader = tmaxHeader;
    }

    /** whether the connection is to be closed after this response */
    public boolean isCloseOnExit() {
        java.util.List values = (java.util.List) getHeaders().get("Connection");
        return values != null && values.contains("close");
    }

    /** Resets the response for the next message; the header layout is kept when keepHeader. */
    public void clearing(boolean keepHeader) {
        clearing();
        startTime = 0;
        if (!keepHeader) {
            tmaxHeader = null;
        }
    }
}
