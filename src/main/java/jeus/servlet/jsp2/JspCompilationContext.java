package jeus.servlet.jsp2;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;

import jeus.servlet.jsp.JspConfig;
import jeus.servlet.jsp.JspProperty;
import jeus.servlet.jsp.JspServletWrapper;
import jeus.servlet.jsp2.compiler.Compiler;
import jeus.servlet.jsp2.compiler.JspRuntimeContext;

/**
 * Names and places of one page's compilation: its URI, the generated class (package, name, Java
 * file) and the class output directory. Unless set, the names are derived from the URI, e.g.
 * "/sub/index.jsp" gives class "_index_jsp" in package "jeus_jspwork.sub" (the package prefix
 * of JspServletWrapper, none if it is off).
 */
public class JspCompilationContext {

	private String jspUri;
	private boolean isErrPage;
	private Options options;
	private ServletContext context;
	private JspServletWrapper jsw;
	private JspRuntimeContext runtimeContext;

	private ClassLoader classLoader;
	private String classPath;
	private JspConfig jspConfig;
	private String servletClassName;
	private String servletJavaFileName;
	private String servletPackageName;
	private boolean derivedPackageName = true;

	public JspCompilationContext(String jspUri, boolean isErrPage, Options options, ServletContext context, JspServletWrapper jsw,
			JspRuntimeContext runtimeContext) {
		this.jspUri = jspUri;
		this.isErrPage = isErrPage;
		this.options = options;
		this.context = context;
		this.jsw = jsw;
		this.runtimeContext = runtimeContext;
	}

	/**
	 * Points this context at another page; names set for the previous page are dropped.
	 */
	public void resetJspUri(String jspUri) {
		this.jspUri = jspUri;
		this.servletClassName = null;
		this.servletJavaFileName = null;
		this.servletPackageName = null;
	}

	public String getJspFile() {
		return jspUri;
	}

	public boolean isErrorPage() {
		return isErrPage;
	}

	public ServletContext getServletContext() {
		return context;
	}

	public Options getOptions() {
		return options;
	}

	public void setClassLoader(ClassLoader classLoader) {
		this.classLoader = classLoader;
	}

	public ClassLoader getClassLoader() {
		return classLoader;
	}

	public void setClassPath(String classPath) {
		this.classPath = classPath;
	}

	/**
	 * The set class path, else the options' one, then the context loader's as it is now (tag
	 * files compiled since are on it); the server's class path is appended.
	 */
	public String getClassPath() {
		String cp = classPath != null ? classPath : options == null ? null : options.getClassPath();
		if (getServletContext() instanceof jeus.servlet.engine.Context)
			cp = (cp == null ? "" : cp + File.pathSeparator) + ((jeus.servlet.engine.Context) getServletContext()).getContextLoader().getClassPath();
		// the server's class path (the JVM's outside the server), as the classic JSP engine compiles with
		String jvm = jeus.util.JeusRootClassLoader.getRootClassPaths();
		if (cp == null || cp.length() == 0)
			return jvm;
		return cp + File.pathSeparator + jvm;
	}

	public void setJspConfig(JspConfig jspConfig) {
		this.jspConfig = jspConfig;
	}

	public JspConfig getJspConfig() {
		return jspConfig;
	}

	public void setServletClassName(String servletClassName) {
		this.servletClassName = servletClassName;
	}

	public void setServletJavaFileName(String servletJavaFileName) {
		this.servletJavaFileName = servletJavaFileName;
	}

	public void setServletPackageName(String servletPackageName) {
		this.servletPackageName = servletPackageName;
	}

	/** From now on the package name is the one set, even when none is set. */
	public void disableDerivedPackageName() {
		this.derivedPackageName = false;
	}

	public String getServletClassName() {
		if (servletClassName != null)
			return servletClassName;
		return javaName(jspUri.substring(jspUri.lastIndexOf('/') + 1));
	}

	public String getServletPackageName() {
		if (servletPackageName != null || !derivedPackageName)
			return servletPackageName;
		StringBuffer pkg = new StringBuffer();
		if (JspServletWrapper.PKGNAME_PREFIX != null)
			pkg.append(JspServletWrapper.PKGNAME_PREFIX);
		String[] dirs = jspUri.substring(0, Math.max(jspUri.lastIndexOf('/'), 0)).split("/");
		for (int i = 0; i < dirs.length; i++) {
			if (dirs[i].length() == 0)
				continue;
			if (pkg.length() > 0)
				pkg.append('.');
			pkg.append(javaName(dirs[i]));
		}
		return pkg.toString();
	}

	public String getFullClassName() {
		String pkg = getServletPackageName();
		return pkg == null || pkg.length() == 0 ? getServletClassName() : pkg + "." + getServletClassName();
	}

	private String packagePath() {
		String pkg = getServletPackageName();
		return pkg == null || pkg.length() == 0 ? "" : pkg.replace('.', File.separatorChar) + File.separator;
	}

	public String getServletJavaFileName() {
		if (servletJavaFileName != null)
			return servletJavaFileName;
		return options.getScratchDir() + File.separator + packagePath() + getServletClassName() + ".java";
	}

	/** The compile output directory of the JSP settings, else the options' scratch directory. */
	public String getOutputDir() {
		if (jspConfig != null)
			return jspConfig.getCompileOutputDir();
		return options.getScratchDir().getPath();
	}

	public String getClassFileName() {
		return getOutputDir() + File.separator + packagePath() + getServletClassName() + ".class";
	}

	public boolean keepGenerated() {
		if (jspConfig != null)
			return jspConfig.isKeepGenerated();
		return options != null && options.getKeepGenerated();
	}

	public JspProperty getJspProperty() {
		if (jspConfig == null || jspConfig.getJspPropertyMapper() == null)
			return null;
		String real = context.getRealPath(jspUri);
		return jspConfig.getJspPropertyMapper().getJspProperty(jspUri, real != null ? real : jspUri);
	}

	public Compiler createCompiler() {
		return new Compiler(this);
	}

	/**
	 * Translates the page and compiles the class.
	 */
	public void compile() throws Jsp2EngineException, IOException {
		createCompiler().compile(true, false);
	}

	private static String javaName(String s) {
		StringBuffer b = new StringBuffer();
		if (s.length() == 0 || !Character.isJavaIdentifierStart(s.charAt(0)))
			b.append('_');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			b.append(Character.isJavaIdentifierPart(c) ? c : '_');
		}
		return b.toString();
	}
}
