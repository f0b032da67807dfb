package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.Writer;

/**
 * A ServletStreamWriter over a writer of some response (the container's or an application's
 * wrapper): characters are held here and written to that writer on flushBuffer.
 */
public class WrappedServletStreamWriter extends ServletStreamWriter {

	private Writer out;
	private StringBuffer buffer = new StringBuffer();
	private boolean closed;

	public WrappedServletStreamWriter(Writer out) {
		this.out = out;
	}

	public void write(char[] cbuf, int off, int len) throws IOException {
		if (closed)
			throw new IOException("the stream is closed");
		buffer.append(cbuf, off, len);
	}

	public void write(String s, int off, int len) throws IOException {
		if (closed)
			throw new IOException("the stream is closed");
		buffer.append(s, off, off + len);
	}

	public void flushBuffer() throws IOException {
		if (buffer.length() > 0) {
			out.write(buffer.toString());
			buffer.setLength(0);
		}
	}

	public void clearBuffer() {
		buffer.setLength(0);
	}

	public int getBufferedCount() {
		return buffer.length();
	}

	public void flush() throws IOException {
		flushBuffer();
		out.flush();
	}

	public void close() throws IOException {
		if (closed)
			return;
		flushBuffer();
		out.close();
		closed = true;
	}
}
