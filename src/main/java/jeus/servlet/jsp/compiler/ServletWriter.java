package jeus.servlet.jsp.compiler;

import java.io.PrintWriter;

/**
 * Writes the generated servlet source with indentation.
 */
public class ServletWriter {

	private PrintWriter writer;
	private int indent;

	public ServletWriter(PrintWriter writer) {
		this.writer = writer;
	}

	public void pushIndent() {
		indent++;
	}

	public void popIndent() {
		if (indent > 0)
			indent--;
	}

	public void println(String line) {
		for (int i = 0; i < indent; i++)
			writer.print('\t');
		writer.println(line);
	}

	public void println() {
		writer.println();
	}

	/** Writes text as it is, without indentation (user code of scriptlets and declarations). */
	public void printRaw(String text) {
		writer.print(text);
	}

	public void close() {
		writer.close();
	}
}
