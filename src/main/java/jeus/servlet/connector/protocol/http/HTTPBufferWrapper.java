package jeus.servlet.connector.protocol.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;

import jeus.io.impl.StreamHandlerImpl;

/**
 * The read buffer of one HTTP connection: bytes are read from the channel into it, then taken
 * out. On a connection with an SSL engine the bytes read are unwrapped into it, the engine's
 * handshake records written to the connection, and the replies wrapped ({@link #wrap}); a body
 * read blocking is unwrapped too ({@link #inputStream}).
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
     * @param channel null to unwrap only the SSL records already read
     * @return the bytes read, 0 when none were there, -1 at the end of the stream
     */
    public int read(ReadableByteChannel channel) throws IOException {
        if (sslEngine == null) {
            return channel.read(buffer);
        }
        if (netBuffer == null) {
            netBuffer = ByteBuffer.allocate(sslEngine.getSession().getPacketBufferSize());
        }
        int read = channel == null ? 0 : channel.read(netBuffer);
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

    /**
     * The rest of the connection, read blocking from the socket's stream: as it is without an SSL
     * engine, else unwrapped, the bytes this buffer holds and the records read before it first.
     */
    public InputStream inputStream(InputStream socketStream) {
        if (sslEngine == null) {
            return socketStream;
        }
        final ReadableByteChannel channel = Channels.newChannel(socketStream);
        return new InputStream() {
            public int read() throws IOException {
                byte[] b = new byte[1];
                return read(b, 0, 1) < 0 ? -1 : b[0] & 0xff;
            }

            public int read(byte[] b, int off, int len) throws IOException {
                while (len > 0 && !buffer.hasRemaining()) {
                    buffer.clear();
                    int read = HTTPBufferWrapper.this.read(null);
                    if (read == 0) {
                        read = HTTPBufferWrapper.this.read(channel);
                    }
                    buffer.flip();
                    if (read < 0) {
                        return -1;
                    }
                }
                len = Math.min(len, buffer.remaining());
                buffer.get(b, off, len);
                return len;
            }
        };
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
