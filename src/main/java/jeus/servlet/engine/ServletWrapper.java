package jeus.servlet.engine;

import java.io.IOException;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import javax.security.jacc.WebResourcePermission;
import javax.security.jacc.WebUserDataPermission;

import jeus.management.j2ee.WebModule;
import jeus.management.j2ee.servlet.ServletInfo;
import jeus.management.j2ee.statistics.TimeStatisticImpl;
import jeus.security.base.AnonymousSubject;
import jeus.security.container.web.ServletSecurity;
import jeus.security.spi.LoginService;
import jeus.security.spi.SecurityInstaller;
import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.loader.ServletReloader;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.util.logging.JeusLogger;
import jeus.xml.binding.j2ee.LoginConfigType;
import jeus.xml.binding.j2ee.WebAppType;

/**
 * A servlet of an application as the container runs it: the filter chain of a request, then the
 * servlet instance its reloader hands out. A servlet suspended (by its context or through its
 * MBean) answers 503; the MBean counts the requests served.
 */
public class ServletWrapper implements ExecutionWrapper {

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");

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
        request.enterContext();
        int security = 0;
        try {
            security = enterSecurity(context, request, response);
            if (security < 0) {
                return;
            }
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
            leaveSecurity(security);
            request.leaveContext();
            WebAppContextSwitch.postContextSwitch();
        }
    }

    /**
     * The security of a request to a context with a security policy: the caller logs in (the
     * credentials of the request for the web.xml's auth-method, else as the anonymous subject)
     * and must hold the user data and the web resource permission of the request. A caller
     * without credentials, or with wrong ones, is challenged (401); a known user without the
     * permission is refused (403).
     *
     * A request to a context without a policy checks nothing and runs as the anonymous subject,
     * so its calls of beans have a caller.
     *
     * @return what {@link #leaveSecurity} undoes after the request: 0 nothing, 1 the anonymous
     *         login, 2 the security context and the caller's login; negative (-1, -2) when the
     *         request was answered
     */
    public static int enterSecurity(Context context, HttpServletRequestImpl request, HttpServletResponseImpl response)
            throws IOException {
        String policyId = context == null ? null : context.getAppPolicyID();
        if (SecurityInstaller.isSecurityOff()) {
            return 0;
        }
        if (policyId == null) {
            try {
                LoginService.login(AnonymousSubject.singleton, true);
                return 1;
            } catch (jeus.security.base.SecurityException e) {
                return 0;
            }
        }
        String[] config = loginConfig(context);
        String authType = loginCaller(context, request, config[0]);
        if (authType == null) {
            challenge(context, response, config);
            return -1;
        }
        ServletSecurity.setServletSecurityContext(policyId, request);
        try {
            ServletSecurity.checkServletUserDataPermission(new WebUserDataPermission(request));
            ServletSecurity.checkServletAccessPermission(new WebResourcePermission(request));
            request.setUserPrincipal(ServletSecurity.getServletUserPrincipal(),
                    authType.length() > 0 ? authType : null);
            return 2;
        } catch (jeus.security.base.SecurityException e) {
            try {
                if (authType.length() > 0) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN);
                } else {
                    challenge(context, response, config);
                }
            } catch (IOException ioe) {
                leaveSecurity(-2);
                throw ioe;
            }
            return -2;
        }
    }

    /** Undoes what {@link #enterSecurity} did for the request. */
    public static void leaveSecurity(int security) {
        if (Math.abs(security) == 2) {
            ServletSecurity.clearServletSecurityContext();
        }
        if (security == 1 || Math.abs(security) == 2) {
            try {
                ServletSecurity.logoutServletCaller();
            } catch (jeus.security.base.SecurityException e) {
                logger.log(java.util.logging.Level.WARNING, "failed to log the caller out", e);
            }
        }
    }

    /**
     * Logs the caller in to the context's domain: for a user of the request's BASIC or DIGEST
     * credentials, or, with auth-method CLIENT-CERT, of the certificate chain of its SSL
     * connection, the auth type; "" for the anonymous subject (no credentials), null when the
     * credentials are refused.
     */
    private static String loginCaller(Context context, HttpServletRequestImpl request, String method) {
        String authorization = request.getHeader("Authorization");
        try {
            if (authorization != null && authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
                String pair = new String(java.util.Base64.getDecoder().decode(authorization.substring(6).trim()),
                        java.nio.charset.StandardCharsets.ISO_8859_1);
                int colon = pair.indexOf(':');
                if (colon < 0) {
                    return null;
                }
                ServletSecurity.loginServletCaller(context.getDomainName(), pair.substring(0, colon),
                        pair.substring(colon + 1));
                return HttpServletRequest.BASIC_AUTH;
            }
            if (authorization != null && authorization.regionMatches(true, 0, "Digest ", 0, 7)) {
                java.util.Map d = new java.util.HashMap();
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|([^,\\s]*))")
                        .matcher(authorization.substring(7));
                while (m.find()) {
                    d.put(m.group(1).toLowerCase(), m.group(2) != null ? m.group(2) : m.group(3));
                }
                String requestUri = request.getQueryString() == null ? request.getRequestURI()
                        : request.getRequestURI() + "?" + request.getQueryString();
                String a2 = request.getMethod() + ":" + requestUri;
                String md5a2 = String.format("%032x", new java.math.BigInteger(1,
                        java.security.MessageDigest.getInstance("MD5").digest(a2.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1))));
                ServletSecurity.loginServletCaller(context.getDomainName(), (String) d.get("username"), (String) d.get("response"),
                        (String) d.get("nonce"), (String) d.get("nc"), (String) d.get("cnonce"), (String) d.get("qop"),
                        (String) d.get("realm"), md5a2);
                return HttpServletRequest.DIGEST_AUTH;
            }
            Object certs = request.getAttribute("javax.servlet.request.X509Certificate");
            if ("CLIENT-CERT".equalsIgnoreCase(method) && certs instanceof java.security.cert.X509Certificate[]) {
                ServletSecurity.loginServletCaller(context.getDomainName(), (java.security.cert.X509Certificate[]) certs);
                return HttpServletRequest.CLIENT_CERT_AUTH;
            }
            LoginService.login(AnonymousSubject.singleton, true);
            return "";
        } catch (jeus.security.base.SecurityException | IllegalArgumentException | java.security.NoSuchAlgorithmException e) {
            return null;
        }
    }

    /** the auth-method (upper case) and realm-name of the context's web.xml, each null when not given */
    private static String[] loginConfig(Context context) {
        String[] config = new String[2];
        WebAppType webApp = context.getWebAppDesc() == null ? null : context.getWebAppDesc().getWebApp();
        if (webApp != null) {
            for (java.util.Iterator it = webApp.getDescriptionAndDisplayNameAndIcon().iterator(); it.hasNext();) {
                Object o = it.next();
                if (o instanceof LoginConfigType) {
                    LoginConfigType lc = (LoginConfigType) o;
                    config[0] = lc.getAuthMethod() == null ? null : lc.getAuthMethod().getValue().trim().toUpperCase();
                    config[1] = lc.getRealmName() == null ? null : lc.getRealmName().getValue().trim();
                }
            }
        }
        return config;
    }

    /**
     * Asks the client for credentials: 401 with a BASIC challenge of the web.xml's realm, or a
     * DIGEST one (a new nonce, qop auth) for auth-method DIGEST; other methods get no challenge.
     */
    private static void challenge(Context context, HttpServletResponseImpl response, String[] config) throws IOException {
        String realm = config[1] == null ? context.getContextName() : config[1];
        String header = null;
        if (config[0] == null || config[0].equals("BASIC")) {
            header = "Basic realm=\"" + realm + "\"";
        } else if (config[0].equals("DIGEST")) {
            header = "Digest realm=\"" + realm + "\", qop=\"auth\", nonce=\"" + java.util.UUID.randomUUID().toString().replace("-", "") + "\"";
        }
        response.sendAuthRequest(HttpServletResponse.SC_UNAUTHORIZED, header, null);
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
            synchronized (this) {
                numTotalRequests++;
            }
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
