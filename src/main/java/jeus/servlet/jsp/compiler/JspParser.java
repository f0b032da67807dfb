/*
 * Turns a JSP page or tag file into a sequence of calls on a CodeGenerator. parse and parseTagFile
 * pick between a hand-written scanner for standard syntax and a SAX handler for XML syntax. Both
 * routes share the prefixes map filled by taglib directives and the open stack of unclosed tag
 * names, and both feed startTag, endTag, action and directive. Custom tags are recognised only for
 * prefixes already registered, so a taglib must come before its tags. An include directive parses
 * the included file recursively with this same state, and parse finally requires the open stack to
 * be empty.
 */
package jeus.servlet.jsp.compiler;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagVariableInfo;
import javax.servlet.jsp.tagext.VariableInfo;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.JspProperty;
import jeus.servlet.jsp.TLDInfo;
import jeus.util.ErrorMsgManager;
import jeus.util.message.JeusMessage_WebContainer5_4;

/**
 * Parses JSP standard syntax into calls on the code generator: template text, scriptlets
 * (&lt;% %&gt;), expressions (&lt;%= %&gt;), declarations (&lt;%! %&gt;), directives
 * (&lt;%@ %&gt;, the include directive read in place), comments (&lt;%-- --%&gt;, dropped) and
 * the custom tags of the libraries taglib directives name with jsp:attribute (fragment attributes)
 * and jsp:body, in tag files jsp:doBody and jsp:invoke, and jsp:useBean, jsp:setProperty,
 * jsp:getProperty, jsp:include and jsp:forward with their jsp:params. "&lt;\%" in template text stands for
 * "&lt;%", and "%\&gt;" in a scripting element for "%&gt;". A JSP document (a .jspx page, or
 * one its JSP property marks as XML) is read as XML: jsp:root, jsp:directive.*, jsp:scriptlet,
 * jsp:expression, jsp:declaration, jsp:text, the actions above, custom tags of the namespaces it
 * declares, and other elements as template text; so is a tag file in XML syntax (.tagx).
 */
public class JspParser {

	/**
	 * Group 2 holds a double-quoted value and group 3 a single-quoted one; for example `
	 * prefix="c" uri='x'` yields prefix=c and uri=x, and find skips any unquoted pair.
	 */
	private static final Pattern ATTRIBUTE = Pattern.compile("([\\w:.-]+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)')");
	/** the standard actions the translator writes, in either syntax */
	private static final Pattern ACTION = Pattern.compile("jsp:(doBody|invoke|attribute|body|useBean|setProperty|getProperty|include|forward|param)\\b");

	/** the actions jsp:param may be given in */
	private static final java.util.List ACTION_PARAMS = java.util.Arrays.asList(new String[] { "jsp:include", "jsp:forward" });

	/**
	 * Source text, file name, class loader and tag library lookups all come from the reader.
	 */
	private JspReader reader;
	private CodeGenerator codeGen;
	/**
	 * When set, xml forces XML syntax regardless of the file name.
	 */
	private boolean xml;
	/**
	 * When set, tagFile allows the tag directive, the attribute and variable directives,
	 * jsp:doBody and jsp:invoke, and it stops page directives from being accepted.
	 */
	private boolean tagFile;
	/**
	 * When set, this flag makes page and tag directives drop isELIgnored.
	 */
	private boolean webApp_2_3;
	/** taglib prefix -> library */
	private Map prefixes = new HashMap();
	/** names of the custom tags open at this point, innermost first */
	private LinkedList open = new LinkedList();

	public JspParser(JspReader reader, CodeGenerator codeGen, boolean xml) {
		// A parser made this way treats its input as a page, not a tag file.
		this(reader, codeGen, xml, false);
	}

	public JspParser(JspReader reader, CodeGenerator codeGen, boolean xml, boolean tagFile) {
		this.reader = reader;
		this.codeGen = codeGen;
		this.xml = xml;
		this.tagFile = tagFile;
	}

