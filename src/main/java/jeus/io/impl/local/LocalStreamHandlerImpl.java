package jeus.io.impl.local;

import java.io.IOException;

import jeus.io.handler.StreamContentReceiver;
import jeus.io.impl.StreamHandlerImpl;

/**
 * Handler of a stream between two endpoints of one JVM. It has no socket: a message written
 * here is handed, unframed and on the writer's thread, to the linked handler's receiver.
 */
public class LocalStreamHandlerImpl extends StreamHandlerImpl {
	private volatile LocalStreamHandlerImpl peer;

	public LocalStreamHandlerImpl(StreamContentReceiver listener) {
		super(listener, null);
	}

	public void setLocalStreamHandler(LocalStreamHandlerImpl peer) {
		this.peer = peer;
	}

	public LocalStreamHandlerImpl getLocalStreamHandler() {
		return peer;
	}

	public void write(Object message) throws IOException {
		if (isClosed()) {
			throw new IOException("stream handler is closed : " + this);
		}
		writeInternal(new Object[] { message });
	}

	public boolean writeInternal(Object[] buffer) throws IOException {
		LocalStreamHandlerImpl target = peer;
		if (target == null || target.isClosed()) {
			IOException ex = new IOException("local peer is not linked or closed");
			close(ex);
			throw ex;
		}
		for (int i = 0; i < buffer.length; i++) {
			target.dispatchMessage(buffer[i]);
		}
		listener.writeDone();
		return true;
	}

	/**
	 * Closing one side closes the linked side too.
	 */
	public void close(Exception ex) {
		boolean wasClosed = isClosed();
		super.close(ex);
		LocalStreamHandlerImpl target = peer;
		if (!wasClosed && target != null) {
			target.close(new IOException("local peer closed"));
		}
	}

	protected int getSelectorType() {
		return 2;
	}

	public String toString() {
		return "LocalStreamHandlerImpl@" + Integer.toHexString(hashCode());
	}
}
