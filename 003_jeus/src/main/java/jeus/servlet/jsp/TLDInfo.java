package jeus.servlet.jsp;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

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

/**
 * One tag library: read from a TLD (its uri and short-name), or the implicit library of the tag
 * files of one directory under /WEB-INF/tags.
 */
public class TLDInfo {

	private Context context;
	private String uri;
	private String shortName;
	private String realLocation;
	private boolean fromZipFile;
	private String resourcePath;
	private String tagDir;
	private List tagFiles = new ArrayList();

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
