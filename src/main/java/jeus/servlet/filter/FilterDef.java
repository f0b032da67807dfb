package jeus.servlet.filter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A filter as the deployment descriptor declares it: its name, its class and its init
 * parameters.
 */
public class FilterDef {

    private String filterName;

    private String filterClass;

    private final Map parameters = new HashMap();

    public FilterDef() {
    }

    public FilterDef(String filterName, String filterClass) {
        this.filterName = filterName;
        this.filterClass = filterClass;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public String getFilterClass() {
        return filterClass;
    }

    public void setFilterClass(String filterClass) {
        this.filterClass = filterClass;
    }

    /** A later value for the same name replaces the earlier one. */
    public void addInitParameter(String name, String value) {
        synchronized (parameters) {
            parameters.put(name, value);
        }
    }

    /** the init parameters, read-only */
    public Map getParameterMap() {
        return Collections.unmodifiableMap(parameters);
    }

    public String toString() {
        return "FilterDef[filterName=" + filterName + ", filterClass=" + filterClass + "]";
    }
}
