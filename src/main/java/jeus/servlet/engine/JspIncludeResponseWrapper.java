package jeus.servlet.engine;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;

import javax.servlet.ServletOutputStream;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

/**
 * The response a JSP page hands to what it includes. The page already writes characters, so an
 * included resource that asks for the byte stream gets one whose bytes are decoded, in the
 * response's character encoding, straight into the response's writer. It is an HTTP response, as
 * the request dispatcher requires of what it includes into.
 */
public class JspIncludeResponseWrapper extends HttpServletResponseWrapper {

	private ServletOutputStream stream;

	public JspIncludeResponseWrapper(ServletResponse response) {
		super((HttpServletResponse) response);
	}

	public ServletOutputStream getOutputStream() throws IOException {
		if (stream == null) {
			final PrintWriter writer = getResponse().getWriter();
			String enc = getResponse().getCharacterEncoding();
			final CharsetDecoder decoder = Charset.forName(enc == null ? "ISO-8859-1" : enc).newDecoder()
					.onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
			stream = new ServletOutputStream() {
				// bytes of a character not complete yet stay here for the next write
				private ByteBuffer pending = ByteBuffer.allocate(16);

				public void write(int b) throws IOException {
					write(new byte[] { (byte) b }, 0, 1);
				}

				public void write(byte[] b, int off, int len) throws IOException {
					ByteBuffer in = ByteBuffer.allocate(pending.position() + len);
					pending.flip();
					in.put(pending).put(b, off, len).flip();
					CharBuffer out = CharBuffer.allocate(in.remaining() + 1);
					decoder.decode(in, out, false);
					out.flip();
					writer.write(out.toString());
					pending = ByteBuffer.allocate(Math.max(16, in.remaining()));
					pending.put(in);
				}

				public void flush() {
					writer.flush();
				}
			};
		}
		return stream;
	}
}
