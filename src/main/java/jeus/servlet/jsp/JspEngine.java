/*
 * Turns a JSP page or tag file into Java source and compiles it into a class, using either its own
 * parser and code generator or, when the JASPER property is set, the compilation context held by
 * the page's servlet wrapper. A Context and JspConfig are supplied at construction, init() builds
 * the TLDManager and picks a Java compiler, and clean() drops those references. Pages go through
 * parseJsp and then compile. Tag files first have their page encoding sniffed and settled by a
 * dry-run parse, then are generated by parseTagFile and compiled with that same encoding.
 */
package jeus.servlet.jsp;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import jeus.servlet.common.WebContainerManager;
import jeus.servlet.engine.Context;
import jeus.servlet.engine.RequestUtil;
import jeus.servlet.jsp.compiler.CodeGenerator;
import jeus.servlet.jsp.compiler.JavaCompiler;
import jeus.servlet.jsp.compiler.JavacJavaCompiler;
import jeus.servlet.jsp.compiler.JspCodeGenerator;
import jeus.servlet.jsp.compiler.JspCompileException;
import jeus.servlet.jsp.compiler.JspParser;
import jeus.servlet.jsp.compiler.JspReader;
import jeus.servlet.jsp.compiler.JspUtil;
import jeus.servlet.jsp.compiler.ServletWriter;
import jeus.servlet.jsp.compiler.SunJavaCompiler;
import jeus.servlet.jsp.compiler.SunJavaCompiler2;
import jeus.servlet.jsp.compiler.TagFileClassHandler;
import jeus.servlet.jsp.compiler.TagFileCodeGenerator;
import jeus.servlet.jsp.compiler.TagFileInfoImpl;
import jeus.servlet.jsp2.Jsp2EngineException;
import jeus.servlet.jsp2.JspCompilationContext;
import jeus.servlet.loader.JspReloader;
import jeus.servlet.property.PropertyUtil;
import jeus.servlet.property.WebProperties;
import jeus.util.ErrorMsgManager;
import jeus.util.JeusBootstrapProperties;
import jeus.util.JeusRootClassLoader;
import jeus.util.logging.JeusLogger;
import jeus.util.message.JeusMessage_WebContainer5;
import jeus.util.message.JeusMessage_WebContainer5_4;
import jeus.xml.binding.j2ee.JspPropertyGroupType;

public class JspEngine {

	private static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.jsp");

	private Context context;

	private JspConfig jspConfig;

	/**
	 * Holds JAVAC, JAVAC_CLASS1 or JAVAC_CLASS2 once initJavaCompiler has run, and null before
	 * that; getCompiler dispatches on it.
	 */
	private String defaultJavaCompiler;

	/**
	 * Copied from the JspConfig at construction and passed to every JspEngineContext built for a
	 * page.
	 */
	private String contextClassPath;
	private TLDManager tldManager;
	private boolean earDeploy;

	/**
	 * ps joins classpath entries; fs is tested only for a leading '/' to choose how the external
	 * javac receives its classpath.
	 */
	private static String ps = System.getProperty("path.separator");
	private static String fs = System.getProperty("file.separator");

	private static final String JAVAC_CLASS1 = "sun.tools.javac.Main";
	private static final String JAVAC_CLASS2 = "com.sun.tools.javac.Main";
	private static final String JAVAC = "javac";


	/**
	 * The EAR flag is read from the context before the fields are set; if reading it throws, the
	 * trace is printed and earDeploy stays false.
	 */
	public JspEngine(Context context, JspConfig jspConfig) {
		try {
			earDeploy = context.isEarDeploy();
		} catch (Exception e) {
			e.printStackTrace();
		}

		this.context = context;
		this.jspConfig = jspConfig;
		contextClassPath = jspConfig.getClassPath();
	}

	/**
	 * Must run before any parse, since the TLDManager is created here; a compiler is chosen only
	 * when JASPER is off, so the Jasper path never touches defaultJavaCompiler.
	 */
	public void init() {
		tldManager = new TLDManager(this);

		WebProperties props = context.getContextProperties();
		if (props.JASPER.value == false)
			initJavaCompiler(WebContainerManager.STANDALONE_MODE);
	}

