package jeus.io.protocol.message;

import jeus.io.handler.StreamContentHandler;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.impl.StreamHandlerImpl;

/**
 * Creator of the default content handler, which frames {@link ProtocolMessage}s.
 */
public class ContentHandlerCreator implements StreamContentHandlerCreator {
	public StreamContentHandler createContentHandler(StreamHandlerImpl handler) {
		return new MessageContentHandler(handler);
	}
}
