package jeus.ejb.baseimpl;

import jeus.ejb.container3.StatelessSessionContainer;

/**
 * The EJB 2.x remote object of a stateless session bean, found by the key of its session
 * object; its container calls the bean.
 */
public abstract class EJBStatelessSessionObjectBase extends EJBObjectBase implements EJBSessionIfObject {
	private String key;
	protected transient StatelessSessionContainer container;

	public void _setContainer(StatelessSessionContainer container) {
		this.container = container;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