	/**
	 * Once this has run, the engine cannot parse again: the getters return null and any parse or
	 * compile fails on the cleared references.
	 */
	public void clean() {
		if (tldManager != null) {
			tldManager.clean();
			tldManager = null;
		}
		jspConfig = null;
		context = null;
	}

	/**
	 * Picks the java compiler: the user's configured one if it is available,
	 * otherwise com.sun.tools.javac, then sun.tools.javac, then the external javac.
	 */
	private void initJavaCompiler(boolean standaloneMode) {
		// standaloneMode picks Class.forName in every branch below; otherwise classes are loaded
		// through JeusRootClassLoader.loader.
		String userDefault = jspConfig.getJavaCompiler();
		Class sunJavac = null;
		defaultJavaCompiler = null;

		if (userDefault != null) {
			// A value starting with "javac" selects the external command without checking that any
			// class is present.
			if (userDefault.startsWith(JAVAC)) {
				defaultJavaCompiler = JAVAC;
			} else if (userDefault.startsWith("sun.tools.javac")) {
				try {
					if (standaloneMode) {
						sunJavac = Class.forName(JAVAC_CLASS1);
					} else {
						sunJavac = JeusRootClassLoader.loader.loadClass(JAVAC_CLASS1);
					}
					defaultJavaCompiler = JAVAC_CLASS1;
				} catch (ClassNotFoundException fnfe) {
					defaultJavaCompiler = null;
				}
			} else if (userDefault.startsWith("com.sun.tools.javac")) {
				try {
					if (standaloneMode) {
						sunJavac = Class.forName(JAVAC_CLASS2);
					} else {
						sunJavac = JeusRootClassLoader.loader.loadClass(JAVAC_CLASS2);
					}
					defaultJavaCompiler = JAVAC_CLASS2;
					// Even when com.sun.tools.javac loads, the choice is dropped if both of these
					// SunJavaCompiler2 statics are null, leaving the fallback chain below to
					// decide.
					if (SunJavaCompiler2.method141 == null && SunJavaCompiler2.method13 == null) {
						defaultJavaCompiler = null;
					}
				} catch (ClassNotFoundException fnfe) {
					defaultJavaCompiler = null;
				}
			}
		}

		// The fallback chain cannot end with null, because the external javac is the last resort,
		// so getCompiler always finds a value after this method.
		if (defaultJavaCompiler == null) {
			try {
				if (standaloneMode) {
					sunJavac = Class.forName(JAVAC_CLASS2);
				} else {
					sunJavac = JeusRootClassLoader.loader.loadClass(JAVAC_CLASS2);
				}
				defaultJavaCompiler = JAVAC_CLASS2;
			} catch (ClassNotFoundException fnfe) {
				try {
					if (standaloneMode) {
						sunJavac = Class.forName(JAVAC_CLASS1);
					} else {
						sunJavac = JeusRootClassLoader.loader.loadClass(JAVAC_CLASS1);
					}
					defaultJavaCompiler = JAVAC_CLASS1;
				} catch (ClassNotFoundException fnfe2) {
					defaultJavaCompiler = JAVAC;
				}
			}
		}

		if (logger.isLoggable(JeusMessage_WebContainer5_4._5499_LEVEL)) {
			logger.log(JeusMessage_WebContainer5_4._5499_LEVEL, JeusMessage_WebContainer5_4._5499, defaultJavaCompiler);
		}
	}

	public Context getContext() {
		return context;
	}

	public JspConfig getJspConfig() {
		return jspConfig;
	}

	public TLDManager getTLDManager() {
		return tldManager;
	}

