/*
 * Checks that a recycler built with a resizing period can still be garbage-collected once its only
 * strong reference is gone. The pool is held solely through a weak reference, and the test polls
 * the collector until that reference clears.
 */
package jeus.ejb.container;

import static org.junit.jupiter.api.Assertions.assertNull;

import java.lang.ref.WeakReference;

import org.junit.jupiter.api.Test;

class InstantRecyclerTest {
	@Test
	void aPoolWithAResizingPeriodGoesOnceItsOwnerDropsIt() throws Exception {
		WeakReference<InstantRecycler> pool = new WeakReference<InstantRecycler>(new InstantRecycler(0, 4, 60000,
				new InstantRecyclerControlable() {
					public Object createPoolElement() {
						return new Object();
					}

					public void handleIncomingObjectAtCleared(Object obj) {
					}

					public Object beforeShrink() {
						return null;
					}

					public void afterShrink(Object shrinkState) {
					}

					public void beforeRemove(Object obj) {
					}

					public Exception throwException(Throwable ex) {
						return null;
					}
				}));
		// This makes up to 50 rounds of gc plus a 100 ms sleep, about five seconds in all, and
		// stops early once the reference clears. System.gc is only a hint, hence the retries.
		for (int i = 0; i < 50 && pool.get() != null; i++) {
			System.gc();
			Thread.sleep(100);
		}
		assertNull(pool.get());
	}
}
