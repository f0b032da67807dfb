package jeus.jms.common.comm;

import java.io.ObjectInputFilter;

import jeus.io.handler.StreamContentHandler;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.protocol.message.MessageContentHandler;
import jeus.jms.server.comm.ServerMessageFabricator;
import jeus.net.NetworkControlPacket;
import jeus.net.NoListenID;

/**
 * Makes the content handler of a JMS service channel's streams: frames whose content is the
 * byte form of a JMS message (see MessageWriter), or the handshake's control packets.
 */
public class JMSContentHandlerCreator implements StreamContentHandlerCreator {
	/**
	 * the classes of a control packet: the packet, the socket ID of its sender (a client's or the
	 * channel's address) and the admin message it carries
	 */
	private static final ObjectInputFilter PACKET_CLASSES = info -> info.serialClass() == NetworkControlPacket.class
			|| info.serialClass() == NoListenID.class ? ObjectInputFilter.Status.ALLOWED
			: ServerMessageFabricator.MESSAGE_CLASSES.checkInput(info);

	private final boolean useDirectByteBuffer;

	public JMSContentHandlerCreator(boolean useDirectByteBuffer) {
		this.useDirectByteBuffer = useDirectByteBuffer;
	}

	public StreamContentHandler createContentHandler(StreamHandlerImpl handler) {
		return new MessageContentHandler(handler, PACKET_CLASSES);
	}

	public boolean useDirectByteBuffer() {
		return useDirectByteBuffer;
	}
}
