/*
 * Gives each added blocking handler its own thread in this selector's thread group, and that
 * thread runs readLoop until the handler closes or is deregistered. The list lets destroySelector
 * close the handlers still left, and a handler's close or deregister removes it.
 */
package jeus.io.impl.blocking;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jeus.io.Selector;
import jeus.io.handler.StreamHandler;

/**
 * Selector of blocking handlers: each handler added gets a reader thread of this selector's
 * thread group.
 */
public class BlockingSelector implements Selector {
	private final String name;

	private final ThreadGroup threadGroup;

	private final boolean daemon;

	private final List handlers = new ArrayList();

	private boolean destroyed;

	private int count;

	public BlockingSelector(String name, boolean daemon) {
		this.name = name;
		this.daemon = daemon;
		this.threadGroup = new ThreadGroup(name);
	}

	/**
	 * Handlers of any other type fail the cast. A handler is listed before its thread starts, so a
	 * destroy in between still closes it.
	 */
	public void addSelectItem(StreamHandler handler) throws IOException {
		final BlockingStreamHandlerImpl h = (BlockingStreamHandlerImpl) handler;
		synchronized (handlers) {
			if (destroyed) {
				throw new IOException("selector is destroyed : " + name);
			}
			handlers.add(h);
			count++;
		}
		h.setSelector(this);
		// readLoop exits at once unless registered is true, so this is set before the thread
		// starts.
		h.setRegistered(true);
		Thread reader = new Thread(threadGroup, new Runnable() {
			public void run() {
				h.readLoop();
			}
		}, name + "-Reader-" + count);
		reader.setDaemon(daemon);
		reader.start();
	}

	/**
	 * A blocking handler has no interest events.
	 */
	public void updateSelectItem(StreamHandler handler) {
	}

	public void removeSelectItem(StreamHandler handler) {
		synchronized (handlers) {
			handlers.remove(handler);
		}
	}

	public void destroySelector() {
		Object[] left;
		synchronized (handlers) {
			destroyed = true;
			// Take a snapshot and clear the list under the lock, then close outside it: each close
			// calls removeSelectItem and handlerClosed, which then find nothing to remove.
			left = handlers.toArray();
			handlers.clear();
		}
		for (int i = 0; i < left.length; i++) {
			((StreamHandler) left[i]).close(null);
		}
	}

	public ThreadGroup getThreadGroup() {
		return threadGroup;
	}

	public String toString() {
		return name;
	}
}
