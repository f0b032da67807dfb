/*
 * Runs one JSP page as a servlet. The servlet instance is borrowed from a JspReloader and returned
 * after each request. The wrapper creates its JSP 2 compilation context lazily. It also keeps a
 * usedFlag that is kept in step with the context group's current flag while the group's
 * CheckJspWrapper setting is on. executeServlet handles precompile requests, service-time
 * statistics and error logging. batchCompile hands compilation to the reloader.
 */
package jeus.servlet.jsp;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.RequestUtil;
import jeus.servlet.engine.ServletConfigImpl;
import jeus.servlet.engine.ServletManager;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.jsp2.EmbeddedServletOptions;
import jeus.servlet.jsp2.JspCompilationContext;
import jeus.servlet.jsp2.Options;
import jeus.servlet.jsp2.compiler.JspRuntimeContext;
import jeus.servlet.loader.JspReloader;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer5_4;

public class JspServletWrapper extends ServletWrapper {

    public static final String GENERATOR_VERSION = "_600_";

    /**
     * Set to null by the static block when the JSP_NO_PACKAGE_PREFIX context property is on.
     */
    public static String PKGNAME_PREFIX = "jeus_jspwork";

    public static boolean FILENAME_IGNORECASE = false;

    static {
        // File names are treated as case-insensitive only when the os.name property starts with
        // "Windows".
        if (System.getProperty("os.name").startsWith("Windows"))
            FILENAME_IGNORECASE = true;
        else
            FILENAME_IGNORECASE = false;

        WebProperties props = PropertyUtil.getContextProperties();
        if (props.JSP_NO_PACKAGE_PREFIX.value)
            PKGNAME_PREFIX = null;
    }

    /**
     * Compared against the context group's current flag when CheckJspWrapper is on. It is
     * refreshed on each execute and by setUsedFlag.
     */
    private int usedFlag = 0;

    private JspCompilationContext jspEngineContext;

    /**
     * The JSP 2 compilation context of this page, made on first use from the context's JSP
     * settings.
     */
    public synchronized JspCompilationContext getJspEngineContext() {
        // Synchronized and built only once, so concurrent first callers share one context. Each
        // wrapper gets its own JspRuntimeContext, made from options taken from the context's JSP
        // configuration.
        if (jspEngineContext == null) {
            ServletConfigImpl config = new ServletConfigImpl(context);
            config.setInitParams(context.getJSPConfig());
            Options options = new EmbeddedServletOptions(config, context);
            jspEngineContext = new JspCompilationContext(((JspReloader) reloader).getJspUri(), false, options, context, this,
                    new JspRuntimeContext(context, options));
        }
        return jspEngineContext;
    }

    public int getUsedFlag() {
        return usedFlag;
    }

    /**
     * The constructor sets usedFlag to 1 when the group's current flag is 0, and to 0 otherwise,
     * so a new wrapper always starts with a value different from the current flag.
     */
    public JspServletWrapper(String jspName, ServletManager manager, JspReloader reloader) {

        super(jspName, manager, reloader, null);

        /* usedFlag for CheckJspWrapper */
        int currentUsedFlag = context.getVirtualHost().getContextGroup().getCurrentUsedFlag();
        if (currentUsedFlag == 0)
            usedFlag = 1;
        else
            usedFlag = 0;
    }

    /**
     * Leaves usedFlag unchanged when the context group has CheckJspWrapper turned off.
     */
    public void setUsedFlag() {
        /* usedFlag for CheckJspWrapper */
        if (context.getVirtualHost().getContextGroup().getCheckJspWrapper()) {
            usedFlag = context.getVirtualHost().getContextGroup().getCurrentUsedFlag();
        }
    }

    @Override
    public void executeServlet(ServletRequest request, ServletResponse response) throws ServletException, IOException {

        // 下面的代码其实没有用,没有做任何事情
        HttpServletRequest oneRequest = (HttpServletRequest) request;
        String servletURI = oneRequest.getRequestURI();

        Servlet copy = null;
        try {
            // If getServlet throws, copy stays null, and the finally block still passes that null
            // to putServlet.
            copy = reloader.getServlet();

            // check JSP precompile
            if (RequestUtil.isJspPreCompile(request))
                return;

            long serviceStartTime = 0;
            if (serviceTimeStat != null)
                serviceStartTime = System.currentTimeMillis();

            copy.service(request, response);
        
            // Service time is recorded only for calls that finish without an exception, and only
            // when statistics are enabled.
            if (serviceTimeStat != null)
                serviceTimeStat.addData(System.currentTimeMillis() - serviceStartTime);

        } catch (javax.servlet.ServletException se) {

            // rename the class file if the root cause shows it is corrupted
            ((JspReloader)reloader).renameCorruptedClassFile(se.getRootCause());

            if (logger.isLoggable(JeusMessage_WebContainer5_4._5456_LEVEL))
                logger.log(JeusMessage_WebContainer5_4._5456_LEVEL, JeusMessage_WebContainer5_4._5456, servletName, se);
            throw se;
        } catch (java.io.IOException ie) {
            if (logger.isLoggable(JeusMessage_WebContainer5_4._5456_LEVEL))
                logger.log(JeusMessage_WebContainer5_4._5456_LEVEL, JeusMessage_WebContainer5_4._5456, servletName, ie);
            throw ie;
        } catch (Throwable t) {

            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5456, servletName);
            if (logger.isLoggable(JeusMessage_WebContainer5_4._5456_LEVEL))
                logger.log(JeusMessage_WebContainer5_4._5456_LEVEL, JeusMessage_WebContainer5_4._5456, servletName, t);

            throw new ServletException(msg, t);
        }
        finally {
            reloader.putServlet(copy);
        }

        // Reached only after a successful service call. It locks the same monitor as
        // getJspEngineContext.
        synchronized (this) {
            numTotalRequests+=1;
        }
    }

    /**
     * Refreshes usedFlag on every request before the inherited handling runs, so the flag reflects
     * the page's latest use.
     */
    @Override
    public void execute(HttpServletRequestImpl request, HttpServletResponseImpl response) throws ServletException, IOException {

        /* usedFlag for CheckJspWrapper */
        if (context.getVirtualHost().getContextGroup().getCheckJspWrapper()) {
            usedFlag = context.getVirtualHost().getContextGroup().getCurrentUsedFlag();
        }

        //start execution on this
        super.execute(request, response);
    }

    /**
     * The request is not used. Compilation is left entirely to the reloader.
     */
    public void batchCompile(HttpServletRequestImpl request) throws ServletException {
        ((JspReloader)reloader).batchCompile();
    }
}
