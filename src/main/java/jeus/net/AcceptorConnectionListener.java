package jeus.net;

import java.io.IOException;

/**
 * Listener of an accepted stream.
 */
public interface AcceptorConnectionListener extends ConnectionListener {
	/**
	 * The stream of an accepted socket exists; its peer is not known yet.
	 */
	void connectionEstablished(SocketStream sockStream);

	/**
	 * The peer's CONNECT packet arrived. The listener accepts by writing the packet back (after
	 * setting its own data); throwing refuses and closes the stream.
	 */
	void connectionAllowed(SocketStream sockStream, NetworkControlPacket packet, int connectionType,
						   Object piggybackedData) throws IOException;
}
