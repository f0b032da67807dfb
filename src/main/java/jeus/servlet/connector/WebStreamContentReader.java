package jeus.servlet.connector;

import java.io.IOException;
import java.nio.ByteBuffer;

import jeus.io.handler.StreamContentBuffer;
import jeus.io.handler.StreamContentHandler;
import jeus.io.impl.StreamHandlerImpl;
import jeus.util.logging.JeusLogger;

/**
 * Reads the requests of one connection of a web connector and writes its replies: the reply
 * bytes go out as they are.
 */
public abstract class WebStreamContentReader extends StreamContentHandler {
    protected static final JeusLogger logger = JeusLogger.getLogger("jeus.servlet.connector");

    protected final StreamContentBuffer buffer;

    private volatile boolean closed;

    protected WebStreamContentReader(StreamHandlerImpl streamHandler, StreamContentBuffer buffer) {
        super(streamHandler);
        this.buffer = buffer;
    }

    /** a reply (byte[] or ByteBuffer) as the ByteBuffer[] a channel handler writes */
    public Object[] toBuffers(Object message) throws IOException {
        if (message instanceof ByteBuffer) {
            return new ByteBuffer[] { (ByteBuffer) message };
        }
        if (message instanceof byte[]) {
            return new ByteBuffer[] { ByteBuffer.wrap((byte[]) message) };
        }
        throw new IOException("cannot write " + message);
    }

    /** whether this reader or its connection was closed */
    public boolean isClosed() {
        return closed || streamHandler.isClosed();
    }

    public void close() {
        closed = true;
    }
}
