package jeus.io.impl;

import java.io.IOException;
import java.net.Socket;

import jeus.io.Selector;
import jeus.io.handler.StreamContentHandler;
import jeus.io.handler.StreamContentHandlerCreator;
import jeus.io.handler.StreamContentReceiver;
import jeus.io.handler.StreamHandler;
import jeus.util.logging.JeusLogger;

/**
 * Base of the stream handlers. The content handler frames the messages; the receiver gets the
 * messages read and the close. The state bits are shared with subclasses, which use bits from 4
 * up.
 */
public abstract class StreamHandlerImpl implements StreamHandler {
	protected static final JeusLogger logger = JeusLogger.getLogger("jeus.io");

	protected static final int CLOSED_STATE = 1;

	protected StreamContentReceiver listener;

	protected StreamContentHandler contentReader;

	protected Selector selector;

	protected Socket socket;

	/**
	 * Set by the selector while the handler is registered with it.
	 */
	protected volatile boolean registered;

	private volatile boolean notifyDeregister;

	private volatile int state;

	private final Object stateLock = new Object();

	/** makes the content reader when the socket is set; null once it is made */
	private StreamContentHandlerCreator creator;

	protected StreamHandlerImpl(StreamContentReceiver listener, StreamContentHandlerCreator creator) {
		this.listener = listener;
		// A null creator leaves the handler without framing (local handlers pass objects as is).
		this.creator = creator;
	}

	/**
	 * Takes the connection; the content reader is made now, so it may look at the socket (an
	 * HTTP reader reads its channel).
	 */
	public void setSocket(Socket socket) throws IOException {
		this.socket = socket;
		if (creator != null) {
			contentReader = creator.createContentHandler(this);
			creator = null;
		}
	}

	public Socket getSocket() {
		return socket;
	}

	public void setSelector(Selector selector) {
		this.selector = selector;
	}

	public Selector getSelector() {
		return selector;
	}

	public void setRegistered(boolean registered) {
		this.registered = registered;
	}

	/**
	 * Takes the handler off its selector without closing it, e.g. to read it in blocking mode
	 * from then on. With notify, the content handler hears "NIO_KEY_CANCELLED" once the
	 * selector let go of the channel.
	 */
	public void deregister(boolean notify) {
		notifyDeregister = notify;
		if (selector != null) {
			selector.removeSelectItem(this);
		}
		registered = false;
	}

	public boolean isDeregisterNotified() {
		return notifyDeregister;
	}

	public StreamContentReceiver getListener() {
		return listener;
	}

	public Object readMessage() throws Exception {
		return contentReader.readMessage();
	}

	public void dispatchMessage(Object message) {
		listener.receiveContent(message, this);
	}

	/**
	 * A failure of reading or writing closes the handler.
	 */
	public void reportException(Exception ex) {
		close(ex);
	}

	/**
	 * Frames the message and writes it, queueing what cannot be written at once.
	 */
	public void write(Object message) throws IOException {
		if (isClosed()) {
			throw new IOException("stream handler is closed : " + this);
		}
		writeInternal(contentReader.toBuffers(message));
	}

	/**
	 * @return true when the buffers were written completely at once
	 */
	public abstract boolean writeInternal(Object[] buffer) throws IOException;

	public Object getWriteLock() {
		return this;
	}

	/**
	 * Blocking handlers are read by their own thread, which runs this loop until the handler
	 * closes. Channel handlers are woken by their selector instead.
	 */
	public void waked(int readyEvents) throws IOException {
	}

	/**
	 * 0 blocking, 1 non-blocking channel, 2 local.
	 */
	protected abstract int getSelectorType();

	public boolean isNonBlocking() {
		return getSelectorType() == 1;
	}

	public void close() {
		close(null);
	}

	/**
	 * Only the first call closes; the receiver then hears of it once.
	 */
	public void close(Exception ex) {
		synchronized (stateLock) {
			if (isInState(CLOSED_STATE)) {
				return;
			}
			state |= CLOSED_STATE;
		}
		if (selector != null) {
			selector.removeSelectItem(this);
		}
		if (socket != null) {
			try {
				socket.close();
			} catch (IOException e) {
			}
		}
		if (contentReader != null) {
			contentReader.close();
		}
		if (listener != null) {
			listener.handlerClosed(ex, this);
		}
	}

	public boolean isClosed() {
		return isInState(CLOSED_STATE);
	}

	protected void setState(int bits) {
		synchronized (stateLock) {
			state |= bits;
		}
	}

	protected void unsetState(int bits) {
		synchronized (stateLock) {
			state &= ~bits;
		}
	}

	protected boolean isInState(int bits) {
		return (state & bits) == bits;
	}

	protected boolean isNotInState(int bits) {
		return (state & bits) == 0;
	}

	public String toString() {
		return getClass().getName() + "[" + socket + "]";
	}
}
