package jeus.ejb.container3;

import java.util.HashMap;
import java.util.Map;

import jeus.ejb.baseimpl.EJBSessionIfObject;

/**
 * The client objects of one kind (remote, local or business objects) a session container made,
 * by their key: an object asked for by a key the pool does not hold is made for it.
 */
public abstract class SessionIfObjectPool {
	private final Map<String, EJBSessionIfObject> objects = new HashMap<String, EJBSessionIfObject>();

	/** makes the object of the key */
	protected abstract EJBSessionIfObject create(String key);

	public synchronized EJBSessionIfObject getOrCreate(String key) {
		EJBSessionIfObject object = objects.get(key);
		if (object == null) {
			object = create(key);
			objects.put(key, object);
		}
		return object;
	}

	/** the object of the key, no longer kept, or null */
	public synchronized EJBSessionIfObject remove(String key) {
		return objects.remove(key);
	}

	public synchronized void clear() {
		objects.clear();
	}
}
