package jeus.servlet.filter;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.http.HttpServletRequest;

import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.filter.util.URLPattern;

/**
 * Builds the filter chain of a request from the filter mappings of the servlet's context. The
 * request tells how it arrived by the attribute "jeus.web.DISPATCHER_TYPE" (one of the *_INTEGER
 * values, a plain request when absent) and the path to match by "jeus.web.DISPATCHER_REQUEST_PATH"
 * (servlet path plus path info when absent). As the servlet specification orders them, the
 * filters mapped by URL pattern come first, then those mapped by servlet name, each in mapping
 * order.
 */
public class FilterFactory {

    public static final Integer ERROR_INTEGER = new Integer(FilterMap.ERROR);

    public static final Integer FORWARD_INTEGER = new Integer(FilterMap.FORWARD);

    public static final Integer INCLUDE_INTEGER = new Integer(FilterMap.INCLUDE);

    public static final Integer REQUEST_INTEGER = new Integer(FilterMap.REQUEST);

    private static final FilterFactory instance = new FilterFactory();

    public static FilterFactory getInstance() {
        return instance;
    }

    /**
     * @return the chain ending at the wrapper's servlet, or null when no filter applies
     */
    public FilterChainImpl createFilterChain(HttpServletRequest request, ExecutionWrapper wrapper) {
        if (wrapper == null) {
            return null;
        }
        ServletManager manager = wrapper.getServletManager();
        if (manager == null) {
            return null;
        }
        FilterMap[] maps = manager.findFilterMaps();
        if (maps == null || maps.length == 0) {
            return null;
        }

        int dispatcher = FilterMap.REQUEST;
        Object type = request.getAttribute("jeus.web.DISPATCHER_TYPE");
        if (type instanceof Integer) {
            dispatcher = ((Integer) type).intValue();
        }

        String path = (String) request.getAttribute("jeus.web.DISPATCHER_REQUEST_PATH");
        if (path == null) {
            String servletPath = request.getServletPath();
            String pathInfo = request.getPathInfo();
            path = (servletPath == null ? "" : servletPath) + (pathInfo == null ? "" : pathInfo);
        }
        String servletName = wrapper.getName();

        List filters = new ArrayList();
        for (int i = 0; i < maps.length; i++) {
            FilterMap map = maps[i];
            if (map.getURLPattern() != null && (map.getDispatcherMapping() & dispatcher) != 0
                    && URLPattern.matches(map.getURLPattern(), path)) {
                addFilter(filters, manager, map);
            }
        }
        for (int i = 0; i < maps.length; i++) {
            FilterMap map = maps[i];
            String name = map.getServletName();
            if (name != null && (map.getDispatcherMapping() & dispatcher) != 0
                    && (name.equals("*") || name.equals(servletName))) {
                addFilter(filters, manager, map);
            }
        }
        if (filters.isEmpty()) {
            return null;
        }
        return new FilterChainImpl(filters, wrapper);
    }

    /** a mapped filter that did not start (no config) is left out */
    private void addFilter(List filters, ServletManager manager, FilterMap map) {
        Object config = manager.findFilterConfig(map.getFilterName());
        if (config instanceof FilterConfigImpl) {
            Filter filter = ((FilterConfigImpl) config).getFilter();
            if (filter != null) {
                filters.add(filter);
            }
        }
    }
}
