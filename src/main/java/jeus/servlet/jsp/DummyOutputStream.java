package jeus.servlet.jsp;

import java.io.OutputStream;

/**
 * Discards everything written to it; used for the dry-run parse that only collects the page
 * encoding of a tag file.
 */
public class DummyOutputStream extends OutputStream {

	public void write(int b) {
	}

	public void write(byte[] b, int off, int len) {
	}
}
