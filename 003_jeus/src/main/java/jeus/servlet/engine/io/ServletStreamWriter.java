package jeus.servlet.engine.io;

import java.io.IOException;

/**
 * A writer of the container under a page's "out": what it holds can be pushed down to the
 * response body without flushing (committing) the response.
 */
public interface ServletStreamWriter {

    /** Pushes the text held here down to the body, without committing the response. */
    void flushBuffer() throws IOException;
}
