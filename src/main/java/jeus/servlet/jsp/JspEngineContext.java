package jeus.servlet.jsp;

import javax.servlet.ServletContext;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.compiler.JspReader;
import jeus.servlet.jsp.compiler.ServletWriter;
import jeus.servlet.loader.JspReloader;

/**
 * What one page translation needs: the page (through its reloader), the context, the class path
 * and the JSP settings. Lives for one parseAndCompile call.
 */
public class JspEngineContext {

	private String classPath;
	private Context context;
	private TLDManager tldManager;
	private JspReloader reloader;
	private JspConfig jspConfig;
	private JspReader reader;
	private ServletWriter writer;

	public JspEngineContext(String classPath, Context context, TLDManager tldManager, JspReloader reloader, JspConfig jspConfig) {
		this.classPath = classPath;
		this.context = context;
		this.tldManager = tldManager;
		this.reloader = reloader;
		this.jspConfig = jspConfig;
	}

	public JspReloader getReloader() {
		return reloader;
	}

	public ServletContext getServletContext() {
		return context;
	}

	public TLDManager getTLDManager() {
		return tldManager;
	}

	/** The page's URI within the context, e.g. "/sub/index.jsp". */
	public String getJspFile() {
		return reloader.getJspUri();
	}

	public String getClassPath() {
		return classPath;
	}

	public String getCompileOutputDir() {
		return jspConfig.getCompileOutputDir();
	}

	public String getCompileOption() {
		return jspConfig.getCompileOption();
	}

	public boolean keepGenerated() {
		return jspConfig.isKeepGenerated();
	}

	public String getCompileEncoding() {
		return jspConfig.getCompileEncoding();
	}

	public String getForcedPageEncoding() {
		return jspConfig.getForcedPageEncoding();
	}

	public String getDefaultPageEncoding() {
		return jspConfig.getDefaultPageEncoding();
	}

	public String getPackageName() {
		return reloader.getPackageName();
	}

	public String getClassName() {
		return reloader.getClassOnlyName();
	}

	/** Package and class name joined, or the class name alone for the unnamed package. */
	public String getFullClassName() {
		String pkg = getPackageName();
		if (pkg == null || pkg.length() == 0)
			return getClassName();
		return pkg + "." + getClassName();
	}

	public void setReader(JspReader reader) {
		this.reader = reader;
	}

	public JspReader getReader() {
		return reader;
	}

	public void setWriter(ServletWriter writer) {
		this.writer = writer;
	}

	public ServletWriter getWriter() {
		return writer;
	}
}
