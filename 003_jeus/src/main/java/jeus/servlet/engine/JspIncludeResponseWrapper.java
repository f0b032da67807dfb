package jeus.servlet.engine;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import jeus.servlet.engine.io.WrappedServletStreamWriter;

/**
 * The response a page hands to a resource it includes (jsp:include): the resource's writer holds
 * its text and pushes it to the page's response writer, and closing it leaves the page's writer
 * open.
 */
public class JspIncludeResponseWrapper extends HttpServletResponseWrapper {

    private WrappedServletStreamWriter writer;

    /** @param response the page's response, an HTTP one */
    public JspIncludeResponseWrapper(ServletResponse response) {
        super((HttpServletResponse) response);
    }

    public PrintWriter getWriter() throws IOException {
        if (writer == null) {
            writer = new WrappedServletStreamWriter(getResponse().getWriter());
        }
        return writer;
    }

    public void flushBuffer() throws IOException {
        if (writer != null) {
            writer.flushBuffer();
        }
        super.flushBuffer();
    }
}
