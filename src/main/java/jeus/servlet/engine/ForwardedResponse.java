package jeus.servlet.engine;

import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The response of a forward. When the target is done the response is sent whole and closed, as
 * the servlet specification requires: nothing the forwarding servlet writes afterwards goes out.
 */
class ForwardedResponse {

    private final HttpServletResponse response;

    /** the request is the forwarded one; the response alone is closed */
    ForwardedResponse(HttpServletResponse response, HttpServletRequest request) {
        this.response = response;
    }

    HttpServletResponse getResponse() {
        return response;
    }

    /** Sends the body (its length known: the forward is the end of the request) and closes it. */
    void closeResponse() throws java.io.IOException {
        HttpServletResponseImpl original = null;
        ServletResponse r = response;
        while (r instanceof ServletResponseWrapper && !(r instanceof HttpServletResponseImpl)) {
            r = ((ServletResponseWrapper) r).getResponse();
        }
        if (r instanceof HttpServletResponseImpl) {
            original = (HttpServletResponseImpl) r;
        }
        try {
            if (original != null) {
                original.beginForwardFlush();
            }
            response.flushBuffer();
        } finally {
            if (original != null) {
                original.endForwardFlush();
            }
        }
        try {
            response.getWriter().close();
        } catch (Exception e) {
            // the servlet used the stream
        }
        try {
            response.getOutputStream().close();
        } catch (Exception e) {
            // the servlet used the writer
        }
    }
}
