/*
 * Reads every setting once, in the constructor, so changing the init parameters later has no
 * effect; the getters only return the stored values.
 */
package jeus.servlet.jsp2;

import java.io.File;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

/**
 * Options read from the init parameters of a servlet config: "KeepGenerated", "JspWorkDir",
 * "classpath", "JavaCompiler" and "CompileOption". Without a work directory the context's
 * temporary directory is used.
 */
public class EmbeddedServletOptions implements Options {

	private boolean keepGenerated;
	private File scratchDir;
	private String classPath;
	private String compiler;
	private String compileOption;

	public EmbeddedServletOptions(ServletConfig config, ServletContext context) {
		// Boolean.valueOf gives false for null or any text other than "true" (case ignored), so a
		// missing KeepGenerated drops the generated sources.
		keepGenerated = Boolean.valueOf(config.getInitParameter("KeepGenerated")).booleanValue();
		classPath = config.getInitParameter("classpath");
		compiler = config.getInitParameter("JavaCompiler");
		compileOption = config.getInitParameter("CompileOption");
		String dir = config.getInitParameter("JspWorkDir");
		if (dir != null && dir.length() > 0) {
			scratchDir = new File(dir);
		} else {
			// A null context skips the attribute. An attribute that is not a File is used as a
			// path through its toString, and with no attribute the JVM's java.io.tmpdir is used.
			Object tmp = context == null ? null : context.getAttribute("javax.servlet.context.tempdir");
			scratchDir = tmp instanceof File ? (File) tmp
					: new File(tmp != null ? tmp.toString() : System.getProperty("java.io.tmpdir"));
		}
	}

	public boolean getKeepGenerated() {
		return keepGenerated;
	}

	public File getScratchDir() {
		return scratchDir;
	}

	public String getClassPath() {
		return classPath;
	}

	public String getCompiler() {
		return compiler;
	}

	public String getCompileOption() {
		return compileOption;
	}
}
