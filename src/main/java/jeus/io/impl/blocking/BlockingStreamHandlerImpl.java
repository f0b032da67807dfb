package jeus.io.impl.blocking;

import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;

import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.impl.StreamHandlerImpl14;

/**
 * Handler of a blocking socket. Its selector gives it a thread of its own, which runs
 * {@link #readLoop()}; writes go straight to the socket under the write lock.
 */
public class BlockingStreamHandlerImpl extends StreamHandlerImpl14 {
	private OutputStream out;

	private final Object writeLock = new Object();

	public BlockingStreamHandlerImpl(StreamContentReceiver listener, StreamContentHandlerCreator creator) {
		super(listener, creator);
	}

	public void setSocket(Socket socket) throws IOException {
		super.setSocket(socket);
		out = socket.getOutputStream();
	}

	/**
	 * Reads and dispatches messages until end of stream or a failure, which closes the handler.
	 */
	public void readLoop() {
		while (!isClosed() && registered) {
			try {
				Object message = readMessage();
				if (message == null) {
					reportException(new IOException("disconnected"));
					break;
				}
				dispatchMessage(message);
			} catch (Exception ex) {
				reportException(ex);
				break;
			}
		}
	}

	/**
	 * Buffers are ByteBuffers or byte arrays; all are written before the lock is released, so
	 * messages of concurrent writers never interleave.
	 */
	public boolean writeInternal(Object[] buffer) throws IOException {
		try {
			synchronized (writeLock) {
				for (int i = 0; i < buffer.length; i++) {
					if (buffer[i] instanceof ByteBuffer) {
						ByteBuffer bb = (ByteBuffer) buffer[i];
						byte[] bytes = new byte[bb.remaining()];
						bb.get(bytes);
						out.write(bytes);
					} else {
						out.write((byte[]) buffer[i]);
					}
				}
				out.flush();
			}
		} catch (IOException ex) {
			close(ex);
			throw ex;
		}
		listener.writeDone();
		return true;
	}

	public Object getWriteLock() {
		return writeLock;
	}

	protected int getSelectorType() {
		return 0;
	}
}
