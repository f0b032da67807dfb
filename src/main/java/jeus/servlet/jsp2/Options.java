package jeus.servlet.jsp2;

import java.io.File;

/**
 * Settings of the JSP 2 compilation path.
 */
public interface Options {

	/** Whether generated Java sources are kept after compiling. */
	boolean getKeepGenerated();

	/** Where generated Java sources go when no file name is set for them. */
	File getScratchDir();

	/** Class path for compiling pages; may be null. */
	String getClassPath();

	/** The configured Java compiler ("javac..." for the external one); may be null. */
	String getCompiler();

	/** Extra compiler options; may be null. */
	String getCompileOption();
}
