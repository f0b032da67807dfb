package jeus.jms.common.comm;

import jeus.jms.common.message.MessageContainer;

/**
 * Makes a message again from the bytes that came over the socket.
 */
public interface MessageFabricator {
	MessageContainer fabricate(byte[] data) throws Exception;
}
