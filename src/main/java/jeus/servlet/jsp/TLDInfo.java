package jeus.servlet.jsp;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.jsp.tagext.TagAttributeInfo;
import javax.servlet.jsp.tagext.TagInfo;
import javax.servlet.jsp.tagext.TagVariableInfo;
import javax.servlet.jsp.tagext.VariableInfo;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.compiler.TagFileInfoImpl;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer5_4;

/**
 * One tag library: read from a TLD (its uri, short-name, tags and EL functions), or the implicit library of the
 * tag files of one directory under /WEB-INF/tags.
 */
public class TLDInfo {
	private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.jsp");

	private Context context;
	private String uri;
	private String shortName;
	private String realLocation;
	private boolean fromZipFile;
	private String resourcePath;
	private String tagDir;
	private List tagFiles = new ArrayList();
	private List tags = new ArrayList();
	private Map teiClasses = new HashMap();
	/** function name -> {function-class, function-signature} */
	private Map functions = new HashMap();

	public TLDInfo(Context context, InputStream in, String realLocation, boolean fromZipFile) throws JspEngineException {
		this(context, in, realLocation, fromZipFile, null);
	}

	/**
	 * resourcePath is the TLD's path in the application (or the jar it came from), for messages.
	 * The DTD a TLD names is not fetched.
	 */
	public TLDInfo(Context context, InputStream in, String realLocation, boolean fromZipFile, String resourcePath) throws JspEngineException {
		this.context = context;
		this.realLocation = realLocation;
		this.fromZipFile = fromZipFile;
		this.resourcePath = resourcePath;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(false);
			f.setValidating(false);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setEntityResolver(new EntityResolver() {
				public InputSource resolveEntity(String publicId, String systemId) {
					return new InputSource(new java.io.StringReader(""));
				}
			});
			Document doc = b.parse(in);
			Element root = doc.getDocumentElement();
			uri = childText(root, "uri");
			shortName = childText(root, "short-name");
			if (shortName == null)
				shortName = childText(root, "shortname");
			NodeList l = root.getElementsByTagName("tag");
			for (int i = 0; i < l.getLength(); i++) {
				Element tag = (Element) l.item(i);
				tags.add(tagInfo(tag));
				String tei = childText(tag, "tei-class");
				teiClasses.put(childText(tag, "name"), tei != null ? tei : childText(tag, "teiclass"));
			}
			l = root.getElementsByTagName("function");
			for (int i = 0; i < l.getLength(); i++) {
				Element fn = (Element) l.item(i);
				if (functions.containsKey(childText(fn, "name")))
					logger.log(JeusMessage_WebContainer5_4._5674_LEVEL, JeusMessage_WebContainer5_4._5674, childText(fn, "name"));
				else
					functions.put(childText(fn, "name"), new String[] { childText(fn, "function-class"), childText(fn, "function-signature") });
			}
		} catch (Exception e) {
			throw new JspEngineException("cannot read the TLD " + (resourcePath != null ? resourcePath : realLocation), e);
		}
	}

	/** The implicit library of the tag files in tagDir, e.g. "/WEB-INF/tags/util". */
	public TLDInfo(Context context, String tagDir) throws JspEngineException {
		if (tagDir == null || !tagDir.startsWith("/WEB-INF/tags"))
			throw new JspEngineException("tag files must lie under /WEB-INF/tags: " + tagDir);
		this.context = context;
		this.tagDir = tagDir;
		this.shortName = tagDir.substring(tagDir.lastIndexOf('/') + 1);
	}

	/** A tag of the TLD: its handler class, body content, attributes and scripting variables. */
	private static TagInfo tagInfo(Element tag) {
		List attrs = new ArrayList();
		List vars = new ArrayList();
		NodeList l = tag.getChildNodes();
		for (int i = 0; i < l.getLength(); i++) {
			Node n = l.item(i);
			if (n.getNodeName().equals("attribute")) {
				Element a = (Element) n;
				String type = childText(a, "type");
				attrs.add(new TagAttributeInfo(childText(a, "name"), "true".equals(childText(a, "required")),
						type == null ? "java.lang.String" : type, "true".equals(childText(a, "rtexprvalue"))));
			} else if (n.getNodeName().equals("variable")) {
				Element v = (Element) n;
				String cls = childText(v, "variable-class");
				String scope = childText(v, "scope");
				vars.add(new TagVariableInfo(childText(v, "name-given"), childText(v, "name-from-attribute"),
						cls == null ? "java.lang.String" : cls, !"false".equals(childText(v, "declare")),
						"AT_BEGIN".equals(scope) ? VariableInfo.AT_BEGIN : "AT_END".equals(scope) ? VariableInfo.AT_END
								: VariableInfo.NESTED));
			}
		}
		String body = childText(tag, "body-content");
		if (body == null)
			body = childText(tag, "bodycontent");
		String tagClass = childText(tag, "tag-class");
		return new TagInfo(childText(tag, "name"), tagClass != null ? tagClass : childText(tag, "tagclass"),
				body == null ? TagInfo.BODY_CONTENT_JSP : body, null, null, null,
				(TagAttributeInfo[]) attrs.toArray(new TagAttributeInfo[attrs.size()]), null, null, null,
				(TagVariableInfo[]) vars.toArray(new TagVariableInfo[vars.size()]));
	}

	/** The tag of this name in the TLD, or null. */
	public TagInfo getTag(String name) {
		for (int i = 0; i < tags.size(); i++) {
			TagInfo t = (TagInfo) tags.get(i);
			if (t.getTagName().equals(name))
				return t;
		}
		return null;
	}

	/** The TagExtraInfo class the TLD names for the tag of this name, or null. */
	public String getTeiClass(String name) {
		return (String) teiClasses.get(name);
	}

	/** The EL functions of the TLD: name -> {function-class, function-signature}. */
	public Map getFunctions() {
		return functions;
	}

	private static String childText(Element root, String name) {
		NodeList l = root.getChildNodes();
		for (int i = 0; i < l.getLength(); i++) {
			Node n = l.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && name.equals(n.getNodeName()))
				return n.getTextContent().trim();
		}
		return null;
	}

	public void addTagFileInfo(TagFileInfoImpl tagFile) throws JspEngineException {
		if (tagFile == null)
			throw new JspEngineException("no tag file for " + tagDir);
		tagFiles.add(tagFile);
	}

	public TagFileInfoImpl getTagFile(String name) {
		for (int i = 0; i < tagFiles.size(); i++) {
			TagFileInfoImpl t = (TagFileInfoImpl) tagFiles.get(i);
			if (t.getName().equals(name))
				return t;
		}
		return null;
	}

	public String getURI() {
		return uri;
	}

	public String getShortName() {
		return shortName;
	}

	public boolean isFromZipFile() {
		return fromZipFile;
	}

	/** The file the library was read from, as a URL; null for one read from a stream only. */
	public URL getRealLocation() {
		if (realLocation == null)
			return null;
		try {
			return new File(realLocation).toURI().toURL();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	public void clean() {
		tagFiles.clear();
		context = null;
	}
}
