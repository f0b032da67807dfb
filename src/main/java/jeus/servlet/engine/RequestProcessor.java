/*
 * Runs as a worker thread that carries one connection's requests through the servlet engine: it
 * builds request and response objects, filters client addresses, sets SSL attributes, finds the
 * servlet wrapper, redirects to slash-terminated paths and maps failures to HTTP status codes.
 * Subclasses provide the concrete request, response and output stream through the factory methods,
 * and initializeReqRes wires them together around a single output stream kept per thread. The
 * step, active, startTime and endTime fields record progress, so checkStep can decide whether a
 * socket is kept and the monitoring methods and checkIdleTime can report on the thread or stop it.
 * Per-interval counters are folded into running totals each time processing info is read.
 */
package jeus.servlet.engine;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.security.AccessController;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;
import java.util.logging.Level;

import javax.net.ssl.SSLSocket;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jeus.server.enginecontainer.InvocationManager;
import jeus.servlet.common.ThreadStateInfo;
import jeus.servlet.connection.SSLSupport;
import jeus.servlet.connection.SSLSupport14;
import jeus.servlet.engine.io.WebServerOutputStream;
import jeus.servlet.loader.ContextLoader;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.property.WebProperties;
import jeus.servlet.util.NotAllowedAddressException;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxHelper;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapPropertyValues;
import jeus.util.logging.AccessLogger;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer2;
import jeus.webservices.spi.EWSProvider;

import sun.security.action.GetBooleanAction;

/**
 * Each instance is one pool thread; running is its loop flag, which terminate and checkIdleTime
 * clear.
 */
public abstract class RequestProcessor extends Thread {

    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");
    protected AccessLogger accessLogger;
    /**
     * Formats startTime for checkBlockedThreadState; each thread has its own instance.
     */
    protected SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    protected ContextGroup contextGroup;
    protected ThreadPoolManager poolManager;
    
    protected HttpServletRequestImpl request;
    protected HttpServletResponseImpl response;

    protected boolean running;

    protected boolean enableAccessControl;
    protected Vector allowedServer;
    private boolean deleted;

    /**
     * Read by getThreadState; active also decides in terminate whether the thread is interrupted.
     */
    boolean active = false;
    boolean blocked = false;
    boolean reconnecting = false;
    /**
     * Timestamps in milliseconds; checkIdleTime takes the later of the two as the last access, and
     * elapsed time is measured from startTime while active and from endTime while idle.
     */
    protected long startTime;
    protected long endTime;
    protected String threadId;

    /**
     * Counters for the current reporting interval; getThreadState in processing or all-info mode
     * adds them into the total fields and sets them back to zero.
     */
    protected long requestNums;
    protected long totalRequestNums;
    protected long threadProcTime;
    protected long totalThreadProcTime;
    protected long totalAvgProcTime;

    /**
     * Progress marker for the current request: checkStep treats values below 2 as a failure before
     * the request could be answered, and getThreadState reports the URI only for values 2 to 7.
     */
    protected int step = 0;

    /**
     * Set by prepareDataSourceConnections so that cleanupDataSourceConnections calls postInvoke at
     * most once per preInvoke.
     */
    private boolean datasourcePrepared = false;
    
    private WebServerOutputStream outputStream;

    /**
     * Read once at class load through a privileged lookup of the system property; it is true only
     * when the property is set to true, ignoring case, and then UnavailableException is answered
     * with 503 instead of 404.
     */
    private static final boolean UsingUnavailMapping503 = AccessController
            .doPrivileged(new GetBooleanAction("jeus.servlet.engine.UsingUnavailMapping503"));

    /**
     * Kept across requests on this thread; setSSLSupport replaces it for each socket and resets it
     * to null for plain sockets.
     */
    private SSLSupport sslSupport;

    /**
     * Takes the access logger, the allowed address list and the access control flag at
     * construction; the flag is not read again later.
     */
    RequestProcessor(ThreadPoolManager manager, ContextGroup ctxGroup) {
        poolManager = manager;
        contextGroup = ctxGroup;
        accessLogger = contextGroup.getAccessLogger();
        allowedServer = poolManager.getAllowedServer();
        enableAccessControl = poolManager.isEnableAccessControl();
    }

    /**
     * Clears the loop flag; a thread in the middle of a request (active) is left to finish it,
     * while an idle one is interrupted so it stops waiting.
     */
    public void terminate() {
        running = false;
        if (!active)
            interrupt();
    }

