package jeus.io.protocol.message;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.ByteBuffer;

import jeus.io.handler.StreamContentHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.io.impl.nio.util.ChannelInputStreamBuffer;

/**
 * Frames messages as: body length (int), then the body: flags (byte: message type in the low
 * bits, RAW when the content is a byte array sent as is), request ID (int) and the content, a
 * byte array or a serialized object. Any other object written is sent as a PLAIN message.
 */
public class MessageContentHandler extends StreamContentHandler {
	private static final int RAW = 0x10;

	private static final int BODY_HEADER = 5;

	private DataInputStream in;

	private ChannelInputStreamBuffer channelBuffer;

	/**
	 * Length of the body being read from the channel, -1 while its length is not read yet.
	 */
	private int bodyLength = -1;

	/**
	 * The classes a serialized content may be made of; null takes any.
	 */
	private final ObjectInputFilter filter;

	public MessageContentHandler(StreamHandlerImpl streamHandler) {
		this(streamHandler, null);
	}

	public MessageContentHandler(StreamHandlerImpl streamHandler, ObjectInputFilter filter) {
		super(streamHandler);
		this.filter = filter;
	}

	public Object readMessage() throws Exception {
		return streamHandler.isNonBlocking() ? readFromChannel() : readFromStream();
	}

	/**
	 * Blocks for a whole frame; null at end of stream.
	 */
	private Object readFromStream() throws IOException, ClassNotFoundException {
		if (in == null) {
			in = new DataInputStream(streamHandler.getSocket().getInputStream());
		}
		int length;
		try {
			length = in.readInt();
		} catch (EOFException e) {
			return null;
		}
		checkLength(length);
		return decode(readBody(in, length));
	}

	/**
	 * Reads the body in chunks so memory grows only with the bytes that actually arrive.
	 */
	private static byte[] readBody(DataInputStream in, int length) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] chunk = new byte[Math.min(length, 8192)];
		int remaining = length;
		while (remaining > 0) {
			int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
			if (n < 0) {
				throw new EOFException();
			}
			bos.write(chunk, 0, n);
			remaining -= n;
		}
		return bos.toByteArray();
	}

	/**
	 * Takes what the channel has; returns null until a whole frame is buffered. The bytes after
	 * the frame stay buffered for the next call.
	 */
	private Object readFromChannel() throws IOException, ClassNotFoundException {
		if (channelBuffer == null) {
			channelBuffer = new ChannelInputStreamBuffer(streamHandler);
		}
		if (bodyLength < 0) {
			if (channelBuffer.position() < 4 && (channelBuffer.read() < 0 || channelBuffer.position() < 4)) {
				return null;
			}
			channelBuffer.setReadBufferState();
			int length = channelBuffer.readInt();
			checkLength(length);
			// the buffer grows with the bytes that arrive, not with the length announced
			channelBuffer.ensureWhileReadingBuffer(Math.min(length, 8192));
			bodyLength = length;
		}
		while (channelBuffer.position() < bodyLength) {
			if (channelBuffer.read() < 0 || channelBuffer.position() < Math.min(bodyLength, channelBuffer.capacity())) {
				return null;
			}
			if (channelBuffer.position() < bodyLength) {
				channelBuffer.setReadBufferState();
				channelBuffer.ensureWhileReadingBuffer((int) Math.min(bodyLength, 2L * channelBuffer.capacity()));
			}
		}
		channelBuffer.setReadBufferState();
		byte[] body = new byte[bodyLength];
		channelBuffer.get(body);
		bodyLength = -1;
		return decode(body);
	}

	private static void checkLength(int length) throws IOException {
		if (length < BODY_HEADER) {
			throw new IOException("invalid message length : " + length);
		}
	}

	private ProtocolMessage decode(byte[] body) throws IOException, ClassNotFoundException {
		int flags = body[0];
		int requestID = ((body[1] & 0xFF) << 24) | ((body[2] & 0xFF) << 16) | ((body[3] & 0xFF) << 8) | (body[4] & 0xFF);
		Object content;
		if ((flags & RAW) != 0) {
			content = new byte[body.length - BODY_HEADER];
			System.arraycopy(body, BODY_HEADER, content, 0, body.length - BODY_HEADER);
		} else {
			ObjectInputStream ois = new ContextObjectInputStream(
					new ByteArrayInputStream(body, BODY_HEADER, body.length - BODY_HEADER));
			if (filter != null) {
				ois.setObjectInputFilter(filter);
			}
			content = ois.readObject();
		}
		return new ProtocolMessage((byte) (flags & 0x0F), requestID, content);
	}

	public Object[] toBuffers(Object message) throws IOException {
		ProtocolMessage pm = (message instanceof ProtocolMessage) ? (ProtocolMessage) message
				: new ProtocolMessage(ProtocolMessage.PLAIN, 0, message);
		Object content = pm.getContent();

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		bos.write(new byte[4 + BODY_HEADER]);
		int flags = pm.getType();
		if (content instanceof byte[]) {
			flags |= RAW;
			bos.write((byte[]) content);
		} else {
			ObjectOutputStream oos = new ObjectOutputStream(bos);
			oos.writeObject(content);
			oos.close();
		}
		ByteBuffer frame = ByteBuffer.wrap(bos.toByteArray());
		frame.putInt(0, frame.capacity() - 4);
		frame.put(4, (byte) flags);
		frame.putInt(5, pm.getRequestID());

		if (streamHandler.isNonBlocking()) {
			return new ByteBuffer[] { frame };
		}
		return new Object[] { frame.array() };
	}

	public void close() {
		if (channelBuffer != null) {
			channelBuffer.close();
		}
	}

	/**
	 * Falls back to the thread's context class loader for classes the default loader lacks.
	 */
	private static class ContextObjectInputStream extends ObjectInputStream {
		ContextObjectInputStream(InputStream in) throws IOException {
			super(in);
		}

		protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
			try {
				return super.resolveClass(desc);
			} catch (ClassNotFoundException e) {
				ClassLoader cl = Thread.currentThread().getContextClassLoader();
				if (cl == null) {
					throw e;
				}
				return Class.forName(desc.getName(), false, cl);
			}
		}
	}
}
