package jeus.servlet.jsp.compiler;

import java.io.ByteArrayOutputStream;

/**
 * In-process compiler. The old sun.tools.javac entry point is gone from current JDKs, so the run
 * goes to the platform compiler of javax.tools.
 */
public class SunJavaCompiler extends JavaCompiler {

	public SunJavaCompiler(String classpath, String encoding, String outdir, String option, String src) {
		super(classpath, encoding, outdir, option, src);
	}

	public void compile() throws JspCompileException {
		javax.tools.JavaCompiler javac = javax.tools.ToolProvider.getSystemJavaCompiler();
		if (javac == null)
			throw new JspCompileException("no Java compiler in this runtime (a JRE without javac)");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int status = javac.run(null, out, out, getArguments());
		checkResult(status, out.toString());
	}
}
