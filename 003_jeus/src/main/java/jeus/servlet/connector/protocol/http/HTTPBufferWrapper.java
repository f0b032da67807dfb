package jeus.servlet.connector.protocol.http;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import javax.net.ssl.SSLEngine;

import jeus.io.impl.StreamHandlerImpl;

/**
 * The read buffer of one HTTP connection: bytes are read from the channel into it, then taken
 * out. Connections with an SSL engine are not read: the engine's handshake needs writes this
 * buffer cannot make.
 */
public class HTTPBufferWrapper {

    private final ByteBuffer buffer;

    private final SSLEngine sslEngine;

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
        if (sslEngine != null) {
            throw new IOException("SSL connections are not read by " + streamHandler);
        }
        return channel.read(buffer);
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
