package jeus.ejb.container;

/**
 * The owner of an InstantRecycler: it makes the pooled objects and is told when the pool lets
 * one go.
 */
public interface InstantRecyclerControlable {
	/** makes a new object when the pool has none free */
	Object createPoolElement() throws Exception;

	/** an object given back while the pool was full; the owner disposes of it */
	void handleIncomingObjectAtCleared(Object obj);

	/** called before the pool drops idle objects; the result comes back to afterShrink */
	Object beforeShrink();

	void afterShrink(Object shrinkState);

	/** called for each idle object dropped by a shrink */
	void beforeRemove(Object obj);

	/** the exception to throw for a failure to make an object, or null to throw the failure itself */
	Exception throwException(Throwable ex);
}