	/**
	 * Always takes the in-house generator path, whatever the JASPER property says, and returns the
	 * fully qualified class name of the compiled page.
	 */
	public String parseAndCompileClassic(JspReloader reloader) throws JspEngineException, FileNotFoundException, IOException {
		JspEngineContext ctxt = new JspEngineContext(contextClassPath, context, tldManager, reloader, jspConfig);

		String fname = reloader.getJavaFileName();
		(new File(fname)).getParentFile().mkdirs();
		// Parent directories are created first; opening the stream truncates any earlier generated
		// source of the same name.
		FileOutputStream fos = new FileOutputStream(fname);

		JspProperty jspProperty = reloader.getJspProperty();
		final String pageEncoding = jspProperty == null ? null : jspProperty.getPageEncoding();
		CodeGenerator codeGen;
		// The stream is closed even when parsing fails, so a half-written file is never left open.
		try {
			codeGen = parseJsp(ctxt, fos, pageEncoding);
		} finally {
			fos.close();
		}

		// Compilation starts only after the stream is closed, so the compiler reads the complete
		// source; the encoding is the one the code generator settled on.
		compile(ctxt, codeGen.getCompileEncoding());

		return ctxt.getFullClassName();
	}

	/**
	 * JASPER is read here from PropertyUtil rather than from the context as init does; when it is
	 * off, the steps are the same as parseAndCompileClassic.
	 */
	public String parseAndCompile(JspReloader reloader) throws JspEngineException, FileNotFoundException, IOException, Jsp2EngineException {
		WebProperties props = PropertyUtil.getContextProperties();
		if (props.JASPER.value == false) {
			JspEngineContext ctxt = new JspEngineContext(contextClassPath, context, tldManager, reloader, jspConfig);

			String fname = reloader.getJavaFileName();
			(new File(fname)).getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(fname);

			JspProperty jspProperty = reloader.getJspProperty();
			final String pageEncoding = jspProperty == null ? null : jspProperty.getPageEncoding();
			CodeGenerator codeGen;
			try {
				codeGen = parseJsp(ctxt, fos, pageEncoding);
			} finally {
				fos.close();
			}

			compile(ctxt, codeGen.getCompileEncoding());

			return ctxt.getFullClassName();
		}
		//Jasper
		JspEngineContext ctxt = new JspEngineContext(contextClassPath, context, tldManager, reloader, jspConfig);

		String fname = reloader.getJavaFileName();
		(new File(fname)).getParentFile().mkdirs();
		// On the Jasper path the Java file is only created, empty, at the expected location; the
		// compilation context writes the real source itself.
		FileOutputStream fos = new FileOutputStream(fname);
		fos.close();

		JspProperty jspProperty = reloader.getJspProperty();
		final String pageEncoding = jspProperty == null ? null : jspProperty.getPageEncoding();

		boolean firstTime = true;

		// The class, file and package names come from the reloader and derived package naming is
		// disabled, so the Jasper output matches the names getFullClassName reports.
		JspCompilationContext compileCtxt =
			reloader.getJspServlerWrapper().getJspEngineContext();
		compileCtxt.setServletClassName(reloader.getClassOnlyName());
		compileCtxt.setServletJavaFileName(fname);
		compileCtxt.setServletPackageName(reloader.getPackageName());
		compileCtxt.disableDerivedPackageName();

		// Jasper compiles are serialized per engine instance, and the JspConfig is set on the
		// compilation context just before each compile.
		synchronized (this) {
			if (firstTime) {
				firstTime = false;
			}
			compileCtxt.setJspConfig(jspConfig);
			compileCtxt.compile();
		}
		return ctxt.getFullClassName();
	}