	public void setWebApp_2_3(boolean webApp_2_3) {
		// Must be set before parsing for directives to be affected.
		this.webApp_2_3 = webApp_2_3;
	}

	public JspProperty getJspProperty() {
		return codeGen.getJspProperty();
	}

	public CodeGenerator getCodeGenerator() {
		return codeGen;
	}

	public void parse() throws JspEngineException {
		JspProperty prop = getJspProperty();
		// && binds tighter than ||, so XML syntax applies when the flag is set, when the file ends
		// in .jspx, or when the JSP property marks it as XML.
		if (xml || reader.getFile() != null && reader.getFile().endsWith(".jspx") || prop != null && prop.isXml())
			parseXml(reader);
		else
			parse(reader);
		// An unclosed jsp:useBean gets its own message before the generic check, which names the
		// innermost tag still open.
		if (open.contains("jsp:useBean"))
			throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5519) + " in " + reader.getFile());
		if (!open.isEmpty())
			throw new JspParseException("unterminated tag <" + open.getFirst() + "> in " + reader.getFile());
	}

	public void parseTagFile() throws JspEngineException {
		// Only the .tagx extension selects XML here, and tags left open are not reported
		// afterwards.
		if (reader.getFile() != null && reader.getFile().endsWith(".tagx"))
			parseXml(reader);
		else
			parse(reader);
	}

	private void parse(JspReader r) throws JspEngineException {
		String s = r.getText();
		StringBuffer text = new StringBuffer();
		int i = 0;
		while (i < s.length()) {
			// Comments must be tested before "<%", which they also start with; the whole comment
			// is skipped by jumping past "--%>".
			if (s.startsWith("<%--", i)) {
				i = end(r, s, "--%>", i + 4) + 4;
			} else if (s.startsWith("<%", i)) {
				flush(text);
				int start = i + 2;
				// At the end of the input kind becomes a blank, and end then fails because no "%>"
				// follows.
				char kind = start < s.length() ? s.charAt(start) : ' ';
				if (kind == '@' || kind == '!' || kind == '=')
					start++;
				// The body ends at the first "%>", which is why a scripting element writes "%\>"
				// for a literal "%>"; directive bodies are left unchanged.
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
			} else if (s.startsWith("</", i) && (isCustomTag(s, i + 2) || isAction(s, i + 2))) {
				flushBefore(text, s, i + 2);
				int e = end(r, s, ">", i);
				String name = s.substring(i + 2, e).trim();
				// The closing name must match the innermost open tag; for example, in
				// "<c:if><c:out>...</c:if>" c:out is on top, so this throws.
				if (open.isEmpty() || !open.getFirst().equals(name))
					throw new JspParseException("unexpected </" + name + "> in " + r.getFile() + " at line " + lineOf(s, i));
				open.removeFirst();
				endTag(name);
				i = e + 1;
				// White space after a closing jsp:attribute or jsp:body is skipped so it does not
				// become template text of the enclosing tag.
				if (name.equals("jsp:attribute") || name.equals("jsp:body"))
					while (i < s.length() && Character.isWhitespace(s.charAt(i)))
						i++;
			} else if (s.startsWith("<", i) && (isCustomTag(s, i + 1) || isAction(s, i + 1))) {
				flushBefore(text, s, i + 1);
				i = customTag(r, s, i + 1);
			} else if (s.startsWith("<\\%", i)) {
				text.append("<%");
				i += 3;
			} else {
				text.append(s.charAt(i++));
			}
		}
		// Text left after the last element is handed on here.
		flush(text);
	}

	/** Whether a custom tag of a declared prefix starts at from ("prefix:name"). */
	private boolean isCustomTag(String s, int from) {
		// For example, "c:out" with prefix c declared gives true, while "div", or "x:y" with x
		// undeclared, gives false.
		int colon = from;
		while (colon < s.length() && (Character.isLetterOrDigit(s.charAt(colon)) || "_.-".indexOf(s.charAt(colon)) >= 0))
			colon++;
		return colon > from && colon < s.length() && s.charAt(colon) == ':' && prefixes.containsKey(s.substring(from, colon));
	}

	private static boolean isAction(String s, int from) {
		// region makes lookingAt begin at from, and \b rejects longer names; for example,
		// "jsp:params" fails because "s" continues the word.
		return ACTION.matcher(s).region(from, s.length()).lookingAt();
	}

	/** Hands on the text before a tag; white space alone before jsp:attribute or jsp:body, or in jsp:include or jsp:forward, is dropped. */
	private void flushBefore(StringBuffer text, String s, int tag) {
		if ((s.startsWith("jsp:attribute", tag) || s.startsWith("jsp:body", tag) || !open.isEmpty() && ACTION_PARAMS.contains(open.getFirst()))
				&& text.toString().trim().length() == 0)
			text.setLength(0);
		flush(text);
	}

	private void endTag(String name) {
		// Actions with no end handling, such as jsp:body, jsp:param and jsp:setProperty, fall
		// through without a call.
		if (name.equals("jsp:attribute"))
			codeGen.handleAttributeEnd();
		else if (name.equals("jsp:useBean"))
			codeGen.handleUseBeanEnd();
		else if (name.equals("jsp:include") || name.equals("jsp:forward"))
			codeGen.handleDispatchEnd();
		else if (!name.startsWith("jsp:"))
			codeGen.handleCustomTagEnd();
	}

	/**
	 * Reads the start tag of a custom tag or standard action at from (after "&lt;"): its name,
	 * then its attributes, whose values are quoted and may be a request-time expression
	 * "&lt;%= ... %&gt;". Returns the index after the tag.
	 */
	private int customTag(JspReader r, String s, int from) throws JspEngineException {
		int j = from;
		// The tag name ends at white space, '>' or '/'.
		while (j < s.length() && !Character.isWhitespace(s.charAt(j)) && s.charAt(j) != '>' && s.charAt(j) != '/')
			j++;
		String name = s.substring(from, j);
		Map attrs = new LinkedHashMap();
		while (true) {
			while (j < s.length() && Character.isWhitespace(s.charAt(j)))
				j++;
			if (j >= s.length())
				throw new JspParseException("unterminated tag <" + name + " in " + r.getFile() + " at line " + lineOf(s, from));
			if (s.startsWith("/>", j) || s.charAt(j) == '>')
				break;
			// The attribute name is everything up to the next '=', trimmed.
			int eq = s.indexOf('=', j);
			if (eq < 0)
				throw new JspParseException("bad attribute in <" + name + " in " + r.getFile() + " at line " + lineOf(s, j));
			String attr = s.substring(j, eq).trim();
			j = eq + 1;
			while (j < s.length() && Character.isWhitespace(s.charAt(j)))
				j++;
			char q = j < s.length() ? s.charAt(j) : ' ';
			if (q != '"' && q != '\'')
				throw new JspParseException("unquoted attribute " + attr + " of <" + name + " in " + r.getFile());
			int v = j + 1, e;
			// For a request-time value the "%>" is found first and then the quote after it, so
			// quotes inside the expression do not end the value; for example, `"<%= m.get("k")
			// %>"` ends at the quote after "%>".
			if (s.startsWith("<%=", v))
				e = s.indexOf(q, end(r, s, "%>", v));
			else
				for (e = v; e < s.length() && s.charAt(e) != q; e++)
					if (s.charAt(e) == '\\')
						e++;
			// e is negative when indexOf found no closing quote after the expression.
			if (e < 0 || e >= s.length())
				throw new JspParseException("unterminated attribute " + attr + " of <" + name + " in " + r.getFile());
			// The raw value is kept and its escapes are undone in startTag; a repeated name
			// overwrites the earlier value.
			attrs.put(attr, s.substring(v, e));
			j = e + 1;
		}
		boolean empty = s.startsWith("/>", j);
		startTag(r, name, attrs, empty);
		// The returned index skips "/>" or ">".
		return j + (empty ? 2 : 1);
	}

	/**
	 * Hands a custom tag to the code generator: attribute values are a request-time expression
	 * ("&lt;%= %&gt;", given as "%=" + the expression) or text, with its escapes undone, that
	 * may hold EL.
	 */
	private void startTag(JspReader r, String name, Map attrs, boolean empty) throws JspEngineException {
		if (name.startsWith("jsp:")) {
			// Standard actions go to action and are then either pushed onto open or closed at once
			// when empty.
			action(r, name, attrs);
			if (!empty)
				open.addFirst(name);
			else
				endTag(name);
			return;
		}
		int colon = name.indexOf(':');
		// The prefix lookup cannot miss, because both callers reach here only after isCustomTag
		// found the prefix, or with a jsp: name handled above.
		TLDInfo lib = (TLDInfo) prefixes.get(name.substring(0, colon));
		String local = name.substring(colon + 1);
		TagInfo tag = lib.getTag(local);
		// A name found only as a tag file is compiled through the reader and given scriptless body
		// content.
		if (tag == null && lib.getTagFile(local) != null)
			tag = new TagInfo(local, r.compileTagFile(lib.getTagFile(local)), TagInfo.BODY_CONTENT_SCRIPTLESS, null, null, null, null);
		if (tag == null)
			throw new JspParseException("no tag " + name + " in the library " + lib.getURI() + " (" + r.getFile() + ")");
		Map values = new LinkedHashMap();
		for (java.util.Iterator it = attrs.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			String v = (String) e.getValue();
			// For example, `<%= a %>` becomes "%= a ", the XML form "%=a%" becomes "%=a", and any
			// other value has \", \' and \\ unescaped.
			if (v.startsWith("<%=") && v.endsWith("%>"))
				v = "%=" + v.substring(3, v.length() - 2).replace("%\\>", "%>");
			else if (v.startsWith("%=") && v.length() > 2 && v.endsWith("%"))
				v = v.substring(0, v.length() - 1);
			else
				v = v.replace("\\\"", "\"").replace("\\'", "'").replace("\\\\", "\\");
			values.put(e.getKey(), v);
		}
		// A TEI class may replace the TagInfo with one that carries its variables.
		if (lib.getTeiClass(local) != null)
			tag = teiTag(name, tag, lib.getTeiClass(local), values, r.getClassLoader());
		codeGen.handleCustomTagStart(tag, values, r.getClassLoader(), empty);
		if (empty)
			codeGen.handleCustomTagEnd();
		else
			open.addFirst(name);
	}

	/**
	 * A use of a tag whose TLD names a TagExtraInfo class: the use must pass its isValid, and the
	 * variables its getVariableInfo declares become the tag's (a TLD may not declare others).
	 */
	private static TagInfo teiTag(String name, TagInfo tag, String teiClass, Map values, ClassLoader loader) throws JspEngineException {
		TagExtraInfo tei;
		try {
			// Loading through the page's class loader lets TEI classes from the web application
			// resolve; each use creates a new instance through the no-argument constructor.
			tei = (TagExtraInfo) Class.forName(teiClass, true, loader).getDeclaredConstructor().newInstance();
		} catch (ClassNotFoundException e) {
			throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5623, teiClass));
		} catch (Exception e) {
			throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5624, teiClass));
		}
		// The TagInfo is set first so that isValid and getVariableInfo can consult it.
		tei.setTagInfo(tag);
		Hashtable data = new Hashtable();
		for (java.util.Iterator it = values.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			// Request-time values are unknown during translation, so they appear as
			// TagData.REQUEST_TIME_VALUE and literal values are passed as they are.
			data.put(e.getKey(), ((String) e.getValue()).startsWith("%=") ? TagData.REQUEST_TIME_VALUE : e.getValue());
		}
		TagData td = new TagData(data);
		if (!tei.isValid(td))
			throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5565, new Object[] { name, data }));
		VariableInfo[] vi = tei.getVariableInfo(td);
		// A TEI that declares no variables leaves the tag unchanged.
		if (vi == null || vi.length == 0)
			return tag;
		if (tag.getTagVariableInfos() != null && tag.getTagVariableInfos().length > 0)
			throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5567, name.split(":", 2)));
		TagVariableInfo[] tvi = new TagVariableInfo[vi.length];
		for (int i = 0; i < vi.length; i++)
			tvi[i] = new TagVariableInfo(vi[i].getVarName(), null, vi[i].getClassName(), vi[i].getDeclare(), vi[i].getScope());
		// The new TagInfo keeps the name, class, body content and attributes and attaches the TEI.
		return new TagInfo(tag.getTagName(), tag.getTagClassName(), tag.getBodyContent(), null, null, tei, tag.getAttributes(), null, null,
				null, tvi);
	}

	/**
	 * jsp:doBody and jsp:invoke (of a tag file; without var or varReader: into the current out),
	 * jsp:attribute (a fragment attribute of the simple tag around it), jsp:body and the bean,
	 * include and forward actions.
	 */
	private void action(JspReader r, String name, Map attrs) throws JspEngineException {
		boolean invoke = name.equals("jsp:invoke");
		if (invoke || name.equals("jsp:doBody")) {
			// Both actions need a tag file and reject var and varReader, and jsp:invoke needs a
			// fragment; jsp:doBody passes a null fragment.
			if (!tagFile || attrs.containsKey("var") || attrs.containsKey("varReader") || invoke && attrs.get("fragment") == null)
				throw new JspParseException(name + " outside a tag file, without its fragment or with var or varReader in " + r.getFile());
			codeGen.handleInvoke((String) attrs.get("fragment"));
		} else if (name.equals("jsp:attribute")) {
			codeGen.handleAttributeStart((String) attrs.get("name"));
		} else if (name.equals("jsp:useBean")) {
			codeGen.handleUseBean(attrs);
		} else if (name.equals("jsp:setProperty")) {
			codeGen.handleSetProperty(attrs);
		} else if (name.equals("jsp:getProperty")) {
			codeGen.handleGetProperty(attrs);
		} else if (name.equals("jsp:include") || name.equals("jsp:forward")) {
			codeGen.handleDispatchStart(name, attrs);
		} else if (name.equals("jsp:param")) {
			// open.getFirst() is the innermost open tag, so jsp:param is accepted only directly
			// inside jsp:include or jsp:forward.
			if (open.isEmpty() || !ACTION_PARAMS.contains(open.getFirst()))
				throw new JspParseException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5_4._5679));
			// A missing name is reported before a missing value.
			if (attrs.get("name") == null || attrs.get("value") == null)
				throw new JspParseException(ErrorMsgManager.getLocalizedString(attrs.get("name") == null ? JeusMessage_WebContainer5_4._5593
						: JeusMessage_WebContainer5_4._5594));
			codeGen.handleParam(attrs);
		}
	}

	private void taglib(JspReader r, String prefix, String uri, String tagdir) throws JspEngineException {
		// The check fails when the prefix is null or when both uri and tagdir are null.
		if (prefix == null || uri == null && tagdir == null)
			throw new JspParseException("taglib directive without prefix, uri or tagdir in " + r.getFile());
		TLDInfo lib = r.getTLDInfo(uri, tagdir);
		if (lib == null)
			throw new JspParseException("no tag library " + (uri != null ? uri : tagdir) + " for " + r.getFile());
		// A repeated prefix replaces the earlier library, and the library's functions are
		// registered under the prefix.
		prefixes.put(prefix, lib);
		codeGen.addFunctions(prefix, lib.getFunctions());
	}

	/** A JSP document, through a namespace-aware SAX parser. */
	private void parseXml(final JspReader r) throws JspEngineException {
		final String JSP = "http://java.sun.com/JSP/Page";
		final StringBuffer text = new StringBuffer();
		// pending is a one-element array so the anonymous handler can change it; it means a plain
		// element's start tag still lacks its '>' and can be closed as "/>" if no content follows.
		final boolean[] pending = new boolean[1];
		// kinds runs parallel to the element nesting and holds "tag", "element", or the JSP local
		// name, such as "scriptlet" or "directive.page".
		final LinkedList kinds = new LinkedList();
		DefaultHandler h = new DefaultHandler() {
			// SAX reports a prefix mapping before the element that declares it, so the library is
			// registered before any of its tags arrive.
			public void startPrefixMapping(String prefix, String uri) throws SAXException {
				if (!uri.equals(JSP) && prefix.length() > 0)
					run(new Step() {
						void run() throws JspEngineException {
							// The scheme prefix is cut off, leaving the TLD URI in the first case
							// and the tag directory in the second.
							if (uri.startsWith("urn:jsptld:"))
								taglib(r, prefix, uri.substring(11), null);
							else if (uri.startsWith("urn:jsptagdir:"))
								taglib(r, prefix, null, uri.substring(14));
							else if (uri.indexOf(':') < 0 || r.isTaglibURI(uri))
								taglib(r, prefix, uri, null);
						}
					});
			}

			public void startElement(String uri, String local, String qName, Attributes a) throws SAXException {
				// Any child element closes a pending start tag with '>'.
				closePending();
				final boolean action = JSP.equals(uri) && isAction("jsp:" + local, 0);
				String kind = action ? "tag" : JSP.equals(uri) ? local : isCustomTag(qName, 0) ? "tag" : "element";
				// jsp: elements that are neither actions, directives nor one of the listed forms
				// are rejected.
				if (JSP.equals(uri) && !action && !local.startsWith("directive.")
						&& !java.util.Arrays.asList(new String[] { "root", "text", "scriptlet", "expression", "declaration", "output" }).contains(local))
					run(new Step() {
						void run() throws JspEngineException {
							throw new JspParseException("unsupported standard action jsp:" + local + " in " + r.getFile());
						}
					});
				// Every element is pushed, plain ones included, so endElement always pops the kind
				// its start pushed.
				kinds.addFirst(kind);
				if (kind.equals("element")) {
					// A plain element is copied into the template text without its namespace
					// declarations.
					text.append('<').append(qName);
					for (int i = 0; i < a.getLength(); i++)
						if (!a.getQName(i).startsWith("xmlns"))
							text.append(' ').append(a.getQName(i)).append("=\"").append(a.getValue(i)).append('"');
					pending[0] = true;
					return;
				}
				final Map attrs = new LinkedHashMap();
				for (int i = 0; i < a.getLength(); i++)
					if (!a.getQName(i).startsWith("xmlns"))
						attrs.put(a.getQName(i), a.getValue(i));
				// Flushing first keeps earlier template text ahead of the tag or directive in the
				// output.
				if (kind.equals("tag") || kind.startsWith("directive."))
					flush(text);
				if (kind.equals("tag"))
					run(new Step() {
						void run() throws JspEngineException {
							// The tag is always opened as non-empty; its SAX end event closes it
							// through open.
							startTag(r, action ? "jsp:" + local : qName, attrs, false);
						}
					});
				else if (kind.equals("directive.page") || kind.equals("directive.tag"))
					run(new Step() {
						void run() throws JspEngineException {
							// substring(10) strips "directive.", so "directive.page" becomes
							// "page".
							directive(r, kind.substring(10), attrs);
						}
					});
				else if (kind.startsWith("directive."))
					run(new Step() {
						void run() throws JspEngineException {
							directive(r, kind.substring(10), attrs);
						}
					});
				else if (kind.equals("scriptlet") || kind.equals("expression") || kind.equals("declaration"))
					flush(text);
			}

			public void endElement(String uri, String local, String qName) {
				String kind = (String) kinds.removeFirst();
				if (kind.equals("element")) {
					// A start tag that is still pending had no content, so the element is written
					// as self-closing.
					if (pending[0])
						text.append("/>");
					else
						text.append("</").append(qName).append('>');
					pending[0] = false;
				} else if (kind.equals("tag")) {
					flush(text);
					// startTag pushed the name, and endTag issues the matching end call.
					endTag((String) open.removeFirst());
				} else if (kind.equals("scriptlet")) {
					// The scripting body is whatever characters collected since the start, and
					// take empties the buffer.
					codeGen.handleScriptlet(take(text));
				} else if (kind.equals("expression")) {
					codeGen.handleExpression(take(text).trim());
				} else if (kind.equals("declaration")) {
					codeGen.handleDeclaration(take(text));
				}
			}

			public void characters(char[] ch, int start, int length) {
				closePending();
				String t = new String(ch, start, length);
				String kind = kinds.isEmpty() ? "" : (String) kinds.getFirst();
				// White-space-only text is dropped except inside jsp:text and scripting elements.
				if (kind.equals("text") || kind.equals("scriptlet") || kind.equals("expression") || kind.equals("declaration")
						|| t.trim().length() > 0)
					text.append(t);
			}

			private void closePending() {
				if (pending[0])
					text.append('>');
				pending[0] = false;
			}

			private String take(StringBuffer b) {
				String t = b.toString();
				b.setLength(0);
				return t;
			}

			// SAX callbacks may throw only SAXException, so a JspEngineException is wrapped here
			// and unwrapped after parsing.
			private void run(Step step) throws SAXException {
				try {
					step.run();
				} catch (JspEngineException e) {
					throw new SAXException(e);
				}
			}
		};
		try {
			SAXParserFactory f = SAXParserFactory.newInstance();
			f.setNamespaceAware(true);
			f.newSAXParser().parse(new InputSource(new StringReader(r.getText())), h);
		} catch (SAXParseException e) {
			// SAXParseException extends SAXException, so this catch must come first; it reports
			// well-formedness errors with their line.
			throw new JspParseException("not a well-formed JSP document: " + r.getFile() + " line " + e.getLineNumber() + ": " + e.getMessage());
		} catch (SAXException e) {
			if (e.getException() instanceof JspEngineException)
				throw (JspEngineException) e.getException();
			throw new JspEngineException("cannot read " + r.getFile(), e);
		} catch (Exception e) {
			throw new JspEngineException("cannot read " + r.getFile(), e);
		}
		flush(text);
		// Each JSP document without a content type of its own gets text/xml.
		if (codeGen.getContentType() == null)
			codeGen.setContentType("text/xml");
	}

	/**
	 * Lets a handler callback run code that throws the checked JspEngineException.
	 */
	private abstract static class Step {
		abstract void run() throws JspEngineException;
	}

	private void flush(StringBuffer text) {
		if (text.length() > 0) {
			codeGen.handleTemplateText(text.toString());
			text.setLength(0);
		}
	}

	/**
	 * Returns the index where the token starts; callers add the token's length themselves.
	 */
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
		// For example, "page import=\"java.util.*\"" yields the name "page" and the attribute
		// import=java.util.*.
		body = body.trim();
		int sp = 0;
		while (sp < body.length() && !Character.isWhitespace(body.charAt(sp)))
			sp++;
		String name = body.substring(0, sp);
		Map attrs = new LinkedHashMap();
		Matcher m = ATTRIBUTE.matcher(body.substring(sp));
		while (m.find())
			attrs.put(m.group(1), m.group(2) != null ? m.group(2) : m.group(3));
		directive(r, name, attrs);
	}

	private void directive(JspReader r, String name, Map attrs) throws JspEngineException {
		if (name.equals("taglib")) {
			taglib(r, (String) attrs.get("prefix"), (String) attrs.get("uri"), (String) attrs.get("tagdir"));
		} else if (name.equals("include")) {
			String file = (String) attrs.get("file");
			if (file == null)
				throw new JspParseException("include directive without file in " + r.getFile());
			try {
				// The included file is read with the same syntax choice and parsed by this parser,
				// so a taglib it declares stays in force for the rest of the page.
				if (xml || r.getFile().endsWith(".jspx") || r.getFile().endsWith(".tagx") || getJspProperty() != null && getJspProperty().isXml())
					parseXml(r.include(file));
				else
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
