/*
 * Runs NIOStreamHandlerImpl against real loopback sockets and an NIOSelector. The first test feeds
 * two protocol frames through an acceptor in uneven chunks, and expects each message's content to
 * arrive once and whole at the receiver. The second registers a handler on an accepted channel and
 * deregisters it, then checks that its content handler hears NIO_KEY_CANCELLED and can switch the
 * channel to blocking mode. Each test destroys its selector in finally.
 */
package jeus.io.impl.nio.handler;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jeus.io.handler.StreamContentReceiver;
import jeus.io.handler.StreamHandler;
import jeus.io.impl.nio.ChannelAcceptor;
import jeus.io.impl.nio.NIOSelector;
import jeus.io.protocol.message.ContentHandlerCreator;
import jeus.io.protocol.message.ProtocolMessage;

class NIOStreamHandlerImplTest {
	/** A frame of the message protocol carrying raw bytes. */
	private static byte[] frame(byte[] payload) throws IOException {
		java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bos);
		// The length counts the byte and the int that follow plus the payload: "next" gives 9 and
		// a 13-byte frame, and "split message" gives 18 and a 22-byte frame.
		out.writeInt(5 + payload.length);
		out.writeByte(0x10);
		out.writeInt(0);
		out.write(payload);
		return bos.toByteArray();
	}

	@Test
	void messageSplitAcrossReadsArrivesWhole() throws Exception {
		final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
		final NIOSelector selector = new NIOSelector("test-selector", 1, true);
		final StreamContentReceiver receiver = new StreamContentReceiver() {
			public void receiveContent(Object content, StreamHandler handler) {
				received.add(((ProtocolMessage) content).getContent());
			}

			public void writeDone() {
			}

			public void handlerClosed(Exception ex, StreamHandler handler) {
			}
		};
		ChannelAcceptor acceptor = new ChannelAcceptor(0, socket -> {
			try {
				// Each accepted socket gets its own handler, registered with the shared selector;
				// a setup failure is put into the queue in place of a message.
				NIOStreamHandlerImpl handler = new NIOStreamHandlerImpl(receiver, new ContentHandlerCreator(), 1 << 20, 1 << 18, 0);
				handler.setSocket(socket);
				selector.addSelectItem(handler);
			} catch (IOException e) {
				received.add(e);
			}
		}, 5, InetAddress.getByName("127.0.0.1"), true);
		new Thread(acceptor).start();
		try (Socket socket = new Socket("127.0.0.1", acceptor.getRealListenPort())) {
			byte[] first = frame("split message".getBytes());
			byte[] second = frame("next".getBytes());
			OutputStream out = socket.getOutputStream();
			// Seven bytes end inside the frame header: the length, the single byte, and two of the
			// four bytes of the int.
			out.write(first, 0, 7);
			out.flush();
			// The pause gives the handler time to read the partial header on its own.
			Thread.sleep(200);
			// the rest of the first frame and the whole second one come in one piece
			byte[] rest = new byte[first.length - 7 + second.length];
			System.arraycopy(first, 7, rest, 0, first.length - 7);
			System.arraycopy(second, 0, rest, first.length - 7, second.length);
			out.write(rest);
			out.flush();

			assertArrayEquals("split message".getBytes(), (byte[]) received.poll(5, TimeUnit.SECONDS));
			assertArrayEquals("next".getBytes(), (byte[]) received.poll(5, TimeUnit.SECONDS));
			// Nothing else arrived, so neither frame was delivered twice or in pieces.
			assertEquals(0, received.size());
		} finally {
			acceptor.stop();
			selector.destroySelector();
		}
	}

	@Test
	void deregisteredHandlerHearsKeyCancelledAndMayBlock() throws Exception {
		final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
		NIOSelector selector = new NIOSelector("test-selector", 1, true);
		ContentHandlerCreator creator = new ContentHandlerCreator() {
			public jeus.io.handler.StreamContentHandler createContentHandler(jeus.io.impl.StreamHandlerImpl handler) {
				return new jeus.io.protocol.message.MessageContentHandler(handler) {
					public void eventOccurred(String event) {
						try {
							// configureBlocking(true) throws while the channel is still registered
							// with a selector, so the event is recorded only if the channel was no
							// longer registered when the handler raised it.
							streamHandler.getSocket().getChannel().configureBlocking(true);
							events.add(event);
						} catch (IOException e) {
							events.add(e);
						}
					}
				};
			}
		};
		try (java.nio.channels.ServerSocketChannel server = java.nio.channels.ServerSocketChannel.open()) {
			server.bind(new java.net.InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0));
			try (Socket client = new Socket("127.0.0.1", server.socket().getLocalPort());
				 java.nio.channels.SocketChannel accepted = server.accept()) {
				// No receiver is given; this test needs only the content handler's events.
				NIOStreamHandlerImpl handler = new NIOStreamHandlerImpl(null, creator, 1 << 20, 1 << 18, 0);
				handler.setSocket(accepted.socket());
				selector.addSelectItem(handler);
				handler.deregister(true);
				assertEquals("NIO_KEY_CANCELLED", events.poll(5, TimeUnit.SECONDS));
				// Confirms that the switch to blocking mode took effect.
				assertEquals(true, accepted.isBlocking());
			}
		} finally {
			selector.destroySelector();
		}
	}
}
