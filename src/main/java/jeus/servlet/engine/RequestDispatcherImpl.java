/*
 * Dispatches a request to a servlet of one web application context, chosen either by servlet name
 * or by a path whose query string setPath splits off. forward hands off to forward2 when the
 * PERSISTENT_REQUEST_URL property is set. Otherwise it builds a ForwardedRequest and
 * ForwardedResponse, runs the target through its filter chain under the context's class loader,
 * then restores the request and closes the response. forward2 wraps the request itself and calls
 * the servlet directly, with no filter chain. include resolves the target the same way but wraps
 * the response in an IncludedResponse and restores both wrappers afterwards. The name, path and
 * query set before a dispatch, plus the cached original response, are kept across calls on one
 * instance.
 */
package jeus.servlet.engine;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.ServletResponseWrapper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import jeus.servlet.filter.FilterChainImpl;
import jeus.servlet.filter.FilterFactory;
import jeus.servlet.jsp.compiler.JspParseException;
import jeus.servlet.loader.WebAppContextSwitch;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer1;
import jeus.util.message.JeusMessage_WebContainer2;

public class RequestDispatcherImpl implements RequestDispatcher {
    protected final static JeusLogger logger = JeusLogger.getLogger("jeus.servlet.engine");
    /**
     * Web application whose servlet registry and context path resolve every target of this
     * dispatcher.
     */
    private Context context = null;
    private String path = null;
    private String queryString = null;
    /**
     * When non-null, the target servlet is looked up by this name instead of by path in forward,
     * forward2 and include.
     */
    private String name = null;

    /** how a forward marks the request for the filters: FORWARD, or ERROR for an error page */
    Integer forwardType = FilterFactory.FORWARD_INTEGER;

    /**
     * Innermost HttpServletResponseImpl found by findOriginalResponse. Once set it is kept for
     * later calls on this dispatcher, and it lets closeResponse flush in forward-flush mode.
     */
    HttpServletResponseImpl orgresp = null;

    // ctor
    RequestDispatcherImpl(Context ctx) {
        context = ctx;
    }

    /**
     * Splits at the first '?'. For "/a/b?x=1", path becomes "/a/b" after RequestUtil.removeDotDot
     * and queryString becomes "x=1". A URL with no '?' leaves queryString as it was.
     */
    void setPath(String urlPath) {
        /* parsing the path into path and queryString */
        int i = urlPath.indexOf("?");
        if (i < 0) /* no queryString, just path */
        {
            path = RequestUtil.removeDotDot(urlPath);
        } else {
            path = RequestUtil.removeDotDot(urlPath.substring(0, i));
            int len = urlPath.length(); /* there still remains queryString */
            if (i < len)
                queryString = urlPath.substring(i + 1);
        }
    }

    void setName(String name) {
        this.name = name;
    }

    /*
     * * Forward to the resource that is targeted by this object.
     *
     * @param req The servlet request that is to be forwarded
     *
     * @param resp The servlet response to be used
     *
     * @exception IOException if an input/output error occurs
     *
     * @exception ServletException if a servlet exception occurs
     */

