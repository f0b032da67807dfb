package jeus.util.net;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import jeus.io.helper.IOComponentCreator;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.EndpointTestSupport.Node;
import jeus.net.EndpointTestSupport.Recorder;
import jeus.net.NoListenID;
import jeus.net.SocketStream;
import jeus.net.helper.MsgSync;
import jeus.net.impl.NodeInfo;

class JeusSocketDispatcherTest {
	private Node a, b, client;

	@AfterEach
	void tearDown() {
		for (Node n : new Node[] { client, a, b }) {
			if (n != null) n.destroy();
		}
		JeusSocketDispatcher.destroySocketDispatcher();
	}

	@Test
	void twoServicesOnOnePortEachGetTheirOwnConnections() throws Exception {
		JeusSocketDispatcher.setListenPort(0);
		JeusSocketDispatcher.start(true);
		int port = JeusSocketDispatcher.instance.getPort();
		IOComponentCreator nio = JeusIOComponentCreator.createNIOCreator("IO-test", 1 << 20, 1 << 18);

		Recorder ra = new Recorder("A");
		Recorder rb = new Recorder("B");
		a = new Node("A", nio, new NodeInfo("127.0.0.1", port, "svcA"), ra);
		b = new Node("B", nio, new NodeInfo("127.0.0.1", port, "svcB"), rb);
		client = new Node("client", nio, new NoListenID(), new Recorder("C"));

		SocketStream toA = client.connect(new NodeInfo("127.0.0.1", port, "svcA"));
		SocketStream toB = client.connect(new NodeInfo("127.0.0.1", port, "svcB"));
		MsgSync sa = new MsgSync(5000), sb = new MsgSync(5000);
		toA.write("x", sa);
		toB.write("y", sb);
		assertEquals("re:x@A", sa.waitReply());
		assertEquals("re:y@B", sb.waitReply());
		assertEquals(1, a.connectionManager.getSocketStreams().length);
		assertEquals(1, b.connectionManager.getSocketStreams().length);
		assertEquals("x", ra.received.poll(1, TimeUnit.SECONDS));
		assertEquals("y", rb.received.poll(1, TimeUnit.SECONDS));
		assertNull(ra.received.poll(100, TimeUnit.MILLISECONDS));
	}
}