    public String getThreadId() {
        return threadId;
    }

    public String getThreadPoolId() {
        if (poolManager == null)
            return null;
        return poolManager.getThreadPoolId();
    }

    public String getListenerId() {
        if (poolManager == null)
            return null;
        return poolManager.getListenerId();
    }

    HttpServletRequestImpl getRequest() {
        return request;
    }

    HttpServletResponseImpl getResponse() {
        return response;
    }

    /**
     * Returns null once the processor is deleted. Reports the current counters with the totals but,
     * unlike getThreadState, neither folds them into the totals nor resets them.
     */
    public String checkBlockedThreadState() {

        long now;
        long diff;
        String state = null;
        long avgProcTime;
        if (!deleted) {
            now = System.currentTimeMillis();
            diff = now - startTime;

            // Totals include the current interval without storing them. Example: 90 stored
            // requests taking 9000 ms plus 10 current requests taking 500 ms give total 100 and
            // total avgTime 95 ms; averages use integer division.
            long totalNums = totalRequestNums + requestNums;
            long totalTime = totalThreadProcTime + threadProcTime;
            avgProcTime = 0;
            if (requestNums > 0)
                avgProcTime = threadProcTime / requestNums;
            // With no requests at all, the last stored total average is reported.
            long totalAvg = totalAvgProcTime;
            if (totalNums > 0)
                totalAvg = totalTime / totalNums;

            state = "[" + threadId + "]";
            state += "[active , " + df.format(new Date(startTime)) + ", " + diff + " ms]";
            state += "[req=" + requestNums + ", avg=" + avgProcTime + " ms, total=" + totalNums
                    + ", total avgTime=" + totalAvg + "ms, " + step + "]";
            if (request != null)
                state += "[" + request.getRequestURI() + "]";
            else
                state += "[unknowm-state]";
        }
        return state;
    }

    /**
     * Fills a snapshot for the requested mode; an unknown mode returns only the id, mode and alive
     * flag. Processing and all-info modes fold the interval counters into the totals and reset
     * them, so two calls in a row report a request count of zero the second time.
     */
    public ThreadStateInfo getThreadState(int mode) {

        ThreadStateInfo threadInfo = new ThreadStateInfo(threadId, mode);
        threadInfo.alive = isAlive();
        long now;
        long avgProcTime;
        if (mode == ThreadStateInfo.GET_RUNNING_STATE) {
            threadInfo.active = active;
            threadInfo.blocked = blocked;
            threadInfo.reconnecting = reconnecting;
            now = System.currentTimeMillis();
            if (active) {
                threadInfo.elapsedTime = now - startTime;
                if (request != null && step > 1 && step < 8) {
                    threadInfo.runningApp = request.getRequestURI();
                    threadInfo.qString = request.getQueryString();
                } else {
                    threadInfo.runningApp = "unknown";
                }

            } else {
                threadInfo.elapsedTime = now - endTime;
                threadInfo.runningApp = null;
            }
        } else if (mode == ThreadStateInfo.GET_PROCESSING_INFO) {
            // Example: 4 interval requests taking 50 ms give avg 12 ms, because long division
            // truncates.
            totalRequestNums += requestNums;
            totalThreadProcTime += threadProcTime;
            avgProcTime = 0;
            if (requestNums > 0)
                avgProcTime = threadProcTime / requestNums;
            if (totalRequestNums > 0)
                totalAvgProcTime = totalThreadProcTime / totalRequestNums;

            threadInfo.requestCount = requestNums;
            threadInfo.avgProcTime = avgProcTime;
            threadInfo.totalRequestCount = totalRequestNums;
            threadInfo.totalAvgProcTime = totalAvgProcTime;
            requestNums = 0;
            threadProcTime = 0;
        } else if (mode == ThreadStateInfo.GET_ALL_INFO || mode == ThreadStateInfo.GET_ALL2_INFO) {
            threadInfo.active = active;
            threadInfo.blocked = blocked;
            threadInfo.reconnecting = reconnecting;
            now = System.currentTimeMillis();
            if (active) {
                threadInfo.elapsedTime = now - startTime;
                // checkTime holds the timestamp that the elapsed time is measured from.
                threadInfo.checkTime = startTime;
                threadInfo.step = step;

                if (request != null && step > 1 && step < 8) {
                    threadInfo.runningApp = request.getRequestURI();
                    threadInfo.qString = request.getQueryString();
                } else {
                    threadInfo.runningApp = "unknown";
                }

            } else {
                threadInfo.elapsedTime = now - endTime;
                threadInfo.checkTime = endTime;
                threadInfo.runningApp = null;
                threadInfo.qString = null;
            }

            totalRequestNums += requestNums;
            totalThreadProcTime += threadProcTime;
            avgProcTime = 0;
            if (requestNums > 0)
                avgProcTime = threadProcTime / requestNums;
            if (totalRequestNums > 0)
                totalAvgProcTime = totalThreadProcTime / totalRequestNums;

            threadInfo.requestCount = requestNums;
            threadInfo.avgProcTime = avgProcTime;
            threadInfo.totalRequestCount = totalRequestNums;
            threadInfo.totalAvgProcTime = totalAvgProcTime;
            requestNums = 0;
            threadProcTime = 0;
        }

        return threadInfo;
    }

