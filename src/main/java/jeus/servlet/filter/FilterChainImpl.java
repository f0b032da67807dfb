package jeus.servlet.filter;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import jeus.servlet.engine.ExecutionWrapper;

/**
 * The filters that apply to one request, in mapping order, ending at the servlet: each call of
 * doFilter hands the request to the next filter, and the call after the last filter runs the
 * servlet. A chain serves one request and is released after it.
 */
public class FilterChainImpl implements FilterChain {

    private Filter[] filters;

    private ExecutionWrapper target;

    private int pos = 0;

    FilterChainImpl(List filters, ExecutionWrapper target) {
        this.filters = (Filter[]) filters.toArray(new Filter[filters.size()]);
        this.target = target;
    }

    public void doFilter(ServletRequest request, ServletResponse response) throws IOException,
            ServletException {
        if (filters == null) {
            throw new IllegalStateException("the filter chain was released");
        }
        if (pos < filters.length) {
            Filter filter = filters[pos++];
            filter.doFilter(request, response, this);
        } else {
            target.executeServlet(request, response);
        }
    }

    /** Drops the filters and the servlet; the chain cannot be used afterwards. */
    public void release() {
        filters = null;
        target = null;
        pos = 0;
    }
}
