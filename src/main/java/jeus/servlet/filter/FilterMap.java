package jeus.servlet.filter;

/**
 * One filter-mapping of the deployment descriptor: a filter name with either a URL pattern or a
 * servlet name, and the dispatcher types it applies to.
 */
public class FilterMap {

    /** dispatcher bits, as the request attribute "jeus.web.DISPATCHER_TYPE" carries them */
    public static final int ERROR = 1;

    public static final int FORWARD = 2;

    public static final int INCLUDE = 4;

    public static final int REQUEST = 8;

    private String filterName;

    private String servletName;

    private String urlPattern;

    /** 0 until a dispatcher is set: then the mapping applies to plain requests only */
    private int dispatcherMapping = 0;

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getServletName() {
        return servletName;
    }

    public void setServletName(String servletName) {
        this.servletName = servletName;
    }

    public String getURLPattern() {
        return urlPattern;
    }

    public void setURLPattern(String urlPattern) {
        this.urlPattern = urlPattern;
    }

    /**
     * Adds a dispatcher type: "REQUEST", "FORWARD", "INCLUDE" or "ERROR" (case ignored). Any other
     * value is an IllegalArgumentException.
     */
    public void setDispatcher(String dispatcher) {
        String d = dispatcher == null ? "" : dispatcher.trim().toUpperCase();
        if (d.equals("REQUEST")) {
            dispatcherMapping |= REQUEST;
        } else if (d.equals("FORWARD")) {
            dispatcherMapping |= FORWARD;
        } else if (d.equals("INCLUDE")) {
            dispatcherMapping |= INCLUDE;
        } else if (d.equals("ERROR")) {
            dispatcherMapping |= ERROR;
        } else {
            throw new IllegalArgumentException("unknown dispatcher type: " + dispatcher);
        }
    }

    /** the dispatcher bits this mapping applies to (REQUEST when none was set) */
    public int getDispatcherMapping() {
        return dispatcherMapping == 0 ? REQUEST : dispatcherMapping;
    }

    public String toString() {
        return "FilterMap[filterName=" + filterName
                + (servletName != null ? ", servletName=" + servletName : ", urlPattern=" + urlPattern) + "]";
    }
}
