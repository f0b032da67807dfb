package jeus.net;

import java.net.SocketException;

/**
 * Hears the events of a socket stream: for the connecting side the connection and its
 * acceptance, and for both sides the messages and the close.
 */
public interface ConnectionListener {
	/**
	 * The connecting side's stream exists; the CONNECT packet is sent next.
	 */
	void connectionConnected(SocketStream sockStream) throws SocketException;

	/**
	 * The accepting side answered the CONNECT packet with piggybackedData. Throwing refuses the
	 * connection, which is then closed.
	 */
	void connectionAccepted(SocketStream sockStream, int connectionType, Object piggybackedData) throws Exception;

	/**
	 * Runs the processing of a received message; a listener may hand it to a thread pool.
	 *
	 * @param isReplyPacket true when the message answers a request of this side
	 */
	void runDelegatedTask(Runnable messageProcessor, boolean isReplyPacket, Object message);

	/**
	 * The data sent with a control packet of type msgType.
	 */
	Object getPiggybackData(int msgType, SocketStream sockStream, Object piggybackedData);

	void writeDone(SocketStream sockStream);

	/**
	 * @param controlInfo the request ID when the peer awaits a reply (see SocketStream.writeReply),
	 *                    else null
	 */
	void receiveMessage(Object obj, SocketStream sockStream, Object controlInfo) throws Exception;

	/**
	 * @param e null when the stream was closed on purpose
	 */
	void connectionClosed(Exception e, SocketStream sockStream);
}
