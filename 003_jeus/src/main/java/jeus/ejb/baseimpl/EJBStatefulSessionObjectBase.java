package jeus.ejb.baseimpl;

/**
 * The EJB 2.x remote object of a stateful session bean, found by the key of its session
 * object.
 */
public abstract class EJBStatefulSessionObjectBase extends EJBObjectBase implements EJBSessionIfObject {
	private String key;

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
