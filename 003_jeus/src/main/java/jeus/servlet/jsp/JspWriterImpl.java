package jeus.servlet.jsp;

import java.io.IOException;
import java.io.Writer;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

import jeus.servlet.engine.io.ServletStreamWriter;

/**
 * The "out" of a page. Output goes straight on to the response's writer, so it is buffered (and
 * cleared, flushed and committed) by the response itself, whose buffer is set to the page's
 * size. The writer is asked for on the first write only, so a page that forwards before writing
 * leaves the response untouched. bufferSize 0 ("none") flushes after every write.
 */
public class JspWriterImpl extends JspWriter {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private ServletResponse response;
	private Writer out;
	private boolean closed;

	/**
	 * @param bufferSize characters to buffer; 0 for none, DEFAULT_BUFFER for 8192
	 */
	public JspWriterImpl(ServletResponse response, int bufferSize, boolean autoFlush) {
		super(bufferSize == DEFAULT_BUFFER ? 8192 : bufferSize, autoFlush);
		if (this.bufferSize < 0)
			throw new IllegalArgumentException("negative JSP buffer size: " + bufferSize);
		this.response = response;
		if (this.bufferSize > 0 && !response.isCommitted()) {
			try {
				if (response.getBufferSize() < this.bufferSize)
					response.setBufferSize(this.bufferSize);
			} catch (IllegalStateException e) {
				// content was already written by an including page: its buffer stays
			}
		}
	}

	/**
	 * The container writer under this one, once the response writer has been taken; null before
	 * or when the response's writer is of another kind.
	 */
	public ServletStreamWriter getUnderlyingStream() {
		return out instanceof ServletStreamWriter ? (ServletStreamWriter) out : null;
	}

	private Writer target() throws IOException {
		if (closed)
			throw new IOException("the JSP writer is closed");
		if (out == null)
			out = response.getWriter();
		return out;
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		target().write(cbuf, off, len);
		if (bufferSize == 0)
			flush();
	}

	public void write(int c) throws IOException {
		target().write(c);
		if (bufferSize == 0)
			flush();
	}

	public void write(String s, int off, int len) throws IOException {
		target().write(s, off, len);
		if (bufferSize == 0)
			flush();
	}

	public void newLine() throws IOException {
		write(LINE_SEPARATOR);
	}

	public void print(boolean b) throws IOException {
		write(String.valueOf(b));
	}

	public void print(char c) throws IOException {
		write(c);
	}

	public void print(int i) throws IOException {
		write(String.valueOf(i));
	}

	public void print(long l) throws IOException {
		write(String.valueOf(l));
	}

	public void print(float f) throws IOException {
		write(String.valueOf(f));
	}

	public void print(double d) throws IOException {
		write(String.valueOf(d));
	}

	public void print(char[] s) throws IOException {
		write(s);
	}

	public void print(String s) throws IOException {
		write(s == null ? "null" : s);
	}

	public void print(Object obj) throws IOException {
		write(String.valueOf(obj));
	}

	public void println() throws IOException {
		newLine();
	}

	public void println(boolean x) throws IOException {
		print(x);
		newLine();
	}

	public void println(char x) throws IOException {
		print(x);
		newLine();
	}

	public void println(int x) throws IOException {
		print(x);
		newLine();
	}

	public void println(long x) throws IOException {
		print(x);
		newLine();
	}

	public void println(float x) throws IOException {
		print(x);
		newLine();
	}

	public void println(double x) throws IOException {
		print(x);
		newLine();
	}

	public void println(char[] x) throws IOException {
		print(x);
		newLine();
	}

	public void println(String x) throws IOException {
		print(x);
		newLine();
	}

	public void println(Object x) throws IOException {
		print(x);
		newLine();
	}

	/** Fails once the response is committed: output sent cannot be taken back. */
	public void clear() throws IOException {
		if (response.isCommitted())
			throw new IOException("the JSP buffer has already been flushed");
		clearBuffer();
	}

	public void clearBuffer() throws IOException {
		if (out != null)
			out.flush();
		if (!response.isCommitted())
			response.resetBuffer();
	}

	public void flush() throws IOException {
		target().flush();
		response.flushBuffer();
	}

	public void close() throws IOException {
		if (closed)
			return;
		if (out != null)
			out.close();
		closed = true;
	}

	/** What the response's buffer can take; the size of what it holds is not known here. */
	public int getRemaining() {
		return response.getBufferSize();
	}
}
