package jeus.servlet.jsp;

import java.io.IOException;

import javax.servlet.ServletResponse;
import javax.servlet.jsp.JspWriter;

import jeus.servlet.engine.io.ServletStreamWriter;
import jeus.servlet.engine.io.WrappedServletStreamWriter;

/**
 * The "out" of a page. Up to bufferSize characters are held in a stream writer over the
 * response's writer, and passed on when the buffer is full (autoFlush; without it a full buffer
 * is an error), on flush, or when the page context pushes the stream down (before an include and
 * on release). The response's writer is asked for on the first write only, so a page that
 * forwards before writing leaves the response untouched. bufferSize 0 ("none") passes every
 * write on at once.
 */
public class JspWriterImpl extends JspWriter {

	private static final String LINE_SEPARATOR = System.getProperty("line.separator");

	private ServletResponse response;
	private ServletStreamWriter out;
	private boolean flushed;
	private boolean closed;

	/**
	 * @param bufferSize characters to buffer; 0 for none, DEFAULT_BUFFER for 8192
	 */
	public JspWriterImpl(ServletResponse response, int bufferSize, boolean autoFlush) {
		super(bufferSize == DEFAULT_BUFFER ? 8192 : bufferSize, autoFlush);
		if (this.bufferSize < 0)
			throw new IllegalArgumentException("negative JSP buffer size: " + bufferSize);
		this.response = response;
	}

	/**
	 * The stream writer holding this writer's buffer; null before the first write.
	 */
	public ServletStreamWriter getUnderlyingStream() {
		return out;
	}

	private ServletStreamWriter target() throws IOException {
		if (closed)
			throw new IOException("the JSP writer is closed");
		if (out == null)
			out = new WrappedServletStreamWriter(response.getWriter());
		return out;
	}

	private void passOn() throws IOException {
		if (out != null && out.getBufferedCount() > 0) {
			out.flushBuffer();
			flushed = true;
		}
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		ServletStreamWriter sw = target();
		if (sw.getBufferedCount() + len > bufferSize) {
			if (!autoFlush)
				throw new IOException("JSP buffer overflow (buffer size " + bufferSize + ", autoFlush off)");
			passOn();
		}
		sw.write(cbuf, off, len);
		if (bufferSize == 0 || sw.getBufferedCount() >= bufferSize)
			passOn();
	}

	public void write(int c) throws IOException {
		write(new char[] { (char) c }, 0, 1);
	}

	public void write(String s, int off, int len) throws IOException {
		char[] c = new char[len];
		s.getChars(off, off + len, c, 0);
		write(c, 0, len);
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

	/** Fails once anything was passed on: that output cannot be taken back. */
	public void clear() throws IOException {
		if (flushed)
			throw new IOException("the JSP buffer has already been flushed");
		clearBuffer();
	}

	public void clearBuffer() throws IOException {
		if (closed)
			throw new IOException("the JSP writer is closed");
		if (out != null)
			out.clearBuffer();
	}

	public void flush() throws IOException {
		passOn();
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

	public int getRemaining() {
		return bufferSize - (out == null ? 0 : out.getBufferedCount());
	}
}
