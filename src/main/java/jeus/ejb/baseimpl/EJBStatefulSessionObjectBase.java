package jeus.ejb.baseimpl;

import jeus.ejb.container3.StatefulSessionContainer;

/**
 * The EJB 2.x remote object of a stateful session bean, found by the key of its session
 * object; its container calls the bean.
 */
public abstract class EJBStatefulSessionObjectBase extends EJBObjectBase implements EJBSessionIfObject {
	private String key;
	protected transient StatefulSessionContainer container;

	public void _setContainer(StatefulSessionContainer container) {
		this.container = container;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
