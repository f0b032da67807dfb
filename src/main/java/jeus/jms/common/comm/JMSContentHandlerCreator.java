package jeus.jms.common.comm;

import jeus.io.handler.StreamContentHandler;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.protocol.message.MessageContentHandler;

/**
 * Makes the content handler of a JMS service channel's streams: frames whose content is the
 * byte form of a JMS message (see MessageWriter), or the handshake's control packets.
 */
public class JMSContentHandlerCreator implements StreamContentHandlerCreator {
	private final boolean useDirectByteBuffer;

	public JMSContentHandlerCreator(boolean useDirectByteBuffer) {
		this.useDirectByteBuffer = useDirectByteBuffer;
	}

	public StreamContentHandler createContentHandler(StreamHandlerImpl handler) {
		return new MessageContentHandler(handler);
	}

	public boolean useDirectByteBuffer() {
		return useDirectByteBuffer;
	}
}
