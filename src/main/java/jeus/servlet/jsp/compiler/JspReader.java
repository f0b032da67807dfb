package jeus.servlet.jsp.compiler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;

import jeus.servlet.jsp.JspConfig;
import jeus.servlet.jsp.JspEngine;
import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.TLDInfo;

/**
 * Loads the text of a page or tag file. The character encoding is, in this order: the one given
 * to startsWith, the forced page encoding of the JSP settings, the one given to the constructor,
 * the pageEncoding or contentType charset the page declares, the default page encoding of the
 * settings, and ISO-8859-1.
 */
public class JspReader {

	private static final Pattern PAGE_ENCODING = Pattern.compile("<%@\\s*(?:page|tag)\\s[^%]*?pageEncoding\\s*=\\s*[\"']([^\"']+)[\"']");
	private static final Pattern CHARSET = Pattern.compile("<%@\\s*(?:page|tag)\\s[^%]*?contentType\\s*=\\s*[\"'][^\"']*charset\\s*=\\s*([^\"';\\s]+)");

	private ServletContext context;
	private JspEngine engine;
	private String encoding;
	private boolean dryRun;

	private String file;
	private String text;

	public JspReader(ServletContext context, JspEngine engine, String encoding) {
		this(context, engine, encoding, false);
	}

	/**
	 * dryRun marks a reader whose parse only collects settings (its output is thrown away).
	 */
	public JspReader(ServletContext context, JspEngine engine, String encoding, boolean dryRun) {
		this.context = context;
		this.engine = engine;
		this.encoding = encoding;
		this.dryRun = dryRun;
	}

	public void startsWith(JspParser parser, String jspFile, String pageEncoding) throws JspEngineException, IOException {
		this.file = jspFile;
		byte[] bytes = load(jspFile);
		this.encoding = chooseEncoding(bytes, pageEncoding);
		this.text = decode(bytes, encoding);
		// A page declaring no encoding answers in the one it was read in.
		CodeGenerator codeGen = parser == null ? null : parser.getCodeGenerator();
		if (codeGen instanceof JspCodeGenerator && codeGen.getPageEncoding() == null)
			codeGen.setPageEncoding(encoding);
	}

	public void startsWith(JspParser parser, TagFileInfoImpl tfi) throws JspEngineException, IOException {
		this.file = tfi.getPath();
		byte[] bytes = readAll(tfi.getInputStream());
		this.encoding = chooseEncoding(bytes, null);
		this.text = decode(bytes, encoding);
	}

	/**
	 * A reader for a file included by a directive: a path without a leading "/" is relative to
	 * the directory of this file. It uses this file's encoding.
	 */
	JspReader include(String path) throws JspEngineException, IOException {
		if (!path.startsWith("/")) {
			int slash = file == null ? -1 : file.lastIndexOf('/');
			path = (slash < 0 ? "/" : file.substring(0, slash + 1)) + path;
		}
		JspReader r = new JspReader(context, engine, encoding, dryRun);
		r.file = path;
		r.text = decode(load(path), encoding);
		return r;
	}

	/** The library a taglib directive names by uri, or the tag files of its tagdir. */
	TLDInfo getTLDInfo(String uri, String tagdir) throws JspEngineException {
		if (engine == null || engine.getTLDManager() == null)
			return null;
		if (uri != null)
			return engine.getTLDManager().getTLDInfo(uri, file);
		return engine.getTLDManager().getTagFiles(tagdir.endsWith("/") ? tagdir.substring(0, tagdir.length() - 1) : tagdir);
	}

	/** whether the URI is that of a tag library the application has (nothing is read for it) */
	boolean isTaglibURI(String uri) {
		return engine != null && engine.getTLDManager() != null && engine.getTLDManager().isKnownURI(uri);
	}

	/** The handler class of a tag file, translated and compiled into the tag output directory. */
	String compileTagFile(TagFileInfoImpl tagFile) throws JspEngineException {
		TagFileClassHandler handler = new TagFileClassHandler(tagFile, engine.getTLDManager().getTagCompileOutDir());
		engine.parseAndCompileTagFile(handler, null);
		return handler.getHandlerClassName();
	}

	/** The loader of the application's classes (the tag handlers). */
	ClassLoader getClassLoader() {
		return engine != null && engine.getContext() != null ? engine.getContext().getContextLoader()
				: Thread.currentThread().getContextClassLoader();
	}

	public String getText() {
		return text;
	}

	public String getFile() {
		return file;
	}

	public String getEncoding() {
		return encoding;
	}

	private String chooseEncoding(byte[] bytes, String given) {
		if (given != null)
			return given;
		JspConfig config = engine == null ? null : engine.getJspConfig();
		if (config != null && config.getForcedPageEncoding() != null)
			return config.getForcedPageEncoding();
		if (encoding != null)
			return encoding;
		String head = decode8859(bytes);
		Matcher m = PAGE_ENCODING.matcher(head);
		if (m.find())
			return m.group(1);
		m = CHARSET.matcher(head);
		if (m.find())
			return m.group(1);
		if (config != null && config.getDefaultPageEncoding() != null)
			return config.getDefaultPageEncoding();
		return "ISO-8859-1";
	}

	private static String decode8859(byte[] bytes) {
		char[] c = new char[bytes.length];
		for (int i = 0; i < bytes.length; i++)
			c[i] = (char) (bytes[i] & 0xff);
		return new String(c);
	}

	private String decode(byte[] bytes, String enc) throws JspEngineException {
		try {
			return new String(bytes, enc);
		} catch (UnsupportedEncodingException e) {
			throw new JspEngineException("unsupported page encoding " + enc + " of " + file, e);
		}
	}

	/**
	 * The page is read through the context; a context without it is asked for the real path.
	 */
	private byte[] load(String path) throws IOException {
		InputStream in = context == null ? null : context.getResourceAsStream(path);
		if (in == null) {
			String real = context == null ? path : context.getRealPath(path);
			if (real == null || !new File(real).isFile())
				throw new FileNotFoundException(path);
			in = new FileInputStream(real);
		}
		return readAll(in);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
