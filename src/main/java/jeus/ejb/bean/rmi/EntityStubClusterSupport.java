package jeus.ejb.bean.rmi;

import java.io.Serializable;

/**
 * What an entity bean's stub carries to be routed in a cluster: the primary key of its entity.
 */
public class EntityStubClusterSupport implements Serializable {
	private static final long serialVersionUID = 1L;

	private Object key;

	public void setKey(Object key) {
		this.key = key;
	}

	public Object getKey() {
		return key;
	}
}
