/*
 * Handles one HTTP request on a connection, from reading it through running the target servlet to
 * cleanup. doTask creates fresh request, response and output stream objects and sets the starting
 * keep-alive from the connector. It then runs startProcess, which reads, checks and dispatches the
 * request, and stopProcess, which releases what startProcess acquired and decides whether the
 * connection stays open. Asynchronous servlets skip stopProcess and only have their statistics
 * recorded. A task context must be set before doTask so a stream handler and message are
 * available. Subclasses supply request reading, object creation and teardown, while
 * requestStatistic step numbers expose progress to getThreadState.
 */
package jeus.servlet.connector;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Vector;
import java.util.logging.Level;

import javax.servlet.Servlet;
import javax.servlet.ServletException;
import javax.servlet.UnavailableException;
import javax.servlet.http.HttpServletResponse;
import javax.transaction.SystemException;
import javax.transaction.Transaction;

import jeus.io.impl.StreamHandlerImpl;
import jeus.server.enginecontainer.InvocationManager;
import jeus.servlet.async.AbstractAsyncServlet;
import jeus.servlet.common.ThreadStateInfo;
import jeus.servlet.connection.SSLSupport;
import jeus.servlet.connector.protocol.tmax.TMAXServletRequestImpl;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.ContextGroup;
import jeus.servlet.engine.ExecutionWrapper;
import jeus.servlet.engine.HttpServletRequestImpl;
import jeus.servlet.engine.HttpServletResponseImpl;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.loader.ContextLoader;
import jeus.servlet.util.HttpVersionNotSupportedException;
import jeus.servlet.util.NotAllowedAddressException;
import jeus.transaction.ThreadContexts;
import jeus.transaction.TxHelper;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.AccessLogger;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer10;
import jeus.util.message.JeusMessage_WebContainer4;
import jeus.webservices.spi.EWSProvider;
import jeus.workarea.WorkAreaServiceHelper;

/**
 * Per-request state lives in fields and is reset at the start of startProcess. After doTask the
 * task is handed back to its connector, so values from an earlier request must not carry over.
 */
public abstract class ProcessorTask extends AbstractTask {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connector");

    /* statistics of the requests processed by this task */
    protected RequestStatistic requestStatistic;

    /**
     * Set in startProcess only when the target servlet is an AbstractAsyncServlet. When true,
     * doTask skips stopProcess and does not close the connection; it only records the step,
     * counters and processing time.
     */
    protected boolean async = false;

    protected ExecutionWrapper wrapper = null;

    protected HttpServletRequestImpl request;
    protected HttpServletResponseImpl response;

    // output stream
    private NIOWebServerOutputStream outputStream;

    /* VirtualHost information that this task belonged to */
    private ContextGroup contextGroup;

    /* access logger that this task will use */
    private AccessLogger accessLogger;

    // context of the current task
    private TaskContext taskContext;
    /**
     * Task-side copy of the keep-alive decision, always changed together with the response's own
     * flag by setKeepAlive/unsetKeepAlive; doTask and stopProcess read it to decide whether to
     * close the connection.
     */
    private boolean inKeepAliveProcess = false;

    /**
     * Guards cleanupDataSourceConnections so InvocationManager.postInvoke runs only after a
     * matching preInvoke in prepareDataSourceConnections.
     */
    private boolean datasourcePrepared = false;
    // request processing completed.
    private boolean executionCompleted = false;
    // request prepared for processing
    private boolean requestPrepared = false;

    /**
     * Context whose execution-thread count was raised by doWorkRelatedReload; together with
     * isExecution it lets finishWorkRelatedReload lower the count exactly once.
     */
    private Context ctx = null;
    private boolean isExecution = false;

    /**
     * Copied from the pool manager in init; when false, doSocketFilter is never called.
     */
    private boolean enableAccessControl;
    /**
     * Entries are matched as strings, either a full dotted address or one with trailing "*" octets
     * (see doSocketFilter).
     */
    private Vector allowedServer;

    /**
     * Chooses 503 instead of 404 for UnavailableException in sendError; false unless changed.
     */
    private boolean UsingUnavailMapping503 = false;

    /**
     * Taken from the pool manager in init and passed to createOutputStream each time initialize
     * runs.
     */
    private int outputBufferSize;

    public ProcessorTask() {
        setType(1);
    }

