package jeus.net;

import java.io.IOException;
import java.net.SocketException;

/**
 * An acceptor listener that accepts every connection (answering with its piggyback data) and
 * runs message processing on the reading thread. Subclasses override what they need.
 */
public abstract class AcceptorConnectionListenerSupport implements AcceptorConnectionListener {
	public void connectionConnected(SocketStream sockStream) throws SocketException {
	}

	public void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) throws Exception {
	}

	public void connectionEstablished(SocketStream sockStream) {
	}

	public void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType,
								  Object piggybackedData) throws IOException {
		packet.setData(getPiggybackData(NetworkControlPacket.CONNECT, sockStream, null));
		sockStream.write(packet);
	}

	public void runDelegatedTask(Runnable messageProcessor, boolean isReplyPacket, Object message) {
		messageProcessor.run();
	}

	public Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData) {
		return piggybackedData;
	}

	public void writeDone(SocketStream sockStream) {
	}
}
