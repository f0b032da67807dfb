package jeus.io.impl.nio;

import java.io.IOException;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import jeus.io.Selector;
import jeus.io.handler.StreamHandler;
import jeus.io.impl.nio.handler.NIOStreamHandlerImpl;

/**
 * Selector of non-blocking channel handlers, run by one or more threads of one thread group.
 * Each handler is given to one loop, round robin. Registration, interest changes and
 * cancellation are queued and carried out by the loop's own thread, between selects.
 */
public class NIOSelector implements Selector {
	private final String name;

	private final ThreadGroup threadGroup;

	private final SelectLoop[] loops;

	private final Map handlerLoops = new WeakHashMap();

	private int next;

	private volatile boolean destroyed;

	public NIOSelector(String name, int numThreads, boolean daemon) throws IOException {
		this.name = name;
		this.threadGroup = new ThreadGroup(name);
		loops = new SelectLoop[Math.max(1, numThreads)];
		for (int i = 0; i < loops.length; i++) {
			loops[i] = new SelectLoop(java.nio.channels.Selector.open());
			Thread t = new Thread(threadGroup, loops[i], name + "-" + i);
			t.setDaemon(daemon);
			t.start();
		}
	}

	public ThreadGroup getThreadGroup() {
		return threadGroup;
	}

	public void addSelectItem(StreamHandler handler) throws IOException {
		NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) handler;
		if (destroyed) {
			throw new IOException("selector is destroyed : " + name);
		}
		SelectLoop loop;
		synchronized (handlerLoops) {
			loop = loops[next++ % loops.length];
			handlerLoops.put(h, loop);
		}
		h.setSelector(this);
		h.setRegisterAction();
		h.setRegistered(true);
		loop.enqueue(h);
	}

	public void updateSelectItem(StreamHandler handler) {
		NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) handler;
		SelectLoop loop = loopOf(h);
		if (loop != null) {
			h.setUpdateAction();
			loop.enqueue(h);
		}
	}

	public void removeSelectItem(StreamHandler handler) {
		NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) handler;
		SelectLoop loop;
		synchronized (handlerLoops) {
			loop = (SelectLoop) handlerLoops.remove(h);
		}
		if (loop != null) {
			h.setCancelAction();
			loop.enqueue(h);
		}
	}

	private SelectLoop loopOf(NIOStreamHandlerImpl h) {
		synchronized (handlerLoops) {
			return (SelectLoop) handlerLoops.get(h);
		}
	}

	/**
	 * Stops the loops; they close the handlers still registered before they end.
	 */
	public void destroySelector() {
		destroyed = true;
		for (int i = 0; i < loops.length; i++) {
			loops[i].selector.wakeup();
		}
	}

	public String toString() {
		return name;
	}

	private class SelectLoop implements Runnable {
		final java.nio.channels.Selector selector;

		private final List pending = new ArrayList();

		SelectLoop(java.nio.channels.Selector selector) {
			this.selector = selector;
		}

		void enqueue(NIOStreamHandlerImpl h) {
			synchronized (pending) {
				pending.add(h);
			}
			selector.wakeup();
		}

		public void run() {
			try {
				while (!destroyed) {
					selector.select();
					processPending();
					Iterator it = selector.selectedKeys().iterator();
					while (it.hasNext()) {
						SelectionKey key = (SelectionKey) it.next();
						it.remove();
						NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) key.attachment();
						if (!key.isValid()) {
							continue;
						}
						try {
							h.waked(key.readyOps());
						} catch (CancelledKeyException ex) {
							// taken off the selector while it was being served
						} catch (IOException ex) {
							h.close(ex);
						}
					}
				}
			} catch (IOException ex) {
				// the selector itself failed: the handlers are closed below
			} finally {
				closeAll();
			}
		}

		private void processPending() {
			Object[] items;
			synchronized (pending) {
				// a handler queued twice is served once, in its latest state
				items = new java.util.LinkedHashSet(pending).toArray();
				pending.clear();
			}
			boolean cancelled = false;
			for (int i = 0; i < items.length; i++) {
				NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) items[i];
				SelectionKey key = h.getSelectItem();
				try {
					if (h.isCancelActionState()) {
						if (key != null) {
							key.cancel();
						}
						cancelled = true;
					} else if (h.isRegisterActionState()) {
						// Registering again with this selector only sets the interest set, so a
						// REGISTER_AND_UPDATE state is handled here as well.
						SocketChannel channel = h.getSocket().getChannel();
						h.setSelectItem(channel.register(selector, h.getInterestEvents(), h));
					} else if (h.isUpdateActionState() && key != null) {
						key.interestOps(h.getInterestEvents());
					}
				} catch (Exception ex) {
					h.close(ex);
				}
			}
			if (cancelled) {
				notifyDeregistered(items);
			}
		}

		/**
		 * A cancelled key leaves the selector at its next select; after that, handlers taken off
		 * with notification (and not closed) hear of it and may change the blocking mode. That
		 * select clears a wakeup, so a handler queued meanwhile wakes the loop again.
		 */
		private void notifyDeregistered(Object[] items) {
			try {
				selector.selectNow();
			} catch (IOException e) {
				return;
			}
			synchronized (pending) {
				if (!pending.isEmpty()) {
					selector.wakeup();
				}
			}
			for (int i = 0; i < items.length; i++) {
				NIOStreamHandlerImpl h = (NIOStreamHandlerImpl) items[i];
				if (h.isCancelActionState() && !h.isClosed() && h.isDeregisterNotified()) {
					h.keyCancelCalled();
				}
			}
		}

		private void closeAll() {
			Iterator it = selector.keys().iterator();
			List handlers = new ArrayList();
			while (it.hasNext()) {
				handlers.add(((SelectionKey) it.next()).attachment());
			}
			synchronized (pending) {
				handlers.addAll(pending);
				pending.clear();
			}
			for (int i = 0; i < handlers.size(); i++) {
				((NIOStreamHandlerImpl) handlers.get(i)).close(null);
			}
			try {
				selector.close();
			} catch (IOException e) {
			}
		}
	}
}
