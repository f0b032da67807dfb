/*
 * Collects the attributes that a tag file's attribute directives declare while it is parsed. Then,
 * in endPageProcessing, it writes the whole handler class through the ServletWriter: the header,
 * the class line, the declarations, one field and setter per attribute, and a doTag method that
 * wraps the body. For this reason handleTagDirective must see every directive before
 * endPageProcessing runs.
 */
package jeus.servlet.jsp.compiler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jeus.servlet.jsp.JspEngine;
import jeus.servlet.jsp.JspEngineException;

/**
 * Writes the handler class of a tag file: a SimpleTagSupport whose doTag runs the tag body
 * against the invoking page's context. Each attribute directive gives a setter, and the value is
 * also put in page scope under the attribute name.
 */
public class TagFileCodeGenerator extends CodeGenerator {

	private TagFileClassHandler handler;
	private List attributes = new ArrayList(); // of {name, type}

	public TagFileCodeGenerator(JspEngine engine, JspReader reader, ServletWriter writer, TagFileClassHandler handler) {
		this.handler = handler;
		this.writer = writer;
	}

	public void handleTagDirective(String name, Map attrs) throws JspEngineException {
		// Only attribute directives are recorded; a directive with any other name is ignored.
		if (name.equals("attribute")) {
			String attr = (String) attrs.get("name");
			if (attr == null)
				throw new JspParseException("attribute directive without name in " + handler.getTagFileInfo().getPath());
			// fragment="true" overrides any type given, and with neither set the attribute is a
			// String.
			String type = "true".equals(attrs.get("fragment")) ? "javax.servlet.jsp.tagext.JspFragment" : (String) attrs.get("type");
			attributes.add(new String[] { attr, type == null ? "java.lang.String" : type });
		}
	}

	public void endPageProcessing() throws JspEngineException {
		writeHeader(handler.getPackageName());
		writer.println("public final class " + handler.getClassName() + " extends javax.servlet.jsp.tagext.SimpleTagSupport {");
		writer.println();
		writeDeclarations();
		writer.pushIndent();
		for (int i = 0; i < attributes.size(); i++) {
			String[] a = (String[]) attributes.get(i);
			// Only the first letter is uppercased, so "color" gives setColor, the bean setter
			// name.
			String setter = "set" + Character.toUpperCase(a[0].charAt(0)) + a[0].substring(1);
			writer.println("private " + a[1] + " " + a[0] + ";");
			writer.println("public void " + setter + "(" + a[1] + " value) { this." + a[0] + " = value; }");
			writer.println();
		}
		writer.println("public void doTag() throws JspException, java.io.IOException {");
		writer.pushIndent();
		// Declares locals named after the JSP implicit objects, each taken from the invoking
		// page's context, for the body code written below.
		writer.println("PageContext pageContext = (PageContext) getJspContext();");
		writer.println("HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();");
		writer.println("HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();");
		writer.println("HttpSession session = pageContext.getSession();");
		writer.println("ServletContext application = pageContext.getServletContext();");
		writer.println("ServletConfig config = pageContext.getServletConfig();");
		writer.println("JspWriter out = pageContext.getOut();");
		for (int i = 0; i < attributes.size(); i++) {
			String[] a = (String[]) attributes.get(i);
			// An attribute left unset stays null and is not put in page scope.
			writer.println("if (" + a[0] + " != null) pageContext.setAttribute(" + JspUtil.quote(a[0]) + ", " + a[0] + ");");
		}
		writeBody();
		// The two pops match the two pushes: the first closes doTag and the second closes the
		// class at the starting indent.
		writer.popIndent();
		writer.println("}");
		writer.popIndent();
		writer.println("}");
	}
}
