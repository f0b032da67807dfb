package jeus.servlet.connector.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

import jeus.io.impl.StreamHandlerImpl;

/**
 * The read buffer of one HTTP connection: bytes are read from the channel into it, then taken
 * out. On a connection with an SSL engine the bytes read are unwrapped into it, the engine's
 * handshake records written to the connection, and the replies wrapped ({@link #wrap}).
 */
public class HTTPBufferWrapper {

    private final ByteBuffer buffer;

    final SSLEngine sslEngine;

    /** the bytes read from an SSL connection, not yet unwrapped */
    private ByteBuffer netBuffer;

    private final StreamHandlerImpl streamHandler;

    public HTTPBufferWrapper(ByteBuffer buffer, SSLEngine sslEngine, StreamHandlerImpl streamHandler) {
        this.buffer = buffer;
        this.sslEngine = sslEngine;
        this.streamHandler = streamHandler;
    }

    /**
     * @return the bytes read, 0 when none were there, -1 at the end of the stream
     */
    public int read(ReadableByteChannel channel) throws IOException {
        if (sslEngine == null) {
            return channel.read(buffer);
        }
        if (netBuffer == null) {
            netBuffer = ByteBuffer.allocate(sslEngine.getSession().getPacketBufferSize());
        }
        int read = channel.read(netBuffer);
        int start = buffer.position();
        netBuffer.flip();
        try {
            while (true) {
                SSLEngineResult.HandshakeStatus status = sslEngine.getHandshakeStatus();
                if (status == SSLEngineResult.HandshakeStatus.NEED_TASK) {
                    for (Runnable task; (task = sslEngine.getDelegatedTask()) != null;) {
                        task.run();
                    }
                } else if (status == SSLEngineResult.HandshakeStatus.NEED_WRAP) {
                    streamHandler.writeInternal(new ByteBuffer[] { wrap(ByteBuffer.allocate(0)) });
                } else if (!netBuffer.hasRemaining()) {
                    break;
                } else {
                    SSLEngineResult result = sslEngine.unwrap(netBuffer, buffer);
                    if (result.getStatus() == SSLEngineResult.Status.CLOSED) {
                        return -1;
                    } else if (result.getStatus() != SSLEngineResult.Status.OK) {
                        break;
                    }
                }
            }
        } finally {
            netBuffer.compact();
        }
        int unwrapped = buffer.position() - start;
        return unwrapped == 0 && read < 0 ? -1 : unwrapped;
    }

    /** the SSL records of the bytes, as the engine wraps them for this connection */
    public synchronized ByteBuffer wrap(ByteBuffer data) throws IOException {
        ByteArrayOutputStream records = new ByteArrayOutputStream();
        ByteBuffer net = ByteBuffer.allocate(sslEngine.getSession().getPacketBufferSize());
        do {
            net.clear();
            SSLEngineResult result = sslEngine.wrap(data, net);
            records.write(net.array(), 0, net.position());
            if (result.getStatus() != SSLEngineResult.Status.OK || sslEngine.getHandshakeStatus() != SSLEngineResult.HandshakeStatus.NEED_WRAP
                    && !data.hasRemaining()) {
                break;
            }
        } while (true);
        return ByteBuffer.wrap(records.toByteArray());
    }

    public void clear() {
        buffer.clear();
    }

    public void flip() {
        buffer.flip();
    }

    public int remaining() {
        return buffer.remaining();
    }

    public byte get() {
        return buffer.get();
    }

    public void get(byte[] dst) {
        buffer.get(dst);
    }
}
