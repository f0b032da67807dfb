/*
 * Compiles generated servlet sources by running javac as a child process. It uses the javac beside
 * the running JVM if one exists and otherwise relies on the PATH. The arguments come from the base
 * class's getArguments. Merged output and the exit status go to the inherited checkResult.
 */
package jeus.servlet.jsp.compiler;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the external javac command: the one beside the running JVM if there is one, otherwise
 * "javac" from the PATH.
 */
public class JavacJavaCompiler extends JavaCompiler {

	public JavacJavaCompiler(String classpath, String encoding, String outdir, String option, String src) {
		super(classpath, encoding, outdir, option, src);
	}

	public void compile() throws JspCompileException {
		List cmd = new ArrayList();
		// java.home may point at a runtime without javac, so both the plain and the ".exe" name
		// are checked before falling back to a PATH lookup.
		File javac = new File(System.getProperty("java.home") + File.separator + "bin" + File.separator + "javac");
		File javacExe = new File(javac.getPath() + ".exe");
		cmd.add(javac.exists() ? javac.getPath() : javacExe.exists() ? javacExe.getPath() : "javac");
		// getArguments also creates the output directory as a side effect.
		cmd.addAll(Arrays.asList(getArguments()));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int status;
		Process p = null;
		try {
			// Merging stderr into stdout lets one loop drain everything, so the child cannot stall
			// on a full error pipe that nobody reads.
			p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
			InputStream in = p.getInputStream();
			byte[] buf = new byte[4096];
			int n;
			// The output is read to its end before waitFor, because a child blocked on a full pipe
			// would never exit and waitFor would hang.
			while ((n = in.read(buf)) > 0)
				out.write(buf, 0, n);
			// status is assigned only here; every failure before it throws, so checkResult always
			// sees a real exit code.
			status = p.waitFor();
		} catch (Exception e) {
			throw new JspCompileException("cannot run " + cmd.get(0) + " for " + src, e);
		} finally {
			// p is null only when start itself failed; otherwise its streams are closed and it is
			// destroyed whether or not the compile succeeded.
			if (p != null) {
				closeQuietly(p.getOutputStream());
				closeQuietly(p.getInputStream());
				closeQuietly(p.getErrorStream());
				p.destroy();
			}
		}
		// The captured bytes are decoded with the platform default charset.
		checkResult(status, out.toString());
	}

	private static void closeQuietly(Closeable c) {
		try {
			if (c != null)
				c.close();
		} catch (IOException ignored) {
		}
	}
}
