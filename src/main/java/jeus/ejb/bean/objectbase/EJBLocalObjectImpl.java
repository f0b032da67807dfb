package jeus.ejb.bean.objectbase;

import javax.ejb.EJBLocalObject;

import jeus.ejb.container.CMEntityContainer;
import jeus.xml.binding.ejbHelper.EntityBeanPair;

/**
 * The base of the EJB 2.x local objects of the EJB 2.x containers: the class generated for a
 * bean's local interface extends it and passes its calls to the remote object it delegates to.
 * For a CMP 2.0 bean it also keeps the bean's relationships (CMR fields) from the other side.
 */
public abstract class EJBLocalObjectImpl implements EJBLocalObject {
	protected EJBObjectImpl delegate;
	/** the container of a CMP entity bean, set when the local object is made */
	protected transient CMEntityContainer container;

	public EJBObjectImpl getDelegate() {
		return delegate;
	}

	public void setDelegate(EJBObjectImpl delegate) {
		this.delegate = delegate;
	}

	public void setContainer(CMEntityContainer container) {
		this.container = container;
	}

	/** whether the entity was removed (its object no longer served) */
	public boolean isUnexported() {
		return delegate instanceof EJBEntityObjectImpl && ((EJBEntityObjectImpl) delegate).isUnexported();
	}

	/** tells apart the local interfaces of the beans on the two sides of a relationship */
	public int getInterfaceHash() {
		return interfaceHash(((EntityBeanPair) container.getBeanPair()).getEJBLocalObjectClassName());
	}

	public static int interfaceHash(String localInterfaceName) {
		return localInterfaceName == null ? 0 : localInterfaceName.hashCode();
	}

	/** the value of the relationship field of the bean behind this object, in the caller's transaction */
	public Object _getRelation(int fieldIdx) {
		boolean wasBound = container.isBoundWithoutTx(this);
		FieldAccessor bean = container.getFieldAccessor(this);
		try {
			return bean._get(fieldIdx, false);
		} finally {
			container.releaseFieldAccessor(this, wasBound);
		}
	}

	/** links this side of a relationship to target (the caller links the other side) */
	public void _createRelation(int fieldIdx, EJBLocalObject target) {
		boolean wasBound = container.isBoundWithoutTx(this);
		FieldAccessor bean = container.getFieldAccessor(this);
		try {
			container.rMan.createRelationFromPair(bean, fieldIdx, target);
		} finally {
			container.releaseFieldAccessor(this, wasBound);
		}
	}

	/** unlinks this side of a relationship from target (null: from whatever it holds) */
	public void _removeRelation(int fieldIdx, EJBLocalObject target) {
		boolean wasBound = container.isBoundWithoutTx(this);
		FieldAccessor bean = container.getFieldAccessor(this);
		try {
			container.rMan.removeRelationFromPair(bean, fieldIdx, target);
		} finally {
			container.releaseFieldAccessor(this, wasBound);
		}
	}
}
