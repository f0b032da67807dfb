package jeus.servlet.engine;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletResponse;

import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ServletInfo;
import jeus.management.j2ee.statistics.TimeStatisticImpl;
import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.loader.ServletReloader;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.util.logging.JeusLogger;

/**
 * A servlet of an application as the container runs it: the filter chain of a request, then the
 * servlet instance its reloader hands out. A servlet suspended (by its context or through its
 * MBean) answers 503; the MBean counts the requests served.
 */
public class ServletWrapper implements ExecutionWrapper {

    protected static final JeusLogger logger = (JeusLogger) JeusLogger.getLogger("jeus.servlet.engine");

    protected final String servletName;

    protected ServletManager servletManager;

    protected Context context;

    /** hands out the servlet instances; a JSP's reloader also compiles the page */
    protected ServletReloader reloader;

    protected final String runAs;

    /** service times in ms */
    protected TimeStatisticImpl serviceTimeStat = new TimeStatisticImpl("ServiceTime", "ms",
            "the time the servlet took to serve a request");

    protected long numTotalRequests = 0;

    private volatile boolean suspended = false;

    private jeus.management.j2ee.Servlet servletMBean;

    /** the time (ms) until which an unavailable servlet refuses requests; -1 for ever */
    private long unavailableUntil = 0;

    public ServletWrapper(String servletName, ServletManager manager, ServletReloader reloader, String runAs) {
        this.servletName = servletName;
        this.servletManager = manager;
        this.context = manager == null ? null : manager.getContext();
        this.reloader = reloader;
        this.runAs = runAs;
    }

    public String getName() {
        return servletName;
    }

    public String getServletName() {
        return servletName;
    }

    public String getClassName() {
        return reloader == null ? null : reloader.getClassName();
    }

    public boolean isResourceServlet() {
        return false;
    }

    public ServletManager getServletManager() {
        return servletManager;
    }

    public ServletReloader getReloader() {
        return reloader;
    }

    public String getRunAs() {
        return runAs;
    }

    public void execute(HttpServletRequestImpl request, HttpServletResponseImpl response)
            throws ServletException, IOException {
        WebAppContextSwitch.preContextSwitch(context == null ? null : context.getContextLoader());
        try {
            request.setAttribute("jeus.web.DISPATCHER_TYPE", FilterFactory.REQUEST_INTEGER);
            if (request.getLookupPath() != null) {
                request.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", request.getLookupPath());
            }
            FilterChainImpl filterChain = FilterFactory.getInstance().createFilterChain(request, this);
            try {
                if (filterChain != null) {
                    filterChain.doFilter(request, response);
                } else {
                    executeServlet(request, response);
                }
            } finally {
                if (filterChain != null) {
                    filterChain.release();
                }
            }
        } finally {
            WebAppContextSwitch.postContextSwitch();
        }
    }

    public void executeServlet(ServletRequest request, ServletResponse response)
            throws ServletException, IOException {
        jeus.management.j2ee.Servlet mbean = servletMBean;
        if (suspended || (mbean != null && mbean.isSuspended()) || isUnavailable()) {
            if (response instanceof HttpServletResponse) {
                ((HttpServletResponse) response).sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
                return;
            }
            throw new UnavailableException(servletName + " is unavailable");
        }
        Servlet servlet = null;
        try {
            servlet = reloader.getServlet();
            long start = System.currentTimeMillis();
            servlet.service(request, response);
            long took = System.currentTimeMillis() - start;
            serviceTimeStat.addData(took);
            numTotalRequests++;
            if (mbean != null) {
                mbean.addExecution(took);
            }
        } catch (UnavailableException ue) {
            synchronized (this) {
                unavailableUntil = ue.isPermanent() ? -1
                        : System.currentTimeMillis() + ue.getUnavailableSeconds() * 1000L;
            }
            throw ue;
        } finally {
            reloader.putServlet(servlet);
        }
    }

    private synchronized boolean isUnavailable() {
        if (unavailableUntil == 0) {
            return false;
        }
        if (unavailableUntil > 0 && System.currentTimeMillis() >= unavailableUntil) {
            unavailableUntil = 0;
            return false;
        }
        return true;
    }

    /** Loads and initializes the servlet when the context starts (load-on-startup). */
    public void loadOnStartup() throws ServletException {
        WebAppContextSwitch.preContextSwitch(context == null ? null : context.getContextLoader());
        try {
            reloader.load();
        } finally {
            WebAppContextSwitch.postContextSwitch();
        }
    }

    /** Destroys the servlet instances. */
    public void destroyServlet() {
        if (reloader != null) {
            reloader.destroy();
        }
    }

    /** Registers the servlet's MBean under its web module; without a module there is none. */
    public void registerMBean(WebModule webModule) {
        if (webModule == null || webModule.getObjectName() == null) {
            return;
        }
        try {
            servletMBean = (jeus.management.j2ee.Servlet) jeus.management.j2ee.Servlet.createMBean(servletName, getClassName(), webModule.getObjectName());
        } catch (Exception e) {
            logger.log(java.util.logging.Level.WARNING, "failed to register the MBean of servlet " + servletName, e);
        }
    }

    /** the servlet's MBean, or null */
    public jeus.management.j2ee.Servlet getServletMBean() {
        return servletMBean;
    }

    public void destroyMBean() {
        jeus.management.j2ee.Servlet mbean = servletMBean;
        servletMBean = null;
        if (mbean != null) {
            mbean.destroyMBean();
        }
    }

    /** what the management view reports of the servlet */
    public ServletInfo getServletInfo() {
        jeus.management.j2ee.Servlet mbean = servletMBean;
        if (mbean != null) {
            return mbean.getServletInfo();
        }
        ServletInfo info = new ServletInfo(servletName, getClassName());
        info.setSuspended(suspended);
        return info;
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public String toString() {
        return "ServletWrapper[" + servletName + ", " + getClassName() + "]";
    }
}
