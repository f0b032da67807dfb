package jeus.ejb.container;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A pool of reusable objects made on demand by its owner. At most max objects are kept idle; an
 * object given back to a full pool goes to the owner to be disposed of. Every resizing period
 * the idle objects above the pool's initial size are dropped.
 */
public class InstantRecycler {
	private static final Timer resizer = new Timer("InstantRecycler resizer", true);

	private final int initialSize;
	private final int max;
	private final InstantRecyclerControlable owner;
	private final LinkedList<Object> idle = new LinkedList<Object>();
	private int total; // objects made and not dropped, idle or in use

	public InstantRecycler(int initialSize, int max, long resizingPeriod, InstantRecyclerControlable owner) {
		this.initialSize = initialSize;
		this.max = max;
		this.owner = owner;
		if (resizingPeriod > 0) {
			resizer.schedule(new Resizing(this), resizingPeriod, resizingPeriod);
		}
	}

	/** the shared timer's task holds its pool weakly, so an abandoned pool goes and its task ends */
	private static final class Resizing extends TimerTask {
		private final WeakReference<InstantRecycler> pool;

		Resizing(InstantRecycler pool) {
			this.pool = new WeakReference<InstantRecycler>(pool);
		}

		public void run() {
			InstantRecycler recycler = pool.get();
			if (recycler == null)
				cancel();
			else
				recycler.shrink();
		}
	}

	/** an idle object, or a new one from the owner when none is idle */
	public Object getObject() throws Exception {
		synchronized (this) {
			if (!idle.isEmpty())
				return idle.removeLast();
		}
		Object obj;
		try {
			obj = owner.createPoolElement();
		} catch (Throwable t) {
			Exception e = owner.throwException(t);
			if (e != null)
				throw e;
			if (t instanceof Exception)
				throw (Exception) t;
			throw (Error) t;
		}
		synchronized (this) {
			total++;
		}
		return obj;
	}

	public void putObject(Object obj) {
		synchronized (this) {
			if (max <= 0 || idle.size() < max) {
				idle.addLast(obj);
				return;
			}
			total--;
		}
		owner.handleIncomingObjectAtCleared(obj);
	}

	/** objects made and not dropped */
	public synchronized int size() {
		return total;
	}

	/** idle objects */
	public synchronized int available() {
		return idle.size();
	}

	void shrink() {
		LinkedList<Object> dropped = new LinkedList<Object>();
		synchronized (this) {
			while (idle.size() > initialSize) {
				dropped.add(idle.removeFirst());
				total--;
			}
		}
		if (dropped.isEmpty())
			return;
		Object state = owner.beforeShrink();
		try {
			for (Object obj : dropped)
				owner.beforeRemove(obj);
		} finally {
			owner.afterShrink(state);
		}
	}
}
