package jeus.servlet.connector.protocol.tmax;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;

import jeus.io.impl.StreamHandlerImpl;
import jeus.servlet.connector.WebStreamContentReader;
import jeus.servlet.engine.io.TmaxHeader;
import jeus.servlet.engine.io.TmaxUtil;

/**
 * Frames the messages of one CLH connection of a TMAXWebConnector: a header of the connection's
 * layout, then the SVCILEN bytes of data it announces. Replies are written as they are.
 */
public class TMAXWebStreamContentReader extends WebStreamContentReader {

    /** a message read: its header and its data */
    public static class TmaxMessage {
        public final byte[] header;
        public final byte[] body;

        TmaxMessage(byte[] header, byte[] body) {
            this.header = header;
            this.body = body;
        }
    }

    private final TmaxHeader layout;

    private final ReadableByteChannel channel;

    /** the bytes read and not yet framed (in write mode) */
    private ByteBuffer in = ByteBuffer.allocate(16384);

    public TMAXWebStreamContentReader(StreamHandlerImpl streamHandler, TmaxHeader layout) {
        super(streamHandler, null);
        this.layout = layout;
        this.channel = streamHandler.getSocket().getChannel();
    }

    public Object readMessage() throws Exception {
        while (!isClosed()) {
            TmaxMessage message = take();
            if (message != null) {
                return message;
            }
            int n = channel.read(in);
            if (n < 0) {
                throw new EOFException("CLH connection " + streamHandler + " ended");
            }
            if (n == 0) {
                return null;
            }
        }
        return null;
    }

    /** the next whole message of what was read, or null */
    private TmaxMessage take() throws IOException {
        int size = layout.HEADER_SIZE();
        if (in.position() < size) {
            return null;
        }
        byte[] read = in.array();
        if (TmaxUtil.readInt(read, layout.MAGIC_OFFSET()) != layout.MAGIC()) {
            throw new IOException("bad message header: magic " + Integer.toHexString(TmaxUtil.readInt(read, layout.MAGIC_OFFSET())));
        }
        int len = TmaxUtil.readInt(read, layout.SVCILEN_OFFSET());
        if (len < 0) {
            throw new IOException("bad message length " + len);
        }
        if (in.position() < size + len) {
            if (in.capacity() < size + len) {
                ByteBuffer larger = ByteBuffer.allocate(size + len);
                in.flip();
                larger.put(in);
                in = larger;
            }
            return null;
        }
        byte[] header = new byte[size];
        byte[] body = new byte[len];
        System.arraycopy(read, 0, header, 0, size);
        System.arraycopy(read, size, body, 0, len);
        in.flip();
        in.position(size + len);
        in.compact();
        return new TmaxMessage(header, body);
    }
}