    /**
     * Must be paired with cleanupDataSourceConnections; the flag records that preInvoke ran.
     */
    protected final void prepareDataSourceConnections() {
        InvocationManager.preInvoke(true);
        datasourcePrepared = true;
    }

    protected final void cleanupDataSourceConnections() {
        // Without an earlier prepare this does nothing, so cleanup paths can call it
        // unconditionally.
        if (datasourcePrepared) {
            InvocationManager.postInvoke();
            datasourcePrepared = false;
        }
    }

    /**
     * Precondition: a request must already have been created by initializeReqRes.
     */
    public String getRequestURI() {
        return request.getRequestURI();
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * Marks the processor deleted; checkBlockedThreadState then returns null.
     */
    public void clearing() {
        deleted = true;
    }

    /**
     * Hook for subclasses; does nothing here.
     */
    protected void initRun() {

    }

    /**
     * Reloads the context only when its loader is reloadable, checks on demand and reports a
     * modification; the context's execution thread count is raised in every case, including when
     * no reload happens.
     */
    protected void doWorkRelatedReload(Context ctx) {

        // check object reload time
        ContextLoader contextLoader = ctx.getContextLoader();
        if (contextLoader != null && contextLoader.isReloadable() && contextLoader.isCheckOnDemand()) {
            if (contextLoader.modified()) {
                ctx.execReload();
            }
        }
        ctx.increaseExecutionThread();
    }

    /**
     * Returns the idle time in ms and clears running when it exceeds interval, otherwise -1;
     * reconnecting threads and non-positive intervals are never timed out. Example: startTime
     * 1000, endTime 4000, now 10000 and interval 5000 give idle 6000, so running becomes false and
     * 6000 is returned.
     */
    final long checkIdleTime(long interval) {
        if (reconnecting || interval <= 0)
            return -1;
        long lastAccessTime = startTime > endTime ? startTime : endTime;
        long nowTime = System.currentTimeMillis();
        long idleTime = nowTime - lastAccessTime;
        if (idleTime > interval) {
            running = false;
            return idleTime;
        }
        return -1;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * A null socket is skipped and close failures are swallowed.
     */
    protected void socketClose(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Uses the throwable's own message as the error text.
     */
    protected final void sendError(Throwable t) {
        sendError(t, t.getMessage());
    }

    /**
     * Maps the throwable to a status: FileNotFoundException gives 404, UnavailableException 503 or
     * 404 depending on UsingUnavailMapping503, any other ServletException 404 if its root cause is
     * FileNotFoundException and 500 otherwise, NotAllowedAddressException 403, and anything else
     * 500. A failure while sending is only logged.
     */
    protected final void sendError(Throwable t, String msg) {
        try {
            if (msg == null)
                msg = t.getMessage();

            if (t instanceof FileNotFoundException)
                response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, t);
            else if (t instanceof UnavailableException) {
                if (UsingUnavailMapping503)
                    response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, msg, t);
                else
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, t);
            } else if (t instanceof ServletException) {
                ServletException e = (ServletException) t;
                Throwable rc = e.getRootCause();

                if (rc != null && rc instanceof FileNotFoundException)
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, e);
                else
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg, e);
            } else if (t instanceof NotAllowedAddressException) {
                // The 403 is sent without the throwable.
                response.sendError(HttpServletResponse.SC_FORBIDDEN, msg);
            } else {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg, t);
            }
        } catch (Throwable tt) {
            if (logger.isLoggable(JeusMessage_WebContainer2._3829_LEVEL))
                logger.log(JeusMessage_WebContainer2._3829_LEVEL, JeusMessage_WebContainer2._3829, tt);
        }
    }

    /**
     * Decides what happens to the connection after a failure. Before step 2, a denied address
     * under access control gets a 403 and any other cause closes the socket silently; both paths
     * return null. From step 2 on, the error is logged and sent as a response, and the same socket
     * is returned.
     */
    protected Socket checkStep(Socket socket, Throwable t) {
        Context ctx;
        if (step < 2) {
            if (enableAccessControl && t instanceof NotAllowedAddressException) {
                if (logger.isLoggable(JeusMessage_WebContainer2._3327_LEVEL)) {
                    logger.log(JeusMessage_WebContainer2._3327_LEVEL, JeusMessage_WebContainer2._3327,
                            new String[] { threadId, socket.getInetAddress().getHostAddress() });

                }

                sendError(t, null);
                // Relies on request being non-null; finish runs between preContextSwitch and
                // postContextSwitch for the request's context loader, and postContextSwitch runs
                // even when finish throws, but only if a context exists.
                ctx = request.getContext();
                try {
                    if (ctx != null) {
                        WebAppContextSwitch.preContextSwitch(ctx.getContextLoader());
                    }
                    response.finish();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (ctx != null) {
                        WebAppContextSwitch.postContextSwitch();
                    }
                }
                socketClose(socket);
                return null;
            } else {
                socketClose(socket);
                String cause = "";
                if (t != null)
                    cause = t.toString();
                // The stack trace is logged only when FINE is enabled; otherwise only the thread
                // id and cause text are logged.
                if (logger.isLoggable(Level.FINE)) {
                    logger.log(JeusMessage_WebContainer2._3322_LEVEL, JeusMessage_WebContainer2._3322,
                            new String[] { threadId, cause }, t);
                } else if (logger.isLoggable(JeusMessage_WebContainer2._3322_LEVEL)) {
                    logger.log(JeusMessage_WebContainer2._3322_LEVEL, JeusMessage_WebContainer2._3322,
                            new String[] { threadId, cause });
                }

                return null;
            }
        } else {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3323, threadId);
            logger.log(JeusMessage_WebContainer2._3323_LEVEL, msg, t);
            // The response carries the localized message instead of the throwable's own message.
            sendError(t, msg);
            return socket;
        }
    }

    /**
     * A web services endpoint registered for the request takes precedence over servlet mapping.
     * Without a context, a FileNotFoundException with the URI is thrown, which sendError turns
     * into 404.
     */
    protected ExecutionWrapper getExecutionWrapper() throws FileNotFoundException, ServletException {
        ExecutionWrapper wrapper = null;
        EWSProvider provider = EWSProvider.getProvider();
        if (provider != null) {
            wrapper = provider.getRegisteredEndpointWrapper(request);
            if (wrapper != null) {
                return wrapper;
            }
        }

        Context ctx = request.getContext();
        if (ctx == null)
            throw new FileNotFoundException(request.getRequestURI());
        wrapper = ctx.getServletByPath(request);
        return wrapper;
    }

    /**
     * Synchronizes on the context so that several processor threads adding to its shared
     * processingTime do not lose updates.
     */
    protected void incrementProcessingTime(long processingTime) {
        Context ctx = request.getContext();
        if (ctx != null) {
            synchronized (ctx) {
                ctx.processingTime += processingTime;
            }
        }
    }

    /**
     * Makes the context's loader the thread's context class loader; does nothing when the request
     * has no context.
     */
    protected void setContextClassLoader() {
        Context ctx = request.getContext();
        if (ctx != null)
            setContextClassLoader(ctx.getContextLoader());
    }

    /**
     * Copies the SSL properties into the standard servlet request attributes and skips any that
     * are null. Errors are printed and not rethrown, so the request goes on without the missing
     * attributes.
     */
    protected void setSSLAttribute() {
        if (sslSupport == null) {
            return;
        }

        try {
            Object sslO = sslSupport.getCipherSuite();
            if (sslO != null) {
                request.setAttribute("javax.servlet.request.cipher_suite", sslO);
            }

            sslO = sslSupport.getPeerCertificateChain(false);
            if (sslO != null) {
                request.setAttribute("javax.servlet.request.X509Certificate", sslO);
            }

            sslO = sslSupport.getKeySize();
            if (sslO != null) {
                request.setAttribute("javax.servlet.request.key_size", sslO);
            }

            sslO = sslSupport.getSessionId();
            if (sslO != null) {
                request.setAttribute("javax.servlet.request.ssl_session", sslO);
            }
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Must run for each socket before setSSLAttribute. Plain sockets clear sslSupport so that data
     * from an earlier SSL connection on this thread is not reused; SSL sockets get SSLSupport only
     * when the Java version is 1.3, and SSLSupport14 for every other version.
     */
    protected void setSSLSupport(Socket socket, HttpServletRequestImpl request) {
        if (!(socket instanceof SSLSocket)) {
            sslSupport = null;
            request.setSslSupport(sslSupport);
            return;
        }
        SSLSocket sslSocket = (SSLSocket) socket;
        float version = JeusBootstrapPropertyValues.JAVA_VERSION;
        if (version == 1.3f) {
            sslSupport = new SSLSupport(sslSocket);
        } else if (version == 1.4) {
            sslSupport = new SSLSupport14(sslSocket);
        } else if (version == 1.5) {
            sslSupport = new SSLSupport14(sslSocket);
        } else {
            // other versions also use SSLSupport14
            sslSupport = new SSLSupport14(sslSocket);
        }
        request.setSslSupport(sslSupport);
    }

    /**
     * Accepts the socket if the allowed list holds its exact address or a wildcard form, and
     * otherwise throws NotAllowedAddressException. For an address a.b.c.d the entries tried in
     * order are a.b.c.d, a.b.c.*, a.b.*.* and a.*.*.*.
     */
    public Socket doSocketFilter(Socket soc) throws NotAllowedAddressException {
        // checks whether the coming message is from an allowable server or not!

        InetAddress inetAddr;
        String addr;
        byte[] elements;
        int el1;
        int el2;
        int el3;
        String part1;
        String part2;
        String part3;
        StringBuffer netAddr;
        inetAddr = soc.getInetAddress();
        addr = inetAddr.getHostAddress();
        if (allowedServer.contains(addr))
            return soc;

        elements = inetAddr.getAddress();
        // Bytes are signed, so 256 is added to negative values: a byte of -56 becomes 200.
        el1 = (elements[0] < 0) ? (256 + elements[0]) : (int) elements[0];
        el2 = (elements[1] < 0) ? (256 + elements[1]) : (int) elements[1];
        el3 = (elements[2] < 0) ? (256 + elements[2]) : (int) elements[2];

        part1 = String.valueOf(el1);
        part2 = String.valueOf(el2);
        part3 = String.valueOf(el3);

        netAddr = new StringBuffer(part1);
        netAddr.append(".").append(part2).append(".").append(part3).append(".*");

        addr = netAddr.toString();
        if (allowedServer.contains(addr))
            return soc;

        netAddr.setLength(0);
        netAddr.append(part1).append(".").append(part2).append(".*.*");
        addr = netAddr.toString();
        if (allowedServer.contains(addr))
            return soc;

        netAddr.setLength(0);
        netAddr.append(part1).append(".*.*.*");
        addr = netAddr.toString();
        if (allowedServer.contains(addr))
            return soc;

        addr = inetAddr.getHostAddress();
        throw new NotAllowedAddressException(addr + ":Not allowed");
    }

    /**
     * Stores the protocol as a code: HTTP/1.1 gives 11, HTTP/1.0 gives 10, HTTP/0.9 or a missing
     * protocol gives 9, an empty string gives 33, and anything else gives 0.
     */
    protected void prepareRequest() throws Throwable {
        // set the request protocol version
        String protocol = request.getProtocol();
        if (protocol == null) {
            request.setProtocolInt(9);
        } else if (protocol.equals("HTTP/1.1")) {
            request.setProtocolInt(11);
        } else if (protocol.equals("HTTP/1.0")) {
            request.setProtocolInt(10);
        } else if (protocol.equals("HTTP/0.9")) {
            request.setProtocolInt(9);
        } else if (protocol.equals("")) {
            request.setProtocolInt(33);
        } else {
            request.setProtocolInt(0);
        }

        // Connection header codes: absent gives 0, exactly close gives 2 (the comparison is
        // case-sensitive), and any other value gives 1.
        String connection = request.getHeader("Connection");
        if (connection != null) {
            if (connection.equals("close"))
                request.setConnectionHeader(2);
            else
                request.setConnectionHeader(1);
        } else {
            request.setConnectionHeader(0);
        }

    }

    /**
     * Returns false after sending a redirect that adds a trailing slash, so the caller knows the
     * servlet should not run. This happens when the URI equals the context path, as with /app for
     * context /app, or when a resource servlet's path names a directory under the document base
     * and has no trailing slash.
     */
    protected boolean postRequest(ExecutionWrapper wapper) throws IOException {

        String path, contextPath;
        contextPath = request.getContextPath();
        if (contextPath != null && contextPath.equals(request.getRequestURI())) {
            sendRedirectWithSlash();
            return false;
        }
        if (wapper != null && wapper.isResourceServlet()) {
            path = request.getServletPath();
            Context context = request.getContext();
            if (context != null && path != null && !path.endsWith("/")) {
                File file = new File(context.getCtxDocBase().getFile() + Context.normPath(path));
                if (file.exists() && file.isDirectory()) {
                    sendRedirectWithSlash();
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Appends the slash to the URL before the query string: a URL ending in /app with query a=1
     * becomes .../app/?a=1.
     */
    private void sendRedirectWithSlash() throws IOException {
        StringBuffer redirectPath = request.getRequestURL();
        redirectPath.append('/');
        String query = request.getQueryString();
        if (query != null) {
            redirectPath.append('?').append(query);
        }
        response.sendRedirect(redirectPath.toString());
    }

    /**
     * Rolls back any transaction left on this thread; initNextTimeout runs in finally, whether or
     * not a transaction exists and whether or not rollback fails.
     */
    protected void doTransactionRollback() throws SystemException {
        Transaction tx = null;
        try {
            tx = TxHelper.getTransactionManager().getTransaction();
            if (tx != null) {
                if (logger.isLoggable(JeusMessage_WebContainer2._3961_LEVEL))
                    logger.log(JeusMessage_WebContainer2._3961_LEVEL, JeusMessage_WebContainer2._3961, threadId);

                tx.rollback();
            }
        } catch (SystemException e) {
            throw e;
        } finally {
            ThreadContexts.initNextTimeout();
        }
    }

    public WebProperties getContextGroupProperties() {
        return contextGroup.getContextGroupProperties();
    }
    
    public WebProperties getContainerProperties() {
        return contextGroup.getContainerManager().getContainerProperties();
    }    

    /**
     * Pads the number with zeros to the digit count of the maximum thread number: with a maximum
     * of 100 the pattern is 000 and 7 becomes 007, giving <pool id>-w007. If formatting fails, the
     * plain number is used. The thread's name is set to the same id.
     */
    protected void setThreadId(int num) {
        String threadNum;
        try {
            String pattern = "";
            for (int i = 0; i < String.valueOf(poolManager.getMaxThreadNum()).length(); i++)
                pattern += "0";
            DecimalFormat formatter = new DecimalFormat(pattern);
            threadNum = formatter.format(num);
        } catch (Exception e) {
            threadNum = String.valueOf(num);
        }
        threadId = poolManager.getThreadPoolId() + "-w" + threadNum;
        setName(threadId);
    }

    /**
     * Takes the next number from the pool manager's counter.
     */
    protected void setThreadId() {
        setThreadId(poolManager.getAndIncrementThreadId());
    }

    /**
     * Creates a fresh request and response for each request but reuses one output stream per
     * thread. On keep-alive, the new request copies the socket from the previous one. At the end
     * the two objects and the stream are linked to each other; nothing happens if the context
     * group or pool manager is null.
     */
    protected void initializeReqRes(boolean keepAlive) {
        if(contextGroup == null || poolManager == null){
            return;
        }
        HttpServletRequestImpl newRequest = createRequest(contextGroup, poolManager);
        if(request != null && keepAlive){
                newRequest.copySocket(request);
        }
        request = newRequest;
        if(outputStream == null){
            outputStream = createOutputStream(null, poolManager.getOutputBufferSize());
        }
        response = createResponse(contextGroup, outputStream);
        request.setResponse(response);
        response.setRequest(request);
        outputStream.setRequestAndResponse(request, response);
    }

    /**
     * Factories supplied by subclasses; initializeReqRes calls createOutputStream with a null
     * stream and the pool's output buffer size.
     */
    protected abstract HttpServletRequestImpl createRequest(ContextGroup contextGroup, ThreadPoolManager poolManager);
    protected abstract HttpServletResponseImpl createResponse(ContextGroup contextGroup, WebServerOutputStream outputStream);
    protected abstract WebServerOutputStream createOutputStream(OutputStream out, int size);
}
