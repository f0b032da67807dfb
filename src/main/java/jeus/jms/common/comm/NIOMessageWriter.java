package jeus.jms.common.comm;

import jeus.jms.common.JMSRemoteEntry;
import jeus.net.SocketStream;

/**
 * The writer of an entry on a non-blocking channel. The stream's NIO handler buffers each frame
 * and the selector sends it, so a write does not block the serial run either way: the order and
 * framing are those of BlockingMessageWriter.
 */
public class NIOMessageWriter extends BlockingMessageWriter {
	public NIOMessageWriter(JMSRemoteEntry entry, SocketStream stream) {
		super(entry, stream);
	}
}
