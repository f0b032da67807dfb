/*
 * Holds the per-request state of a JSP page: the servlet, request, response, session, output
 * writer and a page-scope attribute table, and routes attribute reads and writes to the page,
 * request, session or application scope. initialize must run before any other call, since it fills
 * the fields that every other method reads; release flushes the writer, clears those fields and
 * the page attributes, and leaves the object ready for another initialize. pushBody and popBody
 * swap the current writer through a stack for tag bodies. include, forward and the page-exception
 * handlers dispatch through the servlet context, and static helpers serve jsp:setProperty,
 * jsp:getProperty and jsp:param.
 */
package jeus.servlet.jsp;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.io.IOException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.logging.Level;

import javax.el.ELContext;
import javax.servlet.Servlet;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.el.ELException;
import javax.servlet.jsp.el.ExpressionEvaluator;
import javax.servlet.jsp.el.VariableResolver;
import javax.servlet.jsp.tagext.BodyContent;

import jeus.servlet.engine.Context;
import jeus.servlet.engine.JspIncludeResponseWrapper;
import jeus.servlet.engine.ServletWrapper;
import jeus.servlet.engine.io.ServletStreamWriter;
import jeus.servlet.engine.io.WrappedServletStreamWriter;
import jeus.servlet.jsp.el.ExpressionEvaluatorImpl;
import jeus.servlet.jsp.el.VariableResolverImpl;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.servlet.util.FileUtil;
import jeus.util.ErrorMsgManager;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer5;
import jeus.util.message.JeusMessage_WebContainer5_4;

public
    final class PageContextImpl extends PageContext implements VariableResolver
{
    /**
     * Logging resource
     */
    private static final JeusLogger logger =
        JeusLogger.getLogger("jeus.servlet.jsp");

    /**
     * Set by initialize and cleared by release; getPage returns it, and checkErrorPage compares
     * its class name with the error page's class.
     */
    private Servlet servlet;
    private ServletConfig config;
    private ServletContext context;
    private JspFactory factory;
    private boolean needsSession;
    /**
     * May be context-relative or relative to the current servlet path; checkErrorPage replaces it
     * with its absolute form the first time it runs.
     */
    private String errorPageURL;
    private boolean autoFlush;
    private int bufferSize;
    /**
     * Page-scope store; Hashtable rejects null keys and values, so the setters turn a null value
     * into a removal and screen null names first.
     */
    private transient Hashtable attributes = new Hashtable(16);
    /**
     * Rebuilt on every initialize around this object; resolveVariable hands every lookup to it.
     */
    private VariableResolverImpl variableResolver;
    /**
     * Built once in the constructor and kept across release and initialize cycles.
     */
    private ExpressionEvaluatorImpl elExprEval;
    private transient ServletRequest request;
    private transient ServletResponse response;
    private transient Object page;
    private transient HttpSession session;
    /**
     * The current writer; pushBody and popBody replace it, and the jspOut page attribute is
     * updated each time so both stay the same.
     */
    private transient JspWriter out;

    /**
     * Package-private, so instances are made only from this package; the factory is kept for the
     * object's whole life.
     */
    PageContextImpl(JspFactory f)
    {
        super();
        factory = f;
        elExprEval = new ExpressionEvaluatorImpl(false);
    }

