/*
 * Tests JeusSocketDispatcher, which accepts sockets on one listen port and routes each to the
 * service named in its dispatch header. The first test exports two Endpoints under svcA and svcB
 * on the dispatcher's port, has a client write to each, and checks that replies, recorded messages
 * and stream counts show every connection reached only its named service. The second opens two
 * silent sockets before one that sends a header and requires that one to be routed anyway.
 * tearDown unexports the endpoints, then destroys the dispatcher, so each test starts its own.
 */
package jeus.util.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jeus.io.helper.IOComponentCreator;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.Endpoint;
import jeus.net.EndpointTestSupport;
import jeus.net.EndpointTestSupport.Recorder;
import jeus.net.EndpointTestSupport.RemoteEndpoint;
import jeus.net.SocketStream;
import jeus.net.helper.MsgSync;
import jeus.net.impl.NodeInfo;

class JeusSocketDispatcherTest {
	private Endpoint a, b, client;

	@AfterEach
	void tearDown() {
		// The null check covers endpoints left unassigned when a test fails early; the dispatcher
		// is destroyed only after all are unexported.
		for (Endpoint e : new Endpoint[] { client, a, b }) {
			if (e != null) e.unexport();
		}
		JeusSocketDispatcher.destroySocketDispatcher();
	}

	@Test
	void twoServicesOnOnePortEachGetTheirOwnConnections() throws Exception {
		// Port 0 lets the operating system choose a free port, read back through getPort.
		JeusSocketDispatcher.setListenPort(0);
		JeusSocketDispatcher.start(true);
		int port = JeusSocketDispatcher.instance.getPort();
		// One IO component creator is shared by all three endpoints.
		IOComponentCreator nio = JeusIOComponentCreator.createNIOCreator("IO-test", 1 << 20, 1 << 18);

		Recorder ra = new Recorder("A");
		Recorder rb = new Recorder("B");
		// Both services use the same host and port and differ only in service name, which is what
		// the dispatcher routes on.
		a = new Endpoint("A", nio, new NodeInfo("127.0.0.1", port, "svcA"), EndpointTestSupport.factory(ra));
		b = new Endpoint("B", nio, new NodeInfo("127.0.0.1", port, "svcB"), EndpointTestSupport.factory(rb));
		a.export();
		b.export();
		client = new RemoteEndpoint("client", nio, new Recorder("C"));
		client.export();

		SocketStream toA = client.getSocketStream(new NodeInfo("127.0.0.1", port, "svcA"), 1, null, 2000, 2000);
		SocketStream toB = client.getSocketStream(new NodeInfo("127.0.0.1", port, "svcB"), 1, null, 2000, 2000);
		MsgSync sa = new MsgSync(5000), sb = new MsgSync(5000);
		toA.write("x", sa);
		toB.write("y", sb);
		// Each recorder answers with "re:", the message and its own name, so "re:x@A" proves x was
		// handled by A.
		assertEquals("re:x@A", sa.waitReply());
		assertEquals("re:y@B", sb.waitReply());
		// Exactly one stream per service shows the two connections were not shared or crossed.
		assertEquals(1, a.getSocketStreams().length);
		assertEquals(1, b.getSocketStreams().length);
		assertEquals("x", ra.received.poll(1, TimeUnit.SECONDS));
		assertEquals("y", rb.received.poll(1, TimeUnit.SECONDS));
		// Nothing else reached A, so y did not go there as well.
		assertNull(ra.received.poll(100, TimeUnit.MILLISECONDS));
	}

	@Test
	void aSocketSlowToSendItsHeaderDoesNotHoldBackTheNext() throws Exception {
		JeusSocketDispatcher.setListenPort(0);
		JeusSocketDispatcher.start(true);
		int port = JeusSocketDispatcher.instance.getPort();
		LinkedBlockingQueue<Socket> routed = new LinkedBlockingQueue<Socket>();
		// Routed sockets for "svc" land in this queue, letting the test see which socket came
		// through.
		JeusSocketDispatcher.instance.registerVirtualListener("svc", routed::add);
		// as many silent sockets as the pool's minimum threads, each holding one while it waits for a header
		try (Socket slow1 = new Socket("127.0.0.1", port); Socket slow2 = new Socket("127.0.0.1", port);
				Socket s = new Socket("127.0.0.1", port)) {
			// Gives the dispatcher time to accept the two silent sockets before the third sends
			// its header.
			Thread.sleep(200);
			JeusSocketDispatcher.writeDispatchHeader(new DataOutputStream(s.getOutputStream()), "svc");
			// A null after 5 seconds would mean routing was held back behind the silent sockets.
			Socket got = routed.poll(5, TimeUnit.SECONDS);
			assertNotNull(got);
			got.close();
		}
	}
}