	/**
	 * Precondition: defaultJavaCompiler is non-null, which initJavaCompiler guarantees.
	 */
	private void compile(JspEngineContext ctxt, String encoding) throws JspCompileException {
		JspReloader reloader = ctxt.getReloader();
		String javaFileName = reloader.getJavaFileName();

		String classpath = this.getCompileClassPath(ctxt.getClassPath());
		String compileOutputDir = ctxt.getCompileOutputDir();
		String compileOption = ctxt.getCompileOption();
		int index = -1;
		if (compileOption != null) {
			// A "-classpath " entry in the compile option is moved to the front of the classpath.
			// Example: option "-g -classpath /a:/b -O" yields "/a:/b" after trimming and cutting
			// at the next space, so the classpath becomes "/a:/b" + ps + the system and context
			// paths.
			if ((index = compileOption.indexOf("-classpath ")) > -1) {
				String temp = compileOption.substring(index + "-classpath ".length()).trim();
				
				index = temp.indexOf(' ');
				if (index > 0) {
					temp = temp.substring(0, index);
				}

				classpath = temp + ps + classpath;
			}
		}

		JavaCompiler compiler = getCompiler(classpath, encoding, compileOutputDir, compileOption, javaFileName);

		try {
			compiler.compile();
		} catch (Throwable t) {
			// Any failure renames the page's class file through the reloader before rethrowing; a
			// JspCompileException passes through unchanged, and anything else is wrapped with
			// message 5350 naming the source file.
			reloader.renameCorruptedClassFile();
			if (t instanceof JspCompileException) {
				throw (JspCompileException) t;
			} else {
				throw new JspCompileException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5._5350, javaFileName), t);
			}
		}

		// The generated Java source is removed after a successful compile unless the context asks
		// to keep it.
		if (!ctxt.keepGenerated()) {
			File javaFile = new File(javaFileName);
			javaFile.delete();
		}
	}

	/**
	 * Prefixes the given classpath with the root class paths of the context loader's parent.
	 */
	private String getCompileClassPath(String classpath) {
		String systemClassPath = null;
		try {
			systemClassPath = JeusRootClassLoader.getRootClassPaths(context.getContextLoader().getParentClassLoader());
		} catch (Exception e) {
			// If the root paths cannot be read, javaee.jar and jeus.jar under JEUS_HOME/lib/system
			// are used instead.
			systemClassPath = JeusBootstrapProperties.JEUS_HOME + File.separator + "lib" + File.separator + "system" + File.separator + "javaee.jar";
			systemClassPath = systemClassPath + File.pathSeparator + JeusBootstrapProperties.JEUS_HOME + File.separator + "lib" + File.separator + "system"
					+ File.separator + "jeus.jar";
		}
		return systemClassPath + ps + classpath;
	}

	private JavaCompiler getCompiler(String classpath, String encoding, String outdir, String opt, String src) {
		JavaCompiler compiler = null;

		// Throws NullPointerException if initJavaCompiler has not run; any unrecognised value
		// falls through to the external javac, as JAVAC does.
		if (defaultJavaCompiler.equals(JAVAC)) {
			// A file separator that does not start with '/' makes the external javac receive the
			// whole classpath wrapped in double quotes; the in-process compilers always get it
			// unquoted.
			if (fs.startsWith("/")) { // UNIX
				compiler = new JavacJavaCompiler(classpath, encoding, outdir, opt, src);
			} else { // NOT UNIX
				compiler = new JavacJavaCompiler("\"" + classpath + "\"", encoding, outdir, opt, src);
			}
		} else if (defaultJavaCompiler.equals(JAVAC_CLASS1)) {
			compiler = new SunJavaCompiler(classpath, encoding, outdir, opt, src);
		} else if (defaultJavaCompiler.equals(JAVAC_CLASS2)) {
			compiler = new SunJavaCompiler2(classpath, encoding, outdir, opt, src);
		} else {
			if (fs.startsWith("/")) { // UNIX
				compiler = new JavacJavaCompiler(classpath, encoding, outdir, opt, src);
			} else { // NOT UNIX
				compiler = new JavacJavaCompiler("\"" + classpath + "\"", encoding, outdir, opt, src);
			}
		}
		return compiler;
	}

	/**
	 * Order matters: the reader is attached to ctxt before the code generator is built, and the
	 * writer is created only after reader.startsWith, taking whatever codeGen.getJavaEncoding()
	 * returns at that point.
	 */
	private CodeGenerator parseJsp(JspEngineContext ctxt, OutputStream os, String pageEncoding) throws JspEngineException, FileNotFoundException, IOException {
		JspReader reader = new JspReader(ctxt.getServletContext(), this, pageEncoding);
		ctxt.setReader(reader);
		CodeGenerator codeGen = new JspCodeGenerator(this, ctxt, pageEncoding);
		JspParser parser = new JspParser(reader, codeGen, false);

		// A 2.3 web application always ignores EL; otherwise EL is ignored only when the matching
		// JSP property says so, and codeGen keeps its default when no property matches.
		if (context.isWebApp_2_3()) {
			parser.setWebApp_2_3(true);
			codeGen.isELIgnored = "true";
		} else {
			JspProperty jspProperty = parser.getJspProperty();
			if (jspProperty != null) {
				if (jspProperty.isElIgnored()) {
					codeGen.isELIgnored = "true";
				}
			}
		}

		reader.startsWith(parser, ctxt.getJspFile(), pageEncoding);

		ServletWriter writer = new ServletWriter(new PrintWriter(new OutputStreamWriter(os, codeGen.getJavaEncoding())));
		ctxt.setWriter(writer);

		codeGen.setWriter(writer);

		// Page processing brackets the parse; closing the writer flushes the generated source and
		// also closes os, which the caller closes again.
		codeGen.beginPageProcessing();
		parser.parse();
		codeGen.endPageProcessing();

		writer.close();

		return codeGen;
	}

	/**
	 * Returns {pageEncoding, javaEncoding, compileEncoding}, resolved from the forced, default and
	 * compile encodings of the context.
	 */
	private String[] resolveEncoding(JspEngineContext ctxt, String _pageEncoding, CodeGenerator codeGen) throws JspEngineException, FileNotFoundException,
			IOException {
		String compileEncoding = ctxt.getCompileEncoding();
		// A null or empty compile encoding means "UsePageEncoding".
		if (compileEncoding == null || compileEncoding.equals("")) {
			compileEncoding = "UsePageEncoding";
		}

		String pageEncoding = null;
		String responseEncoding = null;
		String forcedPageEncoding = ctxt.getForcedPageEncoding();
		String defaultPageEncoding = ctxt.getDefaultPageEncoding();

		// A forced encoding sets both the page and the response encoding, overriding anything
		// declared in the page.
		if (forcedPageEncoding != null) {
			pageEncoding = forcedPageEncoding;
			responseEncoding = forcedPageEncoding;
		} else {
			String result[] = new String[2];
			pageEncoding = result[0];
			responseEncoding = result[1];

			// A page encoding that differs, ignoring case, from the caller's _pageEncoding is
			// rejected with message 5351.
			if (pageEncoding != null && _pageEncoding != null && !pageEncoding.equalsIgnoreCase(_pageEncoding)) {
				throw new JspEngineException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5._5351, new Object[] { _pageEncoding, pageEncoding }));
			}
		}

		// With no response encoding, ISO-8859-1 is assumed.
		if (responseEncoding == null) {
			responseEncoding = "ISO-8859-1";
		}

		String javaEncoding = null;

		// Example: compile encoding "utf8", nothing forced, default "MS949" gives {MS949, UTF-8,
		// UTF-8}; both spellings are normalized to "UTF-8".
		if (compileEncoding.equalsIgnoreCase("UTF8") || compileEncoding.equalsIgnoreCase("UTF-8")) {
			compileEncoding = "UTF-8";
			javaEncoding = "UTF-8";
			if (pageEncoding == null) {
				pageEncoding = defaultPageEncoding;
			}
		} else if (compileEncoding.equalsIgnoreCase("UsePageEncoding")) {
			// Example: forced "EUC-KR" with no compile encoding gives EUC-KR for all three; with
			// nothing forced, all three take the default page encoding.
			if (pageEncoding == null) {
				compileEncoding = javaEncoding = pageEncoding = defaultPageEncoding;
			} else {
				compileEncoding = responseEncoding;
				javaEncoding = responseEncoding;
			}
		} else {
			// Any other compile encoding name is also used as the Java encoding, and the page
			// encoding falls back to the default when unknown.
			if (pageEncoding == null) {
				javaEncoding = compileEncoding;
				pageEncoding = defaultPageEncoding;
			} else {
				javaEncoding = compileEncoding;
			}
		}

		String result[] = new String[3];
		result[0] = pageEncoding;
		result[1] = javaEncoding;
		result[2] = compileEncoding;

		if (logger.isLoggable(JeusMessage_WebContainer5._5320_LEVEL)) {
			logger.log(JeusMessage_WebContainer5._5320_LEVEL, JeusMessage_WebContainer5._5320, new String[] { ctxt.getJspFile(), pageEncoding, javaEncoding, compileEncoding });
		}

		return result;
	}

	/**
	 * The generated tag handler source is written in the page encoding itself, so the compile step
	 * must use that same encoding.
	 */
	public void parseTagFile(TagFileClassHandler handler, String _pageEncoding, String _contentType) throws JspEngineException {
		try {
			// A null encoding triggers the same sniffing and dry-run parse that
			// parseAndCompileTagFile performs.
			if (_pageEncoding == null) {
				_pageEncoding = getTagFilePageEncoding(context, handler, _contentType);
			}

			String fname = handler.getHandlerJavaFileName();
			(new File(fname)).getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(fname);
			try {
				JspReader reader = new JspReader(context, this, _pageEncoding);
				ServletWriter writer = new ServletWriter(new PrintWriter(new OutputStreamWriter(fos, _pageEncoding)));
				TagFileCodeGenerator codeGen = new TagFileCodeGenerator(this, reader, writer, handler);
				codeGen.setContentType(_contentType);

				JspParser parser = new JspParser(reader, codeGen, false, true);

				TagFileInfoImpl tfi = handler.getTagFileInfo();
				reader.startsWith(parser, tfi);
				codeGen.beginPageProcessing();
				parser.parseTagFile();
				codeGen.endPageProcessing();

				writer.close();
			} finally {
				fos.close();
			}

		} catch (IOException ioe) {
			// I/O failures are rethrown as JspEngineException with the original message and cause.
			throw new JspEngineException(ioe.getMessage(), ioe);
		}
	}

	/**
	 * Result for .tag: the directive's pageEncoding, else 8859_1. For .tagx: the XML prolog
	 * encoding, else the sniffed one, and a directive that differs from the prolog (compared
	 * case-sensitively) raises message 5351. Never returns null.
	 */
	private String getTagFilePageEncoding(Context ctxt, TagFileClassHandler handler, String _contentType) throws JspEngineException, IOException {

		TagFileInfoImpl tfi = handler.getTagFileInfo();
		String path = tfi.getPath();
		boolean tagx = (path != null && path.endsWith(".tagx")) ? true : false;

		tfi.getInputStream();

		String initialEncoding = null;

		try {
			// The path is trimmed of trailing spaces and has ".." segments removed before being
			// appended to the document base.
			String name = JspUtil.trimTrailingSpace(path);
			File file = new File(RequestUtil.removeDotDot(name));
			// ISO-8859-1 maps each byte to one char, so the four chars read here compare as raw
			// bytes.
			InputStreamReader fr = new InputStreamReader(new FileInputStream(ctxt.getDocBase() + file), "8859_1");
			final BufferedReader br = new BufferedReader(fr);
			final char[] seq = new char[4];
			try {
				br.read(seq, 0, 4);
			} finally {
				br.close();
			}
			if (seq[0] == '<' && seq[1] == '?' && seq[2] == 'x' && seq[3] == 'm') {
				//ASCII-compatible (e.g. UTF-8)
				initialEncoding = "8859_1";
			} else if (seq[0] == 76 && seq[1] == 111 && seq[2] == 167 && seq[3] == 148) {
				//EBCDIC
				initialEncoding = "EBCDIC";
			} else if (seq[0] == 0 && seq[1] == 0 && seq[2] == 0 && seq[3] == '<') {
				//UCS-4, bigendian machine order
				initialEncoding = "UCS-4";
			} else if (seq[0] == '<' && seq[1] == 0 && seq[2] == 0 && seq[3] == 0) {
				//UCS-4, littlendian machine order
				initialEncoding = "UCS-4";
			} else if (seq[0] == 0 && seq[1] == 0 && seq[2] == '<' && seq[3] == 0) {
				//UCS-4 , unusual octet order
				initialEncoding = "UCS-4";
			} else if (seq[0] == 0 && seq[1] == '<' && seq[2] == 0 && seq[3] == 0) {
				initialEncoding = "UCS-4";
			} else if (seq[0] == '\u00fe' && seq[1] == '\u00ff') {
				initialEncoding = "UTF-16";
			} else if (seq[0] == '\u00ff' && seq[1] == '\u00fe') {
				initialEncoding = "UTF-16";
			} else if (seq[0] == 0 && seq[1] == '<' && seq[2] == 0 && seq[3] == '?') {
				initialEncoding = "UTF-16";
			} else if (seq[0] == '<' && seq[1] == 0 && seq[2] == '?' && seq[3] == 0) {
				initialEncoding = "UTF-16";
			} else {
				initialEncoding = "8859_1";
			}
		} catch (Exception e) {
			// Any failure while sniffing, including a missing file, is printed and falls back to
			// 8859_1 rather than aborting.
			e.printStackTrace();
			initialEncoding = "8859_1";
		}

		String _pageEncoding = initialEncoding;

		// A dry-run parse into DummyOutputStream discards the generated code and is used only to
		// collect the content type and encoding declarations.
		JspReader reader = new JspReader(context, this, _pageEncoding, true);
		OutputStream os = new DummyOutputStream();
		ServletWriter writer = new ServletWriter(new PrintWriter(new OutputStreamWriter(os)));
		TagFileCodeGenerator codeGen = new TagFileCodeGenerator(this, reader, writer, handler);
		codeGen.setContentType(_contentType);

		JspParser parser = new JspParser(reader, codeGen, false, true);

		try {
			reader.startsWith(parser, tfi);
			codeGen.beginPageProcessing();
			parser.parseTagFile();
			codeGen.endPageProcessing();
			writer.close();
		} catch (IOException ioe) {
			ioe.printStackTrace();
			throw new JspEngineException(ioe.getMessage(), ioe);
		}

		String contentType = codeGen.getContentType();
		String jspPageEncoding = codeGen.getPageEncoding();

		String result = null;
		if (!tagx) {
			result = jspPageEncoding;
			if (result == null) {
				result = "8859_1";
			}

		} else {
			result = codeGen.pageEncodingInXml;
			if (result == null) {
				result = _pageEncoding;
			}

			if (jspPageEncoding != null) {

				if (codeGen.pageEncodingInXml != null) {
					if (!jspPageEncoding.equals(codeGen.pageEncodingInXml)) {
						throw new JspEngineException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5._5351, new Object[] { jspPageEncoding,
								codeGen.pageEncodingInXml }));
					}
				}
			}
		}

		return result;

	}

	/**
	 * Runs encoding detection once, then hands that encoding to parseTagFile, which then skips its
	 * own detection, and to the compiler.
	 */
	public void parseAndCompileTagFile(TagFileClassHandler handler, String _contentType) throws JspEngineException {
		// with JASPER on, init chose no compiler; tag files are compiled here all the same
		if (defaultJavaCompiler == null)
			initJavaCompiler(WebContainerManager.STANDALONE_MODE);
		String _pageEncoding = null;
		try {
			_pageEncoding = getTagFilePageEncoding(context, handler, _contentType);
		} catch (IOException ioe) {
			throw new JspEngineException(ioe.getMessage(), ioe);
		}

		parseTagFile(handler, _pageEncoding, _contentType);

		String fname = handler.getHandlerJavaFileName();
		JspPropertyGroupType _jspProperty = null;
		// The classpath comes from the context loader and the output directory from the
		// TLDManager; unlike compile(), a -classpath in the options is not merged in.
		String classpath = getCompileClassPath(context.getContextLoader().getClassPath());
		String compileOutputDir = tldManager.getTagCompileOutDir();
		String compileOption = jspConfig.getCompileOption();
		JavaCompiler compiler = getCompiler(classpath, _pageEncoding, compileOutputDir, compileOption, fname);

		// Failures are rethrown the same way as in compile(), but no class file is renamed and the
		// generated Java source is kept.
		try {
			compiler.compile();
		} catch (Throwable t) {
			if (t instanceof JspCompileException) {
				throw (JspCompileException) t;
			} else {
				throw new JspCompileException(ErrorMsgManager.getLocalizedString(JeusMessage_WebContainer5._5350, fname), t);
			}
		}
	}
}
