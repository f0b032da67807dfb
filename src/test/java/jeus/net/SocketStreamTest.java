package jeus.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jeus.io.helper.IOComponentCreator;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.EndpointTestSupport.Recorder;
import jeus.net.helper.MsgSync;
import jeus.net.impl.NodeInfo;

/**
 * Connects a listening endpoint and a connect-only endpoint on loopback and checks message
 * exchange, close reporting, and refused or failed connections, using both the blocking and the
 * NIO IO creators. connect stores both endpoints in fields so tearDown unexports them after every
 * test, including one that fails midway. Recorder listeners from EndpointTestSupport queue what
 * each side receives, allows and sees closed, and the tests poll those queues with a bound of five
 * seconds.
 */
class SocketStreamTest {
	private Endpoint server;

	private Endpoint client;

	@AfterEach
	void tearDown() {
		// Null checks cover tests that throw before an endpoint is made or that make only the
		// client.
		if (client != null) client.unexport();
		if (server != null) server.unexport();
	}

	private NodeInfo serverID() {
		// Built anew from the server's actual port, which is known only after export.
		return new NodeInfo("127.0.0.1", server.getServerSocketPort());
	}

	/** Two endpoints on loopback: one listening on a port of its own, one that only connects. */
	private SocketStream connect(IOComponentCreator creator, Recorder sl, Recorder cl) throws Exception {
		server = new Endpoint("server", creator, new NodeInfo("127.0.0.1", 0), EndpointTestSupport.factory(sl));
		server.export();
		client = new Endpoint("client", creator, new NoListenID(), EndpointTestSupport.factory(cl));
		client.export();
		return client.getSocketStream(serverID(), 1, null, 2000, 2000);
	}

	private void exchangeBothWays(IOComponentCreator creator) throws Exception {
		Recorder sl = new Recorder("s");
		Recorder cl = new Recorder("c");
		SocketStream toServer = connect(creator, sl, cl);

		MsgSync sync = new MsgSync(5000);
		toServer.write("hello", sync);
		// The reply re:hello@s can only come from Recorder's writeReply, which runs when a request
		// carries control info; MsgSync waits up to 5000 ms for it.
		assertEquals("re:hello@s", sync.waitReply());
		assertEquals("hello", sl.received.poll(5, TimeUnit.SECONDS));

		// The server-side stream is taken from the accept record, so the server can write to the
		// client unprompted.
		SocketStream toClient = sl.allowed.poll(5, TimeUnit.SECONDS);
		assertNotNull(toClient);
		byte[] big = new byte[200000];
		// A 200000-byte array with 7 in its last byte must arrive whole, which is checked by its
		// length and that byte.
		big[199999] = 7;
		toClient.write(big);
		byte[] got = (byte[]) cl.received.poll(5, TimeUnit.SECONDS);
		assertEquals(200000, got.length);
		assertEquals(7, got[199999]);
		// One stream on the server side, and asking again for the same peer returns the stream
		// already held rather than a new one.
		assertEquals(1, server.getSocketStreams().length);
		assertSame(toServer, client.getSocketStream(serverID(), 1, null, 2000, 2000));
	}

	@Test
	void blockingStreamsExchangeMessagesBothWays() throws Exception {
		exchangeBothWays(JeusIOComponentCreator.createBlockingCreator("IO-test", 0));
	}

	@Test
	void nioStreamsExchangeMessagesBothWays() throws Exception {
		exchangeBothWays(JeusIOComponentCreator.createNIOCreator("IO-test", 1 << 20, 1 << 18));
	}

	@Test
	void peerClosingItsSocketIsReportedToListener() throws Exception {
		Recorder sl = new Recorder("s");
		SocketStream toServer = connect(JeusIOComponentCreator.createNIOCreator("IO-test", 1 << 20, 1 << 18), sl,
				new Recorder("c"));
		assertNotNull(sl.allowed.poll(5, TimeUnit.SECONDS));
		// Closing the raw socket under the stream makes the server see the close as an IOException
		// rather than a clean close.
		toServer.getSocket().close();
		Object reason = sl.closed.poll(5, TimeUnit.SECONDS);
		assertTrue(reason instanceof IOException, "closed with " + reason);
		// The closed stream is removed from the server's list.
		assertEquals(0, server.getSocketStreams().length);
	}

	@Test
	void refusedConnectionGivesConnectorException() throws Exception {
		// Throwing from connectionAllowed makes the server refuse the connection.
		Recorder refusing = new Recorder("s") {
			public void connectionAllowed(SocketStream s, NetworkControlPacket p, int t, Object d) throws IOException {
				throw new IOException("refused");
			}
		};
		assertThrows(ConnectorException.class,
				() -> connect(JeusIOComponentCreator.createBlockingCreator("IO-test", 0), refusing, new Recorder("c")));
		// connect set the client field before throwing, so the client's connection manager can be
		// checked: it must hold no stream for the server.
		assertNull(client.getConnectionManager().getSocketStream(serverID()));
	}

	@Test
	void connectingToAPortNobodyListensOnGivesConnectorException() throws Exception {
		int port;
		try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
			port = free.getLocalPort();
		}
		client = new Endpoint("client", JeusIOComponentCreator.createBlockingCreator("IO-test", 0),
				EndpointTestSupport.factory(new Recorder("c")));
		client.export();
		ConnectorException ex = assertThrows(ConnectorException.class,
				() -> client.getSocketStream(new NodeInfo("127.0.0.1", port), 2, null, 1000, 1000, 10));
		// the endpoint wraps the connector's ConnectorException, whose cause is the refusal
		assertTrue(ex.getCause() instanceof ConnectorException, "failed with " + ex.getCause());
		assertTrue(ex.getCause().getCause() instanceof java.net.ConnectException, "failed with " + ex.getCause().getCause());
	}
}
