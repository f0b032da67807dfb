package jeus.servlet.connector;

import java.io.IOException;
import java.io.OutputStream;

import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.engine.io.GenericOutputStream;

/**
 * The response stream of a request served by a web connector: the HTTP reply (as
 * GenericOutputStream makes it) is handed in pieces to the connection's stream handler, which
 * writes them when the channel takes them.
 */
public class NIOWebServerOutputStream extends GenericOutputStream {

    private StreamHandlerImpl streamHandler;

    public NIOWebServerOutputStream(int bufferSize) {
        super(null, bufferSize);
    }

    /** the connection written to; null detaches the stream */
    public void setStreamHandler(StreamHandlerImpl handler) {
        this.streamHandler = handler;
        setOutputStream(handler == null ? null : new HandlerOutputStream(handler));
    }

    public StreamHandlerImpl getStreamHandler() {
        return streamHandler;
    }

    private static class HandlerOutputStream extends OutputStream {
        private final StreamHandlerImpl handler;

        HandlerOutputStream(StreamHandlerImpl handler) {
            this.handler = handler;
        }

        public void write(int b) throws IOException {
            write(new byte[] { (byte) b }, 0, 1);
        }

        public void write(byte[] b, int off, int len) throws IOException {
            if (len == 0) {
                return;
            }
            byte[] copy = new byte[len];
            System.arraycopy(b, off, copy, 0, len);
            handler.write(copy);
        }
    }
}