    /**
     * Must run before any other method. A session is looked up only for an HTTP request that needs
     * one, so a non-HTTP request with needsSession true leaves session null and fails the check
     * below.
     */
    public void initialize(
            Servlet servlet,
            ServletRequest request,
            ServletResponse response,
            String errorPageURL,
            boolean needsSession,
            int bufferSize,
            boolean autoFlush)
        throws IOException,
               IllegalStateException,
               IllegalArgumentException
    {
        this.servlet = servlet;
        this.config = servlet.getServletConfig();
        this.context = config.getServletContext();
        this.needsSession = needsSession;
        this.errorPageURL = errorPageURL;
        this.bufferSize = bufferSize;
        this.autoFlush = autoFlush;
        this.request = request;
        this.response = response;
        this.variableResolver = new VariableResolverImpl(this);

        if (request instanceof HttpServletRequest && needsSession)
        {
            // getSession() with no argument creates a session when none exists yet.
            session = ((HttpServletRequest) request).getSession();
        }
        if (needsSession && session == null)
        {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5514));
        }

        // out initialization
        out = _createOut(bufferSize, autoFlush);

        if (out == null)
        {
            throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5515));
        }

        // Stores the implicit objects as page attributes so findAttribute and the EL resolver can
        // reach them by these names; the session entry is added only when a session exists.
        setAttribute("javax.servlet.jsp.jspOut", out);
        setAttribute("javax.servlet.jsp.jspRequest", request);
        setAttribute("javax.servlet.jsp.jspResponse", response);

        if (session != null)
        {
            setAttribute("javax.servlet.jsp.jspSession", session);
        }

        setAttribute("javax.servlet.jsp.jspPage", servlet);
        setAttribute("javax.servlet.jsp.jspConfig", config);
        setAttribute("javax.servlet.jsp.jspPageContext", this);
        setAttribute("javax.servlet.jsp.jspApplication", context);
    }

    /**
     * Flushes what the page wrote, then clears the state for reuse. If out is not a JspWriterImpl,
     * or is already null, the failure is caught and logged like any flush error, and clearing
     * still goes ahead.
     */
    public void release()
    {
        try
        {
            ServletStreamWriter sw =
                ((JspWriterImpl) out).getUnderlyingStream();

            if (sw != null)
            {
                sw.flushBuffer();
            }
        }
        catch (Exception ioe)
        {
            if (logger.isLoggable(
                        JeusMessage_WebContainer5._5330_LEVEL))
            {
                logger.log(
                    JeusMessage_WebContainer5._5330_LEVEL,
                    JeusMessage_WebContainer5._5330,
                    ioe);
            }
        }

        servlet = null;
        config = null;
        context = null;
        needsSession = false;
        errorPageURL = null;
        // -1 and true are the values a freshly released object carries until the next initialize.
        bufferSize = -1;
        autoFlush = true;

        request = null;
        response = null;
        out = null;
        session = null;

        // Without this, page attributes from one request would be visible to the next user of this
        // object.
        attributes.clear();
    }

    public Object getAttribute(String name)
    {
        return attributes.get(name);
    }

    /**
     * Reads only the named scope, with no search; the session case throws IllegalArgumentException
     * when the page has no session, and any scope outside the four constants is rejected.
     */
    public Object getAttribute(String name, int scope)
    {
        switch (scope)
        {
            case PageContext.PAGE_SCOPE :
                return attributes.get(name);
            case PageContext.REQUEST_SCOPE :
                return request.getAttribute(name);
            case PageContext.SESSION_SCOPE :
                if (session == null)
                {
                    throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5516));
                }

                return session.getAttribute(name);
            case PageContext.APPLICATION_SCOPE :
                return context.getAttribute(name);

            default :
                throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5517, String.valueOf(scope)));
        }
    }

    /**
     * A null name throws only when the J2EE-compatible property is on and is silently ignored
     * otherwise; a null value removes the page attribute because Hashtable cannot hold null.
     */
    public void setAttribute(String name, Object attribute)
    {
        if (name == null)
        {
            if (WebProperties.J2EE_COMPATIBLE.value) throw new NullPointerException();
            else return;
        }
        if (attribute == null)
        {
            attributes.remove(name);
        }
        else
        {
            attributes.put(name, attribute);
        }
    }

    /**
     * Same null-name and null-value rules as the page-only setter, applied to the chosen scope. A
     * missing session throws IllegalStateException here, while the readers throw
     * IllegalArgumentException; an unknown scope throws only in J2EE-compatible mode and is
     * otherwise a no-op.
     */
    public void setAttribute(String name, Object o, int scope)
    {
        if (name == null)
        {
            if (WebProperties.J2EE_COMPATIBLE.value) throw new NullPointerException();
            else return;
        }

        switch (scope)
        {
            case PageContext.PAGE_SCOPE :
                if (o == null)
                {
                    attributes.remove(name);
                }
                else
                {
                    attributes.put(name, o);
                }
                break;
            case PageContext.REQUEST_SCOPE :
                if (o == null)
                {
                    request.removeAttribute(name);
                }
                else
                {
                    request.setAttribute(name, o);
                }
                break;
            case PageContext.SESSION_SCOPE :
                if (session == null)
                {
                    throw new IllegalStateException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5516));
                }

                if (o == null)
                {
                    session.removeAttribute(name);
                }
                else
                {
                    session.setAttribute(name, o);
                }
                break;
            case PageContext.APPLICATION_SCOPE :
                if (o == null)
                {
                    context.removeAttribute(name);
                }
                else
                {
                    context.setAttribute(name, o);
                }
                break;
            default:
                if (WebProperties.J2EE_COMPATIBLE.value)
                    throw new IllegalArgumentException();
                else break;//ignore
        }
    }

    /**
     * Removes from one scope only; the null-name and unknown-scope handling match setAttribute.
     */
    public void removeAttribute(String name, int scope)
    {
        if (name == null)
        {
            if (WebProperties.J2EE_COMPATIBLE.value) throw new NullPointerException();
            else return;
        }

        switch (scope)
        {
            case PageContext.PAGE_SCOPE :
                attributes.remove(name);
                break;
            case PageContext.REQUEST_SCOPE :
                request.removeAttribute(name);
                break;
            case PageContext.SESSION_SCOPE :
                if (session == null)
                {
                    throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5516));
                }

                session.removeAttribute(name);
                break;
            case PageContext.APPLICATION_SCOPE :
                context.removeAttribute(name);
                break;
            default:
                if (WebProperties.J2EE_COMPATIBLE.value)
                    throw new IllegalArgumentException();
                else break;//ignore
        }
    }

    /**
     * Checks page, request, session, then application and reports the first scope holding a
     * non-null value; a name found nowhere yields 0, which matches none of the four scope
     * constants. For example, a name set in both request and application reports REQUEST_SCOPE.
     */
    public int getAttributesScope(String name)
    {
        if (null != attributes.get(name))
            return PageContext.PAGE_SCOPE;
        else if (null != request.getAttribute(name))
            return PageContext.REQUEST_SCOPE;
        else if (session != null && null != session.getAttribute(name))
            return PageContext.SESSION_SCOPE;
        else if (null != context.getAttribute(name))
            return PageContext.APPLICATION_SCOPE;
        return 0;
    }

    /**
     * Same search order as getAttributesScope, but returns the value; the session is skipped when
     * absent, and application scope answers last, so a miss returns null.
     */
    public Object findAttribute(String name)
    {
        Object o;
        o = attributes.get(name);
        if (o != null)
            return o;
        o = request.getAttribute(name);
        if (o != null)
            return o;
        if (session != null)
        {
            o = session.getAttribute(name);
            if (o != null)
                return o;
        }
        return context.getAttribute(name);
    }

    public Enumeration getAttributeNamesInScope(int scope)
    {
        switch (scope)
        {
            case PageContext.PAGE_SCOPE :
                return attributes.keys();
            case PageContext.REQUEST_SCOPE :
                return request.getAttributeNames();
            case PageContext.SESSION_SCOPE :
                if (session != null)
                {
                    return session.getAttributeNames();
                }

                throw new IllegalArgumentException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5516));
            case PageContext.APPLICATION_SCOPE :
                return context.getAttributeNames();
            default:
                // Outside J2EE-compatible mode an unknown scope gets an empty enumeration, so
                // callers can loop without a null check.
                if (WebProperties.J2EE_COMPATIBLE.value)
                    throw new IllegalArgumentException();
                else return new Enumeration()
                		{
                	public boolean hasMoreElements()
                	{
                		return false;
                	}

                	public Object nextElement()
                	{
                		throw new NoSuchElementException();
                	}
                }; //empty enumeration
        }
    }

    /**
     * Removes the name from every scope, skipping session scope when there is none. Any exception
     * is swallowed, so a failure in one scope also stops removal from the scopes after it.
     */
    public void removeAttribute(String name)
    {
	if (name == null)
	{
	    if (WebProperties.J2EE_COMPATIBLE.value) throw new NullPointerException();
	    else return;
	}
        try
        {
            removeAttribute(name, PageContext.PAGE_SCOPE);
            removeAttribute(name, PageContext.REQUEST_SCOPE);
            if (session != null)
                removeAttribute(name, PageContext.SESSION_SCOPE);
            removeAttribute(name, PageContext.APPLICATION_SCOPE);
        }
        catch (Exception ex)
        {
            //ignore
        }
    }

    public JspWriter getOut()
    {
        return out;
    }

    public ExpressionEvaluator getExpressionEvaluator()
    {
        return elExprEval;
    }

    public HttpSession getSession()
    {
        return session;
    }

    public Servlet getServlet()
    {
        return servlet;
    }

    public ServletConfig getServletConfig()
    {
        return config;
    }

    /**
     * Reads the context through the config rather than the context field; both come from the same
     * config in initialize.
     */
    public ServletContext getServletContext()
    {
        return config.getServletContext();
    }

    public ServletRequest getRequest()
    {
        return request;
    }

    public ServletResponse getResponse()
    {
        return response;
    }

    /**
     * Returns the throwable stored by handlePageException. A non-Exception throwable such as an
     * Error is wrapped in a JspException, because this method's return type is Exception.
     */
    public Exception getException()
    {
        Object t = request.getAttribute("javax.servlet.jsp.jspException");
        if (t == null || t instanceof Exception)
        {
            return (Exception) t;
        }
        return new JspException((Throwable) t);
    }

    public Object getPage()
    {
        return servlet;
    }

    /**
     * Leaves a path starting with "/" unchanged. Otherwise it is joined with FileUtil.catPath to
     * the include servlet path when the page is running inside an include, so it resolves against
     * the included page; else it uses the request's own servlet path. That branch casts the
     * request to HttpServletRequest.
     */
    private final String getAbsolutePathRelativeToContext(String relativeUrlPath)
    {
        String path = relativeUrlPath;

        if (!path.startsWith("/"))
        {
            String uri =
                (String) request.getAttribute(
                    "javax.servlet.include.servlet_path");

            if (uri == null)
            {
                uri = ((HttpServletRequest) request).getServletPath();
            }
            path = FileUtil.catPath(uri, path);
        }
        return path;
    }

    public void include(String relativeUrlPath)
        throws ServletException, IOException
    {
        include(relativeUrlPath, false);
    }

    /**
     * Before dispatching, pending page output is flushed so it comes before the included content.
     * A full flush that commits the response happens only when flush is requested and the context
     * property allows it; otherwise only a wrapped underlying stream is flushed.
     */
    public void include(String relativeUrlPath, boolean flush)
        throws ServletException, IOException
    {
        // flush out
        if (out instanceof JspWriterImpl)
        {
            WebProperties props = PropertyUtil.getContextProperties();
            if (props.JSP_INCLUDE_FLUSH_ENABLE.value && flush)
            {
                out.flush();
                response.flushBuffer();
            }
            else
            {
                ServletStreamWriter sw =
                    ((JspWriterImpl) out).getUnderlyingStream();

                if (sw != null)
                {
                    if (sw instanceof WrappedServletStreamWriter)
                    {
                        sw.flushBuffer();
                    }
                }
            }
        }

        String path = getAbsolutePathRelativeToContext(relativeUrlPath);

        // The response is wrapped for the include, so the included page writes through
        // JspIncludeResponseWrapper rather than straight to this page's response.
        context.getRequestDispatcher(path).include(request, new JspIncludeResponseWrapper(response));
    }

    public void forward(String relativeUrlPath)
        throws ServletException, IOException
    {
        String path = getAbsolutePathRelativeToContext(relativeUrlPath);

        // Unlike include, the buffered output is not flushed, and the raw response is passed to
        // the dispatcher.
        context.getRequestDispatcher(path).forward(request, response);
    }

    /**
     * The page a jsp:include or jsp:forward names with the names and values (in pairs) of its
     * jsp:params added to its query string, in the request's encoding.
     */
    public static String withParams(String path, String[] params, ServletRequest request) throws IOException
    {
        // Falls back to ISO-8859-1 when the request has no encoding.
        String enc = request.getCharacterEncoding() == null ? "ISO-8859-1" : request.getCharacterEncoding();
        StringBuffer b = new StringBuffer(path);
        // params holds an even count of entries, name then value, read at i and i + 1. The first
        // pair starts with '?' unless the path already has a query. For example, "/a.jsp" with
        // {"x","1","y","2"} gives "/a.jsp?x=1&y=2", and "/a.jsp?z=0" gives "/a.jsp?z=0&x=1&y=2".
        for (int i = 0; i < params.length; i += 2)
            b.append(i == 0 && path.indexOf('?') < 0 ? '?' : '&').append(URLEncoder.encode(params[i], enc)).append('=')
                .append(URLEncoder.encode(params[i + 1], enc));
        return b.toString();
    }

    /**
     * jsp:setProperty on the bean of the given name: the property is set to the value, a string
     * being converted to the property's type by its property editor; a null or empty value
     * leaves it. Property "*" sets each property a parameter of the request names.
     */
    public static void setProperty(Object bean, String name, String property, Object value, ServletRequest request)
        throws JspException
    {
        if (bean == null)
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5579, name));
        // For "*", each request parameter that names a writable property is set by recursion with
        // that parameter's value, so empty or absent values are skipped by the check below;
        // parameters matching no property are passed over without error.
        if (property.equals("*")) {
            for (Enumeration e = request.getParameterNames(); e.hasMoreElements();) {
                String p = (String) e.nextElement();
                if (beanProperty(bean, p, true) != null)
                    setProperty(bean, name, p, request.getParameter(p), request);
            }
            return;
        }
        // A null or empty value leaves the property unchanged instead of clearing it, for single
        // properties and for each property under "*".
        if (value == null || value.equals(""))
            return;
        PropertyDescriptor pd = beanProperty(bean, property, true);
        if (pd == null)
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5501,
                new Object[] { property, bean.getClass().getName() }));
        Class type = pd.getPropertyType();
        // Only a String value bound for a type other than String or Object is converted. For
        // example, "42" for an int property goes through the int editor and is written as the
        // Integer 42. If no editor is registered, findEditor returns null; the call inside the try
        // then throws a RuntimeException, which is reported as a conversion error.
        if (value instanceof String && type != String.class && type != Object.class) {
            PropertyEditor editor = PropertyEditorManager.findEditor(type);
            try {
                editor.setAsText((String) value);
            } catch (RuntimeException e) {
                throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5504,
                    new Object[] { value, type.getName() }), e);
            }
            value = editor.getValue();
        }
        try {
            // The write method is called by reflection; any failure, including one thrown by the
            // setter itself, is wrapped in a JspException that names the property and the bean
            // class.
            pd.getWriteMethod().invoke(bean, new Object[] { value });
        } catch (Exception e) {
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5503,
                new Object[] { property, bean.getClass().getName() }), e);
        }
    }

    /** jsp:getProperty: the property of the bean of the given name. */
    public static Object getProperty(Object bean, String name, String property) throws JspException
    {
        if (bean == null)
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5579, name));
        // A property with no read method counts as missing and gives the same not-found error as
        // an unknown name.
        PropertyDescriptor pd = beanProperty(bean, property, false);
        if (pd == null)
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5501,
                new Object[] { property, bean.getClass().getName() }));
        try {
            // Exceptions from the getter are wrapped in a JspException that names the read method.
            return pd.getReadMethod().invoke(bean, new Object[0]);
        } catch (Exception e) {
            throw new JspException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5502, pd.getReadMethod()), e);
        }
    }

    /** the property of the bean with a write (or read) method; null if none */
    private static PropertyDescriptor beanProperty(Object bean, String property, boolean write)
    {
        // Looks up bean info for the bean's runtime class and matches the property by exact name.
        // When write is true, a read-only property does not match, and when write is false, a
        // write-only one does not. An introspection failure is treated the same as no match.
        try {
            PropertyDescriptor[] pds = Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors();
            for (int i = 0; i < pds.length; i++)
                if (pds[i].getName().equals(property) && (write ? pds[i].getWriteMethod() : pds[i].getReadMethod()) != null)
                    return pds[i];
        } catch (java.beans.IntrospectionException e) {
        }
        return null;
    }

    /**
     * Holds the writers that pushBody has replaced, so the most recent push is undone first by
     * popBody; every push must be matched by one pop, because popping an empty stack throws.
     */
    Stack writerStack = new Stack();
    /**
     * Like pushBody(), but the new body content also gets the given writer set on it; the previous
     * writer becomes its enclosing writer.
     */
    public JspWriter pushBody(Writer writer) {
	  JspWriter previous = this.out;
	  writerStack.push(this.out);
	  BodyContentImpl bcImpl = new BodyContentImpl(previous);
	  bcImpl.setWriter(writer);
	  this.out = bcImpl;
 	  setAttribute("javax.servlet.jsp.jspOut", out);
	  return (BodyContent)out;
	}

    public BodyContent pushBody() {
	    JspWriter previous = this.out;
	    writerStack.push(this.out);
	    this.out = new BodyContentImpl(previous);
	    setAttribute("javax.servlet.jsp.jspOut", out);
	    return (BodyContent)this.out;
	}

    /**
     * Restores the writer saved by the latest push and points the jspOut page attribute back at
     * it.
     */
    public JspWriter popBody() {
	  this.out = (JspWriter)writerStack.pop();
	  setAttribute("javax.servlet.jsp.jspOut", out);
	  return this.out;
	}

    /**
     * Records the throwable, status 500 and the request URI as request attributes for the error
     * page, then hands off to the shared handler. The request must be an HttpServletRequest, since
     * it is cast for the URI.
     */
    public void handlePageException(Throwable t)
        throws ServletException, IOException
    {
        if (t == null)
        {
            throw new NullPointerException(
                "handlePageException : argument is null");
        }

        request.setAttribute("javax.servlet.jsp.jspException", t);
        request.setAttribute("javax.servlet.error.status_code",
                             new Integer(500));
        request.setAttribute("javax.servlet.error.request_uri",
                             ((HttpServletRequest) request).getRequestURI());

        handlePageException0(t);
    }

    /**
     * Same as the Throwable overload; kept as a separate signature for callers that pass an
     * Exception.
     */
    public void handlePageException(Exception e)
        throws IOException, ServletException
    {
        if (e == null)
        {
            throw new NullPointerException(
                "handlePageException : argument is null");
        }

        request.setAttribute("javax.servlet.jsp.jspException", e);
        request.setAttribute("javax.servlet.error.status_code",
                             new Integer(500));
        request.setAttribute("javax.servlet.error.request_uri",
                             ((HttpServletRequest) request).getRequestURI());

        handlePageException0(e);
    }

    /**
     * When an error page applies, the request is forwarded there with the attributes set by the
     * caller. Otherwise ServletException and IOException are rethrown unchanged, a JspException is
     * replaced by its root cause when one exists, and anything else is wrapped in a
     * ServletException that names the servlet.
     */
    private void handlePageException0(Throwable t)
        throws IOException, ServletException
    {
        if (logger.isLoggable(Level.FINE))
        {
            t.printStackTrace();
        }

        // The cast requires the servlet context to be this engine's Context.
        Context ctx = (Context) context;

        if (checkErrorPage(ctx))
        {
            if (logger.isLoggable(
                    JeusMessage_WebContainer5_4._5456_LEVEL))
            {
                logger.log(
                    JeusMessage_WebContainer5_4._5456_LEVEL,
                    JeusMessage_WebContainer5_4._5456,
                    config.getServletName(),
                    t);
            }
            forward(errorPageURL);
        }
        else
        {
            if (t instanceof ServletException)
            {
                throw (ServletException) t;
            }

            if (t instanceof IOException)
            {
                throw (IOException) t;
            }

            if (t instanceof JspException)
            {
                Throwable rc = ((JspException)t).getRootCause();
                Throwable xx = t;
                if (rc != null)
                {
                    xx = rc;
                }

                throw new ServletException(
                    ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5456, config.getServletName()),
                    xx);
            }

            throw new ServletException(
                    ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5456, config.getServletName()),
                    t);
        }
    }

    /**
     * Returns false when there is no error page or when the error page is served by the same class
     * as the failing servlet, so a page that is its own error page is not forwarded into again. An
     * error page that is not registered by that name still counts as usable.
     */
    private boolean checkErrorPage(Context ctx)
    {
        if (errorPageURL == null || errorPageURL.equals(""))
        {
            return false;
        }

        // Overwrites the field with its absolute form; later calls find it starting with "/" and
        // leave it as it is.
        errorPageURL = getAbsolutePathRelativeToContext(errorPageURL);

        ServletWrapper wrapper = ctx.getServletByName(errorPageURL);

        if (wrapper == null)
        {
            return true;
        }

        String errorPageServletClassName = wrapper.getReloader().getClassName();

        // the error page must not be the page that failed
        if (errorPageServletClassName.equals(servlet.getClass().getName()))
        {
            return false;
        }

        return true;
    }

    /**
     * The writer buffers bufferSize characters over the response and flushes or fails on overflow
     * as autoFlush says.
     */
    private JspWriter _createOut(int bufferSize, boolean autoFlush)
        throws IOException, IllegalArgumentException
    {
        return new JspWriterImpl(response, bufferSize, autoFlush);
    }

    /**
     * Returns this object, so EL lookups go through resolveVariable and on to the resolver built
     * in initialize.
     */
    public VariableResolver getVariableResolver() {
      return this;
    }

    public Object resolveVariable(String s)
        throws ELException {
      return variableResolver.resolveVariable(s);
    }

  public ELContext getELContext() {
    return null;
  }

}
