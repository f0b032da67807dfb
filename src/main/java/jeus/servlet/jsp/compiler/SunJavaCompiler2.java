/*
 * Runs javac in the same process by reflecting on com.sun.tools.javac.Main, so this class builds
 * without that class on the build path. The static initializer looks up both compile variants
 * once. compile prefers the variant that takes a PrintWriter, so the messages can be captured, and
 * passes the job to SunJavaCompiler when neither variant was found.
 */
package jeus.servlet.jsp.compiler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;

/**
 * In-process compiler through com.sun.tools.javac.Main: compile(String[], PrintWriter) where
 * present (method141), else compile(String[]) (method13). Both stay null when the class is not
 * there, and the engine then picks another compiler.
 */
public class SunJavaCompiler2 extends JavaCompiler {

	public static Method method141;
	public static Method method13;

	static {
		try {
			Class main = Class.forName("com.sun.tools.javac.Main");
			try {
				method141 = main.getMethod("compile", new Class[] { String[].class, PrintWriter.class });
			} catch (NoSuchMethodException e) {
				method141 = null;
			}
			try {
				method13 = main.getMethod("compile", new Class[] { String[].class });
			} catch (NoSuchMethodException e) {
				method13 = null;
			}
		} catch (Throwable t) {
			// Throwable is caught rather than a narrower type, so a missing class or a linkage
			// error also leaves both methods null.
			method141 = null;
			method13 = null;
		}
	}

	public SunJavaCompiler2(String classpath, String encoding, String outdir, String option, String src) {
		super(classpath, encoding, outdir, option, src);
	}

	public void compile() throws JspCompileException {
		if (method141 == null && method13 == null) {
			new SunJavaCompiler(classpath, encoding, outdir, option, src).compile();
			return;
		}
		StringWriter messages = new StringWriter();
		Object status;
		try {
			if (method141 != null) {
				PrintWriter pw = new PrintWriter(messages);
				status = method141.invoke(null, new Object[] { getArguments(), pw });
				pw.flush();
			} else {
				// This variant takes no writer, so messages stays empty and checkResult gets an
				// empty string.
				status = method13.invoke(null, new Object[] { getArguments() });
			}
		} catch (Exception e) {
			throw new JspCompileException("cannot run com.sun.tools.javac.Main for " + src, e);
		}
		checkResult(((Integer) status).intValue(), messages.toString());
	}
}
