package jeus.io.handler;

import jeus.io.impl.StreamHandlerImpl;

/**
 * Makes the content handler, which frames messages, for each new stream handler.
 */
public interface StreamContentHandlerCreator {
	StreamContentHandler createContentHandler(StreamHandlerImpl handler);
}
