package jeus.servlet.jsp2.compiler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.URL;

import jeus.servlet.engine.Context;
import jeus.servlet.jsp.JspEngineException;
import jeus.servlet.jsp.JspProperty;
import jeus.servlet.jsp.compiler.JavaCompiler;
import jeus.servlet.jsp.compiler.JavacJavaCompiler;
import jeus.servlet.jsp.compiler.JspCodeGenerator;
import jeus.servlet.jsp.compiler.JspParser;
import jeus.servlet.jsp.compiler.JspReader;
import jeus.servlet.jsp.compiler.ServletWriter;
import jeus.servlet.jsp.compiler.SunJavaCompiler;
import jeus.servlet.jsp.compiler.SunJavaCompiler2;
import jeus.servlet.jsp2.Jsp2EngineException;
import jeus.servlet.jsp2.JspCompilationContext;

/**
 * Translates one page (of a JspCompilationContext) into servlet source and compiles it.
 */
public class Compiler {

	private static final String JAVAC = "javac";
	private static final String JAVAC_MAIN = "com.sun.tools.javac.Main";
	private static final String JAVAX_TOOLS = "javax.tools";

	private JspCompilationContext ctxt;
	private String javaCompiler;

	public Compiler(JspCompilationContext ctxt) {
		this.ctxt = ctxt;
	}

	/**
	 * True when the page is newer than its class file (checkClass) or its Java source, or when
	 * that file is missing. A page whose time cannot be read counts as out of date.
	 */
	public boolean isOutDated(boolean checkClass) {
		long jspTime = 0;
		String real = ctxt.getServletContext().getRealPath(ctxt.getJspFile());
		if (real != null && new File(real).exists()) {
			jspTime = new File(real).lastModified();
		} else {
			try {
				URL url = ctxt.getServletContext().getResource(ctxt.getJspFile());
				if (url != null)
					jspTime = url.openConnection().getLastModified();
			} catch (IOException e) {
				jspTime = 0;
			}
		}
		if (jspTime <= 0)
			return true;
		File target = new File(checkClass ? ctxt.getClassFileName() : ctxt.getServletJavaFileName());
		return !target.exists() || target.lastModified() < jspTime;
	}

	/**
	 * Writes the servlet source; with compileClass it is also compiled (and the source dropped
	 * unless kept). jspcMode marks a translation for a batch run whose sources are compiled
	 * together afterwards, so they are always kept.
	 */
	public void compile(boolean compileClass, boolean jspcMode) throws Jsp2EngineException, IOException {
		String javaFile = ctxt.getServletJavaFileName();
		JspProperty property = ctxt.getJspProperty();
		JspCodeGenerator codeGen = new JspCodeGenerator(ctxt.getServletPackageName(), ctxt.getServletClassName(), property);
		// the context's engine gives the tag libraries and the loader of the tag handlers
		JspReader reader = new JspReader(ctxt.getServletContext(), ctxt.getServletContext() instanceof Context
				? ((Context) ctxt.getServletContext()).getServletManager().getJspEngine() : null, null);
		JspParser parser = new JspParser(reader, codeGen, property != null && property.isXml());
		if (property != null && property.isElIgnored())
			codeGen.isELIgnored = "true";
		try {
			reader.startsWith(parser, ctxt.getJspFile(), property == null ? null : property.getPageEncoding());
			new File(javaFile).getAbsoluteFile().getParentFile().mkdirs();
			ServletWriter writer = new ServletWriter(new PrintWriter(new OutputStreamWriter(new FileOutputStream(javaFile),
					codeGen.getJavaEncoding())));
			codeGen.setWriter(writer);
			try {
				codeGen.beginPageProcessing();
				parser.parse();
				codeGen.endPageProcessing();
			} finally {
				writer.close();
			}
			if (compileClass) {
				if (javaCompiler == null)
					initJavaCompiler(false);
				getCompiler(ctxt.getClassPath(), codeGen.getCompileEncoding(), ctxt.getOutputDir(),
						ctxt.getJspConfig() == null ? ctxt.getOptions().getCompileOption() : ctxt.getJspConfig().getCompileOption(), javaFile)
						.compile();
				if (!jspcMode && !ctxt.keepGenerated())
					new File(javaFile).delete();
			}
		} catch (JspEngineException e) {
			throw new Jsp2EngineException(e.getMessage(), e);
		}
	}

	/**
	 * A configured compiler starting with "javac" is the external command; otherwise the
	 * compiler runs in process, through com.sun.tools.javac.Main if it is there, else javax.tools.
	 */
	public void initJavaCompiler(boolean standaloneMode) {
		String configured = ctxt.getJspConfig() != null ? ctxt.getJspConfig().getJavaCompiler()
				: ctxt.getOptions() == null ? null : ctxt.getOptions().getCompiler();
		if (configured != null && configured.startsWith(JAVAC))
			javaCompiler = JAVAC;
		else if (SunJavaCompiler2.method141 != null || SunJavaCompiler2.method13 != null)
			javaCompiler = JAVAC_MAIN;
		else
			javaCompiler = JAVAX_TOOLS;
	}

	public JavaCompiler getCompiler(String classpath, String encoding, String outdir, String option, String src) {
		if (javaCompiler == null)
			initJavaCompiler(false);
		if (javaCompiler.equals(JAVAC))
			return new JavacJavaCompiler(classpath, encoding, outdir, option, src);
		if (javaCompiler.equals(JAVAC_MAIN))
			return new SunJavaCompiler2(classpath, encoding, outdir, option, src);
		return new SunJavaCompiler(classpath, encoding, outdir, option, src);
	}
}
