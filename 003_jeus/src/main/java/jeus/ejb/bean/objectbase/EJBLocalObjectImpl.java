package jeus.ejb.bean.objectbase;

import javax.ejb.EJBLocalObject;

/**
 * The base of the EJB 2.x local objects of the EJB 2.x containers: the class generated for a
 * bean's local interface extends it and passes its calls to the remote object it delegates to.
 */
public abstract class EJBLocalObjectImpl implements EJBLocalObject {
	protected EJBObjectImpl delegate;

	public EJBObjectImpl getDelegate() {
		return delegate;
	}

	public void setDelegate(EJBObjectImpl delegate) {
		this.delegate = delegate;
	}
}
