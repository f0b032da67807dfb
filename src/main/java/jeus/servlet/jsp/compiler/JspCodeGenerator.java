/*
 * Writes the complete Java source of a page's servlet in one pass when endPageProcessing is
 * called, after parsing has set the page settings. It reads state inherited from CodeGenerator
 * (the writer, extendsClass, isThreadSafe, isErrorPage, errorPage, session, bufferSize,
 * autoFlush), so directive values must already be recorded by then. The method writes the header
 * and class line, then the declarations. It then writes _jspService: the implicit locals, a try
 * block that obtains the page context and runs the body, a catch that routes errors to the page
 * context, and a finally that releases it.
 */
package jeus.servlet.jsp.compiler;

import jeus.servlet.jsp.JspEngine;
import jeus.servlet.jsp.JspEngineContext;
import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.JspProperty;

/**
 * Writes the servlet of a JSP page: a subclass of HttpJspBase whose _jspService gets its page
 * context from the default JspFactory and runs the page body with the implicit objects request,
 * response, pageContext, session, application, config, out, page (and exception on an error
 * page); a page that is not isThreadSafe is a SingleThreadModel.
 */
public class JspCodeGenerator extends CodeGenerator {

	private String packageName;
	private String className;
	private JspProperty jspProperty;

	public JspCodeGenerator(JspEngine engine, JspEngineContext ctxt, String pageEncoding) {
		// Takes the package, class name and JSP property from the engine context and its reloader.
		this(ctxt.getPackageName(), ctxt.getClassName(), ctxt.getReloader().getJspProperty());
	}

	public JspCodeGenerator(String packageName, String className, JspProperty jspProperty) {
		this.packageName = packageName;
		this.className = className;
		this.jspProperty = jspProperty;
		// A page encoding from the JSP property replaces the inherited default; a null property or
		// null encoding keeps the default.
		if (jspProperty != null && jspProperty.getPageEncoding() != null)
			this.pageEncoding = jspProperty.getPageEncoding();
	}

	public JspProperty getJspProperty() {
		return jspProperty;
	}

	public void endPageProcessing() throws JspEngineException {
		writeHeader(packageName);
		// For example, with no extends attribute and isThreadSafe false this prints "public final
		// class X extends jeus.servlet.jsp.HttpJspBase implements SingleThreadModel {".
		writer.println("public final class " + className + " extends "
				+ (extendsClass != null ? extendsClass : "jeus.servlet.jsp.HttpJspBase") + (isThreadSafe ? "" : " implements SingleThreadModel") + " {");
		writer.println();
		// Declarations go into the class body ahead of the service method.
		writeDeclarations();
		writer.pushIndent();
		writer.println("public void _jspService(HttpServletRequest request, HttpServletResponse response)");
		writer.println("\t\tthrows java.io.IOException, ServletException {");
		writer.pushIndent();
		// The implicit objects start as null so the generated catch and finally blocks can test
		// them even when getPageContext never completed.
		writer.println("JspFactory _jspxFactory = JspFactory.getDefaultFactory();");
		writer.println("PageContext pageContext = null;");
		writer.println("HttpSession session = null;");
		writer.println("ServletContext application = null;");
		writer.println("ServletConfig config = null;");
		writer.println("JspWriter out = null;");
		writer.println("Object page = this;");
		// Only an error page gets the exception local, read from the request attribute
		// javax.servlet.jsp.jspException.
		if (isErrorPage)
			writer.println("Throwable exception = (Throwable) request.getAttribute(\"javax.servlet.jsp.jspException\");");
		writer.println("try {");
		writer.pushIndent();
		writer.println("response.setContentType(" + JspUtil.quote(getResponseContentType()) + ");");
		// For example, with errorPage null, session true, bufferSize 8192 and autoFlush true this
		// prints "pageContext = _jspxFactory.getPageContext(this, request, response, null, true,
		// 8192, true);".
		writer.println("pageContext = _jspxFactory.getPageContext(this, request, response, "
				+ (errorPage == null ? "null" : JspUtil.quote(errorPage)) + ", " + session + ", " + bufferSize + ", " + autoFlush + ");");
		writer.println("application = pageContext.getServletContext();");
		writer.println("config = pageContext.getServletConfig();");
		// Without session support the session local stays null.
		if (session)
			writer.println("session = pageContext.getSession();");
		writer.println("out = pageContext.getOut();");
		writer.println();
		writeBody();
		writer.popIndent();
		writer.println("} catch (Throwable t) {");
		writer.pushIndent();
		// In the generated catch, a SkipPageException ends the page silently. Any other throwable
		// first discards buffered output and then goes to handlePageException. Without a page
		// context, ServletException and IOException are rethrown as they are and anything else is
		// wrapped in a ServletException.
		writer.println("if (!(t instanceof SkipPageException)) {");
		writer.println("\tif (out != null && out.getBufferSize() != 0)");
		writer.println("\t\ttry { out.clearBuffer(); } catch (java.io.IOException e) { }");
		writer.println("\tif (pageContext != null) pageContext.handlePageException(t);");
		writer.println("\telse if (t instanceof ServletException) throw (ServletException) t;");
		writer.println("\telse if (t instanceof java.io.IOException) throw (java.io.IOException) t;");
		writer.println("\telse throw new ServletException(t);");
		writer.println("}");
		writer.popIndent();
		writer.println("} finally {");
		// The page context is released on both normal and failed runs; when getPageContext failed,
		// releasePageContext receives null.
		writer.println("\tif (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);");
		writer.println("}");
		// The pops and closing braces close _jspService and then the class; each pushIndent above
		// needs its matching popIndent.
		writer.popIndent();
		writer.println("}");
		writer.popIndent();
		writer.println("}");
	}
}
