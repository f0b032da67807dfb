package jeus.servlet.jsp.compiler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * One compiler run over generated servlet sources. src is a .java file or "@argfile" listing
 * several. A "-classpath x" in the option string has already been merged into classpath by the
 * caller, so it is left out of the option tokens here.
 */
public abstract class JavaCompiler {

	protected String classpath;
	protected String encoding;
	protected String outdir;
	protected String option;
	protected String src;

	protected JavaCompiler(String classpath, String encoding, String outdir, String option, String src) {
		this.classpath = classpath;
		this.encoding = encoding;
		this.outdir = outdir;
		this.option = option;
		this.src = src;
	}

	public abstract void compile() throws JspCompileException;

	/**
	 * javac arguments. Quotes around the class path (added for a shell on Windows) are dropped,
	 * since the arguments go to the compiler one by one.
	 */
	protected String[] getArguments() {
		List args = new ArrayList();
		if (option != null) {
			StringTokenizer st = new StringTokenizer(option);
			while (st.hasMoreTokens()) {
				String t = st.nextToken();
				if ((t.equals("-classpath") || t.equals("-cp")) && st.hasMoreTokens()) {
					st.nextToken();
					continue;
				}
				args.add(t);
			}
		}
		String cp = classpath;
		if (cp != null && cp.length() > 1 && cp.startsWith("\"") && cp.endsWith("\""))
			cp = cp.substring(1, cp.length() - 1);
		if (cp != null && cp.length() > 0) {
			args.add("-classpath");
			args.add(cp);
		}
		if (encoding != null && encoding.length() > 0) {
			args.add("-encoding");
			args.add(encoding);
		}
		if (outdir != null) {
			new File(outdir).mkdirs();
			args.add("-d");
			args.add(outdir);
		}
		args.add(src);
		return (String[]) args.toArray(new String[args.size()]);
	}

	/**
	 * A non-zero status is a failed compile; the compiler's messages become the exception text.
	 */
	protected void checkResult(int status, String output) throws JspCompileException {
		if (status != 0)
			throw new JspCompileException("compilation of " + src + " failed (status " + status + ")\n" + output);
	}
}
