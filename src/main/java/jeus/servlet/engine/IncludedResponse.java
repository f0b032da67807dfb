package jeus.servlet.engine;

import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * The response while a resource is included: the container's response under it is marked as
 * including, so that the included resource's status, headers and cookies are ignored (as the
 * servlet specification requires) while its body still goes out. {@link #restore} ends the mark.
 */
public class IncludedResponse {

    private final HttpServletResponse response;

    private final HttpServletResponseImpl original;

    private final IncludedResponse previous;

    public IncludedResponse(HttpServletResponse response) {
        this.response = response;
        ServletResponse r = response;
        while (r instanceof ServletResponseWrapper && !(r instanceof HttpServletResponseImpl)) {
            r = ((ServletResponseWrapper) r).getResponse();
        }
        this.original = r instanceof HttpServletResponseImpl ? (HttpServletResponseImpl) r : null;
        if (original != null) {
            previous = original.getIncludedResponse();
            original.setIncludedResponse(this);
        } else {
            previous = null;
        }
    }

    /** the response the included resource writes to */
    public HttpServletResponse getResponse() {
        return response;
    }

    /** Ends the include: the container's response is as before it. */
    public void restore() {
        if (original != null) {
            original.setIncludedResponse(previous);
        }
    }
}
