package jeus.servlet.jsp.compiler;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.JspProperty;

/**
 * Parses JSP standard syntax into calls on the code generator: template text, scriptlets
 * (&lt;% %&gt;), expressions (&lt;%= %&gt;), declarations (&lt;%! %&gt;), directives
 * (&lt;%@ %&gt;, the include directive read in place) and comments (&lt;%-- --%&gt;, dropped).
 * "&lt;\%" in template text stands for "&lt;%", and "%\&gt;" in a scripting element for "%&gt;".
 */
public class JspParser {

	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");

	private JspReader reader;
	private CodeGenerator codeGen;
	private boolean xml;
	private boolean tagFile;
	private boolean webApp_2_3;

	public JspParser(JspReader reader, CodeGenerator codeGen, boolean xml) {
		this(reader, codeGen, xml, false);
	}

	public JspParser(JspReader reader, CodeGenerator codeGen, boolean xml, boolean tagFile) {
		this.reader = reader;
		this.codeGen = codeGen;
		this.xml = xml;
		this.tagFile = tagFile;
	}

	public void setWebApp_2_3(boolean webApp_2_3) {
		this.webApp_2_3 = webApp_2_3;
	}

	public JspProperty getJspProperty() {
		return codeGen.getJspProperty();
	}

	public CodeGenerator getCodeGenerator() {
		return codeGen;
	}

	public void parse() throws JspEngineException {
		if (xml)
			throw new JspEngineException("JSP documents in XML syntax are not supported: " + reader.getFile());
		parse(reader);
	}

	public void parseTagFile() throws JspEngineException {
		parse(reader);
	}

	private void parse(JspReader r) throws JspEngineException {
		String s = r.getText();
		StringBuffer text = new StringBuffer();
		int i = 0;
		while (i < s.length()) {
			if (s.startsWith("<%--", i)) {
				i = end(r, s, "--%>", i + 4) + 4;
			} else if (s.startsWith("<%", i)) {
				flush(text);
				int start = i + 2;
				char kind = start < s.length() ? s.charAt(start) : ' ';
				if (kind == '@' || kind == '!' || kind == '=')
					start++;
				int e = end(r, s, "%>", start);
				String body = s.substring(start, e);
				if (kind != '@')
					body = body.replace("%\\>", "%>");
				if (kind == '@')
					directive(r, body);
				else if (kind == '!')
					codeGen.handleDeclaration(body);
				else if (kind == '=')
					codeGen.handleExpression(body.trim());
				else
					codeGen.handleScriptlet(body);
				i = e + 2;
			} else if (s.startsWith("<\\%", i)) {
				text.append("<%");
				i += 3;
			} else {
				text.append(s.charAt(i++));
			}
		}
		flush(text);
	}

	private void flush(StringBuffer text) {
		if (text.length() > 0) {
			codeGen.handleTemplateText(text.toString());
			text.setLength(0);
		}
	}

	private static int end(JspReader r, String s, String token, int from) throws JspEngineException {
		int e = s.indexOf(token, from);
		if (e < 0)
			throw new JspParseException("unterminated element, \"" + token + "\" expected in " + r.getFile() + " after line "
					+ lineOf(s, from));
		return e;
	}

	private static int lineOf(String s, int pos) {
		int line = 1;
		for (int i = 0; i < pos && i < s.length(); i++)
			if (s.charAt(i) == '\n')
				line++;
		return line;
	}

	private void directive(JspReader r, String body) throws JspEngineException {
		body = body.trim();
		int sp = 0;
		while (sp < body.length() && !Character.isWhitespace(body.charAt(sp)))
			sp++;
		String name = body.substring(0, sp);
		Map attrs = new LinkedHashMap();
		Matcher m = ATTRIBUTE.matcher(body.substring(sp));
		while (m.find())
			attrs.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));

		if (name.equals("include")) {
			String file = (String) attrs.get("file");
			if (file == null)
				throw new JspParseException("include directive without file in " + r.getFile());
			try {
				parse(r.include(file));
			} catch (IOException e) {
				throw new JspEngineException("cannot read " + file + " included by " + r.getFile(), e);
			}
		} else if (name.equals("page") && !tagFile || name.equals("tag") && tagFile) {
			if (webApp_2_3)
				attrs.remove("isELIgnored");
			codeGen.handlePageDirective(attrs);
		} else if (name.equals("attribute") || name.equals("variable")) {
			if (!tagFile)
				throw new JspParseException(name + " directive outside a tag file: " + r.getFile());
			codeGen.handleTagDirective(name, attrs);
		} else {
			throw new JspParseException("unsupported directive \"" + name + "\" in " + r.getFile());
		}
	}
}
