package jeus.servlet.engine.io;

import java.io.IOException;
import java.io.Writer;

/**
 * A character stream of a response body that holds what is written until flushBuffer passes it
 * on. A page's JSP writer writes into one; the page context pushes it down before an include and
 * when the page is released.
 */
public abstract class ServletStreamWriter extends Writer {

	/** Passes what is held on, without flushing further down. */
	public abstract void flushBuffer() throws IOException;

	/** Drops what is held. */
	public abstract void clearBuffer();

	/** Characters held. */
	public abstract int getBufferedCount();
}
