package jeus.net;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jeus.io.helper.IOComponentCreator;
import jeus.io.helper.JeusIOComponentCreator;
import jeus.net.EndpointTestSupport.Recorder;
import jeus.net.impl.NodeInfo;
import jeus.util.PingTimerTask;

/**
 * Two tests of an endpoint's stream watch. registerWatchSocketStream, given a peer and a listener,
 * reports each stream it makes again through socketStreamResurrected and each failed attempt
 * through socketStreamFailed; the listeners here push the stream or the cause onto a queue. The
 * first test closes the watched stream itself and expects a fresh, open one, then checks that a
 * ping over it is not delivered as a message. The second takes the peer away and brings a new one
 * up at the same address and port, expecting failures and then a socket-backed stream. Both
 * endpoints are unexported in finally, so sockets are freed even when an assertion fails.
 */
class EndpointWatchTest {
    @Test
    void watchedStreamIsMadeAgainAfterItIsLostAndPingsKeepIt() throws Exception {
        IOComponentCreator creator = JeusIOComponentCreator.createBlockingCreator("IO-watch", 0);
        Recorder serverSide = new Recorder("s");
        // Port 0 makes the server listen on a free port, read back after export.
        Endpoint server = new Endpoint("watch-server", creator, new NodeInfo("127.0.0.1", 0),
                EndpointTestSupport.factory(serverSide));
        // NoListenID gives the client no listening socket, so it only connects.
        Endpoint client = new Endpoint("watch-client", creator, new NoListenID(),
                EndpointTestSupport.factory(new Recorder("c")));
        final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        try {
            server.export();
            client.export();
            NodeInfo serverID = new NodeInfo("127.0.0.1", server.getServerSocketPort());
            // The stream opened before the watch; the watch must replace it once it is closed.
            SocketStream first = client.getSocketStream(serverID);

            client.registerWatchSocketStream(serverID, new SocketStreamResurrectListener() {
                public void socketStreamResurrected(SocketStream sockStream) {
                    events.add(sockStream);
                }

                public void socketStreamFailed(SocketID socketID, Exception cause) {
                    events.add(cause);
                }
            }, 100, null, 2000, 2000);
            Thread.sleep(400); // the watch has taken up the open stream
            // Closing with a null cause loses the stream; the next event must be a different, open
            // stream.
            first.close(null);

            Object event = events.poll(10, TimeUnit.SECONDS);
            assertTrue(event instanceof SocketStream, String.valueOf(event));
            // assertNotSame rules out the listener merely being handed the closed stream again.
            assertNotSame(first, event);
            assertFalse(((SocketStream) event).isClosed());
            client.cancelWatchSocketStream(serverID);

            // the endpoint's ping goes over the open stream and is not taken for a message
            new PingTimerTask(client).run();
            // The server's recorder must stay empty for half a second, and the stream must still
            // be open afterwards.
            assertNull(serverSide.received.poll(500, TimeUnit.MILLISECONDS));
            assertFalse(((SocketStream) event).isClosed());
        } finally {
            client.unexport();
            server.unexport();
        }
    }

    @Test
    void watchConnectsAgainWhenThePeerComesBack() throws Exception {
        IOComponentCreator creator = JeusIOComponentCreator.createBlockingCreator("IO-watch", 0);
        int port;
        // A loopback port that was free a moment ago, fixed up front so the second server can
        // listen at the same address and port.
        try (java.net.ServerSocket free = new java.net.ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        NodeInfo serverID = new NodeInfo("127.0.0.1", port);
        Endpoint server = new Endpoint("watch-server", creator, serverID, EndpointTestSupport.factory(new Recorder("s")));
        // the server sits in this JVM at a fixed port: only sockets keep the test off local streams
        Endpoint client = new EndpointTestSupport.RemoteEndpoint("watch-client", creator, new Recorder("c"));
        final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
        try {
            server.export();
            client.export();
            // The first stream is opened over a real socket, one try with two-second timeouts,
            // before the watch starts.
            assertNotNull(client.getSocketStream(serverID, 1, null, 2000, 2000).getSocket());
            client.registerWatchSocketStream(serverID, new SocketStreamResurrectListener() {
                public void socketStreamResurrected(SocketStream sockStream) {
                    events.add(sockStream);
                }

                public void socketStreamFailed(SocketID socketID, Exception cause) {
                    events.add(cause);
                }
            }, 100, null, 1000, 1000);

            server.unexport(); // the peer goes away: the watch keeps failing
            // The first event after the peer is gone must be a ConnectorException.
            assertTrue(events.poll(10, TimeUnit.SECONDS) instanceof ConnectorException);

            // A fresh endpoint listens at the same address and port as the old peer.
            server = new Endpoint("watch-server", creator, serverID, EndpointTestSupport.factory(new Recorder("s")));
            server.export();
            Object event = events.poll(10, TimeUnit.SECONDS);
            // Failures queued before the new server listened are skipped, up to 100 of them, each
            // wait bounded at ten seconds.
            for (int i = 0; i < 100 && event instanceof ConnectorException; i++) {
                event = events.poll(10, TimeUnit.SECONDS);
            }
            assertTrue(event instanceof SocketStream, String.valueOf(event));
            assertFalse(((SocketStream) event).isClosed());
            // The stream made again runs over a socket, not a local stream.
            assertNotNull(((SocketStream) event).getSocket());
        } finally {
            client.unexport();
            server.unexport();
        }
    }
}