    public void forward(ServletRequest req, ServletResponse resp) throws ServletException, IOException {
        // Properties are read on every call, so the choice between the two forward styles follows
        // the current setting.
        WebProperties props = PropertyUtil.getContextProperties();

        if (props.PERSISTENT_REQUEST_URL.value) {
            forward2(req, resp);
            return;
        }

        HttpServletRequest request = null;
        HttpServletResponse response = null;
        // A non-HTTP request or response cannot be forwarded, so the cast failure is turned into a
        // ServletException.
        try {
            request = (HttpServletRequest) req;
            response = (HttpServletResponse) resp;
        } catch (ClassCastException cce) {
            throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3459));
        }

        // Forwarding after output reached the client is refused. The reset below discards anything
        // still buffered, so only the target's output is sent.
        if (response.isCommitted())
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3471));

        response.resetBuffer(); // remove all the buffers before forwarding

        boolean isGetNamedDispatcher = false;

        ExecutionWrapper wrapper = null;
        ServletMapper mapper = null;
        String servletPath = null;
        String pathInfo = null;

        // we get wrap if name exists
        if (name != null) /* by ServletContext.getNamedDispatcher() */ {
            wrapper = context.getServletByName(name);
            isGetNamedDispatcher = true;
        } else {
            // Path lookup also yields the servlet path and path info the target will see. For a
            // path that maps to nothing, mapper is null and wrapper stays null.
            mapper = context.getServletByPath(path); /*
                                                         * by getRequestDispatcher() or
                                                         * ServletRequest.getRequestDispatcher()
                                                         */

            if (mapper != null) {
                servletPath = mapper.getServletPath();
                pathInfo = mapper.getPathInfo();
                wrapper = mapper.getExecutionWrapper();
                isGetNamedDispatcher = false;
            }
        }

        // An unresolved target is reported as a FileNotFoundException naming whichever of name or
        // path was used.
        if (wrapper == null) {
            if (name != null)
                throw new FileNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3428,
                        name)); // requested resource not found
            else
                throw new FileNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3428,
                        path)); // requested resource not found
        }

        // forwardType tags the dispatch as FORWARD or ERROR for the filters. getRequest builds the
        // request the target sees from this dispatcher's context path, path, query, servlet path
        // and path info.
        DispatchedRequest dispreq = new ForwardedRequest(request, context, isGetNamedDispatcher, forwardType);
        HttpServletRequest freq = dispreq.getRequest(context.getContextPath(), path, queryString,
                servletPath, pathInfo);
        ForwardedResponse fres = new ForwardedResponse(response, request);
        doForward(wrapper, dispreq, freq, fres);

        logger.log(JeusMessage_WebContainer2._3651_LEVEL, JeusMessage_WebContainer2._3651, path);
    }

    /**
     * The success flag is set only if processCommonRequestDispatcher returns normally. The finally
     * block therefore always restores the dispatched request, but closes the forwarded response
     * only after a normal run; a 404 sent from a catch block leaves the response open.
     */
    private void doForward(ExecutionWrapper wrapper, DispatchedRequest dispatchedReq, HttpServletRequest fwdReq,
            ForwardedResponse fwdRes) throws IOException, ServletException {

        boolean success = false;
        try {
            processCommonRequestDispatcher(wrapper, fwdReq, fwdRes.getResponse());
            success = true;
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();

            WebProperties props = PropertyUtil.getContextProperties();
            if (props.FORWARD_FILENOTFOUND.value) {
                fwdRes.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND, fwdReq.getRequestURI());
                return;
            } else
                throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer1._2204,
                        fwdReq.getRequestURI()), fnfe);
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } catch (ServletException se) {
            se.printStackTrace();
            WebProperties props = PropertyUtil.getContextProperties();
            // Same 404 mapping applies when the missing file surfaces as the root cause of a
            // ServletException. Any other cause is rethrown unchanged.
            if (props.FORWARD_FILENOTFOUND.value) {
                Throwable cause = se.getRootCause();
                if (cause instanceof FileNotFoundException) {
                    fwdRes.getResponse().sendError(HttpServletResponse.SC_NOT_FOUND, fwdReq.getRequestURI());
                    return;
                } else {
                    throw se;
                }
            }
            se.printStackTrace();
            throw se;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3429, path), e);
        } finally {
            dispatchedReq.restore();
            if (success)
                fwdRes.closeResponse();
        }
    }

    public void forward2(ServletRequest req, ServletResponse resp) throws ServletException, IOException {
        forward2(req, resp, false);
    }

    /**
     * The target servlet is called directly through executeServlet, with no filter chain and no
     * class loader switch. isErrorPage is passed on to closeResponse.
     */
    public void forward2(ServletRequest req, ServletResponse resp, boolean isErrorPage) throws ServletException,
            IOException {

        HttpServletRequest request = (HttpServletRequest) req;
        HttpServletResponse response = (HttpServletResponse) resp;
        ExecutionWrapper wrapper = null;
        // A request wrapped for an include may sit on a committed response, so its
        // IllegalStateException from resetBuffer is ignored. For other requests that exception
        // propagates.
        if (req instanceof HttpServletRequestWrapperInclude) {
            try {
                response.resetBuffer();
            } catch (IllegalStateException ise) {
                // do nothing
            }
        } else {
            response.resetBuffer(); // remove all the buffers before forwarding
        }
        // For a named target, the caller's request and response reach the servlet unchanged.
        if (name != null) /* by ServletContext.getNamedDispatcher() */{
            wrapper = context.getServletByName(name);
            if (wrapper == null) {
                throw new ServletException(ErrorMsgManager.getLocalizedString(2428,
                        new String[] { name }));
            }

            boolean success = false;
            try {
                wrapper.executeServlet(request, response);
                success = true;
            } catch (ServletException se) {
                throw se;
            } catch (Throwable t) {
                // Any failure other than a ServletException becomes a ServletException with
                // message 2429 and the servlet name, without the cause attached.
                throw new ServletException(ErrorMsgManager.getLocalizedString(2429,
                        new String[] { name }));
            } finally {
                if (success) {
                    findOriginalResponse(resp);
                    closeResponse(resp, isErrorPage);
                }
            }
            return;
        } else {
            // we create the request wrapper and then we set various things into it
            HttpServletRequestWrapperForward wrequest = new HttpServletRequestWrapperForward(request);
            // The wrapper carries the dispatch type and the requested path as attributes, and its
            // lookup path, URI and query are set before the servlet is resolved.
            wrequest.setAttribute("jeus.web.DISPATCHER_TYPE", forwardType);
            wrequest.setAttribute("jeus.web.DISPATCHER_REQUEST_PATH", path);
            wrequest.setLookupPath(path);
            String ctxPath = context.getContextPath();
            // The root context has path "/", which would otherwise double the slash. For context
            // "/shop" and path "/cart" the URI becomes "/shop/cart"; for "/" it stays "/cart".
            if (ctxPath.equals("/"))
                wrequest.setRequestURI(path);
            else
                wrequest.setRequestURI(ctxPath + path);
            if (queryString != null)
                wrequest.addQueryString(queryString);

            ServletMapper mapper = context.getServletByPath(path);
            if (mapper != null) {
                wrapper = mapper.getExecutionWrapper();
            }
            // Checked before mapper is dereferenced below, so a null mapper ends here with message
            // 2428.
            if (wrapper == null) {
                throw new ServletException(ErrorMsgManager.getLocalizedString(2428,
                        new String[] { path }));
            }

            // let the target servlet see its own servlet path and path info
            wrequest.setServletPath(mapper.getServletPath());
            wrequest.setPathInfo(mapper.getPathInfo());

            boolean success = false;
            try {
                wrapper.executeServlet(wrequest, response);
                success = true;
            } catch (ServletException se) {
                // A JSP parse failure sends a 500 naming the original servlet path; the exception
                // then still goes through the checks below.
                if (se instanceof JspParseException) {
                    response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, request.getServletPath());
                }

                WebProperties props = PropertyUtil.getContextProperties();
                // With FORWARD_FILENOTFOUND set, a missing-file root cause ends as a 404 carrying
                // the original request's path info instead of an exception.
                if (props.FORWARD_FILENOTFOUND.value) {
                    Throwable t = se.getRootCause();
                    if (t instanceof FileNotFoundException) {
                        response.sendError(HttpServletResponse.SC_NOT_FOUND, request.getPathInfo());
                        return;
                    }
                }
                throw se;
            } catch (Throwable t) {
                // Other throwables become a ServletException with message 2429. Only a
                // FileNotFoundException under FORWARD_FILENOTFOUND keeps the cause attached.
                WebProperties props = PropertyUtil.getContextProperties();
                if (props.FORWARD_FILENOTFOUND.value) {
                    if (t instanceof FileNotFoundException) {
                        throw new ServletException(ErrorMsgManager.getLocalizedString(2429,
                                new String[] { path }), t);
                    }
                }
                throw new ServletException(ErrorMsgManager.getLocalizedString(2429,
                        new String[] { path }));
            } finally {
                // Runs only after normal completion. It locates the underlying response so the
                // flush can use forward-flush mode, then flushes and closes.
                if (success) {
                    findOriginalResponse(resp);
                    closeResponse(resp, isErrorPage);
                }
            }
        }
    }

    /**
     * Walks the ServletResponseWrapper chain from resp to the first HttpServletResponseImpl and
     * caches it in orgresp, and does nothing once orgresp is set. resp must be that class or a
     * ServletResponseWrapper, otherwise the cast fails. If the chain ends in another response
     * type, orgresp stays null.
     */
    private void findOriginalResponse(ServletResponse resp) {
        if (orgresp == null) {
            if (resp instanceof HttpServletResponseImpl) {
                orgresp = (HttpServletResponseImpl) resp;
                return;
            }

            ServletResponse temp = null;
            temp = ((ServletResponseWrapper) resp).getResponse();
            while (true) {
                if (temp instanceof HttpServletResponseImpl) {
                    orgresp = (HttpServletResponseImpl) temp;
                    return;
                } else if (!(temp instanceof ServletResponseWrapper)) {
                    return;
                } else {
                    temp = ((ServletResponseWrapper) temp).getResponse();
                }
            }
        }
    }

    private void processCommonRequestDispatcher(ExecutionWrapper wrapper, HttpServletRequest request,
            HttpServletResponse response) throws ServletException, FileNotFoundException, IOException {
        // Runs the target inside the dispatcher context's class loader. postContextSwitch sits in
        // the outer finally, so the switch is undone even when filter chain creation fails.
        WebAppContextSwitch.preContextSwitch(context.getContextLoader());
        try {
            // get the filter instance of interest
            FilterFactory factory = FilterFactory.getInstance();
            FilterChainImpl filterChain = null;
            try {
                filterChain = factory.createFilterChain(request, wrapper);
                // A null chain means no filter applies and the servlet runs directly. A created
                // chain is released in the finally block whether or not it completed.
                if (filterChain != null) {
                    filterChain.doFilter(request, response);
                } else {
                    wrapper.executeServlet(request, response);
                }
            } catch (ServletException se) {
                throw se;
            } catch (FileNotFoundException fne) {
                throw fne;
            } catch (IOException ie) {
                throw ie;
            } finally {
                if (filterChain != null)
                    filterChain.release();
            }
        } finally {
            WebAppContextSwitch.postContextSwitch();
        }
    }

    void closeResponse(ServletResponse resp, boolean isErrorPage) throws IOException {
        /* flush with the original response in forward-flush mode */
        try {
            // endForwardFlush is in a finally block, so forward-flush mode is left even if
            // flushBuffer throws.
            if (orgresp != null)
                orgresp.beginForwardFlush();
            resp.flushBuffer();
        } finally {
            if (orgresp != null)
                orgresp.endForwardFlush();
        }

        // A response allows only one of getWriter or getOutputStream. The other throws
        // IllegalStateException, which is swallowed here, so whichever stream the target used is
        // closed.
        try {
            PrintWriter pw = resp.getWriter();
            pw.close();
        } catch (Exception e) {
        }
        try {
            OutputStream os = resp.getOutputStream();
            os.close();
        } catch (Exception e) {
        }
    }

    // if this is an include request then we need to create the handler
    // with the correct arguments
    public void include(ServletRequest req, ServletResponse resp) throws ServletException, IOException {
        HttpServletRequest request = null;
        HttpServletResponse response = null;

        // A path containing '#' is only logged and nothing is included; the caller continues
        // without an error.
        if (path != null && path.indexOf("#") > -1) {
            logger.log(JeusMessage_WebContainer2._3625_LEVEL, JeusMessage_WebContainer2._3625, path);
            return;
        }

        // Unlike forward, include makes no committed check and no buffer reset before running the
        // target.
        try {
            request = (HttpServletRequest) req;
            response = (HttpServletResponse) resp;
        } catch (ClassCastException cce) {
            throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3459));
        }

        boolean isGetNamedDispatcher = false;
        ExecutionWrapper wrapper = null;
        ServletMapper mapper = null;
        String servletPath = null;
        String pathInfo = null;

        if (name != null) /* by ServletContext.getNamedDispatcher() */{
            wrapper = context.getServletByName(name);
            isGetNamedDispatcher = true;
        } else {
            mapper = context.getServletByPath(path); /*
                                                         * by getRequestDispatcher() or
                                                         * ServletRequest.getRequestDispatcher()
                                                         */
            if (mapper != null) {
                servletPath = mapper.getServletPath();
                pathInfo = mapper.getPathInfo();
                wrapper = mapper.getExecutionWrapper();
                isGetNamedDispatcher = false;
            }
        }

        // An unresolved target is reported as a FileNotFoundException with message 3430 naming the
        // name or path used.
        if (wrapper == null) {
            if (name != null) {
                throw new FileNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3430,
                        name)); // requested resource not found
            } else {
                throw new FileNotFoundException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3430,
                        path)); // requested resource not found
            }
        }

        // When the request belongs to another context, for example request context "/a" and
        // dispatcher context "/b", the request is told about the included context for the length
        // of the include. The finally block below clears it again even if the include fails.
        boolean differentContextFlag = false;
        HttpServletRequestImpl hsri = null;
        if (request instanceof HttpServletRequestImpl) {
            hsri = (HttpServletRequestImpl) request;
            if (!(hsri.getContextPath().equals(context.getContextPath()))) {
                hsri.setIncludedContext(context);
                differentContextFlag = true;
            }
        }

        // an include, we pass a wrapper to the handler and we capture
        // the servlet's output
        DispatchedRequest dispreq = new IncludedRequest(request, isGetNamedDispatcher);
        // getRequest overlays the dispatcher's path, query, servlet path and path info on the
        // caller's request.
        HttpServletRequest ireq = dispreq.getRequest(context.getContextPath(), path, queryString,
                servletPath, pathInfo);
        IncludedResponse ires = new IncludedResponse(response);
        try {
            doInclude(wrapper, dispreq, ireq, ires);
        } finally {
            if (differentContextFlag)
                hsri.setIncludedContext(null);
        }

        logger.log(JeusMessage_WebContainer2._3650_LEVEL, JeusMessage_WebContainer2._3650, path);

    }

    /**
     * Both the dispatched request and the included response are restored in finally on every
     * outcome; there is no close step as in doForward. Throwables other than IOException and
     * ServletException are wrapped with the path.
     */
    private void doInclude(ExecutionWrapper wrapper, DispatchedRequest dispatchedReq, HttpServletRequest incReq,
            IncludedResponse incRes) throws IOException, ServletException {

        try {
            processCommonRequestDispatcher(wrapper, incReq, incRes.getResponse());
        } catch (IOException ioe) {
            ioe.printStackTrace();
            throw ioe;
        } catch (ServletException se) {
            se.printStackTrace();
            throw se;
        } catch (Throwable e) {
            e.printStackTrace();
            throw new ServletException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer2._3431, path), e);
        } finally {
            dispatchedReq.restore();
            incRes.restore();
        }
    }

    /**
     * Returns the path after dot-segment removal, without the query string.
     */
    public String getPath() {
        return path;
    }

}