    /**
     * Caches per-host and pool settings needed by every request. If either argument is null it
     * only logs and returns, leaving every field unchanged.
     */
    public void init(ContextGroup contextGroup, WebThreadPoolManager poolManager) {
        if (contextGroup == null || poolManager == null) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10103_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10103_LEVEL, JeusMessage_WebContainer10._10103,
                        new Object[] { contextGroup, poolManager });
            }
            return;
        }

        this.contextGroup = contextGroup;

        accessLogger = contextGroup.getAccessLogger();
        allowedServer = poolManager.getAllowedServer();
        enableAccessControl = poolManager.isEnableAccessControl();
        outputBufferSize = poolManager.getOutputBufferSize();
    }

    /**
     * Teardown order: subclass destroy first, then statistics are reset and dropped, the
     * request/response cross links are broken, and the output stream is detached from its stream
     * handler.
     */
    public void finish() {
        this.destroy();

        if (requestStatistic != null) {
            requestStatistic.reset();
            requestStatistic = null;
        }
        accessLogger = null;
        clearReqRes();
        if (outputStream != null) {
            outputStream.setStreamHandler(null);
            outputStream = null;
        }
    }

    /**
     * Keep-alive starts from the connector's persistence setting and can only be narrowed later by
     * prepareRequest, error responses or failed cleanup steps.
     */
    public void doTask() throws IOException {
        initialize();

        // Without a connector, keep-alive is assumed on until the request itself says otherwise.
        if (this.connector != null) {
            if (!this.connector.isPersistentConnection())
                unsetKeepAlive();
            else
                setKeepAlive();
        } else
            setKeepAlive();

        try {
            // A false result means the connection cannot continue; true is returned even when an
            // error page was already sent, so the client may reuse the connection.
            if (!startProcess()) {
                unsetKeepAlive();
            }
        } catch (Throwable t) {
            // Logs with the thread id and the step reached; the finally block still runs, so
            // cleanup and returning the task happen on this path too.
            unsetKeepAlive();
            if (logger.isLoggable(JeusMessage_WebContainer10._10118_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10118_LEVEL, JeusMessage_WebContainer10._10118,
                        new Object[] { requestStatistic.getStringWorkerThreadID(),
                                String.valueOf(requestStatistic.getStep()) }, t);
            }
            return;
        } finally {
            try {
                // Synchronous requests get full cleanup; a closed connection follows when
                // keep-alive was lost anywhere along the way.
                if (!async) {
                    if (!stopProcess()) {
                        unsetKeepAlive();
                    }

                    if (!isKeepAlive()) {
                        finishConnection();
                    }
                } else {
                    // Asynchronous requests only record the end step, counters and processing time
                    // here.
                    requestStatistic.setStep(8);
                    requestStatistic.updateCountersPerRequest();
                    long processingTime = requestStatistic.getProcessingTime();
                    incrementProcessingTime(processingTime);
                }
            } catch (Throwable tt) {
                // Any failure during cleanup closes the connection, since the stream state is then
                // unknown.
                tt.printStackTrace();
                finishConnection();
            }

            // not to hold unnecessary objects
            request = null;
            response = null;
            setTaskContext(null);

            // This runs on every path, including the early return in the catch block, so the task
            // goes back to the connector, when one is set, after request and response are released.
            if (connector != null) {
                connector.returnTask(this);
            }
        }
    }

    private boolean startProcess() {
        // Steps 0 to 7 mark the pipeline stages; the step reached is reported by getThreadState
        // and logged if doTask catches an exception.
        requestStatistic.setStep(0);

        requestStatistic.setStringWorkerThreadID(Thread.currentThread().getName());
        executionCompleted = false;
        requestPrepared = false;
        ctx = null;
        isExecution = false;
        wrapper = null;
        async = false;
        // The stream handler comes from the task context and the output stream from initialize;
        // without either, nothing can be read or written, so the connection is dropped.
        StreamHandlerImpl streamHandler = getStreamHandlerImpl();
        if (streamHandler == null || outputStream == null) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10105_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10105_LEVEL, JeusMessage_WebContainer10._10105,
                        new Object[] { requestStatistic.getStringWorkerThreadID(), streamHandler, outputStream });
            }
            return false;
        }

        // Attaching the handler here lets response output reach this connection; initialize leaves
        // it detached.
        outputStream.setStreamHandler(streamHandler);

        Socket socket = streamHandler.getSocket();
        if (socket == null) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10403_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10403_LEVEL, JeusMessage_WebContainer10._10403);
            }

            return false;
        }
        try {
            request.setSocketInfo(streamHandler.getSocket());
            request.setSocket(streamHandler.getSocket());
            response.setSocket(streamHandler.getSocket());
        } catch (IOException e) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10404_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10404_LEVEL, JeusMessage_WebContainer10._10404, e);
            }

            return false;
        }

        // Runs before the request is read so SSL attributes are present for everything after it; a
        // no-op unless getSSLSupport is overridden.
        setSSLAttribute();

        // Processing time is zeroed and the start time stamped; the request gets the same start
        // time so both report one clock.
        requestStatistic.setProcessingTime(0);
        requestStatistic.setStartTime(System.currentTimeMillis());
        request.setStartTime(requestStatistic.getStartTime());

        try {
            requestStatistic.setStep(1); // readRequest()
            // A FileNotFoundException becomes a 404 and returns true, keeping the connection; I/O
            // errors or interruption drop it.
            readRequest(getTaskMessage());
        } catch (FileNotFoundException fne) {
            sendError(fne, null);
            return true;
        } catch (IOException e) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10404_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10404_LEVEL, JeusMessage_WebContainer10._10404, e);
            }
            return false;
        } catch (InterruptedException e) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10405_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10405_LEVEL, JeusMessage_WebContainer10._10405, e);
            }
            return false;
        }

        try {
            // A false result from updateClientStats sends 403 and ends the connection.
            if (!contextGroup.getContainerManager().updateClientStats(request)) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, "Licensed number of clients exceeds");
                return false;
            }
        } catch (IOException e) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10404_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10404_LEVEL, JeusMessage_WebContainer10._10404, e);
            }
            return false;
        }

        requestStatistic.setStep(2);
        try {
            // The inner handlers map failures to status codes: an unsupported version gets 505 and
            // anything else gets 400, and both drop keep-alive. The outer catch covers exceptions
            // thrown while sending those errors.
            try {
                prepareRequest();
            } catch (HttpVersionNotSupportedException hvnse) {
                if (logger.isLoggable(JeusMessage_WebContainer4._4005_LEVEL)) {
                    logger.log(JeusMessage_WebContainer4._4005_LEVEL, JeusMessage_WebContainer4._4005,
                            requestStatistic.getStringWorkerThreadID(), hvnse);
                }

                response.sendError(HttpServletResponse.SC_HTTP_VERSION_NOT_SUPPORTED);
                unsetKeepAlive();

                return false;
            } catch (Throwable t) {
                if (logger.isLoggable(JeusMessage_WebContainer4._4005_LEVEL)) {
                    logger.log(JeusMessage_WebContainer4._4005_LEVEL, JeusMessage_WebContainer4._4005,
                            requestStatistic.getStringWorkerThreadID(), t);
                }

                response.sendError(HttpServletResponse.SC_BAD_REQUEST);
                unsetKeepAlive();

                return false;
            }
        } catch (Exception e) {
            unsetKeepAlive();
            return false;
        }
        // From here on stopProcess will write an access log entry and getThreadState reports the
        // task as active.
        requestPrepared = true;

        if (enableAccessControl) {
            try {
                requestStatistic.setStep(3);
                // A rejected address gets 403 through sendError and the connection is dropped.
                doSocketFilter(socket);
            } catch (NotAllowedAddressException naae) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10106_LEVEL)) {
                    logger.log(JeusMessage_WebContainer10._10106_LEVEL, JeusMessage_WebContainer10._10106,
                            new String[] { requestStatistic.getStringWorkerThreadID(),
                                    socket.getInetAddress().getHostAddress() });
                }

                sendError(naae, null);
                return false;
            }
        }

        ExecutionWrapper wrapper = null;
        try {
            requestStatistic.setStep(4); // doWorkRelatedReload
            // A failure here is sent as a 500 with a localized message but returns true, so
            // keep-alive depends only on the error response.
            doWorkRelatedReload();
        } catch (Throwable t) {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer10._10116,
                    requestStatistic.getStringWorkerThreadID());
            if (logger.isLoggable(JeusMessage_WebContainer10._10400_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10400_LEVEL, msg, t);
            }
            sendError(t, msg);
            return true;
        }

        try {
            requestStatistic.setStep(5); // getExecutionWrapper()
            // A missing context becomes a 404; a ServletException is mapped by sendError, 404 if
            // its root cause is a FileNotFoundException and 500 otherwise.
            wrapper = getExecutionWrapper();

        } catch (FileNotFoundException fne) {
            sendError(fne, null);
            return true;
        } catch (ServletException se) {
            sendError(se, null);
            return true;
        }

        try {
            // postRequest returns false after sending a redirect; true is still returned so the
            // redirected client can reuse the connection.
            if (!postRequest(wrapper)) {
                return true;
            }
        } catch (IOException e) {
            sendError(e, "IOException occurred");
            return false;
        }

        // Async detection applies only to plain servlet wrappers, not JSP ones; if the servlet
        // cannot be fetched it stays null and the request is treated as synchronous.
        if (wrapper instanceof ServletWrapper && !(wrapper instanceof JspServletWrapper)) {
            Servlet servlet = null;
            try {
                servlet = ((ServletWrapper) wrapper).getReloader().getServlet();
            } catch (ServletException se) {
                se.printStackTrace();
            }
            if (!(servlet instanceof AbstractAsyncServlet)) {
                async = false;
            } else {
                async = true;
                try {
                    // For TMAX requests the stream handler is passed on for asynchronous
                    // processing. If that fails the error is logged and true is returned with
                    // async still set, so doTask takes the async path.
                    if (request instanceof TMAXServletRequestImpl) {
                        TMAXServletRequestImpl tmaxRequest = (TMAXServletRequestImpl) request;
                        tmaxRequest.processAsyncRequest(streamHandler);
                    }
                } catch (Throwable t) {
                    logger.log(JeusMessage_WebContainer10._10417_LEVEL, JeusMessage_WebContainer10._10417, t);
                    return true;
                }
            }
        } else {
            async = false;
        }

        // log request information
        if (logger.isLoggable(JeusMessage_WebContainer10._10401_LEVEL)) {
            logger.log(JeusMessage_WebContainer10._10401_LEVEL, JeusMessage_WebContainer10._10401,
                    request.getRequestInfo());
        }

        try {
            requestStatistic.setStep(6); // prepareDataSourceConnections
            // preInvoke runs immediately before execution and sets datasourcePrepared, so
            // stopProcess will call the matching postInvoke.
            prepareDataSourceConnections();
            request.setDatasourcePrepared(true);
        } catch (Throwable t) {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer10._10117,
                    requestStatistic.getStringWorkerThreadID());
            if (logger.isLoggable(JeusMessage_WebContainer10._10400_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10400_LEVEL, msg, t);
            }
            sendError(t, msg);
            return true;
        }

        try {
            requestStatistic.setStep(7); // execute()
            // Servlet and I/O failures are logged and turned into error responses but return true;
            // executionCompleted stays false, so processing time is not added to the context.
            wrapper.execute(request, response);
        } catch (ServletException se) {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer10._10107,
                    requestStatistic.getStringWorkerThreadID());
            if (logger.isLoggable(JeusMessage_WebContainer10._10400_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10400_LEVEL, msg, se);
            }
            sendError(se, msg);
            return true;
        } catch (IOException ie) {
            String msg = ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer10._10107,
                    requestStatistic.getStringWorkerThreadID());
            if (logger.isLoggable(JeusMessage_WebContainer10._10400_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10400_LEVEL, msg, ie);
            }
            sendError(ie, msg);
            return true;
        }
        executionCompleted = true;
        return true;
    }

    /**
     * Runs steps 8 to 19, undoing what startProcess set up. Most steps are wrapped separately so
     * one failure does not skip the rest, and it returns the final keep-alive decision. Failures
     * in finishing, access logging, clearing or datasource cleanup turn keep-alive off; session,
     * reload and rollback failures are only logged.
     */
    private boolean stopProcess() {
        requestStatistic.setStep(8);
        requestStatistic.updateCountersPerRequest();
        long processingTime = requestStatistic.getProcessingTime();
        boolean keepAlive = isKeepAlive();

        // An error response always ends the connection, even if the request allowed keep-alive.
        if (response.errorSent())
            keepAlive = false;

        // processingTime is read after updateCountersPerRequest, and it is the same value later
        // passed to the access logger.
        if (executionCompleted)
            incrementProcessingTime(processingTime);

        try {
            requestStatistic.setStep(9); // request.postProcessSession()
            request.postProcessSession();
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10108_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10108_LEVEL, JeusMessage_WebContainer10._10108,
                        new Object[] { requestStatistic.getStringWorkerThreadID(), getStreamHandlerImpl() }, t);
            }
        }

        try {
            requestStatistic.setStep(10); // request.finish()
            request.finish();
            requestStatistic.setStep(11); // response.finish()
            response.finish();

            // log response information
            if (logger.isLoggable(JeusMessage_WebContainer10._10402_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10402_LEVEL, JeusMessage_WebContainer10._10402,
                        response.getResponseInfo());
            }
        } catch (IOException ie) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10109_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10109_LEVEL, JeusMessage_WebContainer10._10109,
                        new Object[] { requestStatistic.getStringWorkerThreadID(), getStreamHandlerImpl() }, ie);
            }
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10110_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10110_LEVEL, JeusMessage_WebContainer10._10110,
                        new Object[] { requestStatistic.getStringWorkerThreadID(), getStreamHandlerImpl() }, t);
            }
            keepAlive = false;
        }

        // Requests that failed before prepareRequest finished are not access-logged, since their
        // fields may be incomplete.
        if (requestPrepared && accessLogger != null) {
            if (accessLogger.isLoggable(Level.INFO)) {
                try {
                    requestStatistic.setStep(12); // access logging
                    accessLogger.log(request, response, processingTime);
                } catch (Throwable t) {
                    if (logger.isLoggable(JeusMessage_WebContainer10._10111_LEVEL)) {
                        logger.log(JeusMessage_WebContainer10._10111_LEVEL, JeusMessage_WebContainer10._10111,
                                new Object[] { requestStatistic.getStringWorkerThreadID(), getStreamHandlerImpl() }, t);
                    }
                    keepAlive = false;
                }
            }
        }

        try {
            requestStatistic.setStep(13); // finishWorkRelatedReload()
            // Lowers the context's execution-thread count only if doWorkRelatedReload raised it.
            finishWorkRelatedReload();
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10119_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10119_LEVEL, JeusMessage_WebContainer10._10119,
                        requestStatistic.getStringWorkerThreadID(), t);
            }
        }

        try {
            requestStatistic.setStep(14); // request.clearing()
            request.clearing();
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10112_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10112_LEVEL, JeusMessage_WebContainer10._10112,
                        requestStatistic.getStringWorkerThreadID(), t);
            }
            keepAlive = false;
        }

        try {
            requestStatistic.setStep(15); // response.clearing()
            response.clearing();
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10113_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10113_LEVEL, JeusMessage_WebContainer10._10113,
                        requestStatistic.getStringWorkerThreadID(), t);
            }
            keepAlive = false;
        }

        // Cleared after request and response clearing so getThreadState reports the task idle only
        // once its objects are reset.
        requestPrepared = false;

        try {
            requestStatistic.setStep(16); // transaction rolled back.
            // Rolls back any transaction still bound to this thread, so it does not carry into the
            // next request handled on the thread.
            doTransactionRollback();
        } catch (Throwable t) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10122_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10122_LEVEL, JeusMessage_WebContainer10._10122,
                        requestStatistic.getStringWorkerThreadID(), t);
            }
        }

        try {
            requestStatistic.setStep(17); // cleanup datasource connections
            // Calls postInvoke only if preInvoke ran; a failure here also ends the connection.
            cleanupDataSourceConnections();
        } catch (Throwable t) {
            keepAlive = false;
            if (logger.isLoggable(JeusMessage_WebContainer10._10114_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10114_LEVEL, JeusMessage_WebContainer10._10114,
                        requestStatistic.getStringWorkerThreadID(), t);
            }
        }

        requestStatistic.setStep(18); // clearUserWorkArea
        // Not wrapped: an exception here propagates to doTask, whose catch closes the connection.
        WorkAreaServiceHelper.clearUserWorkArea();

        // Clearing the thread id marks the statistic as no longer tied to a running worker.
        requestStatistic.setStringWorkerThreadID(null);
        requestStatistic.setStep(19); // done
        return keepAlive;
    }

    @Override
    public void finishConnection() {
        // Closing goes through the stream handler with an exception naming this task as the
        // closer; with no handler only the log entry is written, showing "null".
        StreamHandlerImpl streamHandler = getStreamHandlerImpl();
        if (streamHandler != null) {
            streamHandler.close(new ActiveConnectionClosedException("connection closed by ProcessorTask"));
        }

        if (logger.isLoggable(JeusMessage_WebContainer10._10102_LEVEL)) {
            logger.log(JeusMessage_WebContainer10._10102_LEVEL, JeusMessage_WebContainer10._10102,
                    streamHandler != null ? streamHandler.toString() : "null");
        }
    }

    public void setTaskContext(TaskContext taskContext) {
        this.taskContext = taskContext;
    }

    /**
     * Null when no task context is set, which makes startProcess fail early.
     */
    protected StreamHandlerImpl getStreamHandlerImpl() {
        if (taskContext != null) {
            return taskContext.getStreamHandlerImpl();
        }
        return null;
    }

    public Object getTaskMessage() {
        if (taskContext != null) {
            return taskContext.getMessage();
        }
        return null;
    }

    public HttpServletRequestImpl getRequest() {
        return request;
    }

    public HttpServletResponseImpl getResponse() {
        return response;
    }

    public String getRequestURI() {
        return (request.getRequestURI());
    }

    /**
     * Must fill the request from the given message, the task context's message, which may be null
     * if no context is set. FileNotFoundException leads to a 404; other I/O errors or interruption
     * drop the connection.
     */
    protected abstract void readRequest(Object message) throws IOException, InterruptedException;

    /**
     * Sets the protocol code from the request line, then keep-alive: only HTTP/1.1 with a Host
     * header keeps it on. Example: "HTTP/1.0" turns keep-alive off, and a Connection header does
     * not turn it back on here.
     */
    protected void prepareRequest() throws Exception {
        String protocol = request.getProtocol();

        // protocol codes: 9 = HTTP/0.9, 10 = HTTP/1.0, 11 = HTTP/1.1, 33 = socket closed, 0 = invalid
        if (protocol == null) {
            // A missing protocol string is treated as HTTP/0.9.
            request.setProtocolInt(HttpServletRequestImpl.HTTP_09);
        } else if (protocol.equals("HTTP/1.1")) {
            request.setProtocolInt(HttpServletRequestImpl.HTTP_11);
        } else if (protocol.equals("HTTP/1.0")) {
            request.setProtocolInt(HttpServletRequestImpl.HTTP_10);
        } else if (protocol.equals("HTTP/0.9")) {
            request.setProtocolInt(HttpServletRequestImpl.HTTP_09);
        } else if (protocol.equals("")) {
            // An empty protocol string maps to 33, the socket-closed code, which also turns
            // keep-alive off.
            request.setProtocolInt(33);
        } else {
            request.setProtocolInt(0);
        }

        // Example: "HTTP/2.0" maps to 0, reaches the default branch, and startProcess answers 505.
        switch (request.getProtocolInt()) {
        case HttpServletRequestImpl.HTTP_09:
        case 33:
        case HttpServletRequestImpl.HTTP_10:
            unsetKeepAlive();
            break;
        case HttpServletRequestImpl.HTTP_11:
            // HTTP/1.1 requires a Host header
            if (request.getHeader("host") == null) {
                // A plain Exception, so startProcess answers 400 rather than 505.
                throw new Exception(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer4._4012,
                        requestStatistic.getStringWorkerThreadID()));
            } else {
                setKeepAlive();
            }
            break;
        default:
            throw new HttpVersionNotSupportedException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer4._4013,
                    requestStatistic.getStringWorkerThreadID()));
        }

        // parse "Connection" header: 2 = close, 1 = other value, 0 = absent
        String connection = request.getHeader("Connection");
        // The comparison is exact and case-sensitive: "close" maps to CONNECTION_CLOSE, while any
        // other value, "Close" included, maps to CONNECTION_KEEP_ALIVE.
        if (connection != null) {
            if (connection.equals("close")) {
                request.setConnectionHeader(HttpServletRequestImpl.CONNECTION_CLOSE);
            } else
                request.setConnectionHeader(HttpServletRequestImpl.CONNECTION_KEEP_ALIVE);
        } else
            request.setConnectionHeader(HttpServletRequestImpl.CONNECTION_NONE);
    }

    /* after request is initialized */
    private boolean postRequest(ExecutionWrapper wapper) throws IOException {
        // A request for the bare context path, such as "/app" when the context is "/app", is
        // redirected to "/app/". False means the redirect was sent and nothing else should run.
        String contextPath = request.getContextPath();

        if (contextPath != null && contextPath.equals(request.getRequestURI())) {
            sendRedirectWithSlash();

            return false;
        }

        // For resource servlets, a servlet path without a trailing slash that names a directory
        // under the document base is also redirected.
        if (wapper != null && wapper.isResourceServlet()) {
            String path = request.getServletPath();
            Context context = request.getContext();

            if (context != null && path != null && !path.endsWith("/")) {
                // The file is found by appending the normalized servlet path to the document
                // base's file string.
                File file = new File(context.getCtxDocBase().getFile() + Context.normPath(path));
                if (file.exists() && file.isDirectory()) {
                    sendRedirectWithSlash();

                    return false;
                }
            }
        }

        return true;
    }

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
     * A registered EWS endpoint takes priority over normal mapping. Otherwise a request with no
     * context gets a FileNotFoundException carrying the URI, and the wrapper is whatever the
     * context maps the request to.
     */
    private ExecutionWrapper getExecutionWrapper() throws FileNotFoundException, ServletException {
        ExecutionWrapper wrapper = null;
        // If EWS Provider is enabled and requestURI is EWSEndpoint.
        EWSProvider provider = EWSProvider.getProvider();

        if (provider != null) {
            wrapper = provider.getRegisteredEndpointWrapper(request);
            if (wrapper != null) {
                return wrapper;
            }
        }

        Context ctx = request.getContext();
        if (ctx == null) {
            throw new FileNotFoundException(request.getRequestURI());
        }

        // get servlet for request uri.
        wrapper = ctx.getServletByPath(request);
        return wrapper;
    }

    /**
     * initialize calls the factories in the order request, output stream, response, so
     * createResponse receives the stream it writes to.
     */
    protected abstract HttpServletRequestImpl createRequest(ContextGroup host);

    protected abstract HttpServletResponseImpl createResponse(ContextGroup host, NIOWebServerOutputStream outputStream);

    protected abstract NIOWebServerOutputStream createOutputStream(int outputBufferSize);

    private final void prepareDataSourceConnections() {
        // The call is paired with InvocationManager.postInvoke in cleanupDataSourceConnections.
        InvocationManager.preInvoke(true);
        datasourcePrepared = true;
    }

    private final void cleanupDataSourceConnections() {
        if (datasourcePrepared) {
            InvocationManager.postInvoke();
            datasourcePrepared = false;
        }
    }

    /**
     * Protected so subclasses can drop keep-alive; the task flag and the response flag are always
     * changed together.
     */
    protected void unsetKeepAlive() {
        inKeepAliveProcess = false;
        response.unsetKeepAlive();
    }

    private void setKeepAlive() {
        inKeepAliveProcess = true;
        response.setKeepAlive();
    }

    private boolean isKeepAlive() {
        return inKeepAliveProcess;
    }

    private void doSocketFilter(Socket soc) throws NotAllowedAddressException {
        InetAddress inetAddr = soc.getInetAddress();
        String addr = inetAddr.getHostAddress();

        if (allowedServer.contains(addr)) {
            return;
        } else {
            // Only the first three bytes of the raw address are used to build the wildcard
            // patterns.
            byte[] elements = inetAddr.getAddress();

            // Java bytes are signed, so negative values get 256 added; for example byte -64
            // becomes 192.
            int el1 = (elements[0] < 0) ? (256 + (int) elements[0]) : (int) elements[0];
            int el2 = (elements[1] < 0) ? (256 + (int) elements[1]) : (int) elements[1];
            int el3 = (elements[2] < 0) ? (256 + (int) elements[2]) : (int) elements[2];

            String part1 = String.valueOf(el1);
            String part2 = String.valueOf(el2);
            String part3 = String.valueOf(el3);
            StringBuffer netAddr = new StringBuffer(part1);
            netAddr.append(".").append(part2).append(".").append(part3).append(".*");
            addr = netAddr.toString();

            if (allowedServer.contains(addr)) {
                return;
            } else {
                netAddr.setLength(0);
                netAddr.append(part1).append(".").append(part2).append(".*.*");
                addr = netAddr.toString();
                if (allowedServer.contains(addr)) {
                    return;
                } else {
                    netAddr.setLength(0);
                    netAddr.append(part1).append(".*.*.*");
                    addr = netAddr.toString();
                    if (allowedServer.contains(addr))
                        return;
                    else {
                        addr = inetAddr.getHostAddress();
                        throw new NotAllowedAddressException(addr + ":Not allowed");
                    }
                }
            }
        }
    }

    @Override
    public void sendError(Throwable t, String msg) {
        if (logger.isLoggable(JeusMessage_WebContainer10._10101_LEVEL)) {
            if (t != null) {
                logger.log(JeusMessage_WebContainer10._10101_LEVEL, JeusMessage_WebContainer10._10101, msg, t);
            } else {
                logger.log(JeusMessage_WebContainer10._10101_LEVEL, JeusMessage_WebContainer10._10101, msg);
            }
        }

        // MaxConnectionReachedException is logged but gets no response.
        if (t instanceof MaxConnectionReachedException) {
            return;
        }

        try {
            if (msg == null) {
                msg = t.getMessage();
            }
            if (t instanceof FileNotFoundException) {
                response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, t);
            } else if (t instanceof UnavailableException) {
                if (UsingUnavailMapping503) {
                    response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE, msg, t);
                } else {
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, t);
                }
            } else if (t instanceof ServletException) {
                ServletException e = (ServletException) t;
                Throwable rc = e.getRootCause();
                // A ServletException that wraps a FileNotFoundException is reported as 404 instead
                // of 500.
                if (rc != null && rc instanceof FileNotFoundException) {
                    response.sendError(HttpServletResponse.SC_NOT_FOUND, msg, e);
                } else {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg, e);
                }
            } else if (t instanceof NotAllowedAddressException) {
                response.sendError(HttpServletResponse.SC_FORBIDDEN, msg);
            } else if (t instanceof MaxConnectionReachedException) {
                response.sendError(HttpServletResponse.SC_OK, msg);
            } else {
                response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, msg, t);
            }
        } catch (Throwable tt) {
            if (logger.isLoggable(JeusMessage_WebContainer10._10115_LEVEL)) {
                logger.log(JeusMessage_WebContainer10._10115_LEVEL, JeusMessage_WebContainer10._10115, tt);
            }
        }
    }

    /* increments Context statistics data. */
    private void incrementProcessingTime(long processingTime) {
        // Synchronized on the context because many tasks add to the same processingTime field
        // concurrently.
        Context ctx = request.getContext();
        if (ctx != null) {
            synchronized (ctx) {
                ctx.processingTime += processingTime;
            }
        }
    }

    protected abstract void destroy();

    public RequestStatistic getRequestStatistic() {
        return requestStatistic;
    }

    /**
     * Builds a monitoring snapshot whose contents depend on mode; averages use integer division
     * and stay 0 when there are no requests. Example: 900 ms over 3 requests gives 300.
     */
    public ThreadStateInfo getThreadState(int mode) {
        // finish sets requestStatistic to null, so a destroyed task answers with a placeholder.
        if (requestStatistic == null)
            return new ThreadStateInfo("already destroyed thread", mode);

        ThreadStateInfo threadInfo = new ThreadStateInfo(requestStatistic.getStringWorkerThreadID(), mode);
        threadInfo.alive = Thread.currentThread().isAlive();

        if (mode == ThreadStateInfo.GET_RUNNING_STATE) {
            threadInfo.active = requestPrepared;
            if (requestPrepared) { // if active request
                threadInfo.elapsedTime = requestStatistic.getProcessingTimeNow();
                threadInfo.runningApp = requestStatistic.getCurrentUri();
                threadInfo.qString = requestStatistic.getCurrentQueryString();
            } else {
                threadInfo.elapsedTime = requestStatistic.getProcessingTimeNow();
            }
        } else if (mode == ThreadStateInfo.GET_PROCESSING_INFO) {
            long avgProcTime = 0L;
            int requestCount = requestStatistic.getRequestCount();
            if (requestCount > 0) {
                avgProcTime = requestStatistic.getProcessingTime() / requestCount;
            }

            long totalAvgProcTime = 0L;
            int totalRequestCount = requestStatistic.getTotalRequestCount();
            if (totalRequestCount > 0) {
                totalAvgProcTime = requestStatistic.getTotalProcessingTime() / totalRequestCount;
            }

            threadInfo.requestCount = requestCount;
            threadInfo.avgProcTime = avgProcTime;
            threadInfo.totalRequestCount = totalRequestCount;
            threadInfo.totalAvgProcTime = totalAvgProcTime;
        } else if (mode == ThreadStateInfo.GET_ALL_INFO || mode == ThreadStateInfo.GET_ALL2_INFO) {
            threadInfo.active = requestPrepared;
            threadInfo.step = requestStatistic.getStep();

            if (requestPrepared) { // if active request
                threadInfo.elapsedTime = requestStatistic.getProcessingTimeNow();
                threadInfo.checkTime = requestStatistic.getStartTime();

                if (request != null) {
                    threadInfo.runningApp = request.getRequestURI();
                    threadInfo.qString = request.getQueryString();
                } else {
                    threadInfo.runningApp = "";
                    threadInfo.qString = "";
                }
            } else {
                threadInfo.elapsedTime = requestStatistic.getProcessingTimeNow();
                threadInfo.checkTime = requestStatistic.getStartTime();
            }

            long avgProcTime = 0L;
            int requestCount = requestStatistic.getRequestCount();
            if (requestCount > 0) {
                // The per-period average here uses the monitoring processing time, not the
                // per-request total used in GET_PROCESSING_INFO.
                avgProcTime = requestStatistic.getMornitoringProcessingTime() / requestCount;
            }

            long totalAvgProcTime = 0L;
            int totalRequestCount = requestStatistic.getTotalRequestCount();
            if (totalRequestCount > 0) {
                totalAvgProcTime = requestStatistic.getTotalProcessingTime() / totalRequestCount;
            }

            threadInfo.requestCount = requestCount;
            threadInfo.avgProcTime = avgProcTime;
            threadInfo.totalRequestCount = totalRequestCount;
            threadInfo.totalAvgProcTime = totalAvgProcTime;
        }

        // Runs after every mode, so each query also updates the monitoring counters.
        requestStatistic.updateCountersPerMornitoring();
        return threadInfo;
    }

    public boolean isRequestPrepared() {
        return requestPrepared;
    }

    // ----------------------------------------------------------------------
    // SSL Specific
    // ----------------------------------------------------------------------
    /** the SSL information of the current connection, null for a plain one */
    protected SSLSupport getSSLSupport() {
        // Returns null here, so setSSLAttribute does nothing unless a subclass returns SSL
        // information.
        return null;
    }

    /** Marks a request over SSL secure and gives it the standard servlet SSL request attributes. */
    protected void setSSLAttribute() {
        // Each attribute is set only when its value is non-null; a failure reading SSL data is
        // printed and the request goes on without the remaining attributes.
        SSLSupport sslSupport = getSSLSupport();
        if (sslSupport == null) {
            return;
        }
        request.setSslSupport(sslSupport);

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
     * Reloads the context first when it is reloadable, checked on demand and modified. It then
     * counts this thread as executing in it and records ctx/isExecution so the count is lowered
     * exactly once later; with no context it does nothing.
     */
    private void doWorkRelatedReload() {
        ctx = request.getContext();
        if (ctx == null) {
            return;
        }

        ContextLoader contextLoader = ctx.getContextLoader();

        if (contextLoader != null && contextLoader.isReloadable() && contextLoader.isCheckOnDemand()
                && contextLoader.modified()) {
            ctx.execReload();
        }

        ctx.increaseExecutionThread();
        isExecution = true;
    }

    private void finishWorkRelatedReload() {
        // Guarded so the count is never lowered without a matching increase, and ctx is cleared so
        // a second call does nothing.
        if (ctx != null && isExecution) {
            ctx.decreaseExecutionThread();
            isExecution = false;
            ctx = null;
        }
    }

    /**
     * SystemException is rethrown to stopProcess, which logs it; initNextTimeout runs in finally
     * whether or not a rollback happened or failed.
     */
    private void doTransactionRollback() throws SystemException {
        Transaction tx = null;

        try {
            tx = TxHelper.getTransactionManager().getTransaction();

            if (tx != null) {
                if (logger.isLoggable(JeusMessage_WebContainer10._10123_LEVEL)) {
                    logger.log(JeusMessage_WebContainer10._10123_LEVEL, JeusMessage_WebContainer10._10123,
                            requestStatistic.getStringWorkerThreadID());
                }
                tx.rollback();
            }
        } catch (SystemException e) {
            throw e;
        } finally {
            ThreadContexts.initNextTimeout();
        }
    }

    /**
     * Creates new request, statistic, output stream and response for each doTask and links them
     * both ways. The output stream stays detached until startProcess attaches the stream handler.
     */
    protected void initialize() {
        request = createRequest(contextGroup);
        requestStatistic = new RequestStatistic(request);
        outputStream = createOutputStream(outputBufferSize);
        response = createResponse(contextGroup, outputStream);

        request.setResponse(response);
        response.setRequest(request);
        outputStream.setRequestAndResponse(request, response);
        outputStream.setStreamHandler(null);
    }

    /**
     * Breaks the request/response cross links before dropping them, so neither keeps the other
     * alive through a held reference.
     */
    private void clearReqRes() {
        if (response != null) {
            response.setRequest(null);
            response = null;
        }

        if (request != null) {
            request.setResponse(null);
            request = null;
        }
    }
}
